/*
 * Wraps the two server calls of phone login; both are sent asynchronously with Retrofit and
 * answered through LoginInterface. generateToken must come first, because login sends its token
 * together with the phone and the fixed Constants.INSTITUTE_ID. Each call builds a new
 * ApiInterface from ApiClient and passes ApiClient.apiKey.
 */
package com.alsavia.aspire_entrance.Login;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Model.LoginResponse;
import com.alsavia.aspire_entrance.Model.TokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    public void generateToken(final LoginInterface loginInterface, String phone)
    {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TokenResponse> call = apiInterface.generateToken(ApiClient.apiKey,phone);
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                TokenResponse tokenResponse = response.body();
                // A null body, as after an HTTP error status, fails like a false status;
                // onTokenSuccess therefore always receives true.
                if (tokenResponse != null && tokenResponse.isStatus()) {
                    loginInterface.onTokenSuccess(tokenResponse.isStatus(),tokenResponse.getToken());
                } else {
                    loginInterface.onTokenFailure("Something Error");
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Network errors and server refusals reach the same callback, told apart only by
                // the message text.
                loginInterface.onTokenFailure("Connection Failed");
            }
        });
    }

    public void login(final LoginInterface loginInterface, String phone, String token)
    {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.login(ApiClient.apiKey,phone,token, Constants.INSTITUTE_ID);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null && loginResponse.getStatus()) {
                    loginInterface.onLoginSuccess();
                } else {
                    // The server's own message is forwarded when a body came back; with no body,
                    // the fixed text is used instead.
                    loginInterface.onLoginFailure(loginResponse != null ? loginResponse.getMessage() : "Connection failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginInterface.onLoginFailure("Connection failed");
            }
        });
    }

    /**
     * Retrofit on Android calls these on the main thread by default, so implementations may touch
     * views directly.
     */
    public interface LoginInterface {
        void onLoginSuccess();
        void onLoginFailure(String message);
        void onTokenSuccess(boolean isStatus,String token);
        void onTokenFailure(String message);
    }
}
