/*
 * Shows one level of a subject-wise breakdown of a practice or today's exam. onCreate reads
 * parent_id, exam_id, the result JSON and is_today from the Intent, sets up an empty
 * PrSubSubSummery_Adapter and asks PrSubSubDetails_Presenter for the rows under parent_id. The
 * answer either fills the adapter or opens an error screen. Taps in the adapter come back through
 * SubWiseSummaryInterface: onClickSubWise opens this same screen one level deeper, and
 * onClickDetail opens the correct, wrong or unanswered list, each forwarding the same exam data.
 */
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
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeSummerySub_Subwise extends AppCompatActivity implements PrSubSubDetails_Presenter.PrSummerySubDetailsInterface, PrSubSubSummery_Adapter.SubWiseSummaryInterface {

    RecyclerView subsRV;
    CircularProgressBar circularProgressBar;
    PrSubSubSummery_Adapter adapter;
    PrSubSubDetails_Presenter prSubSubDetails_presenter;
    /**
     * result and isToday are kept only to forward to the next screens; exam_id is also used in the
     * request and the adapter.
     */
    String result, exam_id;
    boolean isToday;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_summery_sub__subwise);


//Below Content is for Ad---------------------------------------
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int paymentStatus = prefs.getInt("payment_status", 0);
        int ad_status=prefs.getInt("ad_status",0);
        // Same ad rule as the summary screen: an interstitial is loaded only when payment_status
        // is not 1 and ad_status is 1, and it is shown as soon as it loads.
        if(paymentStatus!=1){
            if(ad_status==1){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(PracticeSummerySub_Subwise.this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(PracticeSummerySub_Subwise.this); // Show the ad to the user
                }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                mInterstitialAd = null;
            }

        });}}

        //Initialization
        subsRV=findViewById(R.id.subsRV);
        circularProgressBar=findViewById(R.id.circularProgressBar);
        // parent_id is 0 when this screen is opened from PracticeSummary, which sends none; the
        // adapter learns through parent_id>0 whether this is a nested level.
        int parent_id=getIntent().getIntExtra("parent_id",0);
        exam_id=getIntent().getStringExtra("exam_id");
        result=getIntent().getStringExtra("result");
        isToday=getIntent().getBooleanExtra("is_today",false);
        SharedPreferences preferences=getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int user_id=preferences.getInt("user_id",0);

        prSubSubDetails_presenter=new PrSubSubDetails_Presenter();
        // The adapter starts with an empty list that is filled in onPracticeSubDetailsSuccess; it
        // receives this activity as its SubWiseSummaryInterface, so taps come back to
        // onClickSubWise and onClickDetail.
        adapter=new PrSubSubSummery_Adapter(new ArrayList<>(),this,parent_id>0,this,user_id,exam_id);
        subsRV.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        subsRV.setAdapter(adapter);



        //Screen shot denied block
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
              WindowManager.LayoutParams.FLAG_SECURE);

        //Api request
        prSubSubDetails_presenter.getSubDetails(this,exam_id,parent_id,user_id);

    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onPracticeSubDetailsSuccess(List<PracticeResult_Parentwise> subwise_results) {
        // The spinner is hidden on every success callback; a null list then opens PageNotFound
        // while this screen stays open beneath it.
        circularProgressBar.setVisibility(View.GONE);
        if(subwise_results!=null){
            adapter.setListData(subwise_results);
        }else {
            startActivity(new Intent(PracticeSummerySub_Subwise.this,PageNotFound.class));
        }
    }

    @Override
    public void onPracticeSubDetailsFailure(String message) {
        // A failed request closes this level and shows ConnectionFail in its place.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }



    @Override
    public void onClickSubWise(int parent_id) {
        // The child level gets the same exam_id, result JSON and is_today, with the tapped row as
        // the new parent_id.
        startActivity(new Intent(this, PracticeSummerySub_Subwise.class).putExtra("exam_id",exam_id).putExtra("parent_id",parent_id).putExtra("result",result).putExtra("is_today",isToday));
    }

    @Override
    public void onClickDetail(int type) {
        Intent intent;
        // Any type other than CORRECT or WRONG opens the unanswered list.
        if(type==PrSubSubSummery_Adapter.CORRECT){
            intent=new Intent(this, CorrectAnswer.class);
        }
        else if(type==PrSubSubSummery_Adapter.WRONG){
            intent=new Intent(this, WrongAnswers.class);
        }
        else {
            intent=new Intent(this, UnAnswered.class);
        }
        // These screens receive the result JSON, exam_id and is_today, which picks today's lists.
        intent.putExtra("result",result);
        intent.putExtra("is_today",isToday);
        intent.putExtra("exam_id",exam_id);
        startActivity(intent);
    }

}
