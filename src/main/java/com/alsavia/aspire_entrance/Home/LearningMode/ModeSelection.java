/*
 * A screen that passes the chapter, subject, standard, page and assignment flag it was started
 * with on to either LearningMode or PracticeMode, using the same extra keys. Both options send
 * identical extras, so the two modes receive the same selection.
 */
package com.alsavia.aspire_entrance.Home.LearningMode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.Home.PracticeMode.PracticeMode;
import com.alsavia.aspire_entrance.R;

public class ModeSelection extends AppCompatActivity {
    private int subjectId, standardId, chapterId, page;
    boolean isAssignment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_selection);

        // Missing extras become 0 or false and are passed on as they are.
        chapterId = getIntent().getIntExtra("chapterId", 0);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        isAssignment = getIntent().getBooleanExtra("is_assignment", false);
        page = getIntent().getIntExtra("page", 0);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickLearning(View view) {
        Intent intent = new Intent(this, LearningMode.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("standardId", standardId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("page", page);
        intent.putExtra("is_assignment", isAssignment);
        // This screen is not finished, so leaving the chosen mode comes back here.
        startActivity(intent);
    }

    public void onClickPractice(View view) {
        Intent intent = new Intent(this, PracticeMode.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("standardId", standardId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("page", page);
        intent.putExtra("is_assignment", isAssignment);
        startActivity(intent);
    }

    public void onClickHome(View view) {
        // Closes this screen and returns to whichever screen opened it.
        finish();
    }
}
