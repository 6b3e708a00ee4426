/*
 * Fetches today's task counts with Retrofit and turns the outcome into one of two listener calls.
 * getTodayTasks builds the API from ApiClient and passes the shared API key with the three ids.
 * The call is enqueued, so it runs off the calling thread and answers later through the callback.
 */
package com.alsavia.aspire_entrance.Home.TodayTask;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.TodayTaskResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayTaskPresenter {
    public void getTodayTasks(TodayTaskInterface listener, int user_id, int standardId, int institute_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TodayTaskResponse> call = apiInterface.getTodayTasks(ApiClient.apiKey, user_id, standardId, institute_id);
        call.enqueue(new Callback<TodayTaskResponse>() {
            @Override
            public void onResponse(Call<TodayTaskResponse> call, Response<TodayTaskResponse> response) {
                TodayTaskResponse todayTaskResponse = response.body();
                if (todayTaskResponse != null) {
                    // A body whose status is false is handled like a network error, so the screen
                    // shows ConnectionFail instead of the counts.
                    if (todayTaskResponse.getStatus()) {
                        listener.onTodayTaskSuccess(todayTaskResponse);
                    } else {
                        listener.onTodayTaskFailure("Something wrong");
                    }
                } else {
                    // An HTTP error has no body, which the screen shows as PageNotFound.
                    listener.onTodayTaskSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<TodayTaskResponse> call, Throwable t) {
                listener.onTodayTaskFailure("Something wrong");
            }
        });
    }

    /**
     * TodayTask implements this interface. Each request ends in exactly one of these two calls.
     */
    public interface TodayTaskInterface {
        void onTodayTaskSuccess(TodayTaskResponse todayTaskResponse);

        void onTodayTaskFailure(String message);
    }
}
