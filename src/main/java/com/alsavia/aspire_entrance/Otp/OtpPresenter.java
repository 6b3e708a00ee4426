/*
 * Wraps three Retrofit calls: verifying an OTP, resending it, and requesting it by phone call,
 * each sent with the API key and the fixed institute id. Every call is enqueued asynchronously and
 * ends in exactly one OtpInterface callback. A null body or a network failure gives a failure
 * callback with a fixed message, a false status passes the server's message on, and a true status
 * calls the matching success method. The presenter keeps no fields, so one instance can serve
 * several requests.
 */
package com.alsavia.aspire_entrance.Otp;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Model.LoginResponse;
import com.alsavia.aspire_entrance.Model.OtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenter {

    public void verifyOtp(OtpInterface otpInterface, String otp, String mobile){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OtpResponse> call = apiInterface.verifyOtp(ApiClient.apiKey,otp,mobile, Constants.INSTITUTE_ID);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse responseBody = response.body();

                // Retrofit gives a null body for non-2xx responses, and these are reported like a
                // connection failure. isLogin is true only when action equals "login" ignoring
                // case, so "LOGIN" counts but any other action gives false.
                if (responseBody == null)
                    otpInterface.onOtpFailure("Connection Fail");
                else if(responseBody.getStatus())
                    otpInterface.onOtpSuccess(responseBody.getAction().equalsIgnoreCase("login"), responseBody);
                else
                    otpInterface.onOtpFailure(responseBody.getMessage());
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                otpInterface.onOtpFailure("Connection Fail");

            }
        });
    }

    public void resendOTP(OtpInterface otpInterface, String mobile, String token) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Unlike verifyOtp, this request also sends the token the activity received in its
        // launching intent.
        Call<LoginResponse> call = api.resendOTP(ApiClient.apiKey, mobile, token, Constants.INSTITUTE_ID);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();

                if (loginResponse != null) {
                    if(loginResponse.getStatus())
                        otpInterface.onResendSuccess();
                    else
                        otpInterface.onOtpFailure(loginResponse.getMessage());
                }else
                    otpInterface.onOtpFailure("Connection failed");
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                otpInterface.onOtpFailure("Connection failed");
            }
        });
    }

    public void requestOTPCall(OtpInterface otpInterface, String mobile, String token) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = api.requestOTPCall(ApiClient.apiKey, mobile, token, Constants.INSTITUTE_ID);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();

                if (loginResponse != null) {
                    if(loginResponse.getStatus())
                        otpInterface.onCallRequestSuccess();
                    else
                        otpInterface.onOtpCallReqFailure(loginResponse.getMessage());
                }else
                    otpInterface.onOtpCallReqFailure("Connection failed");
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                otpInterface.onOtpCallReqFailure("Connection failed");
            }
        });
    }

    /**
     * Verification and resend share onOtpFailure for every failure, while the call request reports
     * through its own onCallRequestSuccess and onOtpCallReqFailure.
     */
    public interface OtpInterface {
        void onOtpSuccess(boolean isLogin, OtpResponse response);

        void onResendSuccess();

        void onCallRequestSuccess();

        void onOtpFailure(String message);

        void onOtpCallReqFailure(String message);
    }

}
