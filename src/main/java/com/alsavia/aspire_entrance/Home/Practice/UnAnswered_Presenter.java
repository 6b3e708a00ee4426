package com.alsavia.aspire_entrance.Home.Practice;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.UnAnswered_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches unanswered questions and reports the outcome to a PracticeUnansweredInterface.
 */
public class UnAnswered_Presenter {

    public UnAnswered_Presenter() {
    }

    public void getSkipped(final PracticeUnansweredInterface listener, int user_id, String exam_id,
                           boolean isTodayExam){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UnAnswered_Response> unAnswered_responseCall;
        // isTodayExam selects the today endpoint, otherwise the regular one, with the same
        // arguments.
        if (isTodayExam){
            unAnswered_responseCall = apiInterface.getTodaySkipped(ApiClient.apiKey, user_id, exam_id);
        }else {
            unAnswered_responseCall = apiInterface.getSkipped(ApiClient.apiKey, user_id, exam_id);
        }

        unAnswered_responseCall.enqueue(new Callback<UnAnswered_Response>() {
            @Override
            public void onResponse(Call<UnAnswered_Response> call, Response<UnAnswered_Response> response) {
                UnAnswered_Response unAnswered_response = response.body();
                // A null body, as for an HTTP error, is reported as a failure too.
                if (unAnswered_response != null) {
                    // A body whose status is false is reported as a failure.
                    if (unAnswered_response.isStatus()){
                        listener.onPracticeSkippedSuccess(unAnswered_response.getUnAnswered_results(),unAnswered_response);
                    }else {
                        listener.onPracticeSkippedFailure("Something wrong");
                    }
                }else {
                    listener.onPracticeSkippedFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<UnAnswered_Response> call, Throwable t) {
                // Network and parsing errors report the same generic message as a false status.
                listener.onPracticeSkippedFailure("Something wrong");
            }
        });
    }

    public interface PracticeUnansweredInterface{
        void onPracticeSkippedSuccess(List<WrongAns_Result> unAnswered_results, UnAnswered_Response
                unAnswered_response);
        void onPracticeSkippedFailure(String error);
    }
}
