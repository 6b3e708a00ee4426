/*
 * Shows the result of a practice run using counts taken from intent extras, along with the user
 * and institute ids from shared preferences. The score is computed as correct answers minus a
 * third of the wrong ones. Its buttons close the screen or go home.
 */
package com.alsavia.aspire_entrance.Home.PracticeMode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class PracticeModeSummary extends AppCompatActivity {
    LinearLayout top;
    RelativeLayout header;
    private int correctAnswer, wrongAnswer, totalTime, total, unanswered;
    TextView total_ques, correct_Ans, wrong_Ans, missed, yourscoreTV;
    LinearLayout summaryLyt;
    float yourScore, avg_time;
    int rank, user_id, performance, institute_id;
    String resultJson, exam_name;
    String exam_id,exam_new_id;
    private int attend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_mode_summary);
        correctAnswer = getIntent().getIntExtra("correct_ans", 0);
        attend = getIntent().getIntExtra("attend", 0);
        wrongAnswer = getIntent().getIntExtra("wrong", 0);
        unanswered = getIntent().getIntExtra("missed", 0);
        totalTime = getIntent().getIntExtra("seconds", 0);
        total = getIntent().getIntExtra("total", 0);
        // The "result" list is turned into JSON with Gson and kept in resultJson; when the extra
        // is absent the list is null.
        ArrayList results = (ArrayList) getIntent().getSerializableExtra("result");
        Gson gson = new GsonBuilder().create();
        resultJson = gson.toJson(results);
        performance = getIntent().getIntExtra("performance", 0);
        // Extras that were not supplied fall back to 0 or null defaults.
        yourScore = getIntent().getFloatExtra("yourScore", 0);
        rank = getIntent().getIntExtra("rank", 0);
        avg_time = getIntent().getFloatExtra("avg_time", 0);
        exam_name = getIntent().getStringExtra("exam_name");
        exam_id = getIntent().getStringExtra("exam_id");
        exam_new_id = getIntent().getStringExtra("exam_new_id");

        top = findViewById(R.id.top);
        header = findViewById(R.id.header);
        summaryLyt = findViewById(R.id.summaryLyt);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        user_id = preferences.getInt("user_id", 0);
        institute_id = preferences.getInt("institute_id", 0);
        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        missed = findViewById(R.id.unanswered);
        yourscoreTV = findViewById(R.id.yourScore);
        total_ques = findViewById(R.id.total_ques);

        correct_Ans.setText(String.valueOf(correctAnswer));
        wrong_Ans.setText(String.valueOf(wrongAnswer));
        missed.setText(String.valueOf(unanswered));
        // This text is replaced two lines below by the computed score.
        yourscoreTV.setText(String.valueOf(yourScore));
        total_ques.setText(String.valueOf(total));
        // Integer division drops any fraction, for example 10 correct and 4 wrong give 10 - 1 = 9,
        // and 2 wrong cost nothing.
        yourscoreTV.setText(String.valueOf(correctAnswer - (wrongAnswer / 3)));


    }


    public void onClickHome(View view) {
        // finishAffinity closes the activities below this one in the task, and a fresh Home is
        // then started.
        finishAffinity();
        startActivityForResult(new Intent(PracticeModeSummary.this, Home.class), 65);

    }


    @Override
    public void onBackPressed() {

        // PracticeMode has already finished itself, so back returns to the screen that opened the
        // quiz.
        finish();

    }

    public void onClickRePlay(View view) {
        // Replay only closes this screen, which returns to the screen that opened the quiz.
        finish();
    }

    public void onClickBack(View view) {
        finish();
    }
}
