/*
 * Shows the activity_connection_fail screen, which offers two exits: back to the previous
 * activity, or leaving the app's task entirely.
 */
package com.alsavia.aspire_entrance;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ConnectionFail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_fail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }


    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back button calls finishAffinity, which closes this activity and every
        // activity below it in the task. The on-screen back action only closes this one.
        finishAffinity();
    }
}
