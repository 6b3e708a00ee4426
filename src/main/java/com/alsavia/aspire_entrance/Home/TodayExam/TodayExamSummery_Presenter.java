/*
 * Sends a finished exam's totals (time, attended, missed, correct and wrong counts, exam id, a
 * result string and a category) through the Retrofit ApiInterface and reports the reply to a
 * TodaysSummeryInterface. The request is queued asynchronously. A body with status true yields the
 * per-parent result list, the summary result and the whole response. A null body, a false status
 * and a network failure all give the same "Something wrong" message.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayExamSummery_Presenter {

   /**
    * total_time is sent as given, with no unit conversion here; TodayExam_5 passes it a count of
    * seconds.
    */
   public void todaysSummery(final TodaysSummeryInterface todaysSummeryInterface, int user_id, long total_time, int attend, int missed, int correct_ans, int wrong, String exam_id, String result, int exam_category){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The arguments must stay in the order that ApiInterface.todaysSummery declares, since
        // several of them share a type and a swap would still compile.
        Call<PracticeSummeryResponse> call = apiInterface.todaysSummery(ApiClient.apiKey,user_id,total_time,attend,missed,correct_ans,wrong,exam_id,result,exam_category);
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse practiceSummeryResponse= response.body();
                // A null body, such as from an HTTP error status, reports a failure.
                if (practiceSummeryResponse!=null)
                    if (practiceSummeryResponse.isStatus())
                    {
                        List<PracticeResult_Parentwise>practiceResult_parentwises=practiceSummeryResponse.getPracticeResult_parentwises();
                        PracticeSummeryResult practiceSummeryResult =practiceSummeryResponse.getPracticeSummeryResult();
                        // The whole response is passed as well, so the caller can read fields such
                        // as the exam id and result status that the two extracted parts do not
                        // carry.
                        todaysSummeryInterface.onTodaysSummerySuccess(practiceResult_parentwises,practiceSummeryResult,practiceSummeryResponse);

                    }
                    else
                        todaysSummeryInterface.onTodaysSummeryFailure("Something wrong");
                else
                    todaysSummeryInterface.onTodaysSummeryFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
                // Unlike TodayExamPresenter, a network failure is not told apart from a
                // server-side failure.
                todaysSummeryInterface.onTodaysSummeryFailure("Something wrong");
            }
        });

    }
    public interface TodaysSummeryInterface {
        void onTodaysSummerySuccess(List<PracticeResult_Parentwise> result_parentwises, PracticeSummeryResult practiceSummeryResult,
                                    PracticeSummeryResponse practiceSummeryResponse);
        void onTodaysSummeryFailure(String msg);

    }
}
