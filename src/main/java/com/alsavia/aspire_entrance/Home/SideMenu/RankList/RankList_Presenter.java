/*
 * Fetches one exam's rank list for a user and reports the outcome through RankListInteface. Each
 * call builds a Retrofit service from ApiClient and enqueues an asynchronous request carrying the
 * API key, the user id and the exam id. A body with a true status goes to onListSuccess. A missing
 * body, a false status or a network error go to onListFailure with one shared message, so exactly
 * one callback runs per request.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.RankListResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankList_Presenter {
    public void getRankList(final RankListInteface listener, int userId, int examId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The ids are passed through unchecked, so a 0 from a missing extra reaches the server.
        Call<RankListResponse> call = apiInterface.getRankList(ApiClient.apiKey,userId,examId);
        // Retrofit delivers these callbacks on the Android main thread, so RankList can update
        // views directly.
        call.enqueue(new Callback<RankListResponse>() {
            @Override
            public void onResponse(@NotNull Call<RankListResponse> call, @NotNull Response<RankListResponse> response) {
                RankListResponse rankListResponse = response.body();
                // A null body, as for an HTTP error, is reported as a failure too.
                if (rankListResponse != null) {
                    // A parsed body can still report failure through its status flag.
                    if (rankListResponse.getStatus()) {
                        listener.onListSuccess(rankListResponse);
                    } else {
                        listener.onListFailure("Something wrong"); //when status false
                    }
                } else {
                    listener.onListFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(@NotNull Call<RankListResponse> call, @NotNull Throwable t) { //error
                // Reached on network errors and on responses that cannot be converted.
                listener.onListFailure("Something wrong");}
        });

    }

    /**
     * RankList implements this; the message is identical for every failure path.
     */
    public interface RankListInteface {
        void onListSuccess(RankListResponse rankListResponse);
        void onListFailure(String msg);
    }
}
