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
    /**
     * Sends one question report in the background; for each call exactly one of the two callbacks
     * runs, on success or on any failure.
     */
    public void questionReport(QReportInterface reportInterface, int u_id, int i_id, int type, String q,  int c_id, int ch_id){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<Q_Issue_Response> call = apiInterface.questionReport(ApiClient.apiKey,u_id,i_id,type,q,c_id,ch_id);
        call.enqueue(new Callback<Q_Issue_Response>() {
            @Override
            public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
                Q_Issue_Response rzp=response.body();
                if(rzp!=null && rzp.isStatus()){
                    reportInterface.onReportSuccess(rzp.getResult());
                }
                else{
                    // A body with status false passes the server's own result text through. A
                    // missing body, as Retrofit gives for a non-2xx response, falls back to
                    // "Connection failed".
                    reportInterface.onReportFailure(rzp!=null ? rzp.getResult() : "Connection failed");
                }
            }

            @Override
            public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
                // Transport errors carry no server text, so they get the same fixed message as a
                // missing body.
                reportInterface.onReportFailure("Connection failed");
            }
        });
    }
}
