package com.alsavia.aspire_entrance.Home.Practice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

/**
 * Opened by "Practice" on the exam summary, with no extras.
 */
public class Practice extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
    }

    public void onClickHome(View view) {
        finish();
    }
}
