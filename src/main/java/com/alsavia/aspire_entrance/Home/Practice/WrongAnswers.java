/*
 * Screen that lists the signed-in user's wrong answers for one exam. onCreate may start an
 * interstitial ad load, shows the progress spinner, attaches an empty adapter, marks the window
 * secure and asks WrongAnswer_Presenter for data using the stored user id and the exam extras. The
 * success callback fills the adapter or, when the list is null, redirects to PageNotFound. The
 * failure callback redirects to ConnectionFail. Both redirects close this screen.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Context;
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
import com.alsavia.aspire_entrance.Model.WrongAns_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class WrongAnswers extends AppCompatActivity implements WrongAnswer_Presenter.PracticeWrongInterface {

    WrongAnswer_Presenter wrongAnswerPresenter;
    RecyclerView recyclerView;
    WrongAns_Adapter wrongAns_adapter;

    CircularProgressBar circularProgressBar;
    String examId;
    boolean isTodayExam;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_answers);

        SharedPreferences sharedPreferences= getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int paymentStatus= sharedPreferences.getInt("payment_status", 0);
        int adStatus= sharedPreferences.getInt("ad_status", 0);
        // The ad is loaded only when payment_status is not 1 and ad_status is 1. Both default to
        // 0, so when the keys are missing no ad is loaded.
        if (paymentStatus !=1 && adStatus==1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(WrongAnswers.this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // The ad is shown as soon as it loads, on top of the list, whether or
                            // not the data has arrived yet.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(WrongAnswers.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }

        circularProgressBar=findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // Starts with an empty list so the RecyclerView has an adapter before the response
        // arrives. Later data comes in through setListData.
        wrongAns_adapter= new WrongAns_Adapter(new ArrayList<>(), this);

        // With no exam_id extra this is null and is still sent to the request. A missing is_today
        // extra defaults to false, which selects the general endpoint.
        examId = getIntent().getStringExtra("exam_id");
        isTodayExam = getIntent().getBooleanExtra("is_today", false);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        recyclerView= findViewById(R.id.wrongAnswersRV);
        wrongAnswerPresenter= new WrongAnswer_Presenter();
        recyclerView.setAdapter(wrongAns_adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL,false));

        SharedPreferences sharedPref= getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Falls back to 0 when no user_id has been stored, and the request is still made with that
        // value.
        int user_id= sharedPref.getInt("user_id", 0);

        wrongAnswerPresenter.getWrong(this, user_id, examId, isTodayExam);

    }

    @Override
    public void onPracticeWrongSuccess(List<WrongAns_Result> wrongAns_results,
                                       WrongAns_Response wrongAns_response) {
        // The cast requires the presenter's list to be an ArrayList; any other List type throws
        // ClassCastException here. A null list sends the user to PageNotFound instead.
        if (wrongAns_results!=null)
            wrongAns_adapter.setListData((ArrayList<WrongAns_Result>) wrongAns_results);
        else {
            finish();
            startActivity(new Intent(WrongAnswers.this, PageNotFound.class));
        }
        // The spinner is hidden on both branches, including when the screen is finishing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeWrongFailure(String message) {
        // Every failure, whether a network error, an empty body or a false status, closes this
        // screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(WrongAnswers.this, ConnectionFail.class));
    }

    /**
     * Public and taking a View, which is the form an XML onClick attribute needs. It only closes
     * this screen.
     */
    public void onClickBack(View view) {
        finish();
    }
}
