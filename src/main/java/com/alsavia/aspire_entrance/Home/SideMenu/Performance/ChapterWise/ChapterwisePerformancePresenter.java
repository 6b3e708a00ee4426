/*
 * Sends the chapter-wise performance request through Retrofit and reports the result to a
 * PerformanceInterface. The call is queued, so getChapterWisePerformance returns at once and one
 * of the two interface methods is called later.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.ChapterWise;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Performance_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterwisePerformancePresenter {


    public void getChapterWisePerformance(PerformanceInterface performanceInterface, int userId,int type,int ptype,String parent_id) {
        // A new ApiInterface is built on each call, and the API key from ApiClient goes with every
        // request.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Performance_Response> call = apiInterface.getChapterwisePerformance(ApiClient.apiKey,userId,type,ptype,parent_id);

        call.enqueue(new Callback<Performance_Response>() {
            @Override
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {

                Performance_Response performance_response = response.body();
                // A null body, as Retrofit gives for a non-2xx response, and a body whose status
                // is false are both reported as failure with the same fixed message.
                if (performance_response != null && performance_response.isStatus()) {

                    performanceInterface.onPerformanceSuccess(performance_response);
                } else {
                    performanceInterface.onPerformanceFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Performance_Response> call, Throwable t) {
                // Network and conversion errors send the same message, so a caller cannot tell
                // these cases apart.
                performanceInterface.onPerformanceFailure("Something wrong");
            }
        });
    }

    public interface PerformanceInterface {

        void onPerformanceSuccess(Performance_Response response);

        void onPerformanceFailure(String msg);
    }
}
