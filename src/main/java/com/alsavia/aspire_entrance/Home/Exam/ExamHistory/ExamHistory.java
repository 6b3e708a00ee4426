/*
 * Menu of exam-history categories: the today's-exam and general mock-test entries, plus
 * course-specific rows shown only for courses the user holds. onCreate takes the "userCourses"
 * list forwarded by ExamTypes and reads the payment and ad flags from the "user_and_institute_id"
 * preferences. It loads and shows an interstitial ad only when both flags allow it, and it reveals
 * jeeLyt, neetLyt or keamLyt for matching course ids. Each click handler opens ExamHistoryDetails
 * with an "exam_type" constant from TodayExam_5 or MockTest, and that screen passes the constant
 * on to the history request.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExamHistory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam_5;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ExamHistory extends AppCompatActivity {
    /**
     * Can be null when the caller sent no list; the loop in onCreate checks for that.
     */
    ArrayList<UserCourseModel> userCourses;

    /**
     * Assigned only when a load succeeds and reset to null when a load fails.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);
        userCourses = getIntent().getParcelableArrayListExtra("userCourses");

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);

        // Both preferences default to 0, so a device with no stored values gets no ad.
        if (paymentStatus != 1 && adStatus == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, and the ad is shown the moment it arrives, with this
            // activity as its host.
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(ExamHistory.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }

        /** Secure Screen Shot */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Course id 3 reveals jeeLyt, 4 reveals neetLyt and 12 reveals keamLyt. Other ids are
        // ignored, and a repeated id only sets the same row visible again.
        if (userCourses != null){
            for (UserCourseModel userCourse : userCourses){
                if (userCourse.getId() == 3){
                    findViewById(R.id.jeeLyt).setVisibility(View.VISIBLE);
                } else if (userCourse.getId() == 4){
                    findViewById(R.id.neetLyt).setVisibility(View.VISIBLE);
                } else if (userCourse.getId() == 12){
                    findViewById(R.id.keamLyt).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * The five handlers differ only in the exam_type extra; ExamHistoryDetails reads it with a
     * default of 0.
     */
    public void onClickTodayExam(View view) {
        Intent intent = new Intent(ExamHistory.this, ExamHistoryDetails.class);
        intent.putExtra("exam_type", TodayExam_5.TYPE_TODAY_EXAM);
        startActivity(intent);
    }

    public void onClickMockTest(View view) {
        Intent intent = new Intent(ExamHistory.this, ExamHistoryDetails.class);
        intent.putExtra("exam_type", MockTest.TYPE_GENERAL);
        startActivity(intent);
    }

    public void onClickJEE(View view) {
        Intent intent = new Intent(ExamHistory.this, ExamHistoryDetails.class);
        intent.putExtra("exam_type", MockTest.TYPE_JEE);
        startActivity(intent);
    }

    public void onClickNEET(View view) {
        Intent intent = new Intent(ExamHistory.this, ExamHistoryDetails.class);
        intent.putExtra("exam_type", MockTest.TYPE_NEET);
        startActivity(intent);
    }

    public void onClickKEAM(View view) {
        Intent intent = new Intent(ExamHistory.this, ExamHistoryDetails.class);
        intent.putExtra("exam_type", MockTest.TYPE_KEAM);
        startActivity(intent);
    }
}
