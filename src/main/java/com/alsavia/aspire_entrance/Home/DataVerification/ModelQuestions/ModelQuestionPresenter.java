/*
 * Sends two kinds of request on behalf of a ModelQuestionsInterface listener: fetching one
 * question by number, and submitting a chosen answer id for a question. getQuestion picks the
 * assignment or model endpoint from a flag and reports through onQuestSuccess or onQuestFailure.
 * Both methods return at once through Retrofit's enqueue, and each request ends in exactly one
 * listener call.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.ModelQuestions;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CommonResponse;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.ModelQuestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelQuestionPresenter {

    public interface ModelQuestionsInterface {
        void onQuestSuccess(ModelQuestion question);
        /**
         * isNullBody is true only when an HTTP response arrived without a parsed body.
         */
        void onQuestFailure(boolean isNullBody);
        void onQuestUpdateSuccess();
        void onQuestUpdateFailure();
    }

    public void getQuestion(final ModelQuestionsInterface listener, int subjectId, int chapterId, int standardId, String questionNum, boolean isAssignment) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Both endpoints take the same arguments, with the question number passed as a string and
        // a fixed trailing 0.
        Call<ModelQuestionResponse> call = isAssignment ? apiService.getAssignmentQuestions(ApiClient.apiKey, subjectId, chapterId, standardId, questionNum, 0) :
                apiService.getModelQuestion(ApiClient.apiKey, subjectId, chapterId, standardId, questionNum, 0);

        call.enqueue(new Callback<ModelQuestionResponse>() {
            @Override
            public void onResponse(@NonNull Call<ModelQuestionResponse> call, @NonNull Response<ModelQuestionResponse> response) {
                ModelQuestionResponse questionResponse = response.body();

                // A body with a true status passes its result to onQuestSuccess, and that result
                // may be null. A body with a false status gives onQuestFailure(false), and a
                // missing body gives onQuestFailure(true).
                if(questionResponse != null){
                    if(questionResponse.isStatus()) {
                        listener.onQuestSuccess(questionResponse.getResult());
                    }
                    else {
                        listener.onQuestFailure(false);
                    }
                }
                else {
                    listener.onQuestFailure(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelQuestionResponse> call, @NonNull Throwable t) {

                // Network errors are reported the same way as a false status, with isNullBody
                // false.
                listener.onQuestFailure(false);
            }
        });
    }

    /**
     * answerId is the id of the chosen option, sent with the question id to updateAnswer.
     */
    public void submitQuestion(final ModelQuestionsInterface listener, String questionId, String answerId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiService.updateAnswer(ApiClient.apiKey, questionId, answerId);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();

                // A null body and a false status both end in onQuestUpdateFailure.
                if(commonResponse != null){
                    if(commonResponse.isStatus()) {
                        listener.onQuestUpdateSuccess();
                    }
                    else {
                        listener.onQuestUpdateFailure();
                    }
                }
                else {
                    listener.onQuestUpdateFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                // A transport failure here calls onQuestFailure(false) rather than
                // onQuestUpdateFailure. In ModelQuestExplanation, that closes the screen and opens
                // ConnectionFail.
                listener.onQuestFailure(false);
            }
        });
    }

}
