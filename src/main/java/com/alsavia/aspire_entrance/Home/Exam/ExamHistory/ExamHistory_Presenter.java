/*
 * Requests one page of exam history and reports the result to an ExamHistoryInterface listener.
 * getHistory builds an ApiInterface from ApiClient on each call and enqueues getHistory with the
 * key, user, exam type, page and institute, so the callbacks arrive asynchronously. A body with
 * status true is passed to onHistorySuccess as both its row list and the whole response. A false
 * status or a transport error calls onHistoryFailure with the same fixed message.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExamHistory;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamHistory_Presenter {
    public interface ExamHistoryInterface {
        void onHistorySuccess(List<ExamHistoryDetails_Model> examHistoryDetails_models, ExamHistoryResponse response);

        void onHistoryFailure(String failed);
    }

    public void getHistory(final ExamHistoryInterface listener, int user_id, int exam_type, int page, int institute_id){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ExamHistoryResponse> call = apiInterface.getHistory(ApiClient.apiKey,
                user_id,exam_type,page,institute_id);
        call.enqueue(new Callback<ExamHistoryResponse>() {
            @Override
            public void onResponse(Call<ExamHistoryResponse> call, Response<ExamHistoryResponse> response) {
                ExamHistoryResponse examHistoryResponse = response.body();
                if(examHistoryResponse != null){
                    if(examHistoryResponse.isStatus()){
                        // The list can be null; ExamHistoryDetails reads null as having no more
                        // rows.
                        listener.onHistorySuccess(examHistoryResponse.getExamHistoryDetails_models(), examHistoryResponse);
                    } else {
                        listener.onHistoryFailure("Something wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamHistoryResponse> call, Throwable t) {
                listener.onHistoryFailure("Something wrong");
            }
        });
    }
}
