/*
 * Shows the result of a finished practice or today's exam. onCreate reads the counts, times, type
 * and exam ids from the Intent, turns the per-question "result" list into JSON with Gson, and
 * hands everything to PracticeSummeryPresenter: todayExamSummery when isToday is set,
 * practiceSummery otherwise. The presenter answers later through onPracticeSummerySuccess, which
 * fills the text views, the pie chart and the performance label, or through
 * onPracticeSummeryFailure, which keeps a today's exam on the device and opens ConnectionFail. The
 * click handlers forward exam_id (exam_new_id for old practice) and is_today to the answer lists
 * and the subject-wise breakdown.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam_5;
import com.alsavia.aspire_entrance.Model.Exam;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;
import com.alsavia.aspire_entrance.Model.PracticeSummery_Parent;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.alsavia.aspire_entrance.Room.DatabaseClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's callback interface so the presenter can report its result straight
 * back to this screen.
 */
public class PracticeSummary extends AppCompatActivity implements PracticeSummeryPresenter.PracticeSummeryInterface, Serializable {
    private int type,duration,questionCount;
    /**
     * Counts and total seconds from the Intent; they are sent in the request, shown on success,
     * and stored in an Exam row if a today's exam upload fails.
     */
    private int correctAnswer,attend,wrongAnswer,unanswered,totalTime;
    TextView correct_Ans,wrong_Ans,missed,time,rankTV,yourscoreTV,avgtimeTV;
    PracticeSummeryPresenter practiceSummeryPresenter;
    CircularProgressBar circularProgressBar;
    LinearLayout top;
    /**
     * resultJson is the Gson form of the "result" extra; it is sent to the server, stored on
     * failure and passed on to the subject-wise screen.
     */
    String resultJson,exam_id,exam_new_id;
    String courseType;
    private boolean isTodayExam;
    String exam_name;
    int user_id;
    String perform_value;
    int performance;
    float yourScore;
    int rank;
    float avg_time;
    RelativeLayout header;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_3);


        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        //get data from intent
        correctAnswer=getIntent().getIntExtra("correct_ans",0);
        attend=getIntent().getIntExtra("attend",0);
        wrongAnswer=getIntent().getIntExtra("wrong",0);
        unanswered=getIntent().getIntExtra("missed",0);
        totalTime=getIntent().getIntExtra("seconds",0);

        // type defaults to TYPE_All_PRACTICE when absent; only TYPE_OLD_PRACTICE changes which
        // exam id the click handlers forward.
        type = getIntent().getIntExtra("type", TodayExam_5.TYPE_All_PRACTICE);
        duration = getIntent().getIntExtra("duration", 0);
        questionCount = getIntent().getIntExtra("questionCount",0);
        isTodayExam = getIntent().getBooleanExtra("isToday",false);
        courseType = getIntent().getStringExtra("courseType");

        // The extra is read as a raw ArrayList; if it is missing, Gson writes the text "null" as
        // the JSON.
        ArrayList result_practiceSets= (ArrayList) getIntent().getSerializableExtra("result");
        Gson gson=new GsonBuilder().create();
        resultJson=gson.toJson(result_practiceSets);


        performance=getIntent().getIntExtra("performance",0);
        // yourScore and avg_time from the Intent are shown only until onPracticeSummerySuccess
        // replaces them with the server's values.
        yourScore=getIntent().getFloatExtra("yourScore",0);
        rank=getIntent().getIntExtra("rank",0);
        avg_time=getIntent().getFloatExtra("avg_time",0);
        exam_name=getIntent().getStringExtra("exam_name");
        exam_id=getIntent().getStringExtra("exam_id");
        // exam_new_id is forwarded instead of exam_id for old practice, and is also stored in the
        // Exam row on failure.
        exam_new_id = getIntent().getStringExtra("exam_new_id");


        top=findViewById(R.id.top);
        header=findViewById(R.id.header);

        //Screen shot denied block
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        practiceSummeryPresenter=new PracticeSummeryPresenter();
        // user_id falls back to 0 when the preference is absent, and that 0 is sent as is.
        SharedPreferences sharedPreferences=getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        user_id=sharedPreferences.getInt("user_id",0);
        // Both requests send time, attended, unanswered, correct and wrong in that order; the
        // practice branch also sends course type, duration and question count.
        if(isTodayExam)
            practiceSummeryPresenter.todayExamSummery(this,user_id,totalTime,attend,unanswered,correctAnswer,wrongAnswer,resultJson,type, exam_id);
        else
            practiceSummeryPresenter.practiceSummery(this,user_id,totalTime,attend,unanswered,correctAnswer,wrongAnswer,resultJson,type, exam_id, courseType, duration,questionCount);
        // The views are looked up after the request is sent; this works because the answer arrives
        // through an enqueued callback, after onCreate has returned.
        correct_Ans=findViewById(R.id.correctAnswer);
        wrong_Ans=findViewById(R.id.wrongAnswer);
        missed=findViewById(R.id.unanswered);
        time=findViewById(R.id.totalTime);
        rankTV=findViewById(R.id.rank);
        yourscoreTV=findViewById(R.id.yourScore);
        avgtimeTV=findViewById(R.id.averageTime);
