/*
 * Runs the home screen of a study app: it asks HomePresenter for the home payload, and
 * onHomeSuccess checks the stored login token, fills the banner pager and the news, course,
 * achievement and current-affairs lists, builds the feature grid and picks the active standard.
 * Grid taps go through onClickGridItem, which reads the static STANDARD_ID and opens the matching
 * screen or a syllabus popup. Starting an exam as an unpaid user sets isReloadEnabled, so onResume
 * or onActivityResult reloads once, because reloadHomeData clears the flag. A local broadcast
 * receiver, registered only between onResume and onPause, logs out on a token mismatch.
 */
package com.alsavia.aspire_entrance.Home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.BaseActivity;
import com.alsavia.aspire_entrance.AppUtils.CommonUtils;
import com.alsavia.aspire_entrance.BuildConfig;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Home.Achievements.AchievementsList.AchievementsList;
import com.alsavia.aspire_entrance.Home.Achievements.HomeAchievementsAdapter;
import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Home.Assignment.Subjects;
import com.alsavia.aspire_entrance.Home.Attendance.AttendanceMonthly;
import com.alsavia.aspire_entrance.Home.Course.HomeCourseAdapter;
import com.alsavia.aspire_entrance.Home.DailyEvents.DailyEventsAdapter;
import com.alsavia.aspire_entrance.Home.Grid.GridViewAdapter;
import com.alsavia.aspire_entrance.Home.LearningSection.LearningSection;
import com.alsavia.aspire_entrance.Home.LiveClass.ClassNew;
import com.alsavia.aspire_entrance.Home.MockTest.KEAM.KEAMExam;
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.News.News_2;
import com.alsavia.aspire_entrance.Home.NewsNEvents.HomeNewsAdapter;
import com.alsavia.aspire_entrance.Home.Notifications.Notifications;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.aspire_entrance.Home.SideMenu.SideMenu;
import com.alsavia.aspire_entrance.Home.StudyMaterial.StudyMaterials;
import com.alsavia.aspire_entrance.Home.TodayTask.TodayTask;
import com.alsavia.aspire_entrance.Login.Login;
import com.alsavia.aspire_entrance.Model.GridViewModel;
import com.alsavia.aspire_entrance.Model.HomeBanner;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.Model.HomeNews;
import com.alsavia.aspire_entrance.Model.HomeResponse;
import com.alsavia.aspire_entrance.Model.HomeSubjectModel;
import com.alsavia.aspire_entrance.Model.HomeUser;
import com.alsavia.aspire_entrance.Model.StandardModel;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Receives home data through HomeInterface, grid taps through GridInterface, and serves the loaded
 * course list to the side menu through UserCourseListener.
 */
