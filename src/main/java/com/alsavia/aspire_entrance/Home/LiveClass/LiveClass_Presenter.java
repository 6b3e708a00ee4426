/*
 * Fetches the live classes for one institute through the Retrofit ApiInterface and reports the
 * outcome to a LiveClassInterface listener. The request runs asynchronously with enqueue. A body
 * whose status flag is true goes to onClassSuccess along with the whole response. A false status,
 * a missing body or a transport failure all go to onClassFailure with the same fixed message.
 */
package com.alsavia.aspire_entrance.Home.LiveClass;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.LiveClassResponse;
import com.alsavia.aspire_entrance.Model.LiveClassResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveClass_Presenter {

    public void getLiveClass(final LiveClassInterface listener, int instituteId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Every request sends the shared API key from ApiClient along with the institute id.
        Call<LiveClassResponse> call = apiService.getLiveClass(ApiClient.apiKey, instituteId);
        call.enqueue(new Callback<LiveClassResponse>() {
            @Override
            public void onResponse(Call<LiveClassResponse> call, Response<LiveClassResponse> response) {
                LiveClassResponse liveClassResponse = response.body();
                // A null body, as with a non-2xx response, is reported as a failure too.
                if (liveClassResponse != null) {
                    if (liveClassResponse.isStatus()) {
                        listener.onClassSuccess(liveClassResponse.getLiveClassResults(),liveClassResponse);
                    } else {
                        listener.onClassFailure("Something wrong");
                    }
                } else {
                    listener.onClassFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<LiveClassResponse> call, Throwable t) {
                listener.onClassFailure("Something wrong");
            }
        });
    }

    /**
     * Callbacks implemented by the screen that asked for the live classes, such as ClassNew.
     */
    public interface LiveClassInterface {
        void onClassSuccess(List<LiveClassResult> liveClassResultList, LiveClassResponse response);


        void onClassFailure(String message);
    }
}
