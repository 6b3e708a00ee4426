/*
 * Loads today's exam list for a user and institute through an asynchronous Retrofit call and
 * reports the result to a listener. Success requires a non-null body whose status flag is true,
 * and it then hands over the body's list, which may itself be null. Every other outcome, including
 * a network error, is reported as a failure with the same "Something wrong" message.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.TExamListResponse;
import com.alsavia.aspire_entrance.Model.TodayExamList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TExamList_Presenter {
    public interface TExamListInteface{
        void onTEListSuccess(List<TodayExamList> todayExamList);
        void onTEListFailure(String msg);
    }

    public void getTExamList(final TExamListInteface listener, int user_id, int ins_id){

        // A new service proxy is built on every call, and nothing is kept between requests.
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<TExamListResponse> call=apiInterface.getTExamList(ApiClient.apiKey, user_id, ins_id);
        call.enqueue(new Callback<TExamListResponse>() {
            @Override
            public void onResponse(Call<TExamListResponse> call, Response<TExamListResponse> response) {
                TExamListResponse examListResponse=response.body();

                // A null body, such as from an HTTP error status, reports a failure.
                if(examListResponse != null) {
                    // A false status is reported as a failure even when a list is present.
                    if (examListResponse.isStatus()) {
                        listener.onTEListSuccess(examListResponse.getTodayExamList());
                    } else {
                        listener.onTEListFailure("Something wrong");
                    }
                } else {
                    listener.onTEListFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<TExamListResponse> call, Throwable t) {
                listener.onTEListFailure("Something wrong");
            }
        });
    }
}
