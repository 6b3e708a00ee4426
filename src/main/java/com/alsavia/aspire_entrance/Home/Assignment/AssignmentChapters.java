/*
 * Lists the chapters of one subject for a content type passed in the Intent, paging through the
 * presenter either as a plain listing or as search results, and opens a content screen when a
 * chapter is tapped. onCreate reads the subject, standard, type, isToday and videoType extras and
 * loads the user and institute ids from shared preferences. It shows ads only for unpaid users
 * with ads enabled, then requests page 0. Scrolling to the end requests the next page with the
 * current search query, and submitting a search starts again at page 0. onChapterListSuccess
 * replaces the list for page 0 and appends for later pages, while onClickChapter routes by type to
 * Assignments, SelectQuestionNumber, Videos or StudyMaterials.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.ChapterList.ChapterListPresenter;
import com.alsavia.aspire_entrance.Home.Chapters.Chapters;
import com.alsavia.aspire_entrance.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.aspire_entrance.Home.StudyMaterial.StudyMaterials;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class AssignmentChapters extends AppCompatActivity implements ChapterListPresenter.ChapterListInterface,
        AssignmentChaptersAdapter.ChapterListener {
    /**
     * TYPE_HW and TYPE_BOARD_EXAM share the value 1, and TYPE_ASSIGNMENT and TYPE_ENTRANCE_EXAM
     * share 2, so in a switch each pair is the same case.
     */
    public static final int TYPE_HW = 1;
    public static final int TYPE_ASSIGNMENT = 2;
    public static final int TYPE_QA = 3;
    public static final int TYPE_TODAY_TOPIC = 6;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_BOARD_EXAM = 1;
    public static final int TYPE_ENTRANCE_EXAM = 2;
    public static final int TYPE_MATERIALS = 14;
    ChapterListPresenter chapterListPresenter;
    TextView subjectTV;
    String subjectName;
    private int subject;
    CircularProgressBar loadSpinner;
    AssignmentChaptersAdapter chapterListAdapter;
    LinearLayoutManager layoutManager;
    private int userId;
    private int instituteId;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * type decides both what the presenter lists and where a tap leads; page is a zero-based page
     * index sent with every request.
     */
    private int type, page, standardId, videoType;
    private boolean isToday;
    /**
     * The last submitted query, null until the first submit; it goes with every scroll-triggered
     * load so that paging stays within the search results.
     */
    private String searchQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_chapters);
        subjectName = getIntent().getStringExtra("sub_name");
        subject = getIntent().getIntExtra("subject", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        type = getIntent().getIntExtra("type", 0);
        isToday = getIntent().getBooleanExtra("isToday", false);
        videoType = getIntent().getIntExtra("videoType", 0);
        page = 0;

        subjectTV = findViewById(R.id.subject);
        subjectTV.setText(subjectName);

        SharedPreferences sharedPreferences2 = getSharedPreferences("user_and_institute_id", 0);
        int paidStatus = sharedPreferences2.getInt("payment_status", 0), adStatus = sharedPreferences2.getInt("ad_status", 0);
        // Both ad banners load only when payment_status is not 1 and ad_status is 1; with neither
        // value stored, both default to 0 and no ads are shown.
        if (paidStatus != 1 && adStatus == 1) {
            AdView mAdView = findViewById(R.id.adViewTop);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            AdView mAdView2 = findViewById(R.id.adViewBottom);
            mAdView2.setVisibility(View.VISIBLE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
        }

        SearchView searchView = findViewById(R.id.mSearchView);
        // Finds the platform SearchView's internal search_plate view by resource name so its
        // default underline background can be cleared.
        int searchPlateId = getResources().getIdentifier("android:id/search_plate", null, null);
        ViewGroup searchPlate = searchView.findViewById(searchPlateId);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.blue1));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        instituteId = sharedPreferences.getInt("institute_id", 0);
        userId = sharedPreferences.getInt("user_id", 0);

        chapterListPresenter = new ChapterListPresenter();
        loadSpinner = findViewById(R.id.loadSpinner);
        chapterListAdapter = new AssignmentChaptersAdapter(new ArrayList<ChapterListResult>(), AssignmentChapters.this, AssignmentChapters.this);
        RecyclerView chaptersRV = findViewById(R.id.chaptersRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chaptersRV.setLayoutManager(layoutManager);
        chaptersRV.setAdapter(chapterListAdapter);

        // A null query sends the first request through getAssignmentChapters rather than search.
        loadData(null);

        chaptersRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem >= totalItemCount)
                            && firstVisibleItem >= 0) {
                        page = page + 1;
                        // loadData does not set isLoading itself, so this listener and the submit
                        // handler each set it straight after the request.
                        loadData(searchQuery);
                        isLoading = true;
                        loadSpinner.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Resetting page and isLastPage makes the search start over; the page-0 success
                // then replaces the list instead of appending to it.
                page = 0;
                isLastPage = false;
                searchQuery = query;
                loadData(query);
                isLoading = true;
                loadSpinner.setVisibility(View.VISIBLE);
                // Returning false lets the SearchView run its default submit action, and
                // onQueryTextChange also returns false, so typing alone fetches nothing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void loadData(String query) {
        // A null or empty query lists chapters plainly; any other text goes to the search call
        // with the same ids, page and flags.
        if (query != null && !query.isEmpty())
            chapterListPresenter.getSearchChapters(AssignmentChapters.this, standardId, subject, page, userId,
                    instituteId, type, query, isToday, videoType);
        else
            chapterListPresenter.getAssignmentChapters(AssignmentChapters.this, standardId, subject, page, userId,
                    instituteId, type, isToday, videoType);
    }

    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onChapterListSuccess(List<ChapterListResult> result) {
        if (result != null) {
            findViewById(R.id.contentLyt).setVisibility(View.VISIBLE);
            if (result.size() < 20)
                isLastPage = true;
            // Page 0 swaps in the new list, so a fresh search does not keep rows from the earlier
            // listing; later pages are appended.
            if (page == 0) {
                chapterListAdapter.setListData(result);
            } else {
                chapterListAdapter.addListData(result);
            }
        } else if (page == 0 && searchQuery != null) {
            // A search that finds nothing empties the list.
            chapterListAdapter.setListData(new ArrayList<ChapterListResult>());
            // Ending paging here stops scroll events from asking for more pages of an empty
            // search.
            isLastPage = true;
        } else if (chapterListAdapter.getItemCount() == 0) {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        } else {
            isLastPage = true;
        }
        isLoading = false;
        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onChapterListFailure(String reason) {
        isLoading = false;
        // Any failure, on any page or search, closes this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(AssignmentChapters.this, ConnectionFail.class));
    }

    @Override
    public void onClickChapter(ChapterListResult chapter) {
        // Because of the shared constant values, types 1 and 2 both open Assignments; types with
        // no case, such as 3, make a tap do nothing.
        switch (type) {
            case TYPE_BOARD_EXAM:
            case TYPE_ENTRANCE_EXAM:
                Intent i = new Intent(AssignmentChapters.this, Assignments.class);
                i.putExtra("subject", subject);
                i.putExtra("standardId", standardId);
                i.putExtra("type", type);
                i.putExtra("chapterId", chapter.getId());
                i.putExtra("chapterName", chapter.getChapterTitle());
                // The "chapterNumber" extra carries getChapterName and "chapterName" carries
                // getChapterTitle, the same pairing the adapter uses for its two text fields.
                i.putExtra("chapterNumber", chapter.getChapterName());
                i.putExtra("isToday", isToday);
                startActivity(i);
                break;
            case TYPE_TODAY_TOPIC:
                Intent j = new Intent(AssignmentChapters.this, SelectQuestionNumber.class);
                j.putExtra("subject", subject);
                j.putExtra("standardId", standardId);
                // The question screen is given Chapters.TYPE_QA, not this screen's type.
                j.putExtra("type", Chapters.TYPE_QA);
                j.putExtra("chapterId", chapter.getId());
                startActivity(j);
                break;
            case TYPE_VIDEO:
                Intent k = new Intent(AssignmentChapters.this, Videos.class);
                // Videos takes its own key names (subject_id, standard_id, chapter_id), and
                // StudyMaterials below reads the subject as sub_id.
                k.putExtra("subject_id", subject);
                k.putExtra("standard_id", standardId);
                k.putExtra("chapter_id", chapter.getId());
                k.putExtra("chapter_name", chapter.getChapterTitle());
                k.putExtra("type", 2);
                k.putExtra("isToday", isToday);
                k.putExtra("videoType", videoType);
                startActivity(k);
                break;
            case TYPE_MATERIALS:
                Intent l = new Intent(AssignmentChapters.this, StudyMaterials.class);
                l.putExtra("sub_id", subject);
                l.putExtra("standardId", standardId);
                l.putExtra("type", type);
                l.putExtra("chapterId", chapter.getId());
                l.putExtra("chapterName", chapter.getChapterTitle());
                l.putExtra("chapterNumber", chapter.getChapterName());
                l.putExtra("isToday", isToday);
                startActivity(l);
        }
    }
//type
//type = 1: board exam assignment
//type = 2: entrance exam assignment
//type = 3: Question Answer
}
