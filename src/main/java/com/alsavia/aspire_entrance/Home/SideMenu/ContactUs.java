/*
 * Shows the static contact layout with screenshots blocked by FLAG_SECURE; the home button
 * finishes the activity, returning to whichever screen launched it.
 */
package com.alsavia.aspire_entrance.Home.SideMenu;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class ContactUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickHome(View view) {
        finish();
    }
}
