/*
 * Shows the bookmarks menu, which opens BookmarkQuestions for saved questions or saved
 * assignments, and may show a full-screen ad on entry. The ad is requested only when stored
 * preferences say the user has not paid and ads are enabled, and it is displayed as soon as it
 * loads.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alsavia.aspire_entrance.R;

public class Bookmark_1 extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int payment_status = preferences.getInt("payment_status", 0);
        int ad_status = preferences.getInt("ad_status",0);

        // Both values default to 0, so a missing ad_status means no ad, while a missing
        // payment_status counts as unpaid.
        if (payment_status != 1 && ad_status == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The ad is shown from the load callback itself, so it appears as soon as
                    // loading finishes, with no separate trigger.
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(Bookmark_1.this);

                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves no ad reference and nothing is shown.
                    mInterstitialAd = null;
                }
            });
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickBmQuestions(View view) {
        Intent intent=new Intent(this, BookmarkQuestions.class);
        // The is_assignment flag is the only difference between the two buttons: false here lists
        // saved questions, true in onClickBmAssignment lists assignments.
        intent.putExtra("is_assignment",false);
        startActivity(intent);
    }

    public void onClickBmAssignment(View view) {
        Intent intent=new Intent(this, BookmarkQuestions.class);
        intent.putExtra("is_assignment",true);
        startActivity(intent);
    }

    public void onClickHome(View view) {
        finish();
    }
}
