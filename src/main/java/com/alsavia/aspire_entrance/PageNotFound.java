/*
 * Shows the activity_page_not_found screen; its home action simply closes it.
 */
package com.alsavia.aspire_entrance;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class PageNotFound extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_not_found);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * This does not open a home screen. Finishing goes back to whatever activity launched this
     * one.
     */
    public void onClickHome(View view) {
        finish();
    }
}
