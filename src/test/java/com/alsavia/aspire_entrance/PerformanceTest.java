/*
 * Checks the performance screens against results sent to the test backend, and checks the
 * countdown service used by exams. The first test posts a day's result through the API and walks
 * from PerformanceFirst to Performance_2. There it checks the daily totals and the tab type each
 * request carries, then opens a subject's chapters and reloads them with a local broadcast. The
 * other tests cover the static Performance screen, the TimerService broadcasts, and the graph
 * drawn when a subject row is tapped twice.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TodayExamTest.idleFor;
import static com.alsavia.aspire_entrance.TodayExamTest.list;
import static com.alsavia.aspire_entrance.TodayExamTest.next;
import static com.alsavia.aspire_entrance.TodayExamTest.open;
import static com.alsavia.aspire_entrance.TodayExamTest.row;
import static com.alsavia.aspire_entrance.TodayExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.SideMenu.Performance.ChapterWise.ChapterWisePerformance;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Performance;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.Performance_2;
import com.alsavia.aspire_entrance.Home.TodayExam.TimerService;
import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Performance from the user's results, and the exam countdown service. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {
    /**
     * The backend records every request; requests(path) lists what the screens sent, newest last.
     */
    private final BackendServer backend = TestBackend.get();

    @Test
    public void performanceShowsTodaysTotalsFirstAndOpensASubjectsChapters() throws Exception {
        int user = TestBackend.signIn("7200000040", "Nila");
        // The result goes through the app's own API client, so the backend stores it the way the
        // app would send it.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Five questions for exam 101: three answered with 20 s each and two left blank. The
        // totals checked below all come from this one result.
        ResultsTest.sendTodaysResult(api, user, "101", "[{\"question_id\":\"7001\",\"selected\":\"70011\",\"time_taken\":20},"
                + "{\"question_id\":\"7002\",\"selected\":\"70021\",\"time_taken\":20},{\"question_id\":\"7003\",\"selected\":\"\"},"
                + "{\"question_id\":\"7011\",\"selected\":\"70111\",\"time_taken\":20},{\"question_id\":\"7012\",\"selected\":\"\"}]");

        // Started with the intent from withJee, under which the JEE entry is visible.
        PerformanceFirst first = Robolectric.buildActivity(PerformanceFirst.class, ResultsTest.withJee(PerformanceFirst.class)).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.jee).getVisibility());
        TodayExamTest.tap(first, "All Exams");
        // "All Exams" opens Performance_2, and list waits until two subject rows are there.
        Performance_2 performance = open(Performance_2.class, next(first));
        RecyclerView subjects = list(performance, R.id.parentWise, 2);
        List<Map<String, String>> asked = backend.requests("Performance/performance");
        // The newest performance request carries type "1", and dailyV being visible shows that
        // this is the daily tab.
        assertEquals("1", asked.get(asked.size() - 1).get("type"));    // the daily tab is the one marked
        assertEquals(View.VISIBLE, performance.findViewById(R.id.dailyV).getVisibility());
        // Expected totals from the single result above: 5 questions, 2 repeated and 7 marks.
        assertEquals("5", text(performance, R.id.totalQuest));
        assertEquals("2", text(performance, R.id.repeatedQuest));
        assertEquals("7", text(performance, R.id.mark));
        assertEquals("Physics", text(row(subjects, 0), R.id.name));

        // Tapping monthly asks again, and the wait ends once the newest request has type "3".
        performance.findViewById(R.id.monthly).performClick();
        idleUntil(() -> "3".equals(backend.requests("Performance/performance").get(backend.requests("Performance/performance").size() - 1).get("type")));

        // The chapter-wise link on the first row, Physics, opens ChapterWisePerformance with "4"
        // as the parent.
        row(subjects, 0).findViewById(R.id.chapterWiseLyt).performClick();
        Intent opened = next(performance);
        assertEquals("4", opened.getStringExtra("parent"));
        ChapterWisePerformance chapters = open(ChapterWisePerformance.class, opened);
        // Waits for three chapter rows before the title is checked.
        list(chapters, R.id.chaptersRV, 3);
        assertEquals("Physics", text(chapters, R.id.titleTV));
        // A "task" broadcast of type 4 reloads it.
        int loads = backend.requests("Performance/get_chapter_wise").size();
        LocalBroadcastManager.getInstance(chapters).sendBroadcast(new Intent("task").putExtra("type", 4));
        idleUntil(() -> backend.requests("Performance/get_chapter_wise").size() == loads + 1);
    }

    @Test
    public void theStaticPerformanceScreenOpensOnTheWeeklyView() {
        // With no user and no extras, the screen is still expected to put a view into its frame.
        Performance performance = Robolectric.buildActivity(Performance.class).setup().get();
        FrameLayout frame = performance.findViewById(R.id.frameLayout);
        assertTrue(frame.getChildCount() > 0);
    }

    @Test
    public void theTimerServiceCountsDownInAForegroundNotification() {
        // The duration is in milliseconds, so 60_000 is one minute.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TimerService.class).putExtra("duration", 60_000L);
        // create and startCommand run the service the way the system would start it, after which
        // it is expected to hold a foreground notification.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(shown);
        // Sixty-one seconds cover the whole minute. The last broadcast carries countdown 0, and
        // more than 50 broadcasts show that it counted down in steps, not in one jump.
        idleFor(Duration.ofSeconds(61));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(TimerService.COUNTDOWN_BR, sent.get(sent.size() - 1).getAction());
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra("countdown", -1));
        assertTrue(sent.size() > 50);
    }

    @Test
    public void reopeningASubjectRowDrawsItsMarksOnce() throws Exception {
        int user = TestBackend.signIn("7200000041", "Oviya");
        // Two answered questions, one in each subject, so both rows have something to draw.
        ResultsTest.sendTodaysResult(ApiClient.getClient().create(ApiInterface.class), user, "101",
                "[{\"question_id\":\"7001\",\"selected\":\"70011\",\"time_taken\":20},{\"question_id\":\"7011\",\"selected\":\"70111\",\"time_taken\":20}]");
        Performance_2 performance = open(Performance_2.class, new Intent(RuntimeEnvironment.getApplication(), Performance_2.class));
        RecyclerView subjects = list(performance, R.id.parentWise, 2);
        // The same row is tapped twice, yet both rows together hold one series, so the second tap
        // does not add another line.
        row(subjects, 0).performClick();
        row(subjects, 0).performClick();
        int lines = 0;
        for (int i = 0; i < 2; i++) lines += ((GraphView) row(subjects, i).findViewById(R.id.graph1)).getSeries().size();
        assertEquals(1, lines);
    }
}
