/*
 * Fetches a question count from the server through Retrofit and reports it to a listener. Only a
 * reply whose body is present with a true status counts as success. Every other outcome, network
 * errors included, reaches the listener as one fixed failure message.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.QuestionNumberResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionNumberPresenter {
    public QuestionNumberPresenter() {
    }

    /**
     * Enqueues the call and returns at once. The arguments and ApiClient.apiKey go unchanged to
     * ApiInterface.getQACount, and the listener is called later from the Retrofit callback.
     */
    public void getQACount(final QuestionNumberInterface listener, int subject, int standardId, int chapterId, int type) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<QuestionNumberResponse> call = apiInterface.getQACount(ApiClient.apiKey, subject, standardId, chapterId, type);
        call.enqueue(new Callback<QuestionNumberResponse>() {
            @Override
            public void onResponse(Call<QuestionNumberResponse> call, Response<QuestionNumberResponse> response) {
                QuestionNumberResponse questionNumberResponse = response.body();
                // A null body, as with a non-2xx reply, and a false status are both reported as
                // failure, so the caller cannot tell them apart.
                if (questionNumberResponse != null && questionNumberResponse.isStatus()) {
                    listener.onCountSuccess(questionNumberResponse.getCount());
                } else {
                    listener.onCountFailure("Something wrong");

                }
            }

            @Override
            public void onFailure(Call<QuestionNumberResponse> call, Throwable t) {
                // Network or conversion errors get the same message as a bad reply.
                listener.onCountFailure("Something wrong");

            }
        });
    }

    public interface QuestionNumberInterface {
        void onCountSuccess(int count);

        void onCountFailure(String message);
    }
}
