/*
 * Detail screen for one daily-event item. It shows the image and date passed in its Intent and
 * lists the item's questions, fetched through DE_Quest_Presenter into a CA_New_Adapter. For users
 * who have not paid and have ads enabled, it loads an interstitial ad and shows it as soon as it
 * arrives. While resumed it listens for the local "task" broadcast and fetches the questions again
 * when a news-type message comes in. A failed fetch or a null question list closes this screen and
 * opens an error screen.
 */
package com.alsavia.aspire_entrance.Home.DailyEvents;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Home.CurrentAffairs.CA_New_Adapter;
import com.alsavia.aspire_entrance.Model.CA_Quest_Response;
import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DailyEventsNews extends AppCompatActivity implements DE_Quest_Presenter.DEQuestInterface {

    CA_New_Adapter de_news_adapter;
    DE_Quest_Presenter de_quest_presenter;
    RecyclerView recyclerView;
    TextView time;
    /**
     * This is the item id from the Intent. A value of 0 means none was given, and loadData then
     * makes no request.
     */
    int id;
    InterstitialAd mInterstitialAd;

    // Reloads the questions when a "task" broadcast of type 2 arrives
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "type" extra are ignored, and a missing value would read as 0.
            if (intent.hasExtra("type")){
                int type = intent.getIntExtra("type",0);
                if (type==PscFirebaseMessagingService.TYPE_NEWS){
                    loadData();
                }
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_events_news);
        SharedPreferences sp = getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);
        int ps= sp.getInt("payment_status",0);
        int ad = sp.getInt("ad_status",0);

        // Ads load only when payment_status is not 1 and ad_status is 1. Both keys default to 0,
        // so a missing ad_status means no ad.
        if (ps!=1 && ad == 1){
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        // The ad is shown as soon as it loads, which can be after the screen's
                        // content is already on display.
                        mInterstitialAd.show(DailyEventsNews.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }

        id = getIntent().getIntExtra("id",0);
        de_quest_presenter = new DE_Quest_Presenter();

       String heading = getIntent().getStringExtra("heading");
        String description = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        // The adapter starts empty and is filled by onCAQuestResultSuccess when the asynchronous
        // response arrives.
        de_news_adapter = new CA_New_Adapter(new ArrayList<Current_Afairs_Questions>());
        recyclerView = findViewById(R.id.ca_qnaRV);
        time = findViewById(R.id.time);
        time.setText(getIntent().getStringExtra("time"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(de_news_adapter);
        loadData();

        ImageView imageView = findViewById(R.id.imageNews);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Picasso.get().load("https://coursehub.example/entrance/uploads/current_affair/"+image).into(imageView);

    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCAQuestResultSuccess(List<Current_Afairs_Questions> questions,CA_Quest_Response questResponse) {
        // A null list is sent to PageNotFound, while request and status failures go to
        // ConnectionFail in the handler below.
        if (questions!=null){
            de_news_adapter.setListData((ArrayList<Current_Afairs_Questions>) questions);
        }else {
            // finish removes this screen, so Back from the error screen does not return to it.
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }
    }

    @Override
    public void onCAQuestResultFailure(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    private void loadData(){
        // The id is checked again here because the broadcast receiver can also call this method.
        if (id!=0){
            de_quest_presenter.getCAQuest(this,id);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and removed in onPause, so refreshes happen only
        // while the screen is in the foreground. Each registration is paired with one
        // unregistration.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    public void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mHandleMessageReceiver, new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mHandleMessageReceiver);
    }

}
