/*
 * Lists the user's past results for one exam type in a list that loads more as it scrolls.
 * onCreate reads exam_type from the intent and the user and institute ids from preferences,
 * attaches an empty adapter and requests page 0 through ExamHistory_Presenter. A scroll listener
 * requests the next page once the last row is visible, guarded by isLoading and isLastPage.
 * onHistorySuccess appends each page, detects the end, and clears isLoading. Any failure closes
 * the screen and opens ConnectionFail.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class ExamHistoryDetails extends AppCompatActivity implements ExamHistory_Presenter.ExamHistoryInterface {
    private CircularProgressBar circularProgressBar;

    ExamHistory_Presenter examHistory_presenter;
    ExamHistoryDetails_Adapter examHistoryDetails_adapter;

    /**
     * Zero-based page index. It is incremented before each follow-up request and never reset.
     */
    int page = 0;
    private LinearLayoutManager layoutManager;
    /**
     * True from a follow-up request until its success callback, so repeated onScrolled events
     * cannot request the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Once set, no further pages are requested for the life of this activity.
     */
    private boolean isLastPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history_details);

        int exam_type = getIntent().getIntExtra("exam_type", 0);
        circularProgressBar = findViewById(R.id.circularProgressBar);


        /* Call api*/
        examHistory_presenter = new ExamHistory_Presenter();
        examHistoryDetails_adapter = new ExamHistoryDetails_Adapter(new ArrayList<ExamHistoryDetails_Model>(), this, exam_type);

        RecyclerView historyRV = findViewById(R.id.examHistoryRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyRV.setLayoutManager(layoutManager);
        historyRV.setAdapter(examHistoryDetails_adapter);

        SharedPreferences sp = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", 0);
        int institute_id = sp.getInt("institute_id", 0);

        examHistory_presenter.getHistory(this, user_id, exam_type, page, institute_id);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        historyRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Example: 5 visible rows starting at position 15 out of 20 gives 5 + 15 = 20
                    // >= 20, so page 1 is requested. firstVisibleItemPosition is -1 (NO_POSITION)
                    // when nothing is shown, which the second test excludes.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            page++;
                            examHistory_presenter.getHistory(ExamHistoryDetails.this, user_id, exam_type, page, institute_id);
                            isLoading = true;
                            circularProgressBar.setVisibility(View.VISIBLE);

                    }
                }
            }
            });
        }

    public void onClickBack(View view) {
        finish();
    }


    @Override
    public void onHistorySuccess(List<ExamHistoryDetails_Model> examHistoryDetails_models, ExamHistoryResponse response) {
        if (examHistoryDetails_models != null) {
            // Pages are expected to hold 20 rows, so a shorter page ends paging; for example, 13
            // rows sets isLastPage. A full page followed by a null list ends paging in the else
            // branch instead.
            if(examHistoryDetails_models.size() < 20){
                isLastPage= true;
            }
            // The cast relies on the list being an ArrayList, which is what Gson creates for a
            // List field.
            examHistoryDetails_adapter.addListData((ArrayList<ExamHistoryDetails_Model>) examHistoryDetails_models);
        } else {
            // A null list with no rows loaded yet means there is nothing to show. A null list on a
            // later page only stops paging.
            if (examHistoryDetails_adapter.getItemCount() == 0) {
                finish();
                startActivity(new Intent(ExamHistoryDetails.this, PageNotFound.class));
            } else {
                isLastPage=true;
            }
        }
        circularProgressBar.setVisibility(View.GONE);
        // Reset only on success; the failure path finishes the activity, so no reset is needed
        // there.
        isLoading = false;
    }

    @Override
    public void onHistoryFailure(String failed) {
        // Any failure, including one on a later page, discards the rows already shown.
        finish();
        startActivity(new Intent(ExamHistoryDetails.this, ConnectionFail.class));
    }
}
