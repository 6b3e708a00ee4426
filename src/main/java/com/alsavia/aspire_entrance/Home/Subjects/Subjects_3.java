/*
 * Shows a paged, scrolling list of notes for one chapter and loads more pages as the user reaches
 * the end. onCreate requests page 0 through Subjects_3_Presenter. Each reply reaches
 * onNotesSuccess, which appends the results to the adapter and decides whether more pages remain.
 * The scroll listener and the success callback share page, isLoading and isLastPage so that no new
 * page is requested while one is loading. The activity also implements the bookmark callbacks,
 * because the adapter sends bookmark requests with this activity as their receiver.
 */
package com.alsavia.aspire_entrance.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.NotesResponse;
import com.alsavia.aspire_entrance.Model.NotesResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class Subjects_3 extends AppCompatActivity implements Subjects_3_Presenter.NotesInterface, BookmarkPresenter.BookmarkInterface {
    int status,chapter_id,sub_id,standardId;
    Subjects_3_Presenter subjects_3_presenter;
    CircularProgressBar circularProgressBar;
    Subjects_3_Adapter subjects_3_adapter;

    /**
     * Zero-based page index. The first request uses 0, and each scroll-triggered request
     * increments it before sending.
     */
    int page=0;
    private boolean isLoading=false;
    private boolean isLastPage=false;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_3);

        status=getIntent().getIntExtra("status",0);
        chapter_id=getIntent().getIntExtra("chapter_id",0);
        // Falls back to Home.STANDARD_ID when the caller passes no standard.
        standardId=getIntent().getIntExtra("standardId",Home.STANDARD_ID);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        SharedPreferences details = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId=details.getInt("user_id", 0);
        // The adapter starts empty and grows only through addListData, so its item count is the
        // total number of notes loaded so far.
        subjects_3_adapter = new Subjects_3_Adapter(new ArrayList<NotesResult>(),this,userId);
        subjects_3_presenter = new Subjects_3_Presenter();
        RecyclerView notesRV = findViewById(R.id.subjectsRV);
        layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notesRV.setLayoutManager(layoutManager);
        notesRV.setAdapter(subjects_3_adapter);
        //disabling screenshot
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        sub_id=getIntent().getIntExtra("sub_id",0);

        notesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Fires when the last loaded row is on screen. For example, with 20 items,
                    // first visible position 14 and 6 rows on screen, 14 + 6 = 20 >= 20. While the
                    // list is empty, firstVisibleItem is -1, which blocks a request before the
                    // first page arrives.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                        page=page+1;
                        subjects_3_presenter.getNotes(Subjects_3.this,Home.SUBJECT_ID,chapter_id,standardId,userId,page);
                        // Setting isLoading right after the request makes later scroll events do
                        // nothing until a reply clears it in onNotesSuccess.
                        isLoading=true;
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        subjects_3_presenter.getNotes(this,Home.SUBJECT_ID,chapter_id,standardId,userId,page);
    }


    public void onClickSubjects_2(View view) {
        finish();
    }

    @Override
    public void onNotesSuccess(List<NotesResult> notesResults, NotesResponse notesResponse) {
        if (notesResults != null) {
            // A page shorter than 20 items is taken as the last one; for example, 13 items stops
            // paging. A full page of 20 allows one more request, which may come back shorter or
            // null.
            if (notesResults.size()<20) {
                isLastPage=true;
            }
            subjects_3_adapter.addListData((ArrayList<NotesResult>) notesResults);
        } else {
            // A null list with nothing shown means the chapter has no notes, so this screen is
            // replaced by PageNotFound. With items already shown, a null list only ends paging.
            if (subjects_3_adapter.getItemCount()==0) {
                finish();
                startActivity(new Intent(this, PageNotFound.class));
            } else {
                isLastPage=true;
            }
        }
        isLoading=false;
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNotesFailure(String message) {
        // Any failure, including one on a later page, closes the list and opens ConnectionFail.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    /**
     * Bookmark results are ignored here, because the adapter has already flipped the icon locally.
     */
    @Override
    public void onBookmarkSuccess(int status) {

    }
    @Override
    public void onBookmarkFailure(String message) {

    }

}
