/*
 * Shows the result of an exam taken earlier. onCreate reads "exam_id" and "is_today" from the
 * intent, binds the views and attaches an empty subject-row list. It then asks
 * TExamHistory_Presenter for the history, passing this activity as the callback.
 * onTEHistorySuccess fills the counts, time, score, average time, a coloured performance label and
 * the rows. A missing result or a failed request closes this screen and opens an error screen. The
 * three review handlers pass the same exam_id and is_today on to their screens.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Practice.CorrectAnswer;
import com.alsavia.aspire_entrance.Home.Practice.UnAnswered;
import com.alsavia.aspire_entrance.Home.Practice.WrongAnswers;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.TExamHistory_Response;
import com.alsavia.aspire_entrance.Model.TExamHistory_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

/**
 * Result of an exam taken earlier: the server's stored counts, score and subject-wise rows, with
 * the same review screens as the summary shown after an exam.
 */
public class TodaysExam_History extends AppCompatActivity implements TExamHistory_Presenter.TExamHistoryInterface {

    /**
     * Made visible in onCreate and hidden only when a non-null result arrives, so it keeps
     * spinning until the screen is replaced on the error paths.
     */
    CircularProgressBar circularProgressBar;
    TEHistory_Adapter teHistory_adapter;
    TextView correct_Ans, wrong_Ans, missed, time, rankTV, yourscoreTV, avgtimeTV;
    String exam_id;
    /**
     * Taken from the "is_today" extra and false when that extra is absent. It goes unchanged to
     * the adapter and to every review screen.
     */
    boolean isToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_exam_history);

        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Null when the extra is missing. It is still sent to the presenter and passed on by each
        // review handler.
        exam_id = getIntent().getStringExtra("exam_id");
        isToday = getIntent().getBooleanExtra("is_today", false);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        missed = findViewById(R.id.unanswered);
        time = findViewById(R.id.totalTime);
        rankTV = findViewById(R.id.rank);
        yourscoreTV = findViewById(R.id.yourScore);
        avgtimeTV = findViewById(R.id.averageTime);

        // The adapter starts empty so the list can be laid out before the reply arrives.
        // setListData later replaces the rows.
        teHistory_adapter = new TEHistory_Adapter(new ArrayList<PracticeResult_Parentwise>(), this, isToday);
        RecyclerView recyclerView = findViewById(R.id.subsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(teHistory_adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no id is stored, and the request is still sent with that 0.
        int user_id = sharedPreferences.getInt("user_id", 0);
        new TExamHistory_Presenter().getTExamHistory(this, exam_id, user_id);
    }

    @Override
    public void onTEHistorySuccess(TExamHistory_Response response) {
        TExamHistory_Result result = response.gettExamHistory_result();
        // A reply without a result object goes to PageNotFound. finish() runs first, so back does
        // not return to this half-filled screen.
        if (result == null) {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
            return;
        }
        circularProgressBar.setVisibility(View.GONE);
        correct_Ans.setText(String.valueOf(result.getCorrect_ans()));
        wrong_Ans.setText(String.valueOf(result.getWrong_ans()));
        missed.setText(String.valueOf(result.getMiss_qs()));
        // The time is shown as whole seconds with a suffix, for example 125 becomes "125 s".
        time.setText(result.getTime() + " s");
        yourscoreTV.setText(String.valueOf(result.getScore()));
        avgtimeTV.setText(String.valueOf(result.getAvg_time()));

        // Stays null for any status outside 1 to 6. setText(null) then blanks the label, and the
        // text colour stays as it was.
        String perform_value = null;
        switch (response.getResult_status()) {
            case 1: perform_value = "Very Weak";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                break;
            case 2: perform_value = "Weak";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_poor));
                break;
            case 3: perform_value = "Average";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_average));
                break;
            case 4: perform_value = "Good";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_good));
                break;
            case 5: perform_value = "Very Good";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_vgood));
                break;
            case 6: perform_value = "Excellent";
                rankTV.setTextColor(getResources().getColor(R.color.perfo_excellent));
                break;
        }
        rankTV.setText(perform_value);

        // The rows are left empty when the list is absent. Otherwise they are copied into a new
        // ArrayList before being handed to the adapter, together with exam_id.
        if (response.getPracticeResult_parentwises() != null) {
            teHistory_adapter.setListData(new ArrayList<>(response.getPracticeResult_parentwises()), exam_id);
        }
    }

    @Override
    public void onTEHistoryFailure(String msg) {
        // The failure message is not shown. The screen closes and ConnectionFail opens in its
        // place.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Each review screen gets the same two extras this screen received, so it loads the answers of
     * the same exam.
     */
    public void onClickUnanswered(View view) {
        Intent intent = new Intent(this, UnAnswered.class);
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("is_today", isToday);
        startActivity(intent);
    }

    public void onClickWrongAns(View view) {
        Intent intent = new Intent(this, WrongAnswers.class);
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("is_today", isToday);
        startActivity(intent);
    }

    public void onClickCorrectAns(View view) {
        Intent intent = new Intent(this, CorrectAnswer.class);
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("is_today", isToday);
        startActivity(intent);
    }
}
