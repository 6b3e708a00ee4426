/*
 * Shows a paged, scrolling list of sub-chapters for the chapter passed in the launching intent,
 * with optional banner ads. onCreate reads the intent extras, sets up the RecyclerView and
 * requests page 0 through SubChapterListPresenter, and the scroll listener requests each next
 * page. Results come back through onChapterListSuccess, which appends them to
 * SubChapterListAdapter, or through onChapterListFailure, which leaves for ConnectionFail. The
 * isLoading and isLastPage flags are shared by the scroll listener and the callbacks, and they
 * stop the listener from asking for more while a page is pending or after a short page has
 * arrived.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.SubChapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class SubChapterList extends AppCompatActivity implements SubChapterListPresenter.ChapterListInterface {
    TextView subjectTV;
    RelativeLayout loadSpinner;
    SubChapterListPresenter subChapterListPresenter;
    private LinearLayoutManager layoutManager;
    SubChapterListAdapter subChapterListAdapter;
    private String chapterName;
    /**
     * Set by loadData and cleared only in onChapterListSuccess; while it is true, the scroll
     * listener requests nothing.
     */
    private boolean isLoading = false;
    /**
     * Once true, scrolling never requests another page for the life of this activity.
     */
    private boolean isLastPage = false;
    private int subjectId;
    private int standardId;
    private int chapterId;
    private int type;
    /**
     * Zero-based page index sent to the server; it is incremented before each scroll-triggered
     * load.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        // Missing keys default to 0, so when nothing is stored no ads are shown.
        SharedPreferences sharedPreferences_id = getSharedPreferences("user_and_institute_id", 0);
        int paymentStatus = sharedPreferences_id.getInt("payment_status", 0);
        int advStatus = sharedPreferences_id.getInt("ad_status", 0);

        // Ads appear only when payment_status is not 1 and ad_status is 1; the top and bottom
        // banners each get their own request.
        if (paymentStatus != 1 && advStatus == 1) {
            AdView mAdView = findViewById(R.id.adViewTop);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView = findViewById(R.id.adViewBottom);
            mAdView.setVisibility(View.VISIBLE);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Absent extras fall back to 0, and chapter_name falls back to null; the ids go to the
        // adapter for its detail screen, and chapterId and type go into each page request.
        subjectId = getIntent().getIntExtra("subject_id", 0);
        standardId = getIntent().getIntExtra("standard_id", 0);
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        type = getIntent().getIntExtra("type", 0);
        chapterName = getIntent().getStringExtra("chapter_name");

        subjectTV = findViewById(R.id.subject);
        subjectTV.setText(chapterName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.type_selection_top));
        }

        page = 0;
        subChapterListPresenter = new SubChapterListPresenter();
        loadSpinner = findViewById(R.id.loadSpinner);
        // The adapter starts empty and keeps this list, so every page added later is appended to
        // it.
        subChapterListAdapter = new SubChapterListAdapter(new ArrayList<>(), SubChapterList.this, chapterId, standardId, subjectId, type);
        RecyclerView recyclerView = findViewById(R.id.chaptersRV);
        layoutManager = new LinearLayoutManager(SubChapterList.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(subChapterListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen: with 20 items, first visible position
                    // 14 and 6 children shown, 6 + 14 >= 20 triggers page 1.
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the
                    // second check excludes that case.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                            firstVisibleItemPosition >= 0) {
                        page = page + 1;
                        loadData();
                        // The request is enqueued asynchronously, so showing the spinner after
                        // loadData still happens before the callback hides it.
                        loadSpinner.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Initial request for page 0; later pages come only from the scroll listener.
        loadData();
    }

    public void onClickHome(View view) {
        finish();
    }

    private void loadData() {
        isLoading = true;
        subChapterListPresenter.getSubChapterList(SubChapterList.this, chapterId, page, type);
    }

    @Override
    public void onChapterListSuccess(List<ChapterListResult> chapterListResults) {
        if (chapterListResults != null) {
            // A page shorter than 20 items is taken as the end: 45 chapters arrive as 20, 20 and
            // 5, and the third page sets isLastPage.
            if (chapterListResults.size() < 20) {
                isLastPage = true;
            }
            subChapterListAdapter.addListData((ArrayList<ChapterListResult>) chapterListResults);
        } else {
            // A null list with nothing shown yet means there is nothing to display, so the screen
            // is replaced by PageNotFound; once rows exist, a null list only ends paging.
            if (subChapterListAdapter.getItemCount() == 0) {
                // finish() runs first so this activity leaves the back stack and Back does not
                // return to an empty list.
                finish();
                startActivity(new Intent(SubChapterList.this, PageNotFound.class));
            } else {
                isLastPage = true;
            }
        }

        isLoading = false;
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onChapterListFailure(String msg) {
        // Any failure on any page closes this screen and opens ConnectionFail, dropping the pages
        // already shown.
        finish();
        startActivity(new Intent(SubChapterList.this, ConnectionFail.class));
    }
}
