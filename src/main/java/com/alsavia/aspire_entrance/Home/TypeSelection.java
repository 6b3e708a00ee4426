/*
 * Acts as a hub for one chapter: it shows the chapter name, number and description from the Intent
 * and routes to one of five content screens. chapter_id and standardId are read once in onCreate
 * and forwarded as extras. Capsules, notes and Q&A receive both values, videos receive only
 * chapter_id, and the chapter list receives only standardId. Each handler takes a View so it can
 * serve as a click handler.
 */
package com.alsavia.aspire_entrance.Home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.aspire_entrance.Home.Capsule.Capsule_3;
import com.alsavia.aspire_entrance.Home.ChapterList.ChapterList;
import com.alsavia.aspire_entrance.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_3;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.R;

public class TypeSelection extends AppCompatActivity {

    String chapterName, chapterNumber, description;
    /**
     * chapter_id becomes 0 when the extra is absent; standardId falls back to Home.STANDARD_ID.
     */
    int chapter_id, standardId;
    TextView chapterNameTV, chapterNumberTV, descriptionTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_selection);

        chapterNameTV = findViewById(R.id.chapterName);
        chapterNumberTV = findViewById(R.id.chapterNumber);
        descriptionTV = findViewById(R.id.description);

        chapterName = getIntent().getStringExtra("chapterName");
        chapterNumber = getIntent().getStringExtra("chapterNumber");
        description = getIntent().getStringExtra("description");
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        // Without a standardId extra, the app-wide Home.STANDARD_ID value is used, so downstream
        // screens always get some standard.
        standardId = getIntent().getIntExtra("standardId", Home.STANDARD_ID);

        chapterNameTV.setText(chapterName);
        chapterNumberTV.setText(chapterNumber);
        descriptionTV.setText(description);
        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.type_selection_top));
        }
        View decor = getWindow().getDecorView();
        decor.getSystemUiVisibility();


    }

    /**
     * Finishing returns to whichever screen launched this hub.
     */
    public void onClickHome(View view) {
        finish();
    }

    public void onClickType(View view) {
        // Opens the chapter list for the same standard; no chapter id is passed.
        startActivity(new Intent(TypeSelection.this, ChapterList.class).putExtra("standardId", standardId));
    }

    public void onClickCapsules(View view) {
        startActivity(new Intent(TypeSelection.this, Capsule_3.class)
                .putExtra("chapter_id",chapter_id).putExtra("standardId", standardId));
    }

    public void onClickVideos(View view) {
        // Only chapter_id is forwarded here, unlike the other content screens, which also get
        // standardId.
        startActivity(new Intent(TypeSelection.this, Videos.class)
                .putExtra("chapter_id",chapter_id));
    }

    public void onClickNotes(View view) {
        // Notes open Subjects_3 with the same two extras the capsule and Q&A screens receive.
        startActivity(new Intent(TypeSelection.this, Subjects_3.class)
                .putExtra("chapter_id",chapter_id).putExtra("standardId", standardId));
    }

    public void onClickQnA(View view) {
        startActivity(new Intent(TypeSelection.this, QuestionAnswer_4.class)
                .putExtra("chapter_id",chapter_id).putExtra("standardId", standardId));
    }
}