public class Home extends BaseActivity implements HomePresenter.HomeInterface, GridViewAdapter.GridInterface, SideMenu.UserCourseListener {
    DrawerLayout drawerLayout;
    /**
     * Request code for the notifications screen; onActivityResult gives it no branch of its own,
     * so returning from there only re-runs the update check.
     */
    private final int NOTIF_REQ = 114;//notification
    TextView appName;
    TextView side_usernameTV, side_phoneTV;
    CircleImageView side_profileimage;
    String user_name, email, address, prof_image, phone, bannerPath, caPath, newsPath;
    GridViewAdapter gridAdapter;
    public LinearLayout mLayoutPopupExam;
    LinearLayout courseSelectionLyt;
    ImageButton closePopupBtn, popup_close;
    /**
     * Index of the next banner page the timer will show; both the timer runnable and the pager's
     * scroll listener write it.
     */
    int currentPage = 0;
    Timer timer;
    TextView courseSelected;
    private ArrayList<StandardModel> standards;
    private ArrayList<UserCourseModel> userCourses;
    private ArrayList<HomeSubjectModel> plusOne, plusTwo;
    /**
     * Static, so the value survives this activity being recreated. STANDARD_ID is chosen in
     * onHomeSuccess or from the standard menu and is passed as "standardId" to the screens opened
     * here.
     */
    public static int SUBJECT_ID, STANDARD_ID;
    /**
     * Defaults to 0 until the first successful load, so checkForUpdate cannot show the dialog
     * before then.
     */
    int user_id, newAppVersion = 0;
    /**
     * Stays null until a load succeeds; onClickCallInstitute does nothing while it is null.
     */
    String instituteNumber;
    int institute_id, myinsti_id;
    PopupWindow popupWindow;
    RelativeLayout linearLayout1, courseMainLyt, newsMainLyt, achievementsMainLyt;
    CircularProgressBar circularProgressBar;
    /**
     * Copied from the response's course details and also saved to preferences for other screens to
     * read.
     */
    int course_id;
    LinearLayout fetchDataLyt, startExam;
    RecyclerView courseList, newsList, achievementsList;
    HomePresenter homePresenter;
    /**
     * Set when an unpaid user starts an exam from the exam popup, and cleared by each
     * reloadHomeData call.
     */
    public static boolean isReloadEnabled;
    HomeCourseAdapter homeCourseAdapter;
    HomeNewsAdapter homeNewsAdapter;
    HomeAchievementsAdapter homeAchievementsAdapter;
    ArrayList<Current_Affairs_Result> currentAffairResults;
    Current_Affairs_Result homeCurrentAffairResults;
    /**
     * Becomes true after the first response whose token matches, which stops a ConnectionFail
     * result from triggering another reload.
     */
    boolean hasData;
    DailyEventsAdapter dailyEventsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        fetchDataLyt = findViewById(R.id.fetchDataLyt);
        drawerLayout = findViewById(R.id.DrawerLayout);
        courseSelectionLyt = findViewById(R.id.courseSelectionLyt);
        courseSelected = findViewById(R.id.courseSelected);
        courseMainLyt = findViewById(R.id.courseMainLyt);
        courseList = findViewById(R.id.courseList);
        newsMainLyt = findViewById(R.id.newsMainLyt);
        newsList = findViewById(R.id.newsList);
        achievementsMainLyt = findViewById(R.id.achievementsMainLyt);
        achievementsList = findViewById(R.id.achievementsList);
        linearLayout1 = findViewById(R.id.linearlayout1);
        // caPath is still unset here, so the adapter is built with whatever the field holds at
        // this point, before any response arrives.
        dailyEventsAdapter=new DailyEventsAdapter(new ArrayList<>(),Home.this,caPath);
        ((RecyclerView) findViewById(R.id.currentAffairsList)).setAdapter(dailyEventsAdapter);

        homePresenter = new HomePresenter();
        homeCurrentAffairResults = new Current_Affairs_Result();
        // Each list starts empty and gets its data through setListData once onHomeSuccess runs.
        homeCourseAdapter = new HomeCourseAdapter(Home.this, new ArrayList<>());
        homeNewsAdapter = new HomeNewsAdapter(Home.this, new ArrayList<>());
        homeAchievementsAdapter = new HomeAchievementsAdapter(Home.this, new ArrayList<>(), true);
        //side menu
        mLayoutPopupExam = findViewById(R.id.layoutPopUpExam);

        side_phoneTV = findViewById(R.id.side_phone);
        side_usernameTV = findViewById(R.id.side_user_name);
        side_profileimage = findViewById(R.id.side_profileimg);
        popup_close = findViewById(R.id.popup_close);
        startExam = findViewById(R.id.popup_start);
        linearLayout1 = findViewById(R.id.linearlayout1);
        appName = findViewById(R.id.appName);

        courseList.setAdapter(homeCourseAdapter);
        // All three home lists scroll horizontally, each with its own layout manager; a layout
        // manager cannot be shared between RecyclerViews.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        courseList.setLayoutManager(layoutManager);
        newsList.setAdapter(homeNewsAdapter);
        RecyclerView.LayoutManager newslayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        newsList.setLayoutManager(newslayoutManager);
        achievementsList.setAdapter(homeAchievementsAdapter);
        RecyclerView.LayoutManager achievementslayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        achievementsList.setLayoutManager(achievementslayoutManager);
        currentAffairResults = new ArrayList<>();
        // Both ids default to 0 when the login flow has not stored them, and both go with every
        // home request.
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        user_id = prefs.getInt("user_id", 0);
        institute_id = prefs.getInt("institute_id", 0);

        /**
         * BANNER BASE CODE STARTS
         */
        final Handler handler = new Handler();
        // FLAG_SECURE stops the window content from appearing in screenshots, screen recordings
        // and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Created with an empty list; onHomeSuccess later calls setListData on it and sets
        // NUM_PAGES.
        mCustomPagerAdapter = new HomePagerAdapter(this, new ArrayList<>(), bannerPath);

