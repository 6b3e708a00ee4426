/*
 * Shows a paged list of questions and answers for one chapter, with links to a learning mode and a
 * practice mode for the same chapter. On create it reads the user id from shared preferences and
 * the chapter settings from the launching intent, then asks the presenter for page 0. Each result
 * comes back through onQnASuccess or onQnAFailure and is appended to the adapter. Scrolling to the
 * bottom asks for the next page. The isLoading and isLastPage flags keep the scroll listener from
 * asking again while a request is open or after the last page.
 */
package com.alsavia.aspire_entrance.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.LearningMode.LearningMode;
import com.alsavia.aspire_entrance.Home.PracticeMode.PracticeMode;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.QnAResponse;
import com.alsavia.aspire_entrance.Model.QnAResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_4  extends AppCompatActivity implements QuestionAnswer_4_Presenter.QnAInterface, BookmarkPresenter.BookmarkInterface {
    QuestionAnswer_4_Adapter questionAnswer_4_adapter;
    QuestionAnswer_4_Presenter questionAnswer_4_presenter;
    CircularProgressBar circularProgressBar;
    QnAResponse qnAResponse;
    QnAResult qnAResult;
    /**
     * Zero-based page index sent to the server; it is raised by one before each further request.
     */
    int page = 0;
    private LinearLayoutManager layoutManager;
    /**
     * True from the moment a page request is made until its success or failure callback runs.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back with fewer than 20 items or with no list at all; after that the
     * scroll listener stops asking.
     */
    private boolean isLastPage = false;
    int sub_id,level,chapter_id,standardId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_4);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        qnAResponse = new QnAResponse();
        qnAResult = new QnAResult();


        // Falls back to user id 0 when no id has been stored.
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = prefs.getInt("user_id", 0);

        questionAnswer_4_adapter = new QuestionAnswer_4_Adapter(new ArrayList<>(), this, user_id);
        questionAnswer_4_presenter = new QuestionAnswer_4_Presenter();

        RecyclerView questionAnswerRV = findViewById(R.id.qstnanswerRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        questionAnswerRV.setLayoutManager(layoutManager);
        questionAnswerRV.setAdapter(questionAnswer_4_adapter);

        // Missing extras default to 0, except standardId, which defaults to Home.STANDARD_ID.
        sub_id = getIntent().getIntExtra("sub_id", 0);
        level = getIntent().getIntExtra("level",0);
        chapter_id = getIntent().getIntExtra("chapter_id",0);
        standardId = getIntent().getIntExtra("standardId", Home.STANDARD_ID);

        // FLAG_SECURE keeps the window out of screenshots and blocks it from being shown on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Load the next page once the last item comes into view
        questionAnswerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last adapter item is on screen. For example, with 20 items,
                    // first visible 14 and 6 visible, 14 + 6 ≥ 20 triggers page 1. The check
                    // firstVisibleItemPosition ≥ 0 skips the case where nothing is laid out yet,
                    // when it returns -1.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        page++;
                        // The request uses Home.SUBJECT_ID rather than the sub_id extra, and the
                        // user_id read in onCreate. The call is queued asynchronously, so
                        // isLoading is set before the result can arrive.
                        questionAnswer_4_presenter.getQnA(QuestionAnswer_4.this, Home.SUBJECT_ID, chapter_id, standardId,user_id,page);
                        isLoading = true;
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The first request, for page 0; the spinner made visible above stays on until this call
        // answers.
        questionAnswer_4_presenter.getQnA(this, Home.SUBJECT_ID, chapter_id, standardId,user_id,page);
        TextView learningTV = findViewById(R.id.learning);
        learningTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(QuestionAnswer_4.this, LearningMode.class);
                intent.putExtra("subjectId",Home.SUBJECT_ID);
                intent.putExtra("level",level);
                intent.putExtra("chapterId",chapter_id);
                intent.putExtra("standardId",standardId);
                startActivity(intent);
            }
        });
        TextView practiceTV = findViewById(R.id.practice);
        practiceTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(QuestionAnswer_4.this, PracticeMode.class);
                intent.putExtra("subjectId",Home.SUBJECT_ID);
                intent.putExtra("level",level);
                intent.putExtra("chapterId",chapter_id);
                intent.putExtra("standardId",standardId);
                startActivity(intent);
            }
        });
    }

    /**
     * Only closes this screen.
     */
    public void onClickBackto3(View view) {
        finish();
    }

    @Override
    public void onQnASuccess(List<QnAResult> qnAResultsMain, QnAResponse qnAResponse) {
        circularProgressBar.setVisibility(View.GONE);
        if (qnAResultsMain != null) {
            if (qnAResultsMain.size() < 20) {
                isLastPage = true;
            }
            questionAnswer_4_adapter.addListData((ArrayList<QnAResult>) qnAResultsMain);
        } else if (questionAnswer_4_adapter.getItemCount()==0){
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        else {
            isLastPage = true;
        }
        isLoading = false;
    }

    @Override
    public void onQnAFailure(String msg) {
        // Any failed page, including a later one, closes the list and opens ConnectionFail.
        isLoading = false;
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkFailure(String msg) {}

    @Override
    public void onBookmarkSuccess(int status) {}
}
