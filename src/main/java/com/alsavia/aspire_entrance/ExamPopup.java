/*
 * Shows a dialog-sized activity where the user describes a problem with an item and submits the
 * report. It takes the item id, type and institute status from the launching intent, and the user
 * and institute ids from the "user_and_institute_id" preferences. Done passes these to
 * QuestionReport_Presenter with this activity as the callback, and the presenter reports back
 * through onReportSuccess or onReportFailure.
 */
package com.alsavia.aspire_entrance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Home.SideMenu.ReportQn.QuestionReport_Presenter;

public class ExamPopup extends AppCompatActivity implements QuestionReport_Presenter.QReportInterface {

    Button done,cancel;
    QuestionReport_Presenter questionReport_presenter;
    int con_id;
    int instituteStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_popup);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //getting pop up dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ExamPopup.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


       // Any extra the caller leaves out defaults to 0, and that 0 is sent in the report as it is.
       con_id = getIntent().getIntExtra("con_id",0);
        instituteStatus = getIntent().getIntExtra("instituteStatus",0);
        int type = getIntent().getIntExtra("type",0);

        EditText issueET = findViewById(R.id.issue);
        done = findViewById(R.id.done);
        cancel = findViewById(R.id.cancel);
        questionReport_presenter = new QuestionReport_Presenter();
        // If no ids have been saved in these preferences, both ids read as 0.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",
                MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id",0);
        int instituteId = sharedPreferences.getInt("institute_id",0);

        // Sizes the window to 80% of the screen width and 40% of its height, so a 1080x2340 screen
        // gives an 864x936 popup.
        getWindow().setLayout((int) (width*0.8), (int) (height * 0.4));

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A report is sent whenever the text has at least one character. Text made only of
                // spaces still passes this check.
                if (issueET.getText().length()>0){
                    questionReport_presenter.questionReport(ExamPopup.this, user_id,
                            type,con_id,issueET.getText().toString(),instituteStatus,instituteId);
                }else {
                    Toast.makeText(ExamPopup.this, "Please provide description of the issue", Toast.LENGTH_SHORT).show();
                }
            }
        });



        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onReportSuccess(String successMsg) {
        Toast.makeText(ExamPopup.this, successMsg, Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onReportFailure(String errorMsg) {

    }
}
