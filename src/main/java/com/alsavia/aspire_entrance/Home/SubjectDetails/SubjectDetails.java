/*
 * Shows the item counts for one subject, loads two banner ads for some users, and acts as a menu
 * that opens the chapter list for a chosen kind of content. onCreate reads the counts and the
 * subject identity from the launching Intent and keeps the identity in fields. Each click handler
 * later forwards those same three identity values, plus a type constant, to Chapters, so onCreate
 * must have run before any button is tapped. Screen capture is blocked for the whole window.
 */
package com.alsavia.aspire_entrance.Home.SubjectDetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsavia.aspire_entrance.Home.Chapters.Chapters;
import com.alsavia.aspire_entrance.R;

public class SubjectDetails extends AppCompatActivity {
    /**
     * The counts arrive as strings from the caller and are only displayed here, never parsed.
     */
    String subjectName, qnCount, assignmentCount, theoryCount, pointsCount, videosCount;
    /**
     * Both default to 0 when the caller omits them and are passed on unchanged to Chapters.
     */
    int subject, standardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_details);

        // Mode 0 is MODE_PRIVATE, and Subjects_3 reads this same preference file under the same
        // name.
        SharedPreferences details = getSharedPreferences("user_and_institute_id", 0);
        int payment_status=details.getInt("payment_status", 0);
        int ad_status=details.getInt("ad_status", 0);
        // Ads load only when payment_status is anything but 1 and ad_status is exactly 1. With
        // nothing stored, both read 0, so no ad is requested.
        if ((payment_status != 1) && ad_status==1){
            AdView adView1 = findViewById(R.id.adViewTop);
            adView1.setVisibility(View.VISIBLE);
            // Each banner gets its own AdRequest, built separately before its loadAd call.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            AdView adView2 = findViewById(R.id.adViewBottom);
            adView2.setVisibility(View.VISIBLE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest1);

        }

        subjectName = getIntent().getStringExtra("sub_name");
        subject = getIntent().getIntExtra("subject", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        qnCount = getIntent().getStringExtra("qnCount");
        assignmentCount = getIntent().getStringExtra("assignmentCount");
        theoryCount = getIntent().getStringExtra("theoryCount");
        pointsCount = getIntent().getStringExtra("pointsCount");
        videosCount = getIntent().getStringExtra("videosCount");

        TextView qaCountTV = findViewById(R.id.qaCountTV);
        TextView assignmentCountTV = findViewById(R.id.assignmentCountTV);
        TextView theoryCountTV = findViewById(R.id.theoryCountTV);
        TextView pointsCountTV = findViewById(R.id.pointsCountTV);
        TextView videosCountTV = findViewById(R.id.videosCountTV);

        // String.valueOf keeps a missing extra from throwing and shows it as the text "null"
        // instead.
        qaCountTV.setText(String.valueOf(qnCount));
        assignmentCountTV.setText(String.valueOf(assignmentCount));
        theoryCountTV.setText(String.valueOf(theoryCount));
        pointsCountTV.setText(String.valueOf(pointsCount));
        videosCountTV.setText(String.valueOf(videosCount));

        //disabling screenshot
        Window window = getWindow();
        // FLAG_SECURE also keeps the window out of screen recordings and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Closes this screen to return to the previous one; nothing is saved first.
     */
    public void onClickHome(View view) {
        finish();
    }

    /**
     * Opens Chapters with TYPE_VIDEO. The four handlers below differ only in their type constant,
     * so a new content kind needs a new handler with the same three extras and its own constant.
     */
    public void onClickVideos(View view) {
        Intent intent = new Intent(this, Chapters.class);
        intent.putExtra("sub_name", subjectName);
        intent.putExtra("subject", subject);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", Chapters.TYPE_VIDEO);
        startActivity(intent);
    }

    public void onClickQnA(View view) {
        Intent intent = new Intent(this, Chapters.class);
        intent.putExtra("sub_name", subjectName);
        intent.putExtra("subject", subject);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", Chapters.TYPE_QA);
        startActivity(intent);
    }

    public void onClickAssignment(View view) {
        Intent intent = new Intent(this, Chapters.class);
        intent.putExtra("sub_name", subjectName);
        intent.putExtra("subject", subject);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", Chapters.TYPE_ASSIGNMENT);
        startActivity(intent);
    }

    public void onClickTheory(View view) {
        Intent intent = new Intent(this, Chapters.class);
        intent.putExtra("sub_name", subjectName);
        intent.putExtra("subject", subject);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", Chapters.TYPE_THEORY);
        startActivity(intent);
    }

    public void onClickImpPoints(View view) {
        Intent intent = new Intent(this, Chapters.class);
        intent.putExtra("sub_name", subjectName);
        intent.putExtra("subject", subject);
        intent.putExtra("standardId", standardId);
        intent.putExtra("type", Chapters.TYPE_POINTS);
        startActivity(intent);
    }
}