        final ViewPager pager = findViewById(R.id.pager);
        // Wraps around when currentPage reaches NUM_PAGES. With 3 banners the ticks show pages 0,
        // 1 and 2; on the next tick currentPage is 3, so it resets and page 0 shows again.
        final Runnable Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            pager.setCurrentItem(currentPage++, true);
        };
        pager.setAdapter(mCustomPagerAdapter);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager, true);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the auto-advance in step with the user: after a swipe to page 1,
                // currentPage becomes 2, so the next tick moves on from the visible page instead
                // of jumping back.
                currentPage = position + 1;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The timer thread never touches views; each tick posts Update to the handler, which was
        // created on the main thread, so the pager is changed only there.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 8000);
        /**
         * BANNER BASE CODE END
         */
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        ImageButton side_close = findViewById(R.id.side_close);
        side_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        // Must be set before the first load so onHomeSuccess forwards a notification from the
        // launching intent only this once.
        isFirstLoad = true;

        reloadHomeData();

        // The profile fields passed here are whatever they hold before the first response has been
        // handled.
        SideMenu sideMenu = new SideMenu(Home.this, user_name, phone, email, address, prof_image, this);
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                // Clearing isFirstLoad keeps a refresh from reopening the notification or news
                // screen that launched the activity.
                isFirstLoad = false;
                homePresenter.getHome(Home.this, user_id, institute_id);
                // The spinner is hidden straight after the request is issued, without waiting for
                // a response.
                pullToRefresh.setRefreshing(false);
            }
        });
        LinearLayout achievementsViewAll = findViewById(R.id.achievementsViewAll);
        achievementsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAchievementsList();
            }
        });
    }

    /**
     * Saves the standard picked from the menu in its own preferences file, which logout does not
     * clear.
     */
    private void saveSelectedStd(int id) {
        SharedPreferences prefs = getSharedPreferences("std_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("std", id);
        editor.apply();
    }

    /**
     * Returns 0 when no standard has been saved yet; onHomeSuccess reads 0 as "use the first
     * standard".
     */
    int getSelectedStd() {
        SharedPreferences prefs = getSharedPreferences("std_id", Context.MODE_PRIVATE);
        return prefs.getInt("std", 0);
    }

    /**
     * Clearing the flag here means a later onResume does not repeat the reload that
     * onActivityResult has just started.
     */
    private void reloadHomeData() {
        homePresenter.getHome(Home.this, user_id, institute_id);
        isReloadEnabled = false;
    }

    //notification
    public void onClickNotifications(View view) {
        Intent intent = new Intent(Home.this, Notifications.class);
        startActivityForResult(intent, NOTIF_REQ);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void onClickCallInstitute(View view) {
        if (instituteNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", instituteNumber, null));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {

        // The back key first closes the exam popup layout if it is showing; only otherwise does it
        // ask to exit.
        if (mLayoutPopupExam.getVisibility() == View.VISIBLE) {
            mLayoutPopupExam.setVisibility(View.GONE);
        } else {
            new AlertDialog.Builder(Home.this)
                .setTitle("Exit")
                .setMessage("Do you want to close " + getResources().getString(R.string.app_name) + " ?")
                .setPositiveButton("Yes", new
                    DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity and every activity below it in the
                        // same task that shares its affinity.
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", null).show();
        }
    }

    /**
     * Static page count for the banner runnable, starting at 1 and replaced by the banner count on
     * each load.
     */
    public static int NUM_PAGES = 1;
    boolean isFirstLoad;
    /**
     * Request code for the exam started from the exam popup; onActivityResult uses it to reload
     * after an unpaid attempt.
     */
    public static final int EXAM_REQ = 443;

    @Override
    public void onHomeSuccess(List<Current_Affairs_Result> homeCurrentAffairResults, final List<HomeBanner> homeBanners, List<HomeNews> homeNewsList, HomeUser homeUser, HomeResponse homeResponse) {
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String key = prefs.getString("token", null);
        if (key != null && key.length() > 0) {
            if (homeUser.getAuth_key() == null || !homeUser.getAuth_key().equals(key)) {
                logout(true);
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // Other screens can read these preferences; ad_status stores the admob entrance value
            // that also decides below whether the native ad loads.
            editor.putInt("payment_status", homeResponse.getPayment_status());
            editor.putInt("ad_status", homeResponse.getAdmob().getEntrance());
            editor.putString("insti_number", homeResponse.getApp_details().getNumber());
            editor.apply();
            // A native ad is requested only when payment_status is not 1 and the admob entrance
            // value is 1.
            if (homeResponse.getPayment_status() != 1) {
                if (homeResponse.getAdmob().getEntrance() == 1) {
                    AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000").forNativeAd(
                            new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    FrameLayout frameLayout = findViewById(R.id.native_ad_placeholder);
                                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                                    displayNativeAd(adView, nativeAd, frameLayout);
                                    if (isDestroyed()) {
                                        nativeAd.destroy();
                                    }
                                }
                            }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
            hasData = true;
            fetchDataLyt.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.VISIBLE);
            // Tile ids, not list order, decide what a tap opens in onClickGridItem, so 5 and 6
            // appear before 4 here, and attendance and performance use ids 10 and 11.
            ArrayList<GridViewModel> arrayList = new ArrayList<>();
            arrayList.add(new GridViewModel(1, R.drawable.todays_task_92, getResources().getString(R.string.todays_task), R.color.grid_bg_1));
            arrayList.add(new GridViewModel(2, R.drawable.learning_92, getResources().getString(R.string.learning_section), R.color.grid_bg_2));
            arrayList.add(new GridViewModel(3, R.drawable.materials_92, getResources().getString(R.string.materials), R.color.grid_bg_3));
            arrayList.add(new GridViewModel(5, R.drawable.videos_92, getResources().getString(R.string.videos), R.color.grid_bg_4));
            arrayList.add(new GridViewModel(6, R.drawable.worksheet_92, getResources().getString(R.string.work_sheet), R.color.grid_bg_5));
            arrayList.add(new GridViewModel(4, R.drawable.mock_test_92, getResources().getString(R.string.mock_test), R.color.grid_bg_6));
            arrayList.add(new GridViewModel(10, R.drawable.ic_baseline_calendar_month_24, getResources().getString(R.string.attendance), R.color.grid_bg_2));
            arrayList.add(new GridViewModel(11, R.drawable.performance_92, getResources().getString(R.string.performance), R.color.grid_bg_5));
            userCourses = homeResponse.getUserCourses();
            plusOne = homeResponse.getPlus_one();
            plusTwo = homeResponse.getPlus_two();
            // Course id 3 adds the JEE tile (id 7), 4 the NEET tile (id 8) and 12 the KEAM tile
            // (id 9); other course ids add nothing, and a repeated course id adds its tile again.
            if (homeResponse.getUserCourses() != null) {
                for (UserCourseModel course : homeResponse.getUserCourses()) {
                    if (course.getId() == 3) {
                        arrayList.add(new GridViewModel(7, R.drawable.ranklist_92, getResources().getString(R.string.jee), R.color.grid_bg_1));
                    } else if (course.getId() == 4) {
                        arrayList.add(new GridViewModel(8, R.drawable.exam, getResources().getString(R.string.neet), R.color.grid_bg_5));
                    } else if (course.getId() == 12) {
                        arrayList.add(new GridViewModel(9, R.drawable.homework, getResources().getString(R.string.keam), R.color.grid_bg_4));
                    }
                }
            }
            gridAdapter = new GridViewAdapter(this, arrayList, this);
            RecyclerView recyclerView = findViewById(R.id.easyLearnRV);
            // Three tiles per row; with eight fixed tiles and one exam course there are nine tiles
            // in three full rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(gridAdapter);
            // payment_status 2 always shows the fixed trial text; otherwise a subscription status
            // of 1 shows the days left from getDaysToExpire, which may be empty if the date is
            // missing or cannot be parsed.
            if (homeResponse.getPayment_status() == 2 || homeResponse.getSubScriptionStatus() == 1) {
                String trialRemainingDays = homeResponse.getPayment_status() == 2 ? "2 day free trial" : getDaysToExpire(homeResponse.getExpiryDate());
                TextView trialTV = findViewById(R.id.trialTV);
                trialTV.setText(trialRemainingDays);
            }
            // The page-not-found screen opens when banners or the user id are missing, yet the
            // rest of this method still runs.
            if (homeBanners != null && homeUser.getId() != null) {
                dailyEventsAdapter.setListData((ArrayList<Current_Affairs_Result>) homeCurrentAffairResults);
                mCustomPagerAdapter.setListData((ArrayList<HomeBanner>) homeBanners);
                // Resizes the banner cycle to the new list; the timer runnable picks up the new
                // bound on its next tick.
                NUM_PAGES = homeBanners.size();
                bannerPath = homeResponse.getBanner_path();
                caPath = homeResponse.getCurrentaffair_path();
                newsPath = homeResponse.getNews_path();
                user_name = homeUser.getUser_name();
                phone = homeUser.getPhone();
                email = homeUser.getEmail();
                // Integer.parseInt throws NumberFormatException if the institute id string is null
                // or not numeric.
                myinsti_id = Integer.parseInt(homeUser.getInstitute_id());
                address = homeUser.getAddress();
                prof_image = homeUser.getProf_image();
                Picasso.get().load("https://institute.example/entrance/uploads/student_reg/" + prof_image).into(side_profileimage);
                appName.setText(homeResponse.getApp_details().getApp_name());
                side_usernameTV.setText(user_name);
                side_phoneTV.setText(phone);
                circularProgressBar.setVisibility(View.GONE);
            } else {
                startActivity(new Intent(this, PageNotFound.class));
            }
            if (homeResponse.getCourseDetails() != null) {
                course_id = homeResponse.getCourseDetails().getCourse_id();
                SharedPreferences coursePrefs = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor courseEditor = coursePrefs.edit();
                courseEditor.putInt("course_id", course_id);
                courseEditor.apply();
            }
            // Standard selection: a saved id of 0 means the first standard in the response.
            // Otherwise the saved id is used if the response lists it. If not, STANDARD_ID falls
            // back to the first standard only when it is 0; a nonzero value from an earlier load
            // is kept.
            if (homeResponse.getStandard() != null && !homeResponse.getStandard().isEmpty()) {
                standards = homeResponse.getStandard();
                int std = getSelectedStd();
                if (getSelectedStd() == 0) {
                    STANDARD_ID = homeResponse.getStandard().get(0).getId();
                } else {
                    for (StandardModel standardModel : homeResponse.getStandard()) {
                        if (standardModel.getId() == std) {
                            STANDARD_ID = std;
                        }
                    }
                    if (STANDARD_ID == 0) {
                        STANDARD_ID = homeResponse.getStandard().get(0).getId();
                    }
                }
                // Shows "" when STANDARD_ID matches no standard in the list.
                courseSelected.setText(getStandardName(STANDARD_ID));
                courseSelectionLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupMenu popupMenu = new PopupMenu(getApplicationContext(), view);
                        for (StandardModel standard : homeResponse.getStandard()) {
                            // Each standard's id is both the item id and its order, so the menu is
                            // sorted by id and the chosen item id can be used directly as
                            // STANDARD_ID.
                            popupMenu.getMenu().add(0, standard.getId(), standard.getId(), standard.getStandard());
                        }
                        popupMenu.show();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                STANDARD_ID = menuItem.getItemId();
                                courseSelected.setText(getStandardName(STANDARD_ID));
                                // Persisting the choice lets the next load restore it through
                                // getSelectedStd.
                                saveSelectedStd(STANDARD_ID);
                                return true;
                            }
                        });
                    }
                });
            }
            startExam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The exam opens for paid users (status 1) or when omrStatus is 0; otherwise
                    // the popup closes and CommonUtils.checkUserExpiry runs instead.
                    if (homeResponse.getPayment_status() == 1 || homeResponse.getOmrStatus() == 0) {
                        Intent intent = new Intent(Home.this, MockTest.class);
                        intent.putExtra("standardId", STANDARD_ID);
                        if (homeResponse.getPayment_status() != 1) {
                            // Only unpaid attempts mark the home data for reload, so the values
                            // that depend on payment are fetched again when the user comes back.
                            isReloadEnabled = true;
                        }
                        startActivityForResult(intent, EXAM_REQ);
                        mLayoutPopupExam.setVisibility(View.GONE);
                    } else {
                        mLayoutPopupExam.setVisibility(View.GONE);
                        CommonUtils.checkUserExpiry(Home.this);
                    }
                }
            });
            popup_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLayoutPopupExam.setVisibility(View.GONE);
                }
            });
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putString("y_key", homeResponse.getyKey());
            editor2.apply();
            newAppVersion = homeResponse.getVersion();
            instituteNumber = homeResponse.getNumber();
            checkForUpdate();
            // A "type" extra of 0 or any unmatched value leaves intent null, so no extra screen
            // opens.
            int notification_type = getIntent().getIntExtra("type", 0);
            Intent intent = null;
            boolean startForResult = false;
            if (notification_type == PscFirebaseMessagingService.TYPE_NOTIFICATION) {
                intent = new Intent(Home.this, Notifications.class);
                startForResult = true;
            } else if (notification_type == PscFirebaseMessagingService.TYPE_NEWS) {
                intent = new Intent(Home.this, News_2.class);
            }
            // The notification extras are forwarded only on the first load; refreshes and reloads
            // set isFirstLoad to false.
            if (isFirstLoad && intent != null) {
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("description", getIntent().getStringExtra("description"));
                intent.putExtra("image", getIntent().getStringExtra("image"));
                intent.putExtra("author", getIntent().getStringExtra("author"));
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                intent.putExtra("heading", getIntent().getStringExtra("heading"));
                intent.putExtra("is_study", getIntent().getBooleanExtra("is_study", false));
                intent.putExtra("file_name", getIntent().getStringExtra("file_name"));

                // Only the notifications screen is started for a result (NOTIF_REQ); the news
                // screen is a plain start.
                if (startForResult) {
                    startActivityForResult(intent, NOTIF_REQ);
                } else {
                    startActivity(intent);
                }
            }
            // The lists are filled last, after any logout or page-not-found branch has had its
            // chance to run.
            homeAchievementsAdapter.setListData((ArrayList) homeResponse.getAchievement());
            homeCourseAdapter.setListData(homeResponse.getHomeCourses());
            homeNewsAdapter.setListData((ArrayList<HomeNews>) homeResponse.getHomeNews());
        } else {
            logout(false);
        }
    }

    /**
     * Linear search over the last loaded standards; returns "" if the list is null or has no
     * matching id.
     */
    private String getStandardName(int id) {
        if (standards != null) {
            for (StandardModel standard : standards) {
                if (standard.getId() == id) {
                    return standard.getStandard();
                }
            }
        }
        return "";
    }

    /**
     * Clears the whole user_and_institute_id preferences file, including the token and ids, then
     * opens Login and closes the task. The flag lets Login know the session ended because of a
     * token mismatch.
     */
    private void logout(boolean expired) {
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("isExpiredUser", expired);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Each asset view is filled and registered with the ad view before setNativeAd, so the SDK
     * knows which views belong to the ad. The icon is optional and is registered only when
     * present. The placeholder is emptied first so a later load replaces the old ad instead of
     * stacking on it.
     */
    private void displayNativeAd(NativeAdView adView, NativeAd nativeAd, ViewGroup frameLayout) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);
        ImageView imageView = adView.findViewById(R.id.ad_app_icon);
        if (nativeAd.getIcon() != null) {
            imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(imageView);
        }
        adView.setMediaView(adView.findViewById(R.id.mediaView));
        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    private void checkForUpdate() {
        // Any version above this build's VERSION_CODE shows the force-update dialog. This check
        // runs after every successful load and after every activity result.
        if (newAppVersion > BuildConfig.VERSION_CODE) {
            new ForceUpdateDialog(Home.this).show();
        }
    }

    HomePagerAdapter mCustomPagerAdapter;

    /**
     * Passes the profile values from the last successful load; each is null before that load.
     */
    public void onClickProfile(View view) {
        Intent intent = new Intent(Home.this, Profile.class);
        intent.putExtra("user_name", user_name);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("prof_image", prof_image);
        intent.putExtra("address", address);
        startActivity(intent);

    }

    public void onClickLive(View view) {
        Intent intent = new Intent(Home.this, ClassNew.class);
        startActivity(intent);

    }

    public void onClickMaterial(View view) {
        Intent intent = new Intent(Home.this, StudyMaterials.class);
        startActivity(intent);
    }

    public void onClickSearch(View view) {

    }

    public void openAchievementsList() {
        startActivity(new Intent(this, AchievementsList.class));
    }

    @Override
    public void onHomeFailure(String message) {
        // Request code 14 marks this return in onActivityResult, which reloads only if no data has
        // loaded yet.
        startActivityForResult(new Intent(this, ConnectionFail.class), 14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a connection failure the load is retried only while hasData is false; if data
        // arrived earlier, the screen keeps it.
        if (!hasData && requestCode == 14) {
            reloadHomeData();
        } else if (requestCode == EXAM_REQ && isReloadEnabled) {
            fetchDataLyt.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            reloadHomeData();
        }
        // Runs on every returned result, whatever the request code.
        checkForUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so token broadcasts are handled only while
        // the screen is in the foreground.
        registerBroadcastReceiver();
        // Covers returning from screens that set isReloadEnabled without a result callback;
        // isFirstLoad is cleared so the launching notification is not forwarded again.
        if (isReloadEnabled) {
            isFirstLoad = false;
            fetchDataLyt.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            reloadHomeData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner timer runs on its own thread and would outlive this screen.
        timer.cancel();
    }

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 9 broadcasts carry a token. If the pushed token differs from the stored
            // one, the user is logged out as expired. The stored value defaults to "", and a
            // missing token extra also counts as a difference, because equals(null) is false.
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if (type == 9) {
                    String newToken = intent.getStringExtra("token");
                    SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    String oldToken = prefs.getString("token", "");
                    if (!oldToken.equals(newToken)) {
                        logout(true);
                    }
                }
            }
        }
    };

    /**
     * Parses dd-MM-yyyy and counts whole days from today's midnight to the expiry date. Expiry
     * three days ahead gives 259,200,000 ms, 3 days, "3 days remaining"; one day gives "1 day
     * remaining"; zero or negative gives " today". A null or unparseable date returns "".
     */
    private String getDaysToExpire(String expiryDate) {
        String daysText = "";
        if (expiryDate != null) {
            SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy", Locale.CHINA);
            try {
                Date date = input.parse(expiryDate);
                if (date != null) {
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date);
                    Calendar calendar2 = Calendar.getInstance();
                    // HOUR_OF_DAY is set last, and Calendar resolves the most recently set hour
                    // field, so the result is midnight whether the current time is AM or PM.
                    calendar2.set(Calendar.HOUR, 0);
                    calendar2.set(Calendar.MINUTE, 0);
                    calendar2.set(Calendar.SECOND, 0);
                    calendar2.set(Calendar.MILLISECOND, 0);
                    calendar2.set(Calendar.HOUR_OF_DAY, 0);
                    long diff = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
                    // toDays truncates, so a difference of less than a full day counts as 0 and
                    // falls into the " today" branch.
                    long daysBetween = TimeUnit.MILLISECONDS.toDays(diff);
                    if (daysBetween > 0) {
                        daysText = daysBetween + (daysBetween == 1 ? " day" : " days") + " remaining";
                    } else {
                        daysText = " today";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return daysText;
    }

    public void registerBroadcastReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process with the
        // action "task".
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,
            new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onClickGridItem(int id) {
        Intent intent;
        switch (id) {
            case 1:
                // Todays Task
                intent = new Intent(Home.this, TodayTask.class);
                intent.putExtra("standardId", STANDARD_ID);
                startActivity(intent);
                break;
            case 2:
                // Learning Section
                intent = new Intent(Home.this, LearningSection.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", 3);
                // Subject counts go only for standard 2 (plus one) or standard 3 (plus two); any
                // other standard sends null.
                intent.putExtra("subjectCounts", STANDARD_ID == 2 ? plusOne : STANDARD_ID == 3 ? plusTwo : null);
                startActivity(intent);
                break;
            case 3:
                // Materials
                intent = new Intent(Home.this, Subjects.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", AssignmentChapters.TYPE_MATERIALS);
                startActivity(intent);
                break;
            case 4:
                // Mock Test
                openMockTest(STANDARD_ID, MockTest.TYPE_GENERAL, "01. This is just a mock test, not JEE or NEET exam.\n\n" +
                    " 02. If you want to write the JEE or NEET exam, click on the JEE or NEET button below.\n\n" +
                    " 03. It consists of 200 questions. After answering each question, press the next button to get the next question.\n\n" +
                    " 04. You can skip and press the button above to get questions. When all the questions have been answered, press the Finish button.\n\n" +
                    " 05. After pressing the finish button, wait for the result. Then you can see your total mark, correct answers, wrong answers and skipped questions.");
                break;
            case 5:
                // Videos
                openVideoTypeSelection();
                break;
            case 6:
                // Worksheet
                openWorkSheetType();
                break;
            case 7:
                // Jee
                openMockTest(STANDARD_ID, MockTest.TYPE_JEE, "01. This is JEE exam\n\n" +
                    "02. It consists of 180 questions. There will be 60 questions in each Physics, Chemistry and Maths respectively.\n\n" +
                    "03. After answering each question, press the next button to get the next question.\n\n" +
                    "04. You can skip and press the button above to get questions. After all the questions have been answered, press the Finish button.\n\n" +
                    "05. After pressing the finish button, wait for the result. There you can see your total mark, correct answers, wrong answers and skipped questions.");
                break;
            case 8:
                // Neet
                openMockTest(STANDARD_ID, MockTest.TYPE_NEET, "01. This is NEET exam\n\n" +
                    "02. There are 200 questions. You have to answer 180 questions.\n\n" +
                    "03. There will be 50 questions in each Physics, Chemistry, Botany and Zoology respectively. There will be two parts in each subject. You can answer 35 out of 35 questions in the first part and 10 out of 15 questions in the second part.\n\n" +
                    "04. After answering each question, press the next button to get the next question.\n\n" +
                    "05. You can skip and press the button above to get questions. When all the questions have been answered, press the Finish button.\n\n" +
                    "06. After pressing the finish button, wait for the result. Then you can see your total mark, correct answers, wrong answers and skipped questions");
                break;
            case 9:
                // Keam
                openMockTest(STANDARD_ID, MockTest.TYPE_KEAM, "01. This is KEAM Exam\n\n" +
                    "02. It has two parts\n\n" +
                    "\tPart 01: Physics and Chemistry\n" +
                    "\tPart 02: Maths\n\n" +
                    "03. You should attend part 1 first then part 2\n\n" +
                    "04. If you submit the exam without attending part 02, You can't attend part 02 again\n\n" +
                    "05. Each part consists of 120 questions\n\n" +
                    "06. After answering each question, press the next button to get the next question.\n\n" +
                    "07. You can skip and press the button above to get questions. After all the questions have been answered, press the Finish button.\n\n" +
                    "08. After pressing the finish button, wait for the result. There you can see your total mark, correct answers, wrong answers and skipped questions.");
                break;
            case 10:
                // Attendance
                startActivity(new Intent(this, AttendanceMonthly.class));
                break;
            case 11:
                // Performance
                startActivity(new Intent(this, PerformanceFirst.class).putParcelableArrayListExtra("userCourses", userCourses));
                break;
        }
    }

    /**
     * Shows the syllabus text in a full-screen popup only when CommonUtils.checkUserExpiry returns
     * true. Its Start button opens KEAMExam for the KEAM type and MockTest for the others. That
     * start is not for a result, so it never triggers the EXAM_REQ reload path.
     */
    private void openMockTest(int standardId, int type, String syllabus) {
        if (CommonUtils.checkUserExpiry(Home.this)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.exam_syllabus, null);
            closePopupBtn = customView.findViewById(R.id.popup_close);
            TextView syllabusTV = customView.findViewById(R.id.syllabus);
            syllabusTV.setText(syllabus);
            LinearLayout startExamLyt = customView.findViewById(R.id.layoutPopUpExam);
            // This layout belongs to the inflated popup view, not to mLayoutPopupExam, so the
            // back-key branch in onBackPressed does not see it.
            startExamLyt.setVisibility(View.VISIBLE);
            LinearLayout startBtn = customView.findViewById(R.id.popup_start);
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // linearLayout1 only provides the window token for showAtLocation; CENTER with zero
            // offsets fills the screen because the popup is MATCH_PARENT in both directions.
            popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
            closePopupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissing the popup
                    popupWindow.dismiss();
                }
            });
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Home.this, type == MockTest.TYPE_KEAM ? KEAMExam.class : MockTest.class);
                    intent.putExtra("standardId", standardId);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Both options open Subjects with the video type; videoType 1 is the board-exam option and 2
     * the entrance-exam option. The sheet is dismissed before the screen starts.
     */
    public void openVideoTypeSelection() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.video_type_bottom_sheet);
        LinearLayout boardExam = bottomSheetDialog.findViewById(R.id.boardExam);
        boardExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(Home.this, Subjects.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", AssignmentChapters.TYPE_VIDEO);
                intent.putExtra("videoType", 1);
                startActivity(intent);
            }
        });
        LinearLayout entranceExam = bottomSheetDialog.findViewById(R.id.entranceExam);
        entranceExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(Home.this, Subjects.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", AssignmentChapters.TYPE_VIDEO);
                intent.putExtra("videoType", 2);// entrance
                startActivity(intent);
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Home work and assignment open the same Subjects screen, told apart only by the type constant
     * from AssignmentChapters.
     */
    public void openWorkSheetType() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.work_sheet_type_bottom_sheet);
        LinearLayout homeWorkLyt = bottomSheetDialog.findViewById(R.id.homeWork);
        homeWorkLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(Home.this.getApplicationContext(), Subjects.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", AssignmentChapters.TYPE_HW);
                startActivity(intent);
            }
        });
        LinearLayout assignmentLyt = bottomSheetDialog.findViewById(R.id.assignment);
        assignmentLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(Home.this.getApplicationContext(), Subjects.class);
                intent.putExtra("standardId", STANDARD_ID);
                intent.putExtra("type", AssignmentChapters.TYPE_ASSIGNMENT);
                startActivity(intent);
            }
        });


        bottomSheetDialog.show();
    }

    @Override
    public ArrayList<UserCourseModel> getUserCourses() {
        return userCourses;
    }
}
