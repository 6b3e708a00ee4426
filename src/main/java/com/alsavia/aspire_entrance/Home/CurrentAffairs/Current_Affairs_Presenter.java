/*
 * Wraps a single asynchronous Retrofit call for current affairs. onCASuccess receives the result
 * list and the whole response only when the body is non-null and its status is true. HTTP errors,
 * a false status and network errors all reach onCAFailure with the same fixed text, so a listener
 * cannot tell them apart. The presenter holds no state and can be reused.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Response;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests current affairs for the date strings from and to with the shared API key. Either may be
 * null.
 */
public class Current_Affairs_Presenter {

    public interface CurrentAffairsInterface {
        void onCASuccess(List<Current_Affairs_Result> currentAffairsResults, Current_Affairs_Response current_affairs_response);

        void onCAFailure(String msg);
    }

    /**
     * Returns immediately after enqueueing. On Android, Retrofit delivers the callbacks on the
     * main thread by default, so listeners can update views directly.
     */
    public void getCurrentAffairs(CurrentAffairsInterface listener,String from,String to) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Current_Affairs_Response> call = apiService.getCurrentAffairs(ApiClient.apiKey,from,to);

        call.enqueue(new Callback<Current_Affairs_Response>() {
            @Override
            public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                // body() is null for non-2xx responses, which sends them to the failure branch.
                final Current_Affairs_Response currentAffairsResponse = response.body();
                if (currentAffairsResponse != null && currentAffairsResponse.isStatus()) {
                    listener.onCASuccess(currentAffairsResponse.getCurrent_affairs_results(), currentAffairsResponse);
                } else {
                    listener.onCAFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                listener.onCAFailure("Something wrong");
            }
        });
    }

}
