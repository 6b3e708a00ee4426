/*
 * Fetches a performance report for a user and passes the result to a callback. getPerformance
 * enqueues a Retrofit call with the shared API key, the user id, the period type and the category
 * ptype. A body with a true status goes to onPerformanceSuccess. A null body, a false status or a
 * transport error each goes to onPerformanceFailure with the same fixed message.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Performance_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerformancePresenter {
    public interface PerformanceInterface {
        public void onPerformanceSuccess(Performance_Response response);

        public void onPerformanceFailure(String message);
    }

    public void getPerformance(final PerformanceInterface performanceInterface, int userId, int type, int ptype) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Performance_Response> call = apiInterface.getPerformance(ApiClient.apiKey, userId, type, ptype);
        call.enqueue(new Callback<Performance_Response>() {
            @Override
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                Performance_Response result = response.body();
                // Retrofit gives a null body for a non-2xx reply, so error replies also land in
                // the failure branch.
                if (result != null && result.isStatus() == true) {
                    performanceInterface.onPerformanceSuccess(result);

                } else {
                    performanceInterface.onPerformanceFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Performance_Response> call, Throwable t) {
                // Network errors and unreadable replies arrive here, with nothing to set them
                // apart from a false status.
                performanceInterface.onPerformanceFailure("Something wrong");
            }
        });

    }
}