//Below Content is for Ad---------------------------------------
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int paymentStatus = prefs.getInt("payment_status", 0);
        int ad_status=prefs.getInt("ad_status",0);
        // An interstitial is requested only when payment_status is not 1 and ad_status is 1, and
        // it is shown over the summary as soon as it loads.
        if(paymentStatus!=1){
            if(ad_status==1){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(PracticeSummary.this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(PracticeSummary.this); // Show the ad to the user
                }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                // A failed ad load only clears the reference; the summary itself goes on as
                // normal.
                mInterstitialAd = null;
            }

        });}}

    }

    /**
     * Opens MockTest on top of this screen without finishing it, so Back returns here.
     */
    public void onClickPractice(View view) {
        startActivity(new Intent(this,MockTest.class));
    }

    /**
     * Home and Back both just finish this screen, returning to whatever started it.
     */
    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, List<PracticeSummery_Parent> practiceSummery_parent, PracticeSummeryResult result, PracticeSummeryResponse practiceSummeryResponse) {
        // A successful response with no result object is handled like a missing page: this screen
        // closes and PageNotFound opens.
        if(result!=null){
            correct_Ans.setText(String.valueOf(correctAnswer));
            wrong_Ans.setText(String.valueOf(wrongAnswer));
            missed.setText(String.valueOf(unanswered));
            avgtimeTV.setText(avg_time+" s");
            yourscoreTV.setText(String.valueOf(yourScore));
            time.setText(totalTime+" s");
            // The pie chart is drawn from the Intent counts, not from server values.
            setPieChart(correctAnswer,wrongAnswer,unanswered);
            // This replaces the Intent score set above with result.getScore(); avgtimeTV is
            // likewise overwritten below with result.getAvg_time(), without the " s" suffix.
            yourscoreTV.setText(String.valueOf(result.getScore()));
            circularProgressBar.setVisibility(View.GONE);
            // result_status 1 to 6 picks a label and color from weakest to best; any other value
            // leaves the layout's color and keeps perform_value as it was, null on first use.
            switch (practiceSummeryResponse.getResult_status()){
                case 1: perform_value="Very Weak";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2: perform_value="Weak";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3: perform_value="Average";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4: perform_value="Good";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5: perform_value="Very Good";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6: perform_value="Excellent";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_excellent));
                    break;
            }
            rankTV.setText(perform_value);
            avgtimeTV.setText(String.valueOf(result.getAvg_time()));
        }else {
            this.finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }


    /**
     * Counts are scaled to percentages only when one of them exceeds 100; otherwise the raw counts
     * go in, and the pie still draws them in proportion. Example: 150, 30, 20 gives total 200,
     * addPercent 2 and slices 75, 15, 10.
     */
    private void setPieChart(float correct, float wrong, float unanswered) {
        if (correct > 100 || wrong > 100 || unanswered > 100) {
            float total = correct + wrong + unanswered;

            float addPercent = total / 100;
            correct = correct / addPercent;
            wrong = wrong / addPercent;
            unanswered = unanswered / addPercent;

            // A nonzero share below 1 percent is raised to 1 so its slice stays visible. Example:
            // 1000, 2, 0 gives addPercent 10.02. Wrong becomes about 0.2, which is lifted to 1.
            // Zero stays zero.
            correct = clearLowValueIssue(correct);
            wrong = clearLowValueIssue(wrong);
            unanswered = clearLowValueIssue(unanswered);
        }

        PieChart pieChart = findViewById(R.id.piechart);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setDescription("");
        pieChart.setDrawSliceText(false);

        pieChart.setTransparentCircleAlpha(0);


        // Entry x-indexes 0, 1 and 2 match the labels Correct, Wrong and Unanswered below and the
        // three colors added in the same order.
        ArrayList<Entry> yValue = new ArrayList<>();
        yValue.add(new Entry(correct, 0));
        yValue.add(new Entry(wrong, 1));
        yValue.add(new Entry(unanswered, 2));

        PieDataSet dataSet = new PieDataSet(yValue, "");
        ArrayList<String> xValue = new ArrayList<>();
        xValue.add("Correct");
        xValue.add("Wrong");
        xValue.add("Unanswered");
        PieData pieData = new PieData(xValue, dataSet);
        pieChart.setData(pieData);

        // resetColors drops the data set's default color, so only the three added colors are used,
        // one per slice in entry order.
        dataSet.resetColors();

        dataSet.addColor(0xff1cbb61);
        dataSet.addColor(0xfffb3834);
        dataSet.addColor(0xff749dee);



        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(15f);
        // With values and slice text both turned off, only the slice colors tell the three parts
        // apart on the chart.
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);

    }

    @Override
    public void onPracticeSummeryFailure(String message) {
        // A today's exam result the server did not take is kept on the device, where the exam's
        // row in TodayExam or ExpiredExamList offers to send it again.
        if(isTodayExam)
            DatabaseClient.getInstance(this).getAppDatabase().examDao().insert(new Exam(user_id,totalTime,attend,unanswered,correctAnswer,wrongAnswer,resultJson,type,exam_id,exam_new_id,exam_name,0,getSharedPreferences("user_and_institute_id",MODE_PRIVATE).getInt("institute_id",0)));
        // finish only schedules the close, so the startActivity after it still opens
        // ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickUnanswered(View view) {
        // With no unanswered questions the tap does nothing; the correct and wrong handlers use
        // the same zero guard.
        if(unanswered>0) {
            Intent intent=new Intent(this,UnAnswered.class);
            intent.putExtra("is_today",isTodayExam);
            // Old practice results are looked up by exam_new_id and every other type by exam_id;
            // the other click handlers make the same choice.
            if(type==TodayExam_5.TYPE_OLD_PRACTICE)
                intent.putExtra("exam_id",exam_new_id);
            else
                intent.putExtra("exam_id",exam_id);

            startActivity(intent);
        }
    }

    public void onClickWrongAns(View view) {
        if(wrongAnswer>0){
            Intent intent=new Intent(this, WrongAnswers.class);
            intent.putExtra("is_today",isTodayExam);
            if(type==TodayExam_5.TYPE_OLD_PRACTICE)
                intent.putExtra("exam_id",exam_new_id);
            else
                intent.putExtra("exam_id",exam_id);

            startActivity(intent);
        }

    }

    public void onClickCorrectAns(View view) {
        if(correctAnswer>0){
            Intent intent=new Intent(this, CorrectAnswer.class);
            intent.putExtra("is_today",isTodayExam);
            if(type==TodayExam_5.TYPE_OLD_PRACTICE)
                intent.putExtra("exam_id",exam_new_id);
            else
                intent.putExtra("exam_id",exam_id);

            startActivity(intent);
        }

    }

    public void onClickSubWise(View view) {
        // No parent_id extra is sent, so the subject-wise screen reads 0 and starts at the top
        // level.
        Intent intent=new Intent(PracticeSummary.this,PracticeSummerySub_Subwise.class);
        intent.putExtra("is_today",isTodayExam);
        if(type==TodayExam_5.TYPE_OLD_PRACTICE)
            intent.putExtra("exam_id",exam_new_id);
        else
            intent.putExtra("exam_id",exam_id);

        intent.putExtra("result",resultJson);
        startActivity(intent);
    }


    /**
     * Returns 1 when value lies strictly between 0 and 1, and otherwise returns value unchanged.
     */
    private float clearLowValueIssue(float value) {
        return value > 0 && value < 1 ? 1.0f : value;

    }


}
