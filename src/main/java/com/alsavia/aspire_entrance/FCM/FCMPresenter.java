/*
 * Reports a user's new Firebase messaging token to the server through updateFCMToken, together
 * with the API key. The call is fire-and-forget: both callbacks are empty, so success and failure
 * are neither retried nor reported back to the caller.
 */
package com.alsavia.aspire_entrance.FCM;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.FcmUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMPresenter {
    public void updateToken(int user_id, String token) {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        apiInterface.updateFCMToken(ApiClient.apiKey,user_id,token).enqueue(new Callback<FcmUpdateResponse>() {
            @Override
            public void onResponse(Call<FcmUpdateResponse> call, Response<FcmUpdateResponse> response) {

            }

            @Override
            public void onFailure(Call<FcmUpdateResponse> call, Throwable t) {

            }
        });
    }
}
