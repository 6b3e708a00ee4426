/*
 * Lists today's subjects and opens the chapter screen for the one tapped, marked as a today view.
 * onCreate reads the user's ids and ad flags from shared preferences, binds an empty
 * TodaySubjectsAdapter, then asks TodaySubjectsPresenter to fetch asynchronously. The presenter
 * picks its endpoint by type and calls back onSubjectSuccess or onSubjectsFailure. A null list
 * leads to a not-found screen and any failure to a connection-failure screen, each replacing this
 * one.
 */
package com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects;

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
import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Model.SubjectsResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class TodaySubjects extends AppCompatActivity implements TodaySubjectsAdapter.SubjectClickListener, TodaySubjectsPresenter.SubjectsInterface {

    TodaySubjectsAdapter adapter;
    int standardId;
    TodaySubjectsPresenter presenter;
    int type;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_subjects);
        circularProgressBar = findViewById(R.id.loadSpinner);
        // Absent keys default to 0, so a user with nothing stored requests with ids of 0.
        SharedPreferences getShared = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int payment_status = getShared.getInt("payment_status",0);
        int entranceAdStatus = getShared.getInt("ad_status",0);
        int userId = getShared.getInt("user_id",0);
        int instituteId = getShared.getInt("institute_id",0);

        // Banners show only for users whose payment_status is not 1 while ad_status equals 1. Each
        // banner gets its own AdRequest.
        if(payment_status != 1) {
            if (entranceAdStatus == 1) {
                AdView adViewTop = findViewById(R.id.adViewTop);
                adViewTop.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewTop.loadAd(adRequest);

                AdView adViewBottom = findViewById(R.id.adViewBottom);
                adViewBottom.setVisibility(View.VISIBLE);
                adRequest = new AdRequest.Builder().build();
                adViewBottom.loadAd(adRequest);
            }
        }

        standardId = getIntent().getIntExtra("standardId",0);
        // type decides which endpoint the presenter calls and is forwarded to AssignmentChapters.
        // It defaults to 0 when absent.
        type = getIntent().getIntExtra("type",0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
        presenter = new TodaySubjectsPresenter();

        // The adapter starts with an empty list so the RecyclerView can be bound before the
        // asynchronous result arrives.
        adapter = new TodaySubjectsAdapter(new ArrayList<>(),TodaySubjects.this);
        RecyclerView subjectsRV = findViewById(R.id.subjectsRV);
        subjectsRV.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        subjectsRV.setAdapter(adapter);

        // Runs last, after the adapter and spinner are set up, because the callbacks use both.
        presenter.getTodaySubjects(this,standardId,userId,instituteId,type);
    }


    public void onClickBack(View view) {
        finish();
    }

    /**
     * Row tap from the adapter. The order is swapped for viewChapters, name first.
     */
    @Override
    public void onClickSubject(int subCode, String subName) {
        viewChapters(subName,subCode);

    }

    private void viewChapters(String subName, int subCode) {

        // Same extras as the plain subject list, plus isToday set to true and no videoType.
        // AssignmentChapters must read these exact keys.
        Intent intent = new Intent(this,AssignmentChapters.class);
        intent.putExtra("sub_name",subName);
        intent.putExtra("subject",subCode);
        intent.putExtra("standardId",standardId);
        intent.putExtra("type",type);
        intent.putExtra("isToday",true);
        startActivity(intent);
    }

    @Override
    public void onSubjectSuccess(List<SubjectsResult> subjectsResults) {
        // An empty list keeps this screen showing no rows. Only null sends the user to
        // PageNotFound.
        if(subjectsResults != null)
            adapter.setListData(subjectsResults);
        else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // Runs on both branches, so the spinner is hidden even while this activity is finishing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectsFailure(String s) {
        // The failure message is ignored, and all failures end on ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
