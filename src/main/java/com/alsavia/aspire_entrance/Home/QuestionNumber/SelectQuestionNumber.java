/*
 * Screen that lists a chapter's questions as numbered ranges to pick from. onCreate reads subject,
 * standard, chapter and screen type from the intent, shows a progress spinner and asks the
 * presenter for the question count. On success the count is cut into ranges of 20 for a two-column
 * grid. A tapped range opens QAExplanation with its position as the page. A count of zero or a
 * failed request closes this screen and opens PageNotFound or ConnectionFail instead.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.CommonUtils;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Chapters.Chapters;
import com.alsavia.aspire_entrance.Home.QA.QAExplanation;
import com.alsavia.aspire_entrance.Model.QuestionNumberModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class SelectQuestionNumber extends AppCompatActivity implements QuestionNumberPresenter.QuestionNumberInterface, QuestionNumberAdapter.QuestionNumberListener {

    /**
     * Request codes sent to the server as the type argument of getQACount. They are separate from
     * the Chapters type values read from the intent.
     */
    public static final int TYPE_ASSIGNMENT_COUNT = 1;
    public static final int TYPE_QA_COUNT = 2;
    QuestionNumberAdapter adapter;
    QuestionNumberPresenter presenter;
    int subject, standardId, chapterId, type;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question_number);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        // A missing extra reads as 0.
        subject = getIntent().getIntExtra("subject", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        chapterId = getIntent().getIntExtra("chapterId", 0);
        type = getIntent().getIntExtra("type", 0);
        adapter = new QuestionNumberAdapter(new ArrayList<>(), this, this);
        presenter = new QuestionNumberPresenter();
        RecyclerView questionNumberRV = findViewById(R.id.scert_4RV);
        questionNumberRV.setLayoutManager(new GridLayoutManager(this, 2));
        questionNumberRV.setAdapter(adapter);
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // A type that matches neither Chapters value sends no request, so the spinner stays and
        // the grid stays empty.
        if (type == Chapters.TYPE_QA) {
            presenter.getQACount(this, subject, standardId, chapterId, TYPE_QA_COUNT);
        } else if (type == Chapters.TYPE_ASSIGNMENT) {
            presenter.getQACount(this, subject, standardId, chapterId, TYPE_ASSIGNMENT_COUNT);

        }
    }

    @Override
    public void onCountSuccess(int count) {
        // The spinner is hidden after either branch, though a count of zero or less also finishes
        // the activity.
        if (count > 0) {
        adapter.addListData(getQuestionRange(count));
    } else {
        finish();
        startActivity(new Intent(this , PageNotFound.class));
    }
        circularProgressBar.setVisibility(View.GONE);
}

    @Override
    public void onCountFailure(String message) {
        // Any failure replaces this screen with ConnectionFail. The spinner is left as it is
        // because the activity is closing.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));

    }

    public void onClickBack(View view) {
        finish();
    }

    // Splits the question count into ranges of 20 questions each
    private ArrayList<QuestionNumberModel> getQuestionRange(int count) {
        int limit = 20;
        int offset = 0;
        ArrayList<QuestionNumberModel> questionNumbers = new ArrayList<>();
        // rangeCount is count divided by limit, rounded up. A count of 45 gives 3 ranges (1–20,
        // 21–40 and 41–45), and 40 gives 2.
        int rangeCount = count % limit == 0 ? count / limit + 0 : count / limit + 1;
        for (int i = 0; i < rangeCount; i++) {
            // Each pass takes a full 20 while more than 20 remain, otherwise the remainder. When
            // exactly 20 remain, the remainder is 20 too, so the last range is still full.
            int limitRange = count - limit > 0 ? limit : count;
            int from = 1 + offset;
            int to = limitRange + offset;
            // The loop index i is stored as the range's position alongside its 1-based bounds.
            QuestionNumberModel questionNumberModel = new QuestionNumberModel(from, to, i);
            questionNumbers.add(questionNumberModel);
            // count shrinks and offset grows by the same 20, so each next range starts right after
            // the last one.
            count -= limit;
            offset += limit;
        }
        return questionNumbers;
    }

    @Override
    public void onClickQnNumber(int position) {
        // Nothing opens unless checkUserExpiry returns true. The adapter position goes out as the
        // "page" extra, and the Chapters.TYPE_ASSIGNMENT branch also sets is_assignment.
        if (CommonUtils.checkUserExpiry(this)){
            if (type == Chapters.TYPE_QA) {
                Intent intent = new Intent(this, QAExplanation.class);
                intent.putExtra("subjectId", subject);
                intent.putExtra("standardId", standardId);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("page", position);
                startActivity(intent);
            } else if (type == Chapters.TYPE_ASSIGNMENT){
                Intent intent = new Intent(this, QAExplanation.class);
                intent.putExtra("subjectId", subject);
                intent.putExtra("standardId", standardId);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("page", position);
                intent.putExtra("is_assignment", true);
                startActivity(intent);
            }
        }
    }
}
