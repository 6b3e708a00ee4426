/*
 * Failure screen whose retry button starts the OTP entry activity and finishes itself so that Back
 * does not return here.
 */
package com.alsavia.aspire_entrance.OtpVerified;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Otp.Otp;
import com.alsavia.aspire_entrance.R;

public class Otp_verif_failed extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verif_failed);
    }
    public void onClickRetry(View view){
        startActivity(new Intent(this, Otp.class));
        finish();
    }
}
