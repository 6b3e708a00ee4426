/*
 * Entry menu for the exam screens: today's exams, expired exams and attended-exam history.
 * onCreate keeps the "userCourses" list from its intent only to forward it to ExamHistory. It
 * shows and loads the top and bottom banners when payment_status is not 1 and ad_status is 1, and
 * it tints the status bar. The click handlers only start the matching activities.
 */
package com.alsavia.aspire_entrance.Home.Exam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistory;
import com.alsavia.aspire_entrance.Home.Exam.ExpiredExam.ExpiredExamList;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ExamTypes extends AppCompatActivity {
    ArrayList<UserCourseModel> userCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_type);
        // Can be null; it is forwarded unchanged, and ExamHistory checks it before use.
        userCourses = getIntent().getParcelableArrayListExtra("userCourses");

        SharedPreferences sp = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int paymentStatus = sp.getInt("payment_status", 0);
        int adStatus = sp.getInt("ad_status", 0);

        // Both preferences default to 0, so a missing value means no banners are loaded.
        if (paymentStatus != 1 && adStatus == 1) {
            AdView adViewTop = findViewById(R.id.adViewTop);
            adViewTop.setVisibility(View.VISIBLE);
            AdRequest adRequestTop = new AdRequest.Builder().build();
            adViewTop.loadAd(adRequestTop);

            AdView adViewBottom = findViewById(R.id.adViewBottom);
            adViewBottom.setVisibility(View.VISIBLE);
            AdRequest adRequestBottom = new AdRequest.Builder().build();
            adViewBottom.loadAd(adRequestBottom);
        }

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // default status-bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.type_selection_top));
        }
    }

    /**
     * On click Event
     **/
    public void onClickBack(View view) {
        finish();
    }

    public void onClickTodaysExam(View view) {
        startActivity(new Intent(ExamTypes.this, TodayExam.class));
    }

    public void onClickExpiredExam(View view) {
        startActivity(new Intent(ExamTypes.this, ExpiredExamList.class));
    }

    public void onClickAttendedExam(View view) {
        Intent intent = new Intent(ExamTypes.this, ExamHistory.class);
        // ExamHistory uses this list to decide which course rows to reveal.
        intent.putParcelableArrayListExtra("userCourses", userCourses); // Pass the list as an intent extra
        startActivity(intent);
    }

}
