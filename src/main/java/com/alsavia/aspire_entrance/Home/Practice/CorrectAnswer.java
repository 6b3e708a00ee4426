/*
 * Shows the correct-answer review for one exam. onCreate may load an interstitial ad, shows a
 * progress spinner, and sets up an empty list adapter. It then asks the presenter for results,
 * using the exam id and today flag from the intent and the stored user id. The presenter calls
 * back into this activity: a list fills the adapter and hides the spinner, a null list sends the
 * user to a not-found screen, and any failure sends them to a connection-failure screen.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.CorrectAns_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class CorrectAnswer extends AppCompatActivity implements CorrectAns_Presenter.PracticeCorrectInterface {
    CorrectAns_Presenter correctAns_presenter;
    CorrectAns_Adapter correctAns_adapter;
    RecyclerView recyclerView;
    String exam_id;
    boolean isTodayExam;
    InterstitialAd mInterstitialAd;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_answer);

        // Mode 0 is MODE_PRIVATE; the same preferences file is read again for user_id further
        // down.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", 0);
        int payment_status = sharedPreferences.getInt("payment_status",0);
        int ad_status = sharedPreferences.getInt("ad_status",0);

        // Ads load only when the payment status is not 1 and the ad flag is 1. Missing keys
        // default to 0, so a user with no stored flags sees no ad.
        if (payment_status != 1 && ad_status == 1) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                // The ad is shown the moment it loads, on top of the review screen
                                // whatever its loading state.
                                mInterstitialAd.show(CorrectAnswer.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        exam_id = getIntent().getStringExtra("exam_id");
        isTodayExam = getIntent().getBooleanExtra("is_today",false);

        recyclerView = findViewById(R.id.correctRV);

        correctAns_presenter = new CorrectAns_Presenter();
        // Starts empty so the RecyclerView has an adapter before the network result arrives.
        correctAns_adapter = new CorrectAns_Adapter(new ArrayList<>(),this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(correctAns_adapter);

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window, which
        // shows the answers.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // A missing user id falls back to 0 and is still sent in the request.
        int user_id = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);
        correctAns_presenter.getCorrect(this,user_id,exam_id,isTodayExam);
    }

    @Override
    public void onPracticeCorrectSuccess(List<WrongAns_Result> correctAns_results,CorrectAns_Response correctAns_response) {
        if (correctAns_results != null) {
            // The cast needs the list to be an ArrayList at runtime, and the adapter keeps this
            // same object.
            correctAns_adapter.setListData((ArrayList<WrongAns_Result>) correctAns_results);
        }else {
            // finish() only schedules the close, so the next activity still starts and takes this
            // one's place, and the spinner line below still runs.
            finish();
            startActivity(new Intent(CorrectAnswer.this,PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeCorrectFailure(String message) {
        // The spinner is left visible here because the activity is closing anyway.
        finish();
        startActivity(new Intent(CorrectAnswer.this,ConnectionFail.class));
    }


    /**
     * Public, with a single View parameter, which is the shape an android:onClick layout attribute
     * calls.
     */
    public void onClickBack(View view) {
        finish();
    }

}
