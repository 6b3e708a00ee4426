/*
 * Lists a subject's chapters one page at a time. onCreate reads the subject and standard from the
 * Intent, sets up ChapterListAdapter and requests page 0 through ChapterListPresenter. A scroll
 * listener then asks for the next page once the last row comes into view. isLoading blocks
 * overlapping requests, and isLastPage stops paging after a short or null page. Each successful
 * page is appended to the adapter, while a null first page or any failure replaces this screen
 * with an error screen.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Chapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterList extends AppCompatActivity implements ChapterListPresenter.ChapterListInterface {

    ChapterListPresenter chapterListPresenter;

    ChapterListAdapter chapterListAdapter;
    RelativeLayout loadSpinner;
    TextView subjectTV;
    /**
     * Missing extras leave 0 in these fields, and 0 is sent to the server as is.
     */
    private int subId,standardId;
    private String subName;

    /**
     * isLoading is true from each request until its success callback, which keeps the scroll
     * listener from starting a second one.
     */
    private boolean isLoading = false;
    /**
     * Once this is true it never goes back to false, which ends paging for this screen.
     */
    private boolean isLastPage = false;
    private int page = 0;
    private LinearLayoutManager layoutManager;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        subId = getIntent().getIntExtra("sub_id",0);
        standardId = getIntent().getIntExtra("standard_id",0);
        subName = getIntent().getStringExtra("sub_name");

        subjectTV = findViewById(R.id.subject);
        subjectTV.setText(subName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.type_selection_top));
        }
        page=0;
        chapterListPresenter = new ChapterListPresenter();
        loadSpinner = findViewById(R.id.loadSpinner);
        chapterListAdapter = new ChapterListAdapter(new ArrayList<ChapterListResult>(),this,subId,standardId);
        RecyclerView recyclerView = findViewById(R.id.chaptersRV);
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chapterListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // For example, with 20 rows loaded, the first visible row at 14 and 6 rows on
                    // screen, 6 + 14 = 20 reaches the total, so the next page is requested. The
                    // layout manager returns -1 for the first position when nothing is laid out,
                    // and the second check filters that out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        // page is increased before loadData, so the request asks for the new page
                        // number.
                        page++;

                        loadData();
                        loadSpinner.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        loadData();
    }

    public void onClickHome(View view) {
        finish();
    }

    private void loadData(){
        // This is set before the request and cleared only in onChapterListSuccess. A failure does
        // not clear it, but the failure handler closes the screen anyway.
        isLoading = true;
        chapterListPresenter.getChapterList(this,standardId,subId,page);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChapterListSuccess(List<ChapterListResult> list) {
        if (list!=null){
            // A page holds up to 20 chapters. For example, 13 items means no more pages. An
            // exactly full final page leaves paging on for one more request, which then comes back
            // short or null and ends paging.
            if (list.size()<20){
                isLastPage = true;
            }
            chapterListAdapter.addListData((ArrayList<ChapterListResult>) list);
        }else {
            // A null result with nothing shown yet means the subject has no chapters. A null
            // result after some pages only stops paging.
            if (chapterListAdapter.getItemCount()==0){
                finish();
                startActivity(new Intent(this,PageNotFound.class));
            }
            else {
                isLastPage = true;
            }
        }
        isLoading = false;
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onChapterListFailure(String message) {
        // Any failure, even on a later page, closes the screen and drops the chapters already
        // loaded.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

}
