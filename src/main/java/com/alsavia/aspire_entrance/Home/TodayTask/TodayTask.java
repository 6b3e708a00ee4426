/*
 * Shows today's counts of exams, assignments, homework, topics, materials and videos for one
 * standard, and sends each tap to the matching list screen. onCreate reads the standard from the
 * launching intent and the user and institute ids from shared preferences. It then asks
 * TodayTaskPresenter for the counts, with this activity as the listener. The presenter answers
 * through onTodayTaskSuccess, with the response or with null when there is no body, or through
 * onTodayTaskFailure. The click handlers reuse the standardId stored in onCreate.
 */
package com.alsavia.aspire_entrance.Home.TodayTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.BaseActivity;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects.TodaySubjects;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam;
import com.alsavia.aspire_entrance.Model.TodayTaskResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

public class TodayTask extends BaseActivity implements TodayTaskPresenter.TodayTaskInterface {
    CircularProgressBar loadSpinner;
    TextView count1, count2, count3, count4, count5, count6;
    /**
     * Read once in onCreate, defaulting to 0 when the launcher passed no "standardId" extra, and
     * forwarded by every handler that opens TodaySubjects.
     */
    int standardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_task);
        loadSpinner = findViewById(R.id.loadSpinner);
        count1 = findViewById(R.id.count1);
        count2 = findViewById(R.id.count2);
        count3 = findViewById(R.id.count3);
        count4 = findViewById(R.id.count4);
        count5 = findViewById(R.id.count5);
        count6 = findViewById(R.id.count6);
        setStatusBarColor(R.color.status_bar);
        Intent intent = getIntent();
        standardId = intent.getIntExtra("standardId", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both ids default to 0 when nothing is stored under these keys, and they are sent to the
        // server as they are.
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        int user_id = sharedPreferences.getInt("user_id", 0);
        TodayTaskPresenter presenter = new TodayTaskPresenter();
        presenter.getTodayTasks(this, user_id, standardId, institute_id);
    }

    @Override
    public void onTodayTaskSuccess(TodayTaskResponse todayTaskResponse) {
        if (todayTaskResponse != null) {
            // Sections are only switched to visible here and never hidden, so a section with a
            // zero count keeps the visibility the layout gave it. For example, a homework count of
            // 3 shows homeworkLyt, while 0 leaves it as it was.
            if (todayTaskResponse.getToday_exam() > 0) {
                findViewById(R.id.todayExamLyt).setVisibility(View.VISIBLE);
            }
            if (todayTaskResponse.getAssignment() > 0) {
                findViewById(R.id.assignmentLyt).setVisibility(View.VISIBLE);
            }
            if (todayTaskResponse.getHomework() > 0) {
                findViewById(R.id.homeworkLyt).setVisibility(View.VISIBLE);
            }
            if (todayTaskResponse.getToday_task() > 0) {
                findViewById(R.id.topicLyt).setVisibility(View.VISIBLE);
            }
            if (todayTaskResponse.getMaterial() > 0) {
                findViewById(R.id.materialLyt).setVisibility(View.VISIBLE);
            }
            if (todayTaskResponse.getVideos() > 0) {
                findViewById(R.id.videoLyt).setVisibility(View.VISIBLE);
            }
            // Every count is written whether or not its section was shown, so a zero appears as
            // "0".
            count1.setText(String.valueOf(todayTaskResponse.getToday_exam()));
            count2.setText(String.valueOf(todayTaskResponse.getAssignment()));
            count3.setText(String.valueOf(todayTaskResponse.getHomework()));
            count4.setText(String.valueOf(todayTaskResponse.getToday_task()));
            count5.setText(String.valueOf(todayTaskResponse.getMaterial()));
            count6.setText(String.valueOf(todayTaskResponse.getVideos()));
        } else {
            finish();
            startActivity(new Intent(TodayTask.this, PageNotFound.class));
        }
        // Runs on both branches, including after finish() in the null case.
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onTodayTaskFailure(String message) {
        // The message is ignored, and any failure replaces this screen with ConnectionFail.
        // finish() only marks the activity for closing, so the startActivity after it still runs.
        finish();
        startActivity(new Intent(TodayTask.this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickTodaysExam(View view) {
        // Unlike the other handlers, this one also closes the dashboard, so going back from the
        // exam screen does not return here.
        startActivity(new Intent(this, TodayExam.class));
        finish();
    }

    public void onClickHomeWork(View view) {
        // The five handlers that open TodaySubjects pass the same standardId and differ only in
        // the "type" constant, which tells that screen what kind of content to list.
        Intent intent = new Intent(getApplicationContext(), TodaySubjects.class);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", AssignmentChapters.TYPE_HW);
        startActivity(intent);
    }

    public void onClickTodayTopics(View view) {
        Intent intent = new Intent(getApplicationContext(), TodaySubjects.class);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", AssignmentChapters.TYPE_TODAY_TOPIC);
        startActivity(intent);
    }

    public void onClickAssignment(View view) {
        Intent intent = new Intent(TodayTask.this, TodaySubjects.class);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", AssignmentChapters.TYPE_ASSIGNMENT);
        startActivity(intent);
    }

    public void onClickMaterial(View view) {
        Intent intent = new Intent(TodayTask.this, TodaySubjects.class);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", AssignmentChapters.TYPE_MATERIALS);
        startActivity(intent);
    }

    public void onClickVideo(View view) {
        Intent intent = new Intent(TodayTask.this, TodaySubjects.class);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", AssignmentChapters.TYPE_VIDEO);
        startActivity(intent);
    }
}
