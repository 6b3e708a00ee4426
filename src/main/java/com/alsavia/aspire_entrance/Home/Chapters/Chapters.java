/*
 * Lists the chapters for a subject, standard and content type, loading further pages as the user
 * scrolls. onCreate reads the intent extras and the stored preferences, may show banner ads, then
 * requests page 0 through ChapterListPresenter. A scroll listener asks for the next page when the
 * bottom is reached, with isLoading and isLastPage preventing duplicate or useless requests. Each
 * reply is appended to ChaptersAdapter, and a chapter tap comes back through onClickChapter, which
 * opens a screen chosen by the type extra.
 */
package com.alsavia.aspire_entrance.Home.Chapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.ChapterList.ChapterListPresenter;
import com.alsavia.aspire_entrance.Home.DataVerification.SubChapter.SubChapterList;
import com.alsavia.aspire_entrance.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class Chapters extends AppCompatActivity implements ChapterListPresenter.ChapterListInterface, ChaptersAdapter.ChapterListener {
    /**
     * The "type" extra is sent to the server as the chapter type, and it also decides which screen
     * onClickChapter opens.
     */
    public static final int TYPE_QA = 1;
    public static final int TYPE_ASSIGNMENT = 2;
    public static final int TYPE_THEORY = 3;
    public static final int TYPE_POINTS = 4;
    public static final int TYPE_VIDEO = 5;
    TextView subjectTV;
    ChapterListPresenter chapterListPresenter;
    RelativeLayout loadSpinner;
    ChaptersAdapter chapterListAdapter;
    LinearLayoutManager layoutManager;

    int page;
    String subjectName;
    /**
     * Together these two flags gate the scroll listener: no request while one is pending, and none
     * once the last page has arrived.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    int standardId, subject, type, instituteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        // Missing int extras default to 0, and a missing sub_name leaves the title null.
        subjectName = getIntent().getStringExtra("sub_name");
        subject = getIntent().getIntExtra("subject", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        type = getIntent().getIntExtra("type", 0);

        page = 0;

        subjectTV = findViewById(R.id.subject);
        subjectTV.setText(subjectName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.type_selection_top));
        }

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int paymentStatus = preferences.getInt("payment_status", 0);

        int ad_status = preferences.getInt("ad_status", 0);

        // Ads appear only when payment_status is not 1 and ad_status is 1. For example, payment 0
        // with ads 1 shows both banners, while payment 1 shows none whatever ad_status is.
        if (paymentStatus != 1 && ad_status == 1) {
            AdView mAdViewTop = findViewById(R.id.adViewTop);
            mAdViewTop.setVisibility(View.VISIBLE);
            AdRequest adRequestTop = new AdRequest.Builder().build();
            mAdViewTop.loadAd(adRequestTop);

            AdView mAdViewBottom = findViewById(R.id.adViewBottom);
            mAdViewBottom.setVisibility(View.VISIBLE);
            AdRequest adRequestBottom = new AdRequest.Builder().build();
            mAdViewBottom.loadAd(adRequestBottom);
        }

        // Sent with every page request; it is 0 when the preference is unset.
        instituteId = preferences.getInt("institute_id", 0);

        chapterListPresenter = new ChapterListPresenter();

        loadSpinner = findViewById(R.id.loadSpinner);

        // The activity serves as both the context and the click listener.
        chapterListAdapter = new ChaptersAdapter(new ArrayList<ChapterListResult>(), this, this);
        RecyclerView chaptersRV = findViewById(R.id.chaptersRV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        chaptersRV.setLayoutManager(layoutManager);
        chaptersRV.setAdapter(chapterListAdapter);

        // Page 0 is requested before the scroll listener exists, so the first page never depends
        // on scrolling.
        loadData();

        chaptersRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // True once the last row is visible. For example, with 5 rows visible from
                    // position 15 of 20, 5 + 15 ≥ 20. The position is -1 when no row is laid out,
                    // which the second check excludes.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        // page is advanced before loadData because loadData reads it. Setting
                        // isLoading right after is enough, since the reply arrives later on this
                        // same thread.
                        page++;
                        loadData();
                        isLoading = true;

                        loadSpinner.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void loadData() {
        chapterListPresenter.getChapterList(this, standardId, subject, page, type, instituteId);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onChapterListSuccess(List<ChapterListResult> chapterListResults) {

        if (chapterListResults != null) {
            // A page shorter than 20 is taken as the final one: 20 results allow another request,
            // 7 results stop further loading.
            if (chapterListResults.size() < 20) {
                isLastPage = true;
            }
            // Appended rather than replaced, so earlier pages stay in the list.
            chapterListAdapter.addListData((ArrayList<ChapterListResult>) chapterListResults);
        } else {
            // A null list on the first page means there is nothing to show. A null list on a later
            // page only ends the paging.
            if (chapterListAdapter.getItemCount() == 0) {
                finish();
                startActivity(new Intent(Chapters.this, PageNotFound.class));
            } else
                isLastPage = true;
        }

        // Cleared so the scroll listener can ask for the next page.
        isLoading = false;

        loadSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onChapterListFailure(String message) {
        isLoading = false;
        finish();
        startActivity(new Intent(Chapters.this, ConnectionFail.class));
    }

    @Override
    public void onClickChapter(ChapterListResult chapterListResult) {
        Intent intent;
        // QA and assignment open SelectQuestionNumber with camel-case extra keys. Theory, points
        // and video use snake-case keys and a fixed "type" of 1 or 2. Any other type leaves the
        // tap with no effect.
        switch (type) {
            case TYPE_QA:
            case TYPE_ASSIGNMENT:
                intent = new Intent(this, SelectQuestionNumber.class);

                intent.putExtra("subject", subject);
                intent.putExtra("standardId", standardId);
                intent.putExtra("type", type);
                intent.putExtra("chapterId", chapterListResult.getId());

                startActivity(intent);
                break;
            case TYPE_THEORY:
                intent = new Intent(this, SubChapterList.class);

                intent.putExtra("subject_id", subject);
                intent.putExtra("standard_id", standardId);
                intent.putExtra("chapter_id", chapterListResult.getId());
                intent.putExtra("chapter_name", chapterListResult.getChapterTitle());
                intent.putExtra("type", 1);

                startActivity(intent);
                break;
            case TYPE_POINTS:
                intent = new Intent(this, SubChapterList.class);

                intent.putExtra("subject_id", subject);
                intent.putExtra("standard_id", standardId);
                intent.putExtra("chapter_id", chapterListResult.getId());
                intent.putExtra("chapter_name", chapterListResult.getChapterTitle());
                intent.putExtra("type", 2);

                startActivity(intent);
                break;
            case TYPE_VIDEO:
                intent = new Intent(this, Videos.class);

                intent.putExtra("subject_id", subject);
                intent.putExtra("standard_id", standardId);
                intent.putExtra("chapter_id", chapterListResult.getId());
                intent.putExtra("chapter_name", chapterListResult.getChapterTitle());
                intent.putExtra("type", 2);

                startActivity(intent);
                break;
        }

    }
}
