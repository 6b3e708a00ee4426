/*
 * Fetches attendance totals for a user and date range through the shared Retrofit client and
 * reports the result to an AttendanceInterface listener. getAttendanceData builds the service,
 * sends the API key, the user id and both date strings unchanged, and enqueues the call so it runs
 * asynchronously. A non-null body with a true status goes to onAttendanceSuccess. A missing body,
 * a false status or a transport failure each go to onAttendanceFailure with the same fixed
 * message.
 */
package com.alsavia.aspire_entrance.Home.Attendance;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.AttendanceDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendancePiePresenter {
    public interface AttendanceInterface {
        void onAttendanceSuccess(AttendanceDataResponse body);

        void onAttendanceFailure(String message);
    }

    public void getAttendanceData(AttendanceInterface attendanceInterface, int userId, String strDateFirst, String strDateLast) {
        ApiInterface apiInt = ApiClient.getClient().create(ApiInterface.class);
        Call<AttendanceDataResponse> call = apiInt.getAttendanceData(ApiClient.apiKey, userId, strDateFirst, strDateLast);
        call.enqueue(new Callback<AttendanceDataResponse>() {
            @Override
            public void onResponse(Call<AttendanceDataResponse> call, Response<AttendanceDataResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP codes, so a server error also ends
                // here in onAttendanceFailure.
                AttendanceDataResponse resBody = response.body();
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
            public void onFailure(Call<AttendanceDataResponse> call, Throwable t) {
                attendanceInterface.onAttendanceFailure("Something wrong");
            }
        });
    }
}
