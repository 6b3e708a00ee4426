/*
 * Loads and shows the chapters for one subject and standard. onCreate sets the title from
 * Home.SUBJECT_ID, attaches an empty ChapterListAdapter to the RecyclerView, and asks
 * ChapterListPresenter for the first page. The presenter answers asynchronously through the
 * ChapterListInterface callbacks below, and the success callback swaps the returned list into the
 * adapter. Tapping a chapter is handled by the adapter, which opens TypeSelection.
 */
package com.alsavia.aspire_entrance.Home.ChapterList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the first page of chapters for the subject held in Home, of the standard passed in or else
 * held in Home. A null list or any request failure closes this screen and opens an error screen
 * instead.
 */
public class ChapterList extends AppCompatActivity implements ChapterListPresenter.ChapterListInterface {
    TextView subjectTV;
    ChapterListPresenter chapterListPresenter;
    RelativeLayout loadSpinner;
    ChapterListAdapter chapterListAdapter;

    /**
     * Set to 0 in onCreate and never advanced here, so only the first page is ever requested.
     */
    int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        subjectTV = findViewById(R.id.subject);

        page = 0;

        // Maps the subject id to a title string, for example 4 gives the physics title; any id
        // without a case shows the chapter-wise title.
        switch (Home.SUBJECT_ID){
            case 2 : subjectTV.setText(getResources().getString(R.string.mathematics));
                break;
            case 4 : subjectTV.setText(getResources().getString(R.string.physics));
                break;
            case 5 : subjectTV.setText(getResources().getString(R.string.chemistry));
                break;
            case 6 : subjectTV.setText(getResources().getString(R.string.biology));
                break;
            default:subjectTV.setText(getResources().getString(R.string.chapter_wise));
        }

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.type_selection_top));
        }

        chapterListPresenter = new ChapterListPresenter();

        loadSpinner = findViewById(R.id.loadSpinner);

        // The extra wins when present, otherwise Home.STANDARD_ID is used; the same id goes to the
        // adapter so each chapter tap forwards it.
        int standardId = getIntent().getIntExtra("standardId", Home.STANDARD_ID);
        // The adapter starts empty so the list is attached before the network reply arrives;
        // setListData fills it later.
        chapterListAdapter = new ChapterListAdapter(new ArrayList<ChapterListResult>(), this, standardId);
        RecyclerView chaptersRV = findViewById(R.id.chaptersRV);
        chaptersRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        chaptersRV.setAdapter(chapterListAdapter);

        // Returns at once; the outcome comes back through onChapterListSuccess or
        // onChapterListFailure.
        chapterListPresenter.getChapterList(this, standardId, Home.SUBJECT_ID, page);
    }

    public void onClickHome(View view){
        finish();
    }

    @Override
    public void onChapterListSuccess(List<ChapterListResult> chapterListResults) {

        if (chapterListResults !=null) {
            chapterListAdapter.setListData((ArrayList<ChapterListResult>) chapterListResults);
        }else{
            // Finishing first removes this screen from the back stack, so Back from the error
            // screen does not return to an empty list.
            finish();
            startActivity(new Intent(ChapterList.this, PageNotFound.class));
        }

        // Reached in both branches; the failure callback does not hide it because the activity is
        // closing anyway.
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onChapterListFailure(String message) {
        finish();
        startActivity(new Intent(ChapterList.this, ConnectionFail.class));
    }
}
