/*
 * Sends the registration request asynchronously with Retrofit and reports the outcome to a
 * RegisterInterface listener. Each call builds a fresh ApiInterface from ApiClient's client. It
 * adds the API key and Constants.INSTITUTE_ID to the fields the caller passes in.
 */
package com.alsavia.aspire_entrance.Details;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Model.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter {


    public void register(final RegisterInterface listener, int id, String name, String latitude, String longitude, String pincode, String address, int referral_id){
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // Both the caller's referral_id and the constant institute id are sent as separate
        // arguments.
        Call<RegisterResponse> call=apiInterface.register(ApiClient.apiKey,id,name,latitude,longitude,pincode,address,referral_id, Constants.INSTITUTE_ID);
        // enqueue returns immediately, and on Android Retrofit delivers the callbacks on the main
        // thread, so the listener can touch views.
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse res = response.body();
                // There are three outcomes. A body with status true passes its token to the
                // listener, and a body with status false passes the server's message. No body, as
                // with an error HTTP status, reports "Connection Failed".
                if(res != null && res.getStatus()){
                    listener.onRegisterSuccess(res.getToken());
                }else if(res != null){
                    listener.onRegisterFailure(res.getMessage());
                }else{
                    listener.onRegisterFailure("Connection Failed");
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Network or conversion errors use the same "Connection Failed" message as an
                // empty response.
                listener.onRegisterFailure("Connection Failed");
            }
        });
    }

    public interface RegisterInterface{
        void onRegisterSuccess(String token);
        void onRegisterFailure(String message);
    }
}
