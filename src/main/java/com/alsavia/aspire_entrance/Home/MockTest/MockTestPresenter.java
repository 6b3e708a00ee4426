/*
 * Fetches a mock exam's questions with Retrofit and reports the outcome to the caller through
 * QAInterface. The exam type picks one of three endpoints, each sent the API key, standard id and
 * user id. The call runs asynchronously through enqueue, and each request ends in exactly one
 * callback to the caller.
 */
package com.alsavia.aspire_entrance.Home.MockTest;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.QAResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MockTestPresenter {

    /**
     * onQuestSuccess carries the question list, exam id, per-subject counts, course type and
     * duration; onQuestFailure's flag is true only when the response had no body.
     */
    public interface QAInterface{
        void onQuestSuccess(ArrayList<ModelQuestion> qaResponseList, String examId, ArrayList<CountModel> count, String course_type, int duration);
        void onQuestFailure(boolean isBadResponse);
    }

    public void getMockQuestions(QAInterface qaInterface, int standardId, int userId, int type){
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<QAResponse> qaResponseCall;
        // TYPE_NEET and TYPE_JEE have their own endpoints, and any other type, including
        // TYPE_GENERAL and TYPE_KEAM, uses the general mock endpoint.
        switch (type) {
            case MockTest.TYPE_NEET:
                qaResponseCall = api.getNeetQuestions(ApiClient.apiKey, standardId, userId);
                break;
            case MockTest.TYPE_JEE:
                qaResponseCall = api.getJeeQuestions(ApiClient.apiKey, standardId, userId);
                break;
            default:
                qaResponseCall = api.getMockQuestions(ApiClient.apiKey, standardId, userId);
        }
        qaResponseCall.enqueue(new Callback<QAResponse>() {
            @Override
            public void onResponse(Call<QAResponse> call, Response<QAResponse> response) {
                // Retrofit gives a null body for error status codes, which is reported with true;
                // a body whose status is false is reported with false.
                QAResponse qaResponse = response.body();
                if (qaResponse != null){
                    if (qaResponse.isStatus())
                        qaInterface.onQuestSuccess(qaResponse.getResult(), qaResponse.getExamId(),
                                qaResponse.getCount(), qaResponse.getCourse_type(), qaResponse.getDuration());
                    else qaInterface.onQuestFailure(false);
                }else {
                    qaInterface.onQuestFailure(true);
                }
            }

            @Override
            public void onFailure(Call<QAResponse> call, Throwable t) {
                // A network or conversion failure is also reported with false.
                qaInterface.onQuestFailure(false);
            }
        });
    }

}
