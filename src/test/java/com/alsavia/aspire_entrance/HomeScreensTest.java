/*
 * Drives Home and the screens it opens under Robolectric against the in-process backend from
 * TestBackend, whose seeded data and per-endpoint request log the assertions read. openHome signs
 * a number in, builds Home and waits for its grid. layOut then measures the window at a fixed
 * phone size so RecyclerViews and ViewPagers create child views, which row, tapRow and next use to
 * click rows by their text and pop the intent started. Tests change backend state, such as payment
 * status, app version, live classes or outages, and then pull to refresh or rebuild a screen to
 * see the effect. Reflection reaches a private refresh listener, the main looper's queue and
 * Home's timer.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.aspire_entrance.Home.Assignment.Subjects;
import com.alsavia.aspire_entrance.Home.Attendance.AttendanceMonthly;
import com.alsavia.aspire_entrance.Home.ExpiredUserDialog;
import com.alsavia.aspire_entrance.Home.ForceUpdateDialog;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.LearningSection.LearningSection;
import com.alsavia.aspire_entrance.Home.SubjectDetails.SubjectDetails;
import com.alsavia.aspire_entrance.Home.MockTest.KEAM.KEAMExam;
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.News.News_2;
import com.alsavia.aspire_entrance.Home.Profile;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.aspire_entrance.Home.TodayTask.TodayTask;
import com.alsavia.aspire_entrance.Login.Login;
import com.alsavia.aspire_entrance.Payment.PaymentAlert;
import com.google.android.gms.ads.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.EditText;

import com.alsavia.aspire_entrance.Help.Help;
import com.alsavia.aspire_entrance.Home.Achievements.AchievementsList.AchievementsList;
import com.alsavia.aspire_entrance.Home.Achievements.AchievementsView;
import com.alsavia.aspire_entrance.Home.Course.CourseDetails;
import com.alsavia.aspire_entrance.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.aspire_entrance.Home.DailyEvents.DailyEventsNews;
import com.alsavia.aspire_entrance.Home.DataVerification.Subjects.SubjectList;
import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistory;
import com.alsavia.aspire_entrance.Home.LiveClass.ClassNew;
import com.alsavia.aspire_entrance.Home.Notifications.NotificationDetails;
import com.alsavia.aspire_entrance.Home.Notifications.Notifications;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.aspire_entrance.Home.SideMenu.ContactUs;
import com.alsavia.aspire_entrance.Home.SideMenu.RankList.ExamList;
import com.alsavia.aspire_entrance.Home.SideMenu.ReportQn.ReportAnIssue;
import com.alsavia.aspire_entrance.Home.SideMenu.Settings;
import com.alsavia.aspire_entrance.Home.SideMenu.TermsAndPrivacy;
import com.alsavia.aspire_entrance.Otp.Otp;
import com.alsavia.aspire_entrance.OtpVerified.Otp_verif_failed;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import backend.BackendServer;

/** Home and its dashboard, grid, standard picker and failures, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * requests(path) returns the parameter maps sent to that path in order, so tests compare its
     * size before and after an action.
     */
    private final BackendServer backend = TestBackend.get();

    /** Signs the number in (registering it under this name if new) and opens Home on its data. */
    static Home openHome(String phone, String name) throws Exception {
        // The session is stored before Home is built, because Home checks the stored token when it
        // loads (see the logout test).
        TestBackend.signIn(phone, name);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // A grid count above zero means the dashboard answer has been bound; the layout after it
        // makes the rows exist for tapRow.
        idleUntil(() -> count(home, R.id.easyLearnRV) > 0);
        layOut(home);
        return home;
    }

    static int count(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Returns 0 while no adapter is set, so polling in idleUntil can start before the first
        // response without throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the window out as a phone screen would, so lists and pagers make their rows. */
    static void layOut(Activity a) {
        // Exact 1080 by 1920 pixel specs. A RecyclerView binds only the rows that fit this height,
        // which is why the achievements test scrolls before tapping.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** The row of the list that shows this text. */
    static View row(Activity a, int listId, String text) {
        // Laid out again first, so changes to the adapter since the last pass show up as child
        // views.
        layOut(a);
        RecyclerView rv = a.findViewById(listId);
        // Only attached children are searched, so a row that the adapter holds but that lies off
        // screen still fails with the AssertionError below.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (TestBackend.find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    static void tapRow(Activity a, int listId, String text) {
        row(a, listId, text).performClick();
    }

    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start. Comparing class names gives a null in the failure message when nothing was
        // started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Pulls the screen down, as a user does to reload it. */
    static void pullToRefresh(Activity a) throws Exception {
        // mListener is SwipeRefreshLayout's private listener; calling its onRefresh runs the
        // screen's reload without simulating a drag gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.pullToRefresh))).onRefresh();
    }

    @Test
    public void homeShowsTheDashboardAndTheTrialTextAndAsksForAnAdOnlyForUnpaidUsers() throws Exception {
        // loadsRequested is a static counter kept across tests, so the check is relative to its
        // value at the start and not to zero.
        int adsBefore = AdLoader.loadsRequested;
        Home home = openHome("7000000001", "Devi");
        int userId = prefs().getInt("user_id", 0);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        // 8 tiles for everyone, plus JEE, NEET and KEAM for the courses of the user's institute
        assertEquals(11, count(home, R.id.easyLearnRV));
        assertEquals(3, count(home, R.id.courseList));
        assertEquals(2, count(home, R.id.newsList));
        assertEquals(25, count(home, R.id.achievementsList));
        assertEquals(2, count(home, R.id.currentAffairsList));
        assertEquals("Entrance Prep", text(home, R.id.appName));
        assertEquals("Devi", text(home, R.id.side_user_name));
        assertEquals("7000000001", text(home, R.id.side_phone));
        // A user with payment_status 0 gets an empty trial text and one ad request.
        assertEquals("", text(home, R.id.trialTV));
        assertEquals(0, prefs().getInt("payment_status", -1));
        assertEquals("9000000042", prefs().getString("insti_number", null));
        assertEquals(adsBefore + 1, AdLoader.loadsRequested);

        // Status 2 shows the trial text and requests a second ad on refresh.
        backend.setPaymentStatus(userId, 2);
        pullToRefresh(home);
        idleUntil(() -> text(home, R.id.trialTV).equals("2 day free trial"));
        assertEquals(adsBefore + 2, AdLoader.loadsRequested);

        backend.setPaymentStatus(userId, 1);
        pullToRefresh(home);
        idleUntil(() -> text(home, R.id.trialTV).endsWith("days remaining"));
        // A paid user sees the days left of a year, and the pattern accepts 364, 365 or 366 rather
        // than one exact count.
        assertTrue(text(home, R.id.trialTV).matches("36[456] days remaining"));
        assertEquals(1, prefs().getInt("payment_status", 0));
        // No ad is requested for the paid user, so the counter stays at the earlier +2.
        assertEquals(adsBefore + 2, AdLoader.loadsRequested);

        // A payment dated 366 days back has run out: the text becomes " today" and the stored
        // payment_status falls back to 0.
        backend.setPaymentStatus(userId, 1, LocalDate.now().minusDays(366));
        pullToRefresh(home);
        idleUntil(() -> text(home, R.id.trialTV).equals(" today"));
        assertEquals(0, prefs().getInt("payment_status", -1));
    }

    @Test
    public void standardPickerProfileCallBannerCourseAndNewsTaps() throws Exception {
        Home home = openHome("7000000002", "Biju");
        assertEquals("Plus One", text(home, R.id.courseSelected));
        home.findViewById(R.id.courseSelectionLyt).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly with menu item id 3, which selects the second standard
        // and stores 3 under "std" in the "std_id" preferences.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        assertEquals("Plus Two", text(home, R.id.courseSelected));
        assertEquals(3, home.getSharedPreferences("std_id", 0).getInt("std", 0));

        click(home, "Profile");
        Intent profile = next(home, Profile.class);
        assertEquals("Biju", profile.getStringExtra("user_name"));
        assertEquals("7000000002", profile.getStringExtra("phone"));
        Profile shown = Robolectric.buildActivity(Profile.class, profile).setup().get();
        assertEquals("Biju", text(shown, R.id.user_name));

        click(home, "Call");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call dials the institute number that Home saved earlier as insti_number.
        assertEquals("tel:9000000042", dial.getData().toString());

        ViewPager pager = home.findViewById(R.id.pager);
        // The pager's children exist because openHome laid the window out. The first banner has a
        // link and opens ACTION_VIEW; the second has none, so it only shows a toast and starts
        // nothing.
        pager.getChildAt(0).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/admissions", link.getData().toString());
        pager.getChildAt(1).performClick();
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Course rows and news rows both open News_2, and only the isCourse extra tells them
        // apart.
        tapRow(home, R.id.courseList, "NEET");
        Intent course = next(home, News_2.class);
        assertTrue(course.getBooleanExtra("isCourse", false));
        assertEquals("Medical entrance: physics, chemistry and biology.", course.getStringExtra("description"));

        tapRow(home, R.id.newsList, "Revision classes");
        Intent news = next(home, News_2.class);
        assertEquals("Academic office", news.getStringExtra("author"));
        News_2 newsScreen = Robolectric.buildActivity(News_2.class, news).setup().get();
        assertEquals("Revision classes", text(newsScreen, R.id.title));
        assertEquals("Academic office", text(newsScreen, R.id.author));
    }

    @Test
    public void gridTilesOpenTheirScreensAndMockTestsWaitForPayment() throws Exception {
        Home home = openHome("7000000003", "Chitra");
        // The global standard is captured so the intents below can be checked to pass it on.
        int std = Home.STANDARD_ID;
        tapRow(home, R.id.easyLearnRV, "Today's Task");
        assertEquals(std, next(home, TodayTask.class).getIntExtra("standardId", -1));
        tapRow(home, R.id.easyLearnRV, "Learning Section");
        Intent learning = next(home, LearningSection.class);
        assertEquals(3, learning.getIntExtra("type", 0));
        LearningSection section = Robolectric.buildActivity(LearningSection.class, learning).setup().get();
        idleUntil(() -> count(section, R.id.subjectsRV) > 0);
        tapRow(section, R.id.subjectsRV, "Physics");
        // Plus One physics in the seed: 24 questions, 3 assignment questions, 2 theory and 1 points
        // sub-chapters, 3 videos
        SubjectDetails details = Robolectric.buildActivity(SubjectDetails.class, next(section, SubjectDetails.class)).setup().get();
        // The five counts are read in screen order: questions, assignment, theory, points, videos.
        assertEquals(List.of("24", "3", "2", "1", "3"), List.of(text(details, R.id.qaCountTV), text(details, R.id.assignmentCountTV),
                text(details, R.id.theoryCountTV), text(details, R.id.pointsCountTV), text(details, R.id.videosCountTV)));
        tapRow(home, R.id.easyLearnRV, "Materials");
        assertEquals(14, next(home, Subjects.class).getIntExtra("type", 0));
        tapRow(home, R.id.easyLearnRV, "Videos");
        // Videos first opens a chooser dialog. Its entranceExam entry gives type 5 with videoType
        // 2, while Work Sheet's homeWork entry gives type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.entranceExam).performClick();
        Intent videos = next(home, Subjects.class);
        assertEquals(5, videos.getIntExtra("type", 0));
        assertEquals(2, videos.getIntExtra("videoType", 0));
        tapRow(home, R.id.easyLearnRV, "Work Sheet");
        ShadowDialog.getLatestDialog().findViewById(R.id.homeWork).performClick();
        assertEquals(1, next(home, Subjects.class).getIntExtra("type", 0));
        tapRow(home, R.id.easyLearnRV, "Attendance");
        next(home, AttendanceMonthly.class);
        tapRow(home, R.id.easyLearnRV, "Performance");
        assertEquals(3, next(home, PerformanceFirst.class).getParcelableArrayListExtra("userCourses").size());

        // an unpaid user gets the payment prompt instead of the exam
        tapRow(home, R.id.easyLearnRV, "Mock Test");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PaymentAlert);
        assertEquals("9000000042", ((TextView) prompt.findViewById(R.id.number)).getText().toString());
        // The unpaid user gets no syllabus popup, only the prompt, which shows the institute
        // number.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        backend.setPaymentStatus(prefs().getInt("user_id", 0), 1);
        pullToRefresh(home);
        // The exam tiles are tapped only after the refreshed status 1 has been stored, since
        // before that they show the payment prompt.
        idleUntil(() -> prefs().getInt("payment_status", 0) == 1);
        tapRow(home, R.id.easyLearnRV, "JEE");
        PopupWindow syllabus = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) syllabus.getContentView().findViewById(R.id.syllabus)).getText().toString().contains("JEE"));
        // popup_start starts the exam with type 5 and Home's standard. The other exam tile opens
        // KEAMExam with type 7.
        syllabus.getContentView().findViewById(R.id.popup_start).performClick();
        Intent exam = next(home, MockTest.class);
        assertEquals(5, exam.getIntExtra("type", 0));
        assertEquals(std, exam.getIntExtra("standardId", -1));
        tapRow(home, R.id.easyLearnRV, "KEAM");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_start).performClick();
        assertEquals(7, next(home, KEAMExam.class).getIntExtra("type", 0));
    }

    @Test
    public void aSessionThatIsMissingOrOpenedElsewhereLogsOut() throws Exception {
        TestBackend.signIn("7000000004", "Dinesh");
        String token = prefs().getString("token", null);
        // With the token removed, Home sends the user to Login without the expired flag.
        prefs().edit().remove("token").commit();
        Home noToken = Robolectric.buildActivity(Home.class).setup().get();
        idleUntil(() -> shadowOf(noToken).peekNextStartedActivity() != null);
        assertFalse(next(noToken, Login.class).getBooleanExtra("isExpiredUser", true));

        TestBackend.signIn("7000000004", "Dinesh");
        // Signing in again issues a new token, so the old one written back belongs to a replaced
        // session. Home then logs out with isExpiredUser true and clears user_id.
        assertFalse(token.equals(prefs().getString("token", null)));
        prefs().edit().putString("token", token).commit();
        Home elsewhere = Robolectric.buildActivity(Home.class).setup().get();
        idleUntil(() -> shadowOf(elsewhere).peekNextStartedActivity() != null);
        Intent login = next(elsewhere, Login.class);
        assertTrue(login.getBooleanExtra("isExpiredUser", false));
        assertEquals(0, prefs().getInt("user_id", 0));
        // A Login flagged as expired shows ExpiredUserDialog, and its OK finishes the screen.
        Login loginScreen = Robolectric.buildActivity(Login.class, login).setup().get();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired instanceof ExpiredUserDialog);
        expired.findViewById(R.id.okBtn).performClick();
        assertTrue(loginScreen.isFinishing());
    }

    @Test
    public void aNewerAppVersionShowsTheForceUpdateDialog() throws Exception {
        // Version 3 is published and 2 is restored in finally, so the other tests that open Home
        // see version 2 again.
        backend.publishAppVersion(3);
        try {
            Home home = openHome("7000000005", "Elsa");
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update instanceof ForceUpdateDialog);
            update.findViewById(R.id.okBtn).performClick();
            assertTrue(home.isFinishing());
        } finally {
            backend.publishAppVersion(2);
        }
    }

    @Test
    public void homeOpensConnectionFailWhenTheBackendIsDownAndReloadsOnReturn() throws Exception {
        TestBackend.signIn("7000000006", "Farah");
        // A one-element array, because the lambda can only capture effectively final locals and
        // the Home built inside it is needed afterwards.
        Home[] home = new Home[1];
        TestBackend.withBackendDown(() -> {
            home[0] = Robolectric.buildActivity(Home.class).setup().get();
            // ConnectionFail is started for a result, so the wait checks the for-result queue and
            // not the plain one.
            idleUntil(() -> shadowOf(home[0]).peekNextStartedActivityForResult() != null);
        });
        Intent fail = shadowOf(home[0]).getNextStartedActivityForResult().intent;
        assertEquals(ConnectionFail.class.getName(), fail.getComponent().getClassName());
        assertEquals(0, count(home[0], R.id.easyLearnRV));
        // Handing back RESULT_CANCELED makes Home reload, this time with the backend up, until the
        // grid holds all 11 tiles.
        shadowOf(home[0]).receiveResult(fail, Activity.RESULT_CANCELED, null);
        idleUntil(() -> count(home[0], R.id.easyLearnRV) == 11);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void achievementsOpenFromHomePageByTwentyAndShowTheirView() throws Exception {
        Home home = openHome("7000000020", "Indu");
        // The log size is taken first, so only this test's page requests are compared below.
        int sent = backend.requests("Question/get_achievements_list").size();
        home.findViewById(R.id.achievementsViewAll).performClick();
        AchievementsList list = Robolectric.buildActivity(AchievementsList.class, next(home, AchievementsList.class)).setup().get();
        // Pages hold 20 items. Scrolling to position 19, the last row, asks for page 1, which adds
        // 5 rows for 25 in all.
        idleUntil(() -> count(list, R.id.chaptersRV) == 20);
        RecyclerView rv = list.findViewById(R.id.chaptersRV);
        layOut(list);
        rv.scrollToPosition(19);
        layOut(list);
        idleUntil(() -> count(list, R.id.chaptersRV) == 25);
        rv.scrollToPosition(24);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        // a page of 5 (fewer than 20) is the last one: no third request
        List<Map<String, String>> pages = backend.requests("Question/get_achievements_list");
        assertEquals(List.of("0", "1"), pages.subList(sent, pages.size()).stream().map(r -> r.get("row")).collect(Collectors.toList()));

        // The list is scrolled back so the named row, near the top, is laid out again for tapRow.
        rv.scrollToPosition(0);
        tapRow(list, R.id.chaptersRV, "Rahul K");
        AchievementsView view = Robolectric.buildActivity(AchievementsView.class, next(list, AchievementsView.class)).setup().get();
        assertEquals("Rahul K", text(view, R.id.name));
        assertEquals("Exam Name: NEET", text(view, R.id.exam));
        assertEquals("Rank: 112", text(view, R.id.rank));
    }

    @Test
    public void notificationsListTheInstitutesMessagesUnreadInBoldAndOpenTheirDetails() throws Exception {
        Home home = openHome("7000000021", "Jaya");
        SharedPreferences notif = home.getSharedPreferences("notif", 0);
        // Two unread notifications are set; opening the list uses request code 114 and resets the
        // count to 0.
        notif.edit().putInt("count", 2).commit();
        click(home, "Alerts");
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(114, opened.requestCode);
        Notifications list = Robolectric.buildActivity(Notifications.class, opened.intent).setup().get();
        idleUntil(() -> count(list, R.id.notifRV) == 2);
        assertEquals(0, notif.getInt("count", -1));
        TextView newest = row(list, R.id.notifRV, "Fee reminder").findViewById(R.id.notif_text1);
        // The unread newest item is shown in bold.
        assertEquals(Typeface.BOLD, newest.getTypeface().getStyle());

        // The count is set to 1 again, and the check below shows that opening a detail also resets
        // it to 0.
        notif.edit().putInt("count", 1).commit();
        tapRow(list, R.id.notifRV, "Fee reminder");
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, next(list, NotificationDetails.class)).setup().get();
        assertEquals("Fee reminder", text(details, R.id.titleTV));
        assertEquals("Second term fees are due next week.", text(details, R.id.detailsTV));
        assertEquals(0, notif.getInt("count", -1));
    }

    @Test
    public void liveClassesCountDownRunAndExpireByTheClock() throws Exception {
        LocalDate today = LocalDate.now();
        // All four classes belong to institute 42. The first runs from midnight to midnight, so it
        // is already over. The second runs to 23:59:59, so it is running. The third starts at
        // 23:59:59, later today. The fourth is tomorrow and not listed.
        backend.scheduleLiveClass(42, "Botany: roots", today.toString(), "00:00:00", "00:00:00", "meet.example/roots");
        backend.scheduleLiveClass(42, "Chemistry: doubt clearing", today.toString(), "00:00:00", "23:59:59", "meet.example/doubts");
        backend.scheduleLiveClass(42, "Biology: cell division", today.toString(), "23:59:59", "23:59:59", "https://meet.example/biology");
        backend.scheduleLiveClass(42, "Zoology: tissues", today.plusDays(1).toString(), "09:00:00", "10:00:00", "https://meet.example/zoology");
        Home home = openHome("7000000022", "Kavya");
        click(home, "Live class");
        ActivityController<ClassNew> screen = Robolectric.buildActivity(ClassNew.class, next(home, ClassNew.class)).setup();
        ClassNew classes = screen.get();
        // today's only: the seed's two of today and the three above
        idleUntil(() -> count(classes, R.id.videoClassRV) == 5);
        layOut(classes);
        shadowOf(Looper.getMainLooper()).idle(); // the countdowns' first tick

        View over = row(classes, R.id.videoClassRV, "Botany: roots");
        assertEquals("Expired", ((TextView) over.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, over.findViewById(R.id.rankLayout).getVisibility());
        View running = row(classes, R.id.videoClassRV, "Chemistry: doubt clearing");
        assertEquals("Start Now", ((TextView) running.findViewById(R.id.status)).getText().toString());
        assertTrue(((TextView) running.findViewById(R.id.timeLeft)).getText().toString().matches("\\d\\dh \\d\\dm \\d\\ds"));
        View later = row(classes, R.id.videoClassRV, "Biology: cell division");
        assertEquals(View.GONE, later.findViewById(R.id.status_layout).getVisibility());
        assertTrue(((TextView) later.findViewById(R.id.timeLeft)).getText().toString().matches("\\d\\dh \\d\\dm \\d\\ds"));

        running.findViewById(R.id.status_layout).performClick();
        Intent link = shadowOf(classes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://meet.example/doubts", link.getData().toString());

        // a rebind (as each countdown's end brings) leaves one countdown a row
        int countdowns = countdowns();
        // At least the running row and the later row each hold a countdown.
        assertTrue(countdowns >= 2);
        ((RecyclerView) classes.findViewById(R.id.videoClassRV)).getAdapter().notifyDataSetChanged();
        layOut(classes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(countdowns, countdowns());
        // and closing the screen stops them
        screen.pause().stop().destroy();
        assertEquals(0, countdowns());

        // an HTTP error on the list opens ConnectionFail
        TestBackend.withBackendErrors(() -> {
            // Built with no intent while every request answers with an HTTP error.
            ClassNew failed = Robolectric.buildActivity(ClassNew.class).setup().get();
            idleUntil(() -> shadowOf(failed).peekNextStartedActivity() != null);
            next(failed, ConnectionFail.class);
        });
    }

    /** The countdown timers, not cancelled, waiting for their next tick on the main looper. */
    static int countdowns() throws ReflectiveOperationException {
        // Walks MessageQueue's private linked list of pending messages, from mMessages along each
        // message's next.
        Field head = android.os.MessageQueue.class.getDeclaredField("mMessages"), next = android.os.Message.class.getDeclaredField("next");
        Field cancelled = android.os.CountDownTimer.class.getDeclaredField("mCancelled");
        head.setAccessible(true);
        next.setAccessible(true);
        cancelled.setAccessible(true);
        int n = 0;
        for (android.os.Message m = (android.os.Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (android.os.Message) next.get(m)) {
            // The CountDownTimer's inner handler class is matched by name, and its this$0 field
            // gives the timer, whose mCancelled is read. Only pending messages are seen, so a
            // timer with no queued tick is not counted.
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith("android.os.CountDownTimer")) {
                Field timer = m.getTarget().getClass().getDeclaredField("this$0");
                timer.setAccessible(true);
                if (!cancelled.getBoolean(timer.get(m.getTarget()))) n++;
            }
        }
        return n;
    }

    @Test
    public void currentAffairsOnHomeOpenTheNewestItemAndAskUnpaidUsersToPayForOlderOnes() throws Exception {
        Home home = openHome("7000000023", "Lekha");
        tapRow(home, R.id.currentAffairsList, "New exam calendar published");
        // The newly signed-up user is unpaid, so the older item brings up PaymentAlert and starts
        // nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentAlert);
        assertNull(shadowOf(home).getNextStartedActivity());

        tapRow(home, R.id.currentAffairsList, "Science olympiad results");
        // The newest item opens DailyEventsNews with id 2.
        Intent item = next(home, DailyEventsNews.class);
        assertEquals(2, item.getIntExtra("id", 0));
        DailyEventsNews news = Robolectric.buildActivity(DailyEventsNews.class, item).setup().get();
        idleUntil(() -> count(news, R.id.ca_qnaRV) == 1);
        assertEquals("10 May", text(news, R.id.time));
        // row throws when no row shows the text, so this call alone is the assertion.
        row(news, R.id.ca_qnaRV, "The national science olympiad.");
    }

    private static void pickDate(Activity a, int layoutId, int year, int month, int day) {
        a.findViewById(layoutId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as DatePickerDialog uses it, so 4 is May and 0 is January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void currentAffairsByDateRangeAndAnEmptyRangeOpensPageNotFound() throws Exception {
        CurrentAffairs screen = Robolectric.buildActivity(CurrentAffairs.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.currentRV);
        // With no range picked, the pager shows two dated pages; the first is 02 May with two
        // questions.
        idleUntil(() -> pages.getAdapter().getCount() == 2);
        layOut(screen);
        assertEquals("02 May", ((TextView) pages.getChildAt(0).findViewById(R.id.time)).getText().toString());
        assertEquals(2, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.ca_qnaRV)).getAdapter().getItemCount());

        pickDate(screen, R.id.fromLayout, 2024, 4, 5);
        pickDate(screen, R.id.toLayout, 2024, 4, 12);
        // The 5 to 12 May range leaves one page, for 10 May.
        idleUntil(() -> pages.getAdapter().getCount() == 1);
        layOut(screen);
        assertEquals("10 May", ((TextView) pages.getChildAt(0).findViewById(R.id.time)).getText().toString());
        Map<String, String> sent = last(backend.requests("Question/get_current_affair_date"));
        // Dates are sent day-month-year with a one-based month and no zero padding.
        assertEquals("5-5-2024", sent.get("first_date"));
        assertEquals("12-5-2024", sent.get("second_date"));

        // A January 2020 range has no items, so the screen opens PageNotFound and finishes itself.
        pickDate(screen, R.id.fromLayout, 2020, 0, 1);
        pickDate(screen, R.id.toLayout, 2020, 0, 31);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen, PageNotFound.class);
        assertTrue(screen.isFinishing());
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        // Throws when the list is empty, so callers use it only after a request has been logged.
        return requests.get(requests.size() - 1);
    }

    @Test
    public void examPopupSendsTheIssueReportAndShowsTheServersAnswer() throws Exception {
        int userId = TestBackend.signIn("7000000024", "Manu");
        int sent = backend.requests("Question/question_issue_report").size();
        // con_id 31 and type 5 are passed through unchanged into the report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamPopup.class).putExtra("con_id", 31).putExtra("type", 5);
        ExamPopup popup = Robolectric.buildActivity(ExamPopup.class, intent).setup().get();
        // An empty description only shows a toast, and the unchanged log size proves no request
        // was sent.
        click(popup, "Done");
        assertEquals("Please provide description of the issue", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests("Question/question_issue_report").size());

        ((EditText) popup.findViewById(R.id.issue)).setText("The video stops after two minutes");
        click(popup, "Done");
        // The popup finishes only after the server's answer, whose message is then shown as the
        // toast.
        idleUntil(popup::isFinishing);
        assertEquals("Issue reported. Thank you", ShadowToast.getTextOfLatestToast());
        Map<String, String> report = last(backend.requests("Question/question_issue_report"));
        assertEquals(String.valueOf(userId), report.get("user_id"));
        assertEquals("5", report.get("type"));
        assertEquals("31", report.get("con_id"));
        assertEquals("The video stops after two minutes", report.get("description"));
        // institute_id comes from the signed-in user's data rather than from the intent.
        assertEquals("42", report.get("institute_id"));
    }

    @Test
    public void sideMenuItemsOpenTheirScreensWhichGoBack() throws Exception {
        Home home = openHome("7000000025", "Nisha");
        // The drawer is opened first. Each pair below matches a side item to the screen it starts,
        // and every start is consumed in turn.
        home.findViewById(R.id.menu).performClick();
        Object[][] items = {{R.id.side_ranklist, ExamList.class}, {R.id.side_bookmark, Bookmark_1.class},
                {R.id.side_contactus, ContactUs.class}, {R.id.side_terms, TermsAndPrivacy.class},
                {R.id.side_help, Help.class}, {R.id.side_report, ReportAnIssue.class},
                {R.id.side_settings, Settings.class}, {R.id.side_data_verification, SubjectList.class}};
        for (Object[] item : items) {
            home.findViewById((Integer) item[0]).performClick();
            next(home, (Class<?>) item[1]);
        }
        home.findViewById(R.id.side_performance).performClick();
        // Performance and exam history both receive the user's three courses.
        assertEquals(3, next(home, PerformanceFirst.class).getParcelableArrayListExtra("userCourses").size());
        home.findViewById(R.id.side_exam_history).performClick();
        assertEquals(3, next(home, ExamHistory.class).getParcelableArrayListExtra("userCourses").size());

        for (Class<? extends Activity> screen : List.of(ContactUs.class, TermsAndPrivacy.class, Help.class, ReportAnIssue.class, Settings.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            ArrayList<View> back = new ArrayList<>();
            // These screens share no back id, so the control is found by its "Back" content
            // description and the first match is clicked.
            a.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            back.get(0).performClick();
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void helpReloadsABlankPageOnceAndHomesBannerTimerEndsWithIt() throws Exception {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        WebView page = help.findViewById(R.id.webView);
        // a page that finishes blank is reloaded once, then the spinner goes
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertEquals(View.GONE, help.findViewById(R.id.progress).getVisibility());

        TestBackend.signIn("7000000026", "Omana");
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        // Home's private banner Timer is read before destroy. Once the timer has been cancelled,
        // java.util.Timer.schedule throws IllegalStateException, which shows that destroy stopped
        // it.
        Field field = Home.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(home.get());
        home.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void errorAndPlaceholderScreensGoBackOrRetry() {
        for (Class<? extends Activity> screen : List.of(ComingSoon.class, ConnectionFail.class, PageNotFound.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            click(a, "Back");
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
        // CourseDetails is only built and set up, so this step checks that it opens without a
        // running backend session or extras.
        Robolectric.buildActivity(CourseDetails.class).setup();
        Otp_verif_failed failed = Robolectric.buildActivity(Otp_verif_failed.class).setup().get();
        // Retry starts Otp and finishes the failure screen.
        click(failed, "Retry");
        next(failed, Otp.class);
        assertTrue(failed.isFinishing());
    }
}
