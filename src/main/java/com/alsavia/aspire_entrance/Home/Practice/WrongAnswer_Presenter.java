/*
 * Fetches the user's wrong answers for one exam over Retrofit and reports the outcome to a
 * listener. isToday chooses between the today-only endpoint and the general one. A non-null body
 * with status true goes to the success callback with both the result list and the full response. A
 * null body, status false and a network failure all end in the failure callback.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.WrongAns_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongAnswer_Presenter {
    /**
     * Implemented by the caller. Exactly one of the two methods is called for each getWrong
     * request.
     */
    public interface PracticeWrongInterface {
        void onPracticeWrongSuccess(List<WrongAns_Result> wrongAns_results, WrongAns_Response wrongAns_response);
        void onPracticeWrongFailure(String message);
    }
    public void getWrong(final PracticeWrongInterface listener,
                               int user_id, String exam_id, boolean isToday) {
        // A new service proxy is created from the shared client on every call.
        ApiInterface apiService= ApiClient.getClient().create(ApiInterface.class);

        Call<WrongAns_Response> call;
        if(isToday){
            call= apiService.getTodayWrong(ApiClient.apiKey,user_id,exam_id);
        }else{
            call= apiService.getWrong(ApiClient.apiKey,user_id,exam_id);
        }

        // enqueue runs the request asynchronously, so getWrong returns before either callback is
        // made.
        call.enqueue(new Callback<WrongAns_Response>() {
            @Override
            public void onResponse(Call<WrongAns_Response> call, Response<WrongAns_Response> response) {
                // body() is null for unsuccessful HTTP responses, which sends them to the failure
                // branch below.
                WrongAns_Response wrongAns_response= response.body();
                if (wrongAns_response != null) {
                    // A false status sends the same "Something wrong" text as a transport error,
                    // so the listener cannot tell the two apart.
                    if (wrongAns_response.isStatus())
                    {
                        listener.onPracticeWrongSuccess(wrongAns_response.getWrongAns_results(), wrongAns_response);
                    }
                    else
                        listener.onPracticeWrongFailure("Something wrong");

                }
                else
                    listener.onPracticeWrongFailure("Something wrong");
            }
            @Override
            public void onFailure(Call<WrongAns_Response> call, Throwable t) {
                listener.onPracticeWrongFailure("Something wrong");
            }
        });
    }
}
