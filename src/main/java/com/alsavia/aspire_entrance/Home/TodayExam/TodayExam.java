/*
 * Lists today's exams for the user and institute ids kept in the "user_and_institute_id"
 * preferences, loading them through TExamList_Presenter into TodayExamListAdapter. A null list
 * from a successful load leads to PageNotFound, any failure leads to ConnectionFail, and in both
 * cases this screen finishes. While resumed, a local "task" broadcast whose type is TYPE_EXAM
 * triggers a reload. Starting an exam shows a full-screen popup whose start button opens
 * TodayExamPage with that exam's details and closes this list.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.CommonUtils;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Model.TodayExamList;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class TodayExam extends AppCompatActivity implements TExamList_Presenter.TExamListInteface,
        TodayExamListAdapter.StartExamListener{

    RecyclerView recyclerView;
    LinearLayout pop_up;
    TExamList_Presenter todayExamPresenter;
    TodayExamListAdapter todayExam_List_adapter;
    CircularProgressBar circularProgressBar;
    ImageButton closePopupBtn;
    PopupWindow popupWindow;
    RelativeLayout linearLayout1;
    /**
     * Stays null until the first popup is shown, which is why onStop checks it.
     */
    LinearLayout mLayout= null;

    private int user_id, institute_id;

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("type")){
                if(intent.getIntExtra("type",0) == PscFirebaseMessagingService.TYPE_EXAM){
                    loadData();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // Missing ids read as 0, and loadData then sends no request, so the progress bar stays
        // visible.
        final SharedPreferences userCredential = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        user_id = userCredential.getInt("user_id",0);
        institute_id = userCredential.getInt("institute_id",0);
        linearLayout1 = findViewById(R.id.linearlayout1);

        todayExamPresenter = new TExamList_Presenter();

        // The list starts empty and is filled only in onTEListSuccess.
        todayExam_List_adapter = new TodayExamListAdapter(new ArrayList<TodayExamList>(), this, this);

        recyclerView = findViewById(R.id.todayitemsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(todayExam_List_adapter);

        // Blocks screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        loadData();
    }

    public void onClickHome(View view){
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen hides the popup's content layout, but the PopupWindow itself is not
        // dismissed.
        if(mLayout != null) {
            if (mLayout.getVisibility() == View.VISIBLE) {
                mLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTEListSuccess(List<TodayExamList> todayExamList) {
        circularProgressBar.setVisibility(View.GONE);
        // A null list is treated as no page, not as an empty list.
        if(todayExamList != null){
            todayExam_List_adapter.setListData(todayExamList);
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onTEListFailure(String msg) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    private void loadData(){
        // A request goes out only when both ids are non-zero.
        if(user_id != 0) {
            if (institute_id != 0) {
                todayExamPresenter.getTExamList(this,user_id,institute_id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits push-driven reloads to when
        // the screen is in the foreground.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the rows, which stops their countdowns.
        recyclerView.setAdapter(null);
    }

    public void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,
                new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onClickStartExam(final TodayExamList todayExam) {

        // The popup appears only when checkUserExpiry returns true; otherwise the tap has no
        // effect.
        Boolean isExpired = CommonUtils.checkUserExpiry(this);
        if(isExpired) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View expandView = inflater.inflate(R.layout.pop_up_exam, null);
            closePopupBtn = expandView.findViewById(R.id.popup_close);
            pop_up = expandView.findViewById(R.id.layoutPopUpExam);
            pop_up.setVisibility(View.VISIBLE);

            LinearLayout start = expandView.findViewById(R.id.popup_start);
            mLayout = expandView.findViewById(R.id.layoutPopUpExam);

            // Full-size popup centred on the window of linearLayout1; each tap builds a new popup
            // and replaces the stored references.
            popupWindow = new PopupWindow(expandView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

            closePopupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Carries the exam's question count, marks, duration, end time and id, plus
                    // the today-exam type and level 5, to the exam screen.
                    Intent intent = new Intent(TodayExam.this, TodayExamPage.class);
                    intent.putExtra("total_ques", todayExam.getTotal_ques());
                    intent.putExtra("total_mark", todayExam.getTotal_mark());
                    intent.putExtra("duration", todayExam.getDuration());
                    intent.putExtra("end_time", todayExam.getEndtime());
                    intent.putExtra("exam_id", todayExam.getId());
                    intent.putExtra("exam_type", TodayExam_5.TYPE_TODAY_EXAM);
                    intent.putExtra("level", 5);
                    startActivity(intent);
                    popupWindow.dismiss();
                    // Finishing here means going back from the exam does not return to this list.
                    finish();
                }
            });
        }
    }

    @Override
    public void reloadData() {
        circularProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }
}
