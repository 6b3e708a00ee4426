/*
 * Activity that lists expired exams page by page, using the user and institute ids stored in
 * shared preferences. It requests page 0 on creation and then asks for the next page whenever
 * scrolling reaches the end of the list. isLoading and isLastPage stop duplicate or pointless
 * requests. ExpiredExamPresenter's callbacks either fill the adapter, with page 0 replacing and
 * later pages appending, or close the screen in favour of an error screen. It also acts as the
 * adapter's listener, restarting from page 0 after a retry succeeds.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExpiredExam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.TExamListResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class ExpiredExamList extends AppCompatActivity implements ExpiredExamPresenter.TExamListInteface, ExpiredExamAdapter.ExpiredExamListener {

    ExpiredExamAdapter adapter;
    private int institute_id, user_id;
    CircularProgressBar circularProgressBar;
    ExpiredExamPresenter expiredExamPresenter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Zero-based page index passed to the presenter, and raised by one for each further page.
     */
    private int page = 0;
    /**
     * True from the moment a request starts until onTEListSuccess. It blocks the scroll listener
     * from firing a second request meanwhile.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_exam_list);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getInt("user_id", 0);
        institute_id = sharedPreferences.getInt("institute_id", 0);

        expiredExamPresenter = new ExpiredExamPresenter();

        adapter = new ExpiredExamAdapter(new ArrayList<TExamListResult>(), this, this);
        recyclerView = findViewById(R.id.todayitemsRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Set before the first request so early scroll events cannot start another one.
        isLoading = true;
        loadData();
        // Load the next page when the end of the list is reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading) {
                    if (!isLastPage) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        // Example: 5 rows visible starting at position 15 with 20 items gives 5 +
                        // 15 >= 20, so page 1 is requested. The position check skips the -1 that
                        // is returned when no row is laid out.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            page++;
                            loadData();
                            isLoading = true;
                            circularProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        // Both ids default to 0 when missing. Then no request is sent and isLoading stays true, so
        // scrolling never asks for more.
        if (user_id != 0 && institute_id != 0)
            expiredExamPresenter.getTExamList(ExpiredExamList.this, user_id, institute_id, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    /**
     * Registered in onResume and removed in onPause, so the receiver is only attached while the
     * screen is in the foreground.
     */
    public void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,
                new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
            }
        }
    };

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onTEListSuccess(List<TExamListResult> result) {
        if (result != null) {
            if (result.size() < 20) {
                isLastPage = true;
            }

            if (page == 0) {
                adapter.setListData(result);
            } else {
                adapter.addListData(result);
            }

        } else {
            // A null result with nothing shown replaces this screen with PageNotFound. If rows are
            // already shown, paging just stops.
            if (adapter.getItemCount() == 0) {
                finish();
                startActivity(new Intent(ExpiredExamList.this, PageNotFound.class));
            } else {
                isLastPage = true;
            }
        }
        circularProgressBar.setVisibility(View.GONE);
        isLoading = false;

        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTEListFailure(String msg) {
        // Any failed page, including a later one, closes this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(ExpiredExamList.this, ConnectionFail.class));
    }

    @Override
    public void reloadData() {
        // Restarting from page 0 makes onTEListSuccess replace the list instead of appending to
        // it, and scrolling pages on from there again.
        page = 0;
        isLastPage = false;
        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }
}
