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
        void onQuestFailure(boolean isNull);
    }
    /**
     * Sends course_id and exam_mode to the server; exam_standard is not part of the request.
     */
    public void getKeamQuestions(final QAInterface QAI, int course_id, int exam_mode, int exam_standard) {
        Call<KEAMResponse> kcq = ApiClient.getClient().create(ApiInterface.class).getKeamQuestions(
                ApiClient.apiKey, course_id, exam_mode
        );

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread.
        kcq.enqueue(new Callback<KEAMResponse>() {
            @Override
            public void onResponse(@NonNull Call<KEAMResponse> call, @NonNull Response<KEAMResponse> response) {
                KEAMResponse cmr = response.body();
                // A null body means the response had no usable payload, so the callback gets true;
                // a false status gets false.
                if (cmr!=null){
                    if (cmr.isStatus()){
                        QAI.onQuestSuccess(cmr.getResult(), cmr.getExamId(), cmr.getCount(), cmr.getCourse_type(), cmr.getDuration());
                    } else QAI.onQuestFailure(false);
                } else QAI.onQuestFailure(true);
            }

            @Override
            public void onFailure(@NonNull Call<KEAMResponse> call, @NonNull Throwable t) {
                // A network or parse failure reports false, the same as a false status.
                QAI.onQuestFailure(false);
            }
        });
    }
}
