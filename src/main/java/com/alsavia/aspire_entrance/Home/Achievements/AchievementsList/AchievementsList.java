/*
 * Shows a paged vertical list of achievements, fetching one page at a time from the presenter and
 * appending each page to the adapter. onCreate builds the list and requests page 0, and a scroll
 * listener asks for the next page once the last loaded item is on screen. The isLoading and
 * isLastPage flags gate every scroll-triggered request. The success callback clears isLoading and
 * hides the spinner, while a failure closes this screen and opens the connection-failure screen.
 */
package com.alsavia.aspire_entrance.Home.Achievements.AchievementsList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Achievements.AchievementsPresenter;
import com.alsavia.aspire_entrance.Home.Achievements.HomeAchievementsAdapter;
import com.alsavia.aspire_entrance.Model.HomeAchievement;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementsList extends AppCompatActivity implements AchievementsPresenter.AchievementsInterface {
    HomeAchievementsAdapter adapter;
    AchievementsPresenter presenter;
    CircularProgressBar circularProgressBar;
    private LinearLayoutManager layoutManager;
    /**
     * isLoading blocks a second request while one is pending; isLastPage stops paging for good
     * once a short or null page arrives, and nothing here resets it.
     */
    private boolean isLoading=false;
    private boolean isLastPage=false;
    int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements_list);
        page=0;

        circularProgressBar = findViewById(R.id.circularProgressBar);
        presenter = new AchievementsPresenter();
        adapter = new HomeAchievementsAdapter(this, new ArrayList<>(), false);
        RecyclerView rv = findViewById(R.id.chaptersRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        loadData();

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem >= totalItemCount)
                            && firstVisibleItem >= 0) {
                        // Fires when the last loaded item is visible, e.g. 8 rows shown from
                        // position 12 of 20 items gives 8 + 12 >= 20; findFirstVisibleItemPosition
                        // returns -1 before anything is laid out, which the second check rejects.
                        page=page+1;
                        loadData();
                    }
                }
            }
        });
    }

    private void loadData() {
        presenter.getAchievements(AchievementsList.this, page);
        // Marks a request in flight so further scroll events start no other load until a callback
        // clears the flag.
        isLoading=true;
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onAchievementsSuccess(List<HomeAchievement> result) {
        if (result != null) {
            // A page of fewer than 20 items is taken as the final one, so a full page of exactly
            // 20 always leads to one more request.
            if (result.size() < 20)
                isLastPage = true;
            // The cast needs the result to be an ArrayList; any other List type throws
            // ClassCastException here.
            adapter.addListData((ArrayList<HomeAchievement>) result);
        } else if (adapter.getItemCount() == 0) {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        } else {
            isLastPage = true;
        }
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAchievementsFailure(String reason) {
        finish();
        startActivity(new Intent(AchievementsList.this, ConnectionFail.class));
    }
}
