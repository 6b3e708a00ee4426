/*
 * Shows a screen with three tabs that swap a fragment into one container. onCreate marks the
 * window secure and shows the weekly fragment first. It then wires each tab to load a new daily,
 * weekly or monthly fragment through loadFragment. Each load replaces whatever the container holds
 * and adds nothing to the back stack, so Back leaves the activity instead of stepping through
 * earlier tabs.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily.Daily_Fragment;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Monthly.Monthly_Performance;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Weekly.Weekly_Performance;
import com.alsavia.aspire_entrance.R;

public class Performance extends AppCompatActivity {
    FrameLayout frameLayout;
    LinearLayout daily, weekly, monthly;
    DatePickerDialog picker;
    TextView date1,date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        frameLayout = findViewById(R.id.frameLayout);
        daily = findViewById(R.id.daily);
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);
        // Weekly, not daily, is the tab shown on entry.
        loadFragment(new Weekly_Performance());
        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Daily_Fragment());
            }
        });
        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Weekly_Performance());
            }
        });
        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Monthly_Performance());
            }
        });
    }

    /**
     * This uses the platform android.app FragmentManager, so every fragment passed in must extend
     * android.app.Fragment, not the AndroidX class.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        // Plain commit throws if it runs after the activity has saved its state. Here it is
        // reached only from onCreate and from tab clicks.
        fragmentTransaction.commit(); // save the changes
    }

    /**
     * Closes only this activity, which returns the user to the screen that started it.
     */
    public void onClickHome(View view) {
        finish();
    }
}
