/*
 * Fetches one exam's questions through the Retrofit ApiInterface and passes the outcome to a
 * TodayExamInterface callback. The call is made asynchronously. The callback gets the question and
 * count lists on success, "Something wrong" when the body is missing or its status is false, and
 * "Connection Fail" when the request itself fails.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.TExamQuestResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayExamPresenter  {


    /**
     * Requests the questions of exam_id for the given user and institute. The answer arrives later
     * through tExamInterface.
     */
    public void getTExamQuestions(final TodayExamInterface tExamInterface, String exam_id, int user_id, int institute_id) {
        // A new service proxy is built on each call from ApiClient's shared client.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TExamQuestResponse>call = apiInterface.getTExamQuestions(ApiClient.apiKey,exam_id,user_id,institute_id);

        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread.
        call.enqueue(new Callback<TExamQuestResponse>() {
            @Override
            public void onResponse(Call<TExamQuestResponse> call, Response<TExamQuestResponse> response) {
                TExamQuestResponse questResponse = response.body();

                // A null body, as from an HTTP error status or an empty response, is treated the
                // same as a status of false.
                if(questResponse!=null && questResponse.isStatus()){
                    tExamInterface.onTodayExamSuccess(questResponse.gettExamQuestResults(),questResponse.getCount());
                }
                else {
                    tExamInterface.onTodayExamFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<TExamQuestResponse> call, Throwable t) {
                // Only transport-level failures reach here, so this message is distinct from the
                // server-side "Something wrong".
                tExamInterface.onTodayExamFailure("Connection Fail");
            }
        });
    }

    public interface TodayExamInterface {
        void onTodayExamSuccess(ArrayList<ModelQuestion> modelQuestions, ArrayList<CountModel> countModel);
        void onTodayExamFailure(String msg);


    }
}
