/*
 * Fetches the exam list for a user and institute and reports the outcome through ExamListInteface.
 * Each call builds a Retrofit service from ApiClient and enqueues an asynchronous request that
 * carries the API key and both ids. A response whose body is present and whose status is true goes
 * to onTEListSuccess. A missing body, a false status or a network error all go to onTEListFailure
 * with the same message. Exactly one of the two callbacks runs per request.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ExamListResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamList_Presenter {
    public void getTExamList(final ExamListInteface listener, int user_id,int institute_id) {
        // A new service proxy is created on every call rather than kept in a field.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ExamListResponse> call = apiInterface.getExamList(ApiClient.apiKey,user_id,institute_id);
        // enqueue runs the request off the main thread, and Retrofit's default Android executor
        // delivers both callbacks on the main thread.
        call.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(@NotNull Call<ExamListResponse> call, @NotNull Response<ExamListResponse> response) {
                ExamListResponse examListResponse = response.body();
                // A null body, as for an HTTP error, is reported as a failure too.
                if (examListResponse != null) {
                    // A parsed body can still report failure through its status flag.
                    if (examListResponse.isStatus()) {
                        listener.onTEListSuccess(examListResponse);
                    } else {
                        listener.onTEListFailure("Something wrong"); //when status false
                    }
                } else {
                    listener.onTEListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ExamListResponse> call, @NotNull Throwable t) { //error
                // Reached on network errors and on responses that cannot be converted.
                listener.onTEListFailure("Something wrong");}
        });
    }

    /**
     * ExamList implements this; the message string is the same for all three failure cases.
     */
    public interface ExamListInteface {
        void onTEListSuccess(ExamListResponse examListResponse);
        void onTEListFailure(String msg);
    }
}
