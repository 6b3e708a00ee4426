/*
 * Lists the videos for a subject, chapter and standard, with optional banner ads, and blocks
 * screenshots of the window. onCreate reads ids from shared preferences and the launching intent,
 * attaches an empty VideosAdapter, then asks VideosPresenter for the list with this activity as
 * the listener. onVideosSuccess fills the adapter, or switches to PageNotFound when the list is
 * null. onVideosFailure switches to ConnectionFail. The bookmark callbacks have empty bodies.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.VideosResponse;
import com.alsavia.aspire_entrance.Model.VideosResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class Videos extends AppCompatActivity implements VideosPresenter.VideosInterface, BookmarkPresenter.BookmarkInterface {
    VideosAdapter videosAdapter;
    VideosPresenter videosPresenter;
    private int subjectId, chapterId, standardId;
    private boolean isToday;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);
        // Banners load only when payment_status is not 1 and ad_status is 1. For example, 0 and 1
        // show both banners, while a payment_status of 1 shows none whatever ad_status holds.
        // Banners not shown here keep their visibility from the layout.
        if (paymentStatus != 1) {
            if (adStatus == 1) {
                AdView adViewTop = findViewById(R.id.adViewTop);
                adViewTop.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .build(); // Create an Ad Request
                adViewTop.loadAd(adRequest); // Load the ad

                AdView adViewBottom = findViewById(R.id.adViewBottom);
                adViewBottom.setVisibility(View.VISIBLE);
                AdRequest adRequest1 = new AdRequest.Builder()
                        .build(); // Create an Ad Request
                adViewBottom.loadAd(adRequest1);
            }

        }
        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays visible until a success callback hides it. The failure path closes the
        // activity instead.
        circularProgressBar.setVisibility(View.VISIBLE);
        // An empty adapter is attached first so the RecyclerView can lay out before data arrives.
        // setListData later swaps in the results.
        videosAdapter = new VideosAdapter(new ArrayList<>(), this);
        videosPresenter = new VideosPresenter();

        SharedPreferences sharedPreferencesUserID = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = sharedPreferencesUserID.getInt("user_id", 0);
        int institute_id = sharedPreferencesUserID.getInt("institute_id", 0);
        // These extras use snake_case keys and default to 0 or false when they are absent.
        // videoType is only passed on to the presenter.
        subjectId = getIntent().getIntExtra("subject_id", 0);
        standardId = getIntent().getIntExtra("standard_id", 0);
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        isToday = getIntent().getBooleanExtra("isToday", false);
        int videoType = getIntent().getIntExtra("videoType", 0);

        RecyclerView videosRV = findViewById(R.id.videosRV);
        videosRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videosRV.setAdapter(videosAdapter);

        // FLAG_SECURE blocks screenshots and keeps the window's content out of screen recordings
        // and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        videosPresenter.getVideos(this, subjectId, chapterId, standardId, user_id, institute_id, isToday, videoType);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onVideosSuccess(List<VideosResult> videosResultList, VideosResponse videosResponse) {
        if (videosResultList != null) {
            // The cast requires the presenter to pass an ArrayList, and the adapter keeps that
            // same list.
            videosAdapter.setListData((ArrayList<VideosResult>) videosResultList);
        } else {
            finish();
            startActivity(new Intent(Videos.this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideosFailure(String message) {
        finish();
        startActivity(new Intent(Videos.this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {
    }

    @Override
    public void onBookmarkFailure(String message) {
    }
}
