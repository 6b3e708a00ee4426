/*
 * Fetches the correct-answer results for one exam and user and hands them to a callback. The call
 * runs asynchronously through Retrofit, and the caller learns the outcome only through
 * PracticeCorrectInterface. On success that interface gets the result list plus the whole
 * response; otherwise it gets a message.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CorrectAns_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CorrectAns_Presenter {

    public void getCorrect(PracticeCorrectInterface practiceCorrectInterface,
                           int user_id, String exam_id, boolean isTodayExam) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CorrectAns_Response> call;
        // The today flag only picks the endpoint; both take the same key, user id and exam id and
        // return the same response type.
        if (isTodayExam) {
            call = apiInterface.getTodayCorrect(ApiClient.apiKey, user_id, exam_id);
        }else {
            call = apiInterface.getCorrect(ApiClient.apiKey, user_id, exam_id);
        }
        call.enqueue(new Callback<CorrectAns_Response>() {
            @Override
            public void onResponse(Call<CorrectAns_Response> call, Response<CorrectAns_Response> response) {
                // body() is null for unsuccessful HTTP responses, so that case, a false status and
                // a network error in onFailure all end in the same failure message.
                final CorrectAns_Response correctAns_response = response.body();
                if (correctAns_response != null) {
                    if (correctAns_response.isStatus()) {
                        practiceCorrectInterface.onPracticeCorrectSuccess(correctAns_response.getCorrectAns_results(),correctAns_response);
                    } else
                        practiceCorrectInterface.onPracticeCorrectFailure("Something wrong");
                } else
                    practiceCorrectInterface.onPracticeCorrectFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<CorrectAns_Response> call, Throwable t) {
                practiceCorrectInterface.onPracticeCorrectFailure("Something wrong");
            }
        });
    }

    public interface PracticeCorrectInterface {
        void onPracticeCorrectSuccess(List<WrongAns_Result> correctAns_results,CorrectAns_Response correctAns_response);

        void onPracticeCorrectFailure(String message);
    }
}
