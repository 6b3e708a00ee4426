/*
 * Sends the todaysHistory request for one exam id and user id with the shared API key,
 * asynchronously through Retrofit. It calls back once with either the parsed response or a fixed
 * failure message.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.TExamHistory_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the stored result of one attended exam and reports it to the given callback.
 */
public class TExamHistory_Presenter {
    public interface TExamHistoryInterface {
        void onTEHistorySuccess(TExamHistory_Response response);

        void onTEHistoryFailure(String msg);
    }

    public void getTExamHistory(final TExamHistoryInterface listener, String exam_id, int user_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TExamHistory_Response> call = apiInterface.todaysHistory(ApiClient.apiKey, exam_id, user_id);
        call.enqueue(new Callback<TExamHistory_Response>() {
            @Override
            public void onResponse(Call<TExamHistory_Response> call, Response<TExamHistory_Response> response) {
                TExamHistory_Response historyResponse = response.body();
                // A null body, which happens on an error status, and a reply with a false status
                // flag both fail with the same text as a network error, so the caller cannot tell
                // them apart.
                if (historyResponse != null && historyResponse.isStatus()) {
                    listener.onTEHistorySuccess(historyResponse);
                } else {
                    listener.onTEHistoryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<TExamHistory_Response> call, Throwable t) {
                listener.onTEHistoryFailure("Something wrong");
            }
        });
    }
}
