/*
 * Requests the dated present and leave records for a user between two dates through the shared
 * Retrofit client and passes the outcome to an AttendanceInterface listener. getAttendanceList
 * sends the API key, the user id and the date strings as given, and enqueues the call rather than
 * blocking. Only a non-null body with a true status reaches onAttendanceSuccess. A null body, a
 * false status or a network failure all reach onAttendanceFailure with one identical message, so
 * callers cannot tell them apart.
 */
package com.alsavia.aspire_entrance.Home.Attendance;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.AttendanceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendancePresenter {
    public interface AttendanceInterface {
        void onAttendanceSuccess(AttendanceResponse body);

        void onAttendanceFailure(String message);
    }

    public void getAttendanceList(AttendanceInterface attendanceInterface, int userId, String strDateFirst, String strDateLast) {
        ApiInterface apiInt = ApiClient.getClient().create(ApiInterface.class);
        Call<AttendanceResponse> call = apiInt.getAttendanceMonthly(ApiClient.apiKey, userId, strDateFirst, strDateLast);
        call.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                // A non-2xx HTTP reply also yields a null body from Retrofit, which takes the
                // failure path below.
                AttendanceResponse resBody = response.body();
                if (resBody != null) {
                    if (resBody.isStatus()) {
                        attendanceInterface.onAttendanceSuccess(resBody);
                    } else {
                        attendanceInterface.onAttendanceFailure("Something wrong");
                    }
                } else {
                    attendanceInterface.onAttendanceFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                attendanceInterface.onAttendanceFailure("Something wrong");
            }
        });
    }
}
