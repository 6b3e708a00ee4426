/*
 * Collects a four-digit one-time code typed across four single-character fields, verifies it
 * through OtpPresenter, and also lets the user ask for a resent code or a code by phone call.
 * Presenter results come back through the OtpInterface callbacks this activity implements. The
 * isEnabled flag is cleared when a verify or resend request starts and set again by the callbacks,
 * so a second request cannot start while one is pending. On success the ids (and, for logins, the
 * token) are saved to preferences, the FCM token is sent, and OtpVerified is opened.
 */
package com.alsavia.aspire_entrance.Otp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alsavia.aspire_entrance.FCM.FCMPresenter;
import com.alsavia.aspire_entrance.Model.OtpResponse;
import com.alsavia.aspire_entrance.OtpVerified.OtpVerified;
import com.alsavia.aspire_entrance.R;

public class Otp extends AppCompatActivity implements OtpPresenter.OtpInterface{

    /**
     * Digit fields in order; the text watchers below move focus from each one to the next.
     */
    EditText t1,t2,t3,t4;
    String number,isLogin,token;
    public static int TIME_OUT= 4000;
    /**
     * Cleared before a verify or resend request is sent and set back to true by the callbacks; a
     * successful verification leaves it false because the screen finishes.
     */
    boolean isEnabled = true;
    String otp;
    private TextView counttime;
    private TextView text_resend;
    OtpPresenter otpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        Intent intent = getIntent();
        // getStringExtra yields null when an extra is absent; both values are passed unchanged to
        // every presenter call.
        number = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");

        otpPresenter  = new OtpPresenter();
        t1=findViewById(R.id.otp_1);
        t2=findViewById(R.id.otp_2);
        t3=findViewById(R.id.otp_3);
        t4=findViewById(R.id.otp_4);

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while the
        // code is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        counttime = findViewById(R.id.textview_timer);
        text_resend = findViewById(R.id.text_resend);
            // Sixty-second countdown ticking once a second. Integer division truncates, so at
            // 45,300 ms left the label shows " 45". On finish the resend link becomes visible.
            new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    counttime.setText(" " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    counttime.setText("Expired");
                    text_resend.setVisibility(View.VISIBLE);
                }

            }.start();

           t1.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

                   // Moves focus to t2 once t1 holds one character; t4 has no watcher, so focus
                   // stays on the last field.
                   if(t1.getText().toString().length()==1)
                   {
                       t2.requestFocus();
                   }

               }

               @Override
               public void afterTextChanged(Editable s) {

               }
           });

        t2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(t2.getText().toString().length()==1)
                {
                    t3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        t3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(t3.getText().toString().length()==1)
                {
                    t4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    public void onClickVerified(View view){
        if (isEnabled) {
            isEnabled = false;
            // All four fields must be non-empty. The code is their texts joined in order, so 1, 2,
            // 3, 4 gives "1234".
            if (!TextUtils.isEmpty(t1.getText()) && !TextUtils.isEmpty(t2.getText())
                    && !TextUtils.isEmpty(t3.getText()) && !TextUtils.isEmpty(t4.getText())) {
                otp = t1.getText().toString() + t2.getText().toString() + t3.getText().toString() + t4.getText().toString();
                otpPresenter.verifyOtp(this,otp,number);
            } else {
                Toast.makeText(Otp.this, "Please Enter 4 digits otp", Toast.LENGTH_SHORT).show();
                // Re-enabled here because no request was sent, so no callback would reset it.
                isEnabled = true;
            }
        }
    }

    public void onResendClick(View view){
        if (isEnabled) {
            isEnabled = false;
            // isEnabled stays false until the presenter reports back through onResendSuccess or
            // onOtpFailure.
            otpPresenter.resendOTP(this, number, token);
        }
    }

    public void onOTPCallClick(View view) {
        if (isEnabled) {
            // Only opens the dialog; the call request it sends reports back here through
            // onCallRequestSuccess or onOtpCallReqFailure.
            new OTPCallRequestDialog(this, number, token, this).show();
        }
    }

    @Override
    public void onOtpSuccess(boolean isLogin, OtpResponse response) {
        // A null response only re-enables the buttons. Otherwise the ids go into the
        // user_and_institute_id preferences, the token is saved only when isLogin is true, and the
        // same ids are forwarded as extras.
        if(response != null){
            int userId = response.getId();
            int institute_id = response.getInstitute_id();

            SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("user_id", userId);
            editor.putInt("institute_id", institute_id);
            if (isLogin) editor.putString("token", response.getToken());
            editor.apply();

            // Runs asynchronously; the activity does not wait for it before finishing.
            updateFcmToken(userId);

            Intent intent = new Intent(this, OtpVerified.class);
            intent.putExtra("isLogin",isLogin);
            intent.putExtra("id",response.getId());
            intent.putExtra("institute_id",response.getInstitute_id());
            startActivity(intent);
            finish();
        }
        else isEnabled = true;
    }

    @Override
    public void onResendSuccess() {
        isEnabled = true;

        text_resend.setVisibility(View.GONE);
        // Restarts the same 60-second countdown as onCreate, with the resend link hidden until it
        // expires again.
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                counttime.setText(" " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                counttime.setText("Expired");
                text_resend.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    @Override
    public void onCallRequestSuccess() {
        isEnabled = true;
    }

    @Override
    public void onOtpFailure(String message) {
        isEnabled = true;
        Toast.makeText(Otp.this, "wrong OTP", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtpCallReqFailure(String message) {
        isEnabled = true;

        Toast.makeText(Otp.this, "Call request failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the device's Firebase messaging token and sends it with the user id. An unsuccessful
     * task returns without doing anything, and user ids of zero or below are skipped.
     */
    private void updateFcmToken(final int userId) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();

                        if (userId > 0) new FCMPresenter().updateToken(userId, token);
                    }
                });
    }
}
