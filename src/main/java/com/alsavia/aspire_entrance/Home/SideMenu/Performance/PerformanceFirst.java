/*
 * Offers a menu for choosing which category of performance report to open. onCreate reads the
 * user's courses from the intent and the stored payment and ad flags, and may load and show an
 * interstitial ad. It reveals the exam rows that match the user's courses. Each row starts
 * Performance_2 with a numeric ptype: 0 for all, 1 for daily exam, 4 for OMR practice, and 5, 6
 * and 7 for the jee, neet and keam rows. Performance_2 forwards that number unchanged to the
 * server request.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class PerformanceFirst extends AppCompatActivity {
    RelativeLayout all, dailyExam, omrPractice, jee, neet, keam;
    Intent intent;
    /**
     * Each click sets ptype just before using it, so the field carries nothing from one click to
     * the next.
     */
    int ptype;
    /**
     * Holds the loaded ad, and is null after a failed load.
     */
    InterstitialAd mInterstitialAd;
    ArrayList<UserCourseModel> userCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_first);
        all = findViewById(R.id.all);
        dailyExam = findViewById(R.id.dailyExam);
        omrPractice = findViewById(R.id.omrPractice);
        jee = findViewById(R.id.jee);
        neet = findViewById(R.id.neet);
        keam = findViewById(R.id.keam);
        // This is null when the starting intent has no userCourses extra, which the check further
        // down allows for.
        userCourses = getIntent().getParcelableArrayListExtra("userCourses");
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Both flags default to 0 when nothing is stored, so such a user counts as unpaid with ads
        // off, and no ad is loaded.
        int is_paid = sharedPreferences.getInt("payment_status", 0);
        int ad_status = sharedPreferences.getInt("ad_status", 0);
        // An ad is requested only when payment_status is anything but 1 and ad_status is exactly
        // 1.
        if (is_paid != 1) {
            if (ad_status == 1) {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                // Loading is asynchronous, so the menu is usable at once, and the ad covers it
                // whenever loading finishes.
                InterstitialAd.load(PerformanceFirst.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest1, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(PerformanceFirst.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only clears the field, and the menu works the same without
                        // an ad.
                        mInterstitialAd = null;
                    }
                });
            }
        }

        // The rows are only ever made visible here, never hidden, so their starting state comes
        // from the layout. Course ids 3, 4 and 12 map to jee, neet and keam. Other ids are
        // ignored, and a repeated id just sets VISIBLE again.
        if (userCourses != null) {
            for (UserCourseModel model : userCourses) {
                if (model.getId() == 3) {
                    findViewById(R.id.jee).setVisibility(View.VISIBLE);
                } else if (model.getId() == 4) {
                    findViewById(R.id.neet).setVisibility(View.VISIBLE);
                } else if (model.getId() == 12) {
                    findViewById(R.id.keam).setVisibility(View.VISIBLE);
                }


            }
        }


        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is also the value Performance_2 falls back to when the extra is missing.
                ptype = 0;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
        dailyExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 1;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
        omrPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No row here sends ptype 2 or 3.
                ptype = 4;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
        jee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 5;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
        neet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 6;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
        keam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 7;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
    }

    /**
     * Closes only this menu, going back to the screen that opened it.
     */
    public void onClickBack(View view) {
        finish();
    }
}
