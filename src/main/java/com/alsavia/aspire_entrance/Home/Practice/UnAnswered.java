package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.UnAnswered_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions left unanswered in an exam, loaded through UnAnswered_Presenter.
 */
public class UnAnswered extends AppCompatActivity implements UnAnswered_Presenter.PracticeUnansweredInterface {

    CircularProgressBar circularProgressBar;

    InterstitialAd mInterstitialAd;

    RecyclerView recyclerView;

    String exam_id;

    boolean isTodayExam;

    UnAnswered_Presenter unAnswered_presenter;

    UnAnswered_Adapter unAnswered_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_answered);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Missing keys read as 0, so without stored values no ad is loaded.
        int payment_status = sharedPreferences.getInt("payment_status", 0);
        int ad_status = sharedPreferences.getInt("ad_status", 0);


        // An ad is loaded only when payment_status is not 1 and ad_status is 1. It is shown as
        // soon as it loads, over this screen.
        if (payment_status != 1 && ad_status == 1) {
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new
                    InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(UnAnswered.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        exam_id = getIntent().getStringExtra("exam_id");
        isTodayExam = getIntent().getBooleanExtra("is_today",false);

        recyclerView = findViewById(R.id.unansweredRV);

        unAnswered_presenter = new UnAnswered_Presenter();

        // Starting with an empty list gives the RecyclerView an adapter before the response
        // arrives.
        unAnswered_adapter = new UnAnswered_Adapter(new ArrayList<>(),this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(unAnswered_adapter);

        // FLAG_SECURE blocks screenshots and screen recording of the questions.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // user_id falls back to 0 when it is not stored.
        int user_id = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);

        unAnswered_presenter.getSkipped(this, user_id, exam_id, isTodayExam);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPracticeSkippedSuccess(List<WrongAns_Result> unAnswered_results, UnAnswered_Response unAnswered_response) {
        if (unAnswered_results != null) {
            // The cast requires the response list to be an ArrayList; any other List type throws
            // ClassCastException.
            unAnswered_adapter.setListData((ArrayList<WrongAns_Result>) unAnswered_results);
        } else {
            // A null list ends this screen and opens PageNotFound instead.
            finish();
            startActivity(new Intent(UnAnswered.this, PageNotFound.class));
        }
        // The progress bar is hidden only on this path; the failure path leaves the screen
        // instead.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeSkippedFailure(String error) {
        // Any failure replaces this screen with ConnectionFail.
        finish();
        startActivity(new Intent(UnAnswered.this, ConnectionFail.class));
    }

}
