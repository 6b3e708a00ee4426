/*
 * Shows one subject's chapter-level performance for the signed-in user. It reads the subject id,
 * its name and two type codes from the launching intent, asks ChapterwisePerformancePresenter for
 * data, and feeds the returned rows into a DailyFragmentAdapter list. The presenter calls back
 * into this activity through PerformanceInterface, so the progress bar shown by loadData is hidden
 * only on success. While the screen is resumed, a local notification broadcast reloads the same
 * request. A missing list or a failed request closes the screen and opens an error screen instead.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.ChapterWise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily.DailyFragmentAdapter;
import com.alsavia.aspire_entrance.Model.Performance_ParentWise;
import com.alsavia.aspire_entrance.Model.Performance_Response;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ChapterWisePerformance extends AppCompatActivity implements ChapterwisePerformancePresenter.PerformanceInterface {

    ChapterwisePerformancePresenter presenter;

    /**
     * Set from the launching intent: parent is sent to the server as the parent id, and parentName
     * becomes the title.
     */
    String parent="", parentName="";

    /**
     * Both come from the intent with a default of 0 and are passed unchanged to the request and to
     * the adapter.
     */
    int type ,ptype;
    TextView titleTV;
    CircularProgressBar circularProgressBar;
    DailyFragmentAdapter adapter;
    ArrayList<Performance_ParentWise> performance_parentWises;


    /**
     * Reloads only for broadcasts whose int extra "type" equals TYPE_NOTIFICATION; other
     * broadcasts with the action "task" are ignored.
     */
    private final BroadcastReceiver mHandleMessageReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")){
                int type = intent.getIntExtra("type", 0);
                if (type == PscFirebaseMessagingService.TYPE_NOTIFICATION){
                    loadData();
                }
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapterwise_performance);

        // Marks the window content as secure, which blocks screenshots and showing it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        parent = getIntent().getStringExtra("parent");
        parentName = getIntent().getStringExtra("parentName");
        ptype = getIntent().getIntExtra("ptype",0);
        type = getIntent().getIntExtra("type",0);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        titleTV = findViewById(R.id.titleTV);
        titleTV.setText(parentName);

        RecyclerView chaptersRV = findViewById(R.id.chaptersRV);
        chaptersRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        performance_parentWises = new ArrayList<>();
        // isSub is true, so rows hide their chapter-wise link and this screen cannot open another
        // copy of itself from its own list.
        adapter = new DailyFragmentAdapter(performance_parentWises, this, true, type,ptype);
        chaptersRV.setAdapter(adapter);

        presenter = new ChapterwisePerformancePresenter();

        loadData();

    }

    public void onClickHome(View view) {

        finish();
    }

    private void loadData() {
        circularProgressBar.setVisibility(View.VISIBLE);

        // A missing user_id becomes 0 and is still sent with the request.
        int userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE)
                .getInt("user_id", 0);

        presenter.getChapterWisePerformance(this, userId, type,ptype,parent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so reloads happen only while this screen is in
        // the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver, new IntentFilter("task"));

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onPerformanceSuccess(Performance_Response response) {
        if (response != null && response.getPerformance_parentWises()!= null) {

            // The adapter now holds this same list object in place of the empty one made in
            // onCreate.
            performance_parentWises = (ArrayList<Performance_ParentWise>) response.getPerformance_parentWises();
            adapter.setListData(performance_parentWises);

                   circularProgressBar.setVisibility(View.GONE);
        } else {
            // A successful call that carries no list ends this screen and shows PageNotFound.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onPerformanceFailure(String message) {
        // The message is not shown; every failure ends this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
