/*
 * Sends a finished practice or today's exam result to the server through Retrofit and reports back
 * on the PracticeSummeryInterface it is given. Each of the three methods builds an ApiInterface
 * from ApiClient, enqueues the call and handles the answer the same way. A body with status true
 * goes to onPracticeSummerySuccess with its parent-wise lists, result object and the whole
 * response. A null body, a false status or a transport failure all go to onPracticeSummeryFailure
 * with the same fixed message, so the caller cannot tell them apart. The callbacks come after the
 * calling method has returned.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Exam;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;
import com.alsavia.aspire_entrance.Model.PracticeSummery_Parent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeSummeryPresenter {
    /**
     * Used for practice outside today's exam; besides the shared counts it sends course type,
     * duration and total questions, and puts the result JSON before exam_id.
     */
    public void practiceSummery(PracticeSummeryInterface practiceSummeryInterface, int user_id, int time, int exam_played, int exam_missed, int correct_ans, int wrong_ans, String result, int type, String exam_id, String courseType,int duration,int totalQuestions) {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<PracticeSummeryResponse> call=apiInterface.practiceSummery(ApiClient.apiKey,user_id,time,exam_played,exam_missed,correct_ans,wrong_ans,result,type, exam_id, courseType, duration, totalQuestions);
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
                // Retrofit gives a null body for non-success HTTP codes, so those end up in the
                // failure branch as well.
                PracticeSummeryResponse practiceSummeryResponse =response.body();
                if(practiceSummeryResponse!=null){
                    if (practiceSummeryResponse.isStatus()){
                        practiceSummeryInterface.onPracticeSummerySuccess(practiceSummeryResponse.getPracticeResult_parentwises(), practiceSummeryResponse.getPracticeSummeryParents(),practiceSummeryResponse.getPracticeSummeryResult(), practiceSummeryResponse);
                    }else {
                        practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                    }
                }else {
                    practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
                // A call that never got a response reaches the caller as the same fixed message;
                // the Throwable's details are not passed on.
                practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
            }
        });
    }
    /**
     * For today's exam; this request takes exam_id before the result JSON, the reverse of
     * practiceSummery, and sends no course type, duration or question count.
     */
    public void todayExamSummery(PracticeSummeryInterface practiceSummeryInterface, int user_id, int time, int exam_played, int exam_missed, int correct_ans, int wrong_ans, String result, int type, String exam_id) {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);

        Call<PracticeSummeryResponse> call=apiInterface.todaysSummery(ApiClient.apiKey,user_id,time,exam_played,exam_missed,correct_ans,wrong_ans,exam_id,result,type);
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse practiceSummeryResponse =response.body();
                if(practiceSummeryResponse!=null){
                    if (practiceSummeryResponse.isStatus()){
                        practiceSummeryInterface.onPracticeSummerySuccess(practiceSummeryResponse.getPracticeResult_parentwises(), practiceSummeryResponse.getPracticeSummeryParents(),practiceSummeryResponse.getPracticeSummeryResult(), practiceSummeryResponse);
                    }else {
                        practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                    }
                }else {
                    practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
                t.getMessage();
                practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
            }
        });
    }

    /**
     * Resends an Exam row, such as one PracticeSummary stored after a failed upload, reading each
     * field from the row in the same order as the overload above; this method never changes the
     * local row.
     */
    public void todayExamSummery(PracticeSummeryInterface practiceSummeryInterface, Exam exam) {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);


        Call<PracticeSummeryResponse> call=apiInterface.todaysSummery(ApiClient.apiKey, exam.getId(),
                exam.getTime(), exam.getAttend_qs(), exam.getMiss_qs(), exam.getCorrect_ans(),
                exam.getWrong_ans(), exam.getExamId(), exam.getResult(), exam.getType());
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse practiceSummeryResponse =response.body();
                if(practiceSummeryResponse!=null){
                    if (practiceSummeryResponse.isStatus()){
                        practiceSummeryInterface.onPracticeSummerySuccess(practiceSummeryResponse.getPracticeResult_parentwises(), practiceSummeryResponse.getPracticeSummeryParents(),practiceSummeryResponse.getPracticeSummeryResult(), practiceSummeryResponse);
                    }else {
                        practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                    }
                }else {
                    practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
                t.getMessage();
                practiceSummeryInterface.onPracticeSummeryFailure("Something wrong");
            }
        });
    }

    /**
     * Implemented by the screens that show the summary; each request ends in a call to exactly one
     * of these two methods.
     */
    public interface PracticeSummeryInterface{
        void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, List<PracticeSummery_Parent> practiceSummery_parent, PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse);
        void onPracticeSummeryFailure(String message);

    }

}
