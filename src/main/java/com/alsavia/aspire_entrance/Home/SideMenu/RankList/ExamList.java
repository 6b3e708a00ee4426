/*
 * Lists the exams a user can open to see a rank list. onCreate reads the user and institute ids
 * from shared preferences and may load a full-screen ad. It then attaches an empty adapter to the
 * RecyclerView and asks ExamList_Presenter for the exams. The presenter answers through
 * onTEListSuccess, which fills the adapter, or onTEListFailure, which closes this screen and opens
 * ConnectionFail. Tapping a row, handled in Exams_Adapter, opens RankList for that exam.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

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
import com.alsavia.aspire_entrance.Model.ExamListResponse;
import com.alsavia.aspire_entrance.Model.ExamListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ExamList extends AppCompatActivity implements ExamList_Presenter.ExamListInteface {
    Exams_Adapter exams_adapter ;
    CircularProgressBar circularProgressBar ;
    RecyclerView recyclerView;
    ExamList_Presenter examPresenter ;
    private int  user_id;
    private int  institute_id ;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        circularProgressBar =findViewById(R.id.circularProgressBar);
       // The spinner stays visible until onTEListSuccess hides it; if loadData skips the request
       // because an id is 0, it never hides.
       circularProgressBar.setVisibility(View.VISIBLE);
        //Inetiators
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // A default of 0 means the id was never stored, and loadData treats 0 as missing.
        user_id = sharedPreferences.getInt("user_id", 0);
        institute_id = sharedPreferences.getInt("institute_id", 0);
        SharedPreferences sharedPreference = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int payment_status = sharedPreference.getInt("payment_status",0); // 1 means paid, so no ads are shown
        int ad_status = sharedPreference.getInt("ad_status",0); // 1 means ads are enabled
        // ads are shown only to unpaid users while ads are enabled
        if(payment_status!=1){
            if(ad_status==1){
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad loads asynchronously and is shown as soon as it arrives, independent of
                // the exam list request.
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(ExamList.this);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad to show.
                        mInterstitialAd = null;
                    }
                });
            }
        }
        examPresenter = new ExamList_Presenter();
        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // data arrives.
        exams_adapter = new Exams_Adapter(new ArrayList<ExamListResult>() ,ExamList.this);
        recyclerView = findViewById(R.id.todayitemsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(exams_adapter);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
       // This must run after the ids are read and the adapter is attached, because the request
       // uses the ids and the success callback writes into exams_adapter.
       loadData();

    }
    /**
     * Called from the presenter's Retrofit callback, which on Android runs on the main thread, so
     * views can be touched here.
     */
    public void onTEListSuccess(ExamListResponse examListResponse) {
        circularProgressBar.setVisibility(View.GONE);
        if(examListResponse.getExamListResults()!=null){
            // The cast requires the returned list to actually be an ArrayList at runtime.
            exams_adapter.setListData((ArrayList<ExamListResult>) examListResponse.getExamListResults());
        }
       else{
           // Finishing before opening PageNotFound removes this screen from the back stack, so
           // Back does not return to an empty list.
           finish();
            startActivity(new Intent(ExamList.this, PageNotFound.class));
        }


    }



    /**
     * Sends no request unless both ids are non-zero.
     */
    private void loadData() {
        // if data available it call api to get it
        if(user_id!=0 && institute_id!=0) {
            examPresenter.getTExamList(this,user_id,institute_id);
        }
    }

    @Override
    public void onTEListFailure(String message) {
        // Every failure, whatever the message, closes this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(ExamList.this, ConnectionFail.class));
    }
    /**
     * The public signature with a View parameter is the form an onClick handler in the layout XML
     * needs; it simply closes the screen.
     */
    public void onClickHome(View view) {
        finish();
    }

}
