/*
 * Fetches a KEAM question set for a standard and user through the shared Retrofit client and
 * reports the outcome to a caller-supplied QAInterface. The call is queued with enqueue, so the
 * result arrives later through the callback, after getKeamQuestions has already returned. A reply
 * with status true passes its questions, exam id, counts, course type and duration on together;
 * every other outcome ends in onQuestFailure.
 */
package com.alsavia.aspire_entrance.Home.MockTest.KEAM;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.DurationModel;
import com.alsavia.aspire_entrance.Model.KEAMResponse;
import com.alsavia.aspire_entrance.Model.ModelQuestion;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KEAMPresenter {
    public interface QAInterface {
        void onQuestSuccess(ArrayList<ModelQuestion> questions, String exam_id, ArrayList<CountModel> counts, String course_type, DurationModel duration);
        /**
         * isNull is true only when the response has no body; a reply with status false and a
         * failed call both pass false, so the flag cannot tell those two apart.
         */
        void onQuestFailure(boolean isNull);
    }
    /**
     * Sends standardId and userId to the server; type is not part of the request.
     */
    public void getKeamQuestions(final QAInterface qaInterface, int standardId, int userId, int type) {
        Call<KEAMResponse> call = ApiClient.getClient().create(ApiInterface.class).getKeamQuestions(
                ApiClient.apiKey, standardId, userId
        );

        call.enqueue(new Callback<KEAMResponse>() {
            @Override
            public void onResponse(@NonNull Call<KEAMResponse> call, @NonNull Response<KEAMResponse> response) {
                KEAMResponse keamResponse = response.body();
                // Retrofit leaves body() null for an unsuccessful HTTP reply, so a non-2xx answer
                // lands in the isNull branch.
                if (keamResponse!=null){
                    if (keamResponse.isStatus()){
                        qaInterface.onQuestSuccess(keamResponse.getResult(), keamResponse.getExamId(), keamResponse.getCount(), keamResponse.getCourse_type(), keamResponse.getDuration());
                    } else qaInterface.onQuestFailure(false);
                } else qaInterface.onQuestFailure(true);
            }

            @Override
            public void onFailure(@NonNull Call<KEAMResponse> call, @NonNull Throwable t) {
                qaInterface.onQuestFailure(false);
            }
        });
    }
}
