/*
 * Fetches one page of question and answer results through Retrofit and reports the outcome to a
 * QnAInterface callback. A body with a true status goes to onQnASuccess. Everything else goes to
 * onQnAFailure.
 */
package com.alsavia.aspire_entrance.Home.QuestionAnswer;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.QnAResponse;
import com.alsavia.aspire_entrance.Model.QnAResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAnswer_4_Presenter {
    public interface QnAInterface {
        void onQnASuccess(List<QnAResult> qnAResultsMain, QnAResponse qnAResponse);

        void onQnAFailure(String msg);
    }

    /**
     * Queues the call with enqueue, so it returns at once and the callback runs later. The page
     * argument is passed to the API unchanged.
     */
    public void getQnA(final QnAInterface qnAInterface, int subject_id, int chapter_id, int standard_id,int user_id,int page) {
        ApiClient.getClient()
                .create(ApiInterface.class)
                .getQnA(ApiClient.apiKey, subject_id, chapter_id, standard_id,user_id,page)
                .enqueue(new Callback<QnAResponse>() {

                    @Override
                    public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {

                        QnAResponse qnAResponse = response.body();
                        // Retrofit gives a null body for non-2xx responses, so those and a false
                        // status both count as failure. The result list inside a successful body
                        // may still be null, and it is passed on as is.
                        if (qnAResponse != null && qnAResponse.getStatus()) {
                            qnAInterface.onQnASuccess(qnAResponse.getQnAResults(), qnAResponse);
                        } else {
                            qnAInterface.onQnAFailure("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<QnAResponse> call, Throwable t) {
                        // Network or parsing errors give the same message as a rejected response.
                        qnAInterface.onQnAFailure("Something wrong");
                    }
                });
    }
}
