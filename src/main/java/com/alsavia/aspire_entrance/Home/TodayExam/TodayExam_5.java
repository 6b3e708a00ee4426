/*
 * Shows the results of a finished exam. It first displays the counts, time, score and average time
 * passed in the intent, then sends them to TodayExamSummery_Presenter along with the answer list
 * encoded as JSON. A successful reply fills the per-parent list, replaces the score and average
 * time, and maps result_status to a performance label and header colours. A null list opens
 * PageNotFound, and a failed request opens ConnectionFail, each after finishing this screen. The
 * review buttons pass the same JSON and the current exam_id to the unanswered, wrong and correct
 * answer screens.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.Practice.CorrectAnswer;
import com.alsavia.aspire_entrance.Home.Practice.UnAnswered;
import com.alsavia.aspire_entrance.Home.Practice.WrongAnswers;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;
import com.alsavia.aspire_entrance.Model.ResultData_Model;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class TodayExam_5 extends AppCompatActivity implements TodayExamSummery_Presenter.TodaysSummeryInterface {

    RecyclerView recyclerView;
    TodayExamSummery_Presenter todayExamSummery_presenter;
    TEHistory_Adapter todayExam_5_adapter;
    PracticeSummeryResult practiceSummeryResult;
    PracticeSummeryResponse practiceSummeryResponse;
    TextView correct_Ans, wrong_Ans, missed, time, rankTV, yourscoreTV;
    RelativeLayout header;
    int exam_id;
    LinearLayout top;
    TextView averageTime;
    CircularProgressBar circularProgressBar;
    String perform_value;
    String lowMark;
    String avgMark;
    String highMark;
    String totalExam;
    TextView avgtimeTV;
    /**
     * Filled from the intent; the performance label shown later comes from the server's
     * result_status, not from this field.
     */
    int performance,rank;
    float avg_time;
    int examType;
    /**
     * Possible values of the exam_type extra; only TYPE_TODAY_EXAM is compared here, to pick the
     * adapter's mode.
     */
    public static int TYPE_TODAY_EXAM = 1;
    public static int TYPE_OLD_PRACTICE = 10;
    public static int TYPE_All_PRACTICE = 4;
    float yourScore;
    String resultJson;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_5);


        circularProgressBar = findViewById(R.id.circularProgressBar);
        // Shown until a successful summary with a non-null list hides it; the other outcomes leave
        // this screen instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        int correct_ans = intent.getIntExtra("correct_ans", 0);
        int attend = intent.getIntExtra("attend", 0);
        int wrong = intent.getIntExtra("wrong", 0);
        int missed = intent.getIntExtra("missed", 0);
        // Read with getIntExtra, so the sender must put "seconds" as an int; an extra stored as a
        // long reads as the default 0.
        long seconds = intent.getIntExtra("seconds", 0);
        performance = intent.getIntExtra("performance", 0);
        yourScore = intent.getFloatExtra("yourScore", 0);
        rank = intent.getIntExtra("rank", 0);
        // The default is the field's current value, which is 0 on a fresh activity.
        exam_id = intent.getIntExtra("exam_id", exam_id);
        examType = intent.getIntExtra("exam_type", 0);
        avg_time = intent.getFloatExtra("avg_time", 0);
        top = findViewById(R.id.top);
        header = findViewById(R.id.header);



        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // If the "result" extra is missing, this is null, and Gson turns null into the text
        // "null", which is then sent and forwarded as is.
        ArrayList<ResultData_Model> resultData_models = (ArrayList<ResultData_Model>) getIntent().getSerializableExtra("result");


        Gson gson = new GsonBuilder().create();
        // The same JSON text goes to the summary request and to all three review screens, so they
        // show the same answers.
        resultJson = gson.toJson(resultData_models);

        todayExamSummery_presenter=new TodayExamSummery_Presenter();
        practiceSummeryResult = new PracticeSummeryResult();
        practiceSummeryResponse=new PracticeSummeryResponse();
        // The adapter starts empty and is filled on success; its flag is true only when examType
        // is 1, TYPE_TODAY_EXAM.
        todayExam_5_adapter = new TEHistory_Adapter(new ArrayList<PracticeResult_Parentwise>(),this,examType == TYPE_TODAY_EXAM);
        recyclerView = findViewById(R.id.subsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(todayExam_5_adapter);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // user_id falls back to 0 when no user has been stored in these preferences.
        int user_id =sharedPreferences.getInt("user_id",0);



            // The request goes out before the text views below are looked up; this is workable
            // because the reply is delivered later on the main thread, after onCreate has
            // returned.
            todayExamSummery_presenter.todaysSummery(this, user_id, seconds, attend, missed, correct_ans, wrong, String.valueOf(exam_id), resultJson, examType);





        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        this.missed = findViewById(R.id.unanswered);
        time = findViewById(R.id.totalTime);
        rankTV = findViewById(R.id.rank);
        yourscoreTV = findViewById(R.id.yourScore);
        avgtimeTV = findViewById(R.id.averageTime);


        // The intent values show straight away; a successful reply overwrites the score and
        // average time, while the correct, wrong and missed counts stay as given here.
        correct_Ans.setText(String.valueOf(correct_ans));
        wrong_Ans.setText(String.valueOf(wrong));
        this.missed.setText(String.valueOf(missed));
        avgtimeTV.setText(String.valueOf(avg_time));
        yourscoreTV.setText(String.valueOf(yourScore));
        // Shows whole seconds with a unit, for example 125 becomes "125 s".
        time.setText(seconds +" "+"s");



    }




    public void onClickPractice(View view) {

        // This results screen is not finished here, so it stays on the back stack under the new
        // screen.
        Intent i = new Intent(this, TodayExam.class);
        startActivity(i);

    }

    public void onClickHome(View view) {
        finish();

        Intent intent=new Intent(this, Home.class);
        startActivity(intent);
    }

    /**
     * Back goes to Home in the same way as onClickHome, rather than returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent=new Intent(this,Home.class);
        startActivity(intent);
    }

    @Override
    public void onTodaysSummerySuccess(List<PracticeResult_Parentwise> result_parentwises, PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse) {

        // The server's exam id must be a decimal integer string, or parseInt throws; the parsed
        // value replaces the intent's exam_id for the review screens.
        exam_id=Integer.parseInt(practiceSummeryResponse.getExam_id());
        // A null list finishes this screen and opens PageNotFound, even when the status was true.
        if (result_parentwises!=null){

            todayExam_5_adapter.setListData((ArrayList<PracticeResult_Parentwise>) result_parentwises,practiceSummeryResponse.getExam_id());

            yourscoreTV.setText(String.valueOf(practiceSummeryResult.getScore()));
            circularProgressBar.setVisibility(View.GONE);

            // This local hides the performance field read from the intent; only the server's value
            // picks the label.
            int performance = practiceSummeryResponse.getResult_status();


            // Values 1 to 6 map in order from "Very Weak" to "Excellent", so 3 gives "Average"
            // with the perfo_average colour; any other value leaves perform_value and the colours
            // unchanged.
            switch (performance) {

                case 1:
                    perform_value = "Very Weak";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_vpoor));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2:
                    perform_value = "Weak";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_poor));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3:
                    perform_value = "Average";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_average));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4:
                    perform_value = "Good";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_good));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:
                    perform_value = "Very Good";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_vgood));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6:
                    perform_value = "Excellent";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_excellent));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_excellent));
                    break;
                default:
                    break;

            }

            // The rank view shows the performance label, not the rank number read from the intent.
            rankTV.setText(perform_value);

            avgtimeTV.setText(String.valueOf(practiceSummeryResult.getAvg_time()));
        }
        else {
            finish();

            // finish is called first so this screen is not left under the error screen.
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onTodaysSummeryFailure(String msg) {
        // Any failure the presenter reports, including server-side ones, leads to the
        // connection-failure screen.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }


    public void onClickUnanswered(View view) {
        Intent intent=new Intent(TodayExam_5.this, UnAnswered.class);
        // The review screens get the same JSON that was sent to the server, plus exam_id as a
        // string: the server's id after a successful reply, otherwise the intent value.
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", exam_id+"");
        startActivity(intent);
    }

    public void onClickWrongAns(View view) {
        Intent intent=new Intent(TodayExam_5.this, WrongAnswers.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", exam_id+"");
        startActivity(intent);
    }

    public void onClickCorrectAns(View view) {
        Intent intent=new Intent(TodayExam_5.this, CorrectAnswer.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", exam_id+"");
        startActivity(intent);
    }


}
