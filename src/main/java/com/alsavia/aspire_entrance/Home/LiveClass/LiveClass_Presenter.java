package com.alsavia.aspire_entrance.Home.LiveClass;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.LiveClassResponse;
import com.alsavia.aspire_entrance.Model.LiveClassResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the live classes for an institute and reports back through LiveClassInterface. Retrofit
 * on Android delivers these callbacks on the main thread.
 */
public class LiveClass_Presenter {

    public void getLiveClass(final LiveClassInterface view, int instId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<LiveClassResponse> call = apiService.getLiveClass(ApiClient.apiKey, instId);
        call.enqueue(new Callback<LiveClassResponse>() {
            @Override
            public void onResponse(Call<LiveClassResponse> call, Response<LiveClassResponse> response) {
                LiveClassResponse resource = response.body();
                // A null body, as with a non-2xx response, is reported as a failure too.
                if (resource != null) {
                    // A false status and a network failure both reach onClassFailure with the same
                    // message.
                    if (resource.isStatus()) {
                        view.onClassSuccess(resource.getLiveClassResults(),resource);
                    } else {
                        view.onClassFailure("Something wrong");
                    }
                } else {
                    view.onClassFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<LiveClassResponse> call, Throwable t) {
                view.onClassFailure("Something wrong");
            }
        });
    }

    public interface LiveClassInterface {
        void onClassSuccess(List<LiveClassResult> liveClassResultList, LiveClassResponse response);


        void onClassFailure(String message);
    }
}
