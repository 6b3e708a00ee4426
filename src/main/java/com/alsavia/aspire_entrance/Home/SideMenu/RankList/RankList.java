/*
 * Shows one exam's rank list together with a header for a single ranked entry. onCreate secures
 * the window, may load a full-screen ad, reads the exam id from the intent and the user id from
 * shared preferences, and attaches an empty adapter. It then asks RankList_Presenter for the
 * ranks. On success, the entry from getRank fills the header's rank, name and photo, and the full
 * list goes to Ranklist_Adapter. When that entry is missing, or the request fails, the screen
 * closes and PageNotFound opens.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alsavia.aspire_entrance.Model.RankListResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RankList extends AppCompatActivity implements RankList_Presenter.RankListInteface {
    private Ranklist_Adapter adapter;
    DatePickerDialog picker;
    TextView from, to;
    private RankList_Presenter presenter;
    private int examId;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // ads
        SharedPreferences sharedPreference = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Ads are gated exactly as in ExamList, using the same preference keys.
        int payment_status = sharedPreference.getInt("payment_status",0); // 1 means paid, so no ads are shown
        int ad_status = sharedPreference.getInt("ad_status",0); // 1 means ads are enabled
        // ads are shown only to unpaid users while ads are enabled
        if(payment_status!=1){
            if(ad_status==1){
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad loads asynchronously and is shown as soon as it arrives, separately from
                // the rank request.
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(RankList.this);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
        // Set by Exams_Adapter; a missing extra yields 0, which is still sent to the server
        // unchanged.
        examId = getIntent().getIntExtra("exam_id",0);
        RecyclerView recyclerview = findViewById(R.id.ranklistRV);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets an empty list so it can be attached before the response arrives.
        adapter = new Ranklist_Adapter(new ArrayList<Ranklist_Model>());
        recyclerview.setAdapter(adapter);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // A missing user id defaults to 0 and is sent as is.
        int user_id = sharedPreferences.getInt("user_id", 0);
        presenter = new RankList_Presenter();
        // Started last, after the adapter exists, because onListSuccess writes into it.
        presenter.getRankList(this,user_id,examId);
    }
    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onListSuccess(RankListResponse rankListResponse) {
        // The header views are looked up on each success rather than kept in fields.
        TextView rankTV = findViewById(R.id.rankTV);
        TextView nameTV = findViewById(R.id.nameTV);
        ImageView userImage = findViewById(R.id.userImage);
        // A null entry means no header can be shown, and the screen is left.
        Ranklist_Model ranklistModel =  rankListResponse.getRank();
        if(ranklistModel!=null){
            rankTV.setText(String.valueOf(ranklistModel.getRank()));
            nameTV.setText(ranklistModel.getName());
            // The photo URL is a fixed upload path plus the stored file name, the same path
            // Ranklist_Adapter uses.
            String url ="https://institute-server.example/entrance/uploads/student_reg/"+ranklistModel.getImage();
            Picasso.get().load(url).into(userImage);

        }
     else{
            // After finish, execution still falls through to resetList below.
            finish();
            startActivity(new Intent(RankList.this, PageNotFound.class));
        }
        // resetList ignores a null list, so the adapter keeps its current rows.
        adapter.resetList(rankListResponse.getRanklistModels());
    }
    @Override
    public void onListFailure(String message) {
        // Every failure opens PageNotFound, whereas ExamList sends failures to ConnectionFail.
        finish();
        startActivity(new Intent(RankList.this, PageNotFound.class));
    }
}
