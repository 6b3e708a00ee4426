/*
 * Shows one category's performance report, with daily, weekly and monthly period tabs. onCreate
 * reads ptype from the intent and the user id from shared preferences, marks the daily tab and
 * requests the daily period through PerformancePresenter. Each tab click sets type, shows the
 * spinner and requests again. The activity is the presenter's callback. On success it stores the
 * list and result, then swaps in a new Daily_Fragment whose arguments carry them along with type
 * and ptype. An empty result or a failure closes the screen and opens an error page.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily.Daily_Fragment;
import com.alsavia.aspire_entrance.Model.Performance_ParentWise;
import com.alsavia.aspire_entrance.Model.Performance_Response;
import com.alsavia.aspire_entrance.Model.Performance_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class Performance_2 extends AppCompatActivity implements PerformancePresenter.PerformanceInterface {
    FrameLayout frameLayout;
    LinearLayout daily, weekly, monthly;
    /**
     * These underline views mark the selected tab, and exactly one is visible after each tab
     * change.
     */
    View dailyV, weeklyV, monthlyV;
    /**
     * Starts as an empty object and is replaced by the server's value in onPerformanceSuccess.
     */
    Performance_Result performance_results;
    PerformancePresenter performancePresenter;
    ArrayList<Performance_ParentWise> performance_parentWises;
    CircularProgressBar circularProgressBar;
    /**
     * type 1, 2 and 3 are the daily, weekly and monthly periods sent to the server. It starts at
     * 1, the daily period, whose tab is marked first.
     */
    int type = 1, ptype, user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_2);
        frameLayout = findViewById(R.id.frameLayout);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        daily = findViewById(R.id.daily);
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);
        dailyV = findViewById(R.id.dailyV);
        weeklyV = findViewById(R.id.weeklyV);
        monthlyV = findViewById(R.id.monthlyV);
        performancePresenter = new PerformancePresenter();
        performance_parentWises = new ArrayList<>();
        performance_results = new Performance_Result();
        ptype = getIntent().getIntExtra("ptype", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // If no id is stored, user_id is 0 and the request is sent with that value.
        user_id = sharedPreferences.getInt("user_id", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dailyV.setVisibility(View.INVISIBLE);
        weeklyV.setVisibility(View.INVISIBLE);
        monthlyV.setVisibility(View.INVISIBLE);
        // After these six calls only the daily marker is visible, which matches the starting type
        // of 1.
        dailyV.setVisibility(View.VISIBLE);
        weeklyV.setVisibility(View.INVISIBLE);
        monthlyV.setVisibility(View.INVISIBLE);

        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                circularProgressBar.setVisibility(View.VISIBLE);
                // The marker changes at once, before any reply. Nothing cancels an earlier
                // request, so every successful reply that arrives reloads the fragment.
                performancePresenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.VISIBLE);
                weeklyV.setVisibility(View.INVISIBLE);
                monthlyV.setVisibility(View.INVISIBLE);
            }
        });
        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                circularProgressBar.setVisibility(View.VISIBLE);
                performancePresenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.INVISIBLE);
                weeklyV.setVisibility(View.VISIBLE);
                monthlyV.setVisibility(View.INVISIBLE);
            }
        });
        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                circularProgressBar.setVisibility(View.VISIBLE);
                performancePresenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.INVISIBLE);
                weeklyV.setVisibility(View.INVISIBLE);
                monthlyV.setVisibility(View.VISIBLE);
            }
        });
        // The first request uses the starting type 1 and the ptype read above.
        circularProgressBar.setVisibility(View.VISIBLE);
        performancePresenter.getPerformance(Performance_2.this, user_id, type, ptype);
    }

    /**
     * The arguments come from the current fields, so this must run after onPerformanceSuccess has
     * stored the reply. Performance_ParentWise must be Parcelable and Performance_Result
     * Serializable. The two ints are boxed to Integer, which getInt can still read.
     */
    private void loadFragment(Fragment fragment) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("performance", performance_parentWises);
        args.putSerializable("result", performance_results);
        args.putSerializable("type", type);
        args.putSerializable("ptype", ptype);
        fragment.setArguments(args);
        // create a FragmentManager
        FragmentManager fm = getFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        // isDestroyed exists only from API 17, so the check is skipped on older devices.
        // commitAllowingStateLoss avoids the exception a late reply would cause after state is
        // saved, at the cost that the swap may be lost if the activity is restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                fragmentTransaction.commitAllowingStateLoss(); // save the changes
            }
        } else {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPerformanceSuccess(Performance_Response response) {
        if (response != null && response.getPerformance_results() != null) {
            // The cast requires the model's getter to return an ArrayList, because a different
            // List type would throw here.
            performance_parentWises = (ArrayList<Performance_ParentWise>) response.getPerformance_parentWises();
            performance_results = response.getPerformance_results();
            circularProgressBar.setVisibility(View.GONE);
            // All three tabs load Daily_Fragment, and the type argument tells it which period to
            // show. For example, after a weekly click it receives type 2.
            loadFragment(new Daily_Fragment());
        } else {
            // finish does not end this method, so the error page still starts, and Back from it
            // does not return here.
            finish();
            Intent intent = new Intent(Performance_2.this, PageNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPerformanceFailure(String message) {
        // The message is ignored, and any failure, including a false status, leads to the
        // connection-failure screen.
        finish();
        Intent intent = new Intent(Performance_2.this, ConnectionFail.class);
        startActivity(intent);
    }
}
