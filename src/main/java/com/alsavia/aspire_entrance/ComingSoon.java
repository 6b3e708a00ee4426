/*
 * Shows a static screen from activity_coming_soon, with a back action that just closes it.
 */
package com.alsavia.aspire_entrance;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ComingSoon extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        // FLAG_SECURE stops screenshots of this window and keeps it from showing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Finishing returns the user to whichever activity started this one.
     */
    public void onClickBack(View view) {
        finish();
    }
}
