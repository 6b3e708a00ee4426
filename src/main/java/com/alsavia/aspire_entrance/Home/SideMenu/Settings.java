/*
 * Activity that only shows the activity_settings layout; onClickHome takes a View so it can serve
 * as a layout click handler, and closes the screen.
 */
package com.alsavia.aspire_entrance.Home.SideMenu;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

/**
 * Opened from the side menu, with no extras.
 */
public class Settings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    public void onClickHome(View view) {
        finish();
    }
}
