/*
 * Shows a brief confirmation screen, then after one second opens Home for a login or Details
 * otherwise, forwarding the user and institute ids received from the OTP screen.
 */
package com.alsavia.aspire_entrance.OtpVerified;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Details.Details;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.R;

public class OtpVerified extends AppCompatActivity {

    boolean isLogin;
    int id,institute_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verified);
        isLogin = getIntent().getBooleanExtra("isLogin",false);
        id = getIntent().getIntExtra("id",0);
        // Absent extras default to false, 0 and -1, and are forwarded unchanged.
        institute_id = getIntent().getIntExtra("institute_id",-1);

        // The no-argument Handler posts to the looper of the thread running onCreate; openNextPage
        // then finishes this screen so it is not left on the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextPage();
            }

        },1000);



    }

    public void openNextPage(){
        if(isLogin)
        {
            Intent intent = new Intent(this, Home.class);
            intent.putExtra("id",id);
            intent.putExtra("institute_id",institute_id);
            finish();
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, Details.class);
            intent.putExtra("id",id);
            intent.putExtra("institute_id",institute_id);
            finish();
            startActivity(intent);
        }

    }
}
