/*
 * Wraps four Retrofit question endpoints that all return Pq_Questions_Response and report back
 * through a single PqQuestionInterface. Each method builds an ApiInterface from ApiClient, sends
 * ApiClient.apiKey with its own parameters and enqueues the call, so the listener hears back
 * asynchronously. getPqQuestions and getPqSubQuestions need both a body and a true status to
 * succeed. getQnAns and getSCERT pass any non-null body to success. Every failure reports the same
 * fixed message rather than the server's text or the thrown error.
 */
package com.alsavia.aspire_entrance.Home.LearningMode;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Response;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningModePresenter {
    public interface PqQuestionInterface {
        /**
         * Receives both the question list and the whole response, so callers can read its other
         * fields.
         */
        void onPqQuestionSuccess(List<Pq_Questions_Result> pqQuestionsResults, Pq_Questions_Response response);

        void onPqQuestionFailure(String message);
    }

    /**
     * page, userId and courseId are forwarded as given. Results are reported only through listener.
     */
    public void getPqQuestions(PqQuestionInterface listener, String examId, String yearId, String distId, int page, int userId, int courseId) {

        // A new service proxy is created from ApiClient's client on every call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getPqQuestions(ApiClient.apiKey, examId, yearId, distId, page, userId, courseId);
        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                // Retrofit returns a null body for non-2xx responses, so HTTP errors end up in the
                // failure branch.
                Pq_Questions_Response responses = response.body();
                if (responses != null) {
                    // A body whose status is false is still reported as a failure.
                    if (responses.isStatus()) {
                        listener.onPqQuestionSuccess(responses.getPq_questions_results(), responses);
                    } else {
                        listener.onPqQuestionFailure("Something wrong");
                    }
                } else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                // Network and conversion errors arrive here; the throwable is not passed on.
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }

    /**
     * Same flow as getPqQuestions, narrowed by subId, with the same null-body handling.
     */
    public void getPqSubQuestions(PqQuestionInterface listener, String examId, String yearId, String distId, String subId, int page, int userId) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getPqSubQuestions(ApiClient.apiKey, examId, yearId, distId, subId, page, userId);
        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response responses = response.body();
                if (responses != null) {
                    if (responses.isStatus()) {
                        listener.onPqQuestionSuccess(responses.getPq_questions_results(), responses);
                    } else {
                        listener.onPqQuestionFailure("Something wrong");
                    }
                } else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }

    public void getQnAns(PqQuestionInterface listener, int subjectId, int chapterId, int classId, int userId, int page) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getQnAns(ApiClient.apiKey, subjectId, chapterId, classId, userId, page);
        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response responses = response.body();
                if (responses != null) {
                    // Any non-null body counts as success here, whatever its status field holds.
                    listener.onPqQuestionSuccess(responses.getPq_questions_results(), responses);
                } else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }

    /**
     * Same success and failure rule as getQnAns. No user id or course id is sent.
     */
    public void getSCERT(PqQuestionInterface listener, int subjectId, int standardId, int page, int status) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // status here is a request parameter, not the response's status flag.
        Call<Pq_Questions_Response> call = apiInterface.getSCERTQns(ApiClient.apiKey, subjectId, standardId, page, status);
        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response responses = response.body();
                if (responses != null) {
                    listener.onPqQuestionSuccess(responses.getPq_questions_results(), responses);
                } else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }
}
