/*
 * Chapter hub screen that shows the chapter name, number and description passed in its Intent and
 * offers buttons that open related study screens. onCreate copies the chapter id, subject and
 * standard from the Intent into fields that each click handler forwards as extras. The handlers
 * take a View and are not attached in onCreate. Each target reads its own key names, so the same
 * values go out under different spellings: subject_id or subjectId, and standardId or standard_id.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Chapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.aspire_entrance.Home.Capsule.Capsule_3;
import com.alsavia.aspire_entrance.Home.DataVerification.ModelQuestions.ModelQuestExplanation;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_3;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.R;

public class ChapterDetails extends AppCompatActivity {

    TextView chapterNameTV,chapterNumberTV,descriptionTV;
    String chapterName,chapterNumber,description;
    /**
     * A missing extra leaves 0 in these fields, and that 0 is passed on as is.
     */
    int chapter_id,subject,standardId;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the type-selection layout. Its assignment section is hidden by default and
        // is made visible below.
        setContentView(R.layout.activity_type_selection);

        chapterNameTV = findViewById(R.id.chapterName);
        chapterNumberTV = findViewById(R.id.chapterNumber);
        descriptionTV = findViewById(R.id.description);

        chapterName = getIntent().getStringExtra("chapterName");
        chapterNumber = getIntent().getStringExtra("chapterNumber");
        description = getIntent().getStringExtra("description");
        chapter_id = getIntent().getIntExtra("chapter_id",0);
        subject = getIntent().getIntExtra("subject",0);
        standardId = getIntent().getIntExtra("standardId",0);
        findViewById(R.id.assignmentLyt).setVisibility(View.VISIBLE);

        chapterNameTV.setText(chapterName);
        chapterNumberTV.setText(chapterNumber);
        descriptionTV.setText(description);

        // The status bar colour is set only from Lollipop on, the first API level that has
        // Window.setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.type_selection_top));
        }
    }
    public void onClickHome(View view) {
        finish();
    }

    public void onClickType(View view) {
        // This is the ChapterList in the Home.ChapterList package, not the one in this package,
        // hence the full name. Only the chosen standard is passed.
        startActivity(new Intent(this, com.alsavia.aspire_entrance.Home.ChapterList.ChapterList.class).putExtra("standardId",standardId));
    }

    /**
     * Capsules and notes both receive chapter_id and standardId.
     */
    public void onClickCapsules(View view) {
        startActivity(new Intent(this, Capsule_3.class).putExtra("chapter_id",chapter_id).putExtra("standardId",standardId));
    }

    /**
     * The videos screen reads different keys, subject_id and standard_id, so these spellings must
     * stay as they are.
     */
    public void onClickVideos(View view) {
        startActivity(new Intent(this, Videos.class).putExtra("chapter_id",chapter_id)
                .putExtra("subject_id",subject).putExtra("standard_id",standardId));
    }

    public void onClickNotes(View view) {
        startActivity(new Intent(this, Subjects_3.class).putExtra("chapter_id",chapter_id).putExtra("standardId",standardId));

    }

    /**
     * QnA and assignment open the same screen. The only difference is the is_assignment flag,
     * which is set to true for assignments.
     */
    public void onClickQnA(View view) {
        Intent intent = new Intent(this, ModelQuestExplanation.class);
        intent.putExtra("chapter_id",chapter_id);
        intent.putExtra("subjectId",subject);
        intent.putExtra("standardId",standardId);
        startActivity(intent);
    }

    public void onClickAssignment(View view) {
        Intent intent = new Intent(this, ModelQuestExplanation.class);
        intent.putExtra("chapter_id",chapter_id);
        intent.putExtra("subjectId",subject);
        intent.putExtra("standardId",standardId);
        intent.putExtra("is_assignment",true);
        startActivity(intent);
    }
}
