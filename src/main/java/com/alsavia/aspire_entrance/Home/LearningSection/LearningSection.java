/*
 * Shows the subjects of one standard as a vertical list and opens a subject's detail screen when a
 * row is tapped. onCreate reads the user, institute and ad settings from shared preferences, takes
 * the standard and type from the launching intent, and asks SubjectsPresenter for the subjects.
 * The presenter answers through onSubjectSuccess or onSubjectsFailure, which either fill the
 * adapter or close the screen for an error page. A tap comes back through onClickSubject, which
 * builds the detail intent and copies in the matching per-subject counts that the launching screen
 * passed along.
 */
package com.alsavia.aspire_entrance.Home.LearningSection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.BaseActivity;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Assignment.SubjectsPresenter;
import com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects.TodaySubjectsAdapter;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.SubjectDetails.SubjectDetails;
import com.alsavia.aspire_entrance.Model.HomeSubjectModel;
import com.alsavia.aspire_entrance.Model.SubjectsResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class LearningSection extends BaseActivity implements TodaySubjectsAdapter.SubjectClickListener,
        SubjectsPresenter.SubjectsInterface {

    /**
     * Fetches the subject list and reports back to this activity through the SubjectsInterface
     * callbacks.
     */
    SubjectsPresenter presenter;
    TodaySubjectsAdapter adapter;
    /**
     * Both come from the launching intent and are 0 when the extras are missing.
     */
    int standardId,type;

    /**
     * Loading spinner, hidden once a subject result arrives.
     */
    CircularProgressBar circularProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_subjects);

        circularProgressBar = findViewById(R.id.loadSpinner);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int paymentStatus =prefs.getInt("payment_status", 0); //0 is the default value.
        //get the admob status store on sharePref
        int admob  =prefs.getInt("ad_status", 0); //0 is the default value.

        int userId =prefs.getInt("user_id", 0); //0 is the default value.
        int instituteId =prefs.getInt("institute_id", 0); //0 is the default value.
        //admob ads
        if (paymentStatus != 1 && admob == 1) {
            AdView mAdView = findViewById(R.id.adViewTop);
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            AdView mAdView1 = findViewById(R.id.adViewBottom);
            mAdView1.setVisibility(View.VISIBLE);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
        }
        standardId = getIntent().getIntExtra("standardId", 0);
        type = getIntent().getIntExtra("type", 0);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        presenter = new SubjectsPresenter();
        // Starts empty; rows appear once onSubjectSuccess hands the fetched list to the adapter.
        adapter = new TodaySubjectsAdapter(new ArrayList<>(), this);
        RecyclerView recyclerView = findViewById(R.id.subjectsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The call returns at once; the result arrives later in one of the two callbacks below.
        presenter.getSubjects(this, standardId,userId,instituteId,type,0);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onClickSubject(int subjectId, String subjectName) {
        openSubjectDetails(subjectName, subjectId);
    }

    private void openSubjectDetails(String name, int subjectId) {
        Intent intent = new Intent(this, SubjectDetails.class);
        intent.putExtra("sub_name", name);
        intent.putExtra("subject", subjectId);
        // The standard id comes from Home's static field, not from this activity's standardId
        // extra.
        intent.putExtra("standardId", Home.STANDARD_ID);
        // Home hands in the counts of the standard's subjects from get_home_data.
        ArrayList<HomeSubjectModel> counts = (ArrayList<HomeSubjectModel>) getIntent().getSerializableExtra("subjectCounts");
        if (counts != null) {
            for (HomeSubjectModel counted : counts) {
                // Ids are compared as text, so subject 12 matches an entry whose getSubject() is
                // "12". If several entries match, the last one's counts win, and if none match,
                // the count extras are left out.
                if (String.valueOf(subjectId).equals(counted.getSubject())) {
                    intent.putExtra("qnCount", counted.getQuestion());
                    intent.putExtra("assignmentCount", counted.getAssignment());
                    intent.putExtra("theoryCount", counted.getTheory());
                    intent.putExtra("pointsCount", counted.getImportant());
                    intent.putExtra("videosCount", counted.getVideo());
                }
            }
        }
        startActivity(intent);
    }

    @Override
    public void onSubjectSuccess(List<SubjectsResult> subjectsResults) {
        // A null list sends the user to the not-found page in place of this screen; the spinner is
        // hidden in both cases.
        if (subjectsResults != null) {
            adapter.setListData(subjectsResults);
        } else {
            finish();
            startActivity(new Intent(LearningSection.this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectsFailure(String message) {
        // The failure message is not shown; this screen closes and the connection-failure screen
        // opens in its place.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
