/*
 * Sends a question report to the server through Retrofit and turns the outcome into one of two
 * callbacks on the caller's QReportInterface. The request runs asynchronously via enqueue, so the
 * result arrives later through the callback rather than as a return value.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.ReportQn;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Q_Issue_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionReport_Presenter {
    public interface QReportInterface{
        void onReportSuccess(String message);
        void onReportFailure(String message);
    }
    public void questionReport(QReportInterface reportInterface, int userId, int type, int conId, String description,  int instituteStatus, int instituteId){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<Q_Issue_Response> call = apiInterface.questionReport(ApiClient.apiKey,userId,type,conId,description,instituteStatus,instituteId);
        call.enqueue(new Callback<Q_Issue_Response>() {
            @Override
            public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
                Q_Issue_Response issueResponse=response.body();
                // Success needs both a parsed body and a true status flag; a non-2xx HTTP response
                // yields a null body and lands in the failure branch.
                if(issueResponse!=null && issueResponse.isStatus()){
                    reportInterface.onReportSuccess(issueResponse.getResult());
                }
                else{
                    // A body with status false passes on the server's own result text, while a
                    // null body falls back to a fixed message.
                    reportInterface.onReportFailure(issueResponse!=null ? issueResponse.getResult() : "Connection failed");
                }
            }

            @Override
            public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
                reportInterface.onReportFailure("Connection failed");
            }
        });
    }
}
