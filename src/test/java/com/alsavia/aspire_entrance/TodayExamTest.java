/*
 * Drives the today's-exam screens end to end against the shared BackendServer. TodayExam lists the
 * exams and a popup starts TodayExamPage. Its finish intent opens PracticeSummary, which opens the
 * answer reviews, the subject breakdown and mock tests. Each test signs in first and then asserts
 * both on the screens and on the requests the server recorded. The static helpers wait on the main
 * looper for lists, rows and started activities. finishedExam101 builds the intent of a finished
 * exam without running one, so the summary can be tested alone.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.Practice.CorrectAnswer;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummary;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.aspire_entrance.Home.Practice.UnAnswered;
import com.alsavia.aspire_entrance.Home.Practice.WrongAnswers;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExamPage;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.ResultData_Model;
import com.alsavia.aspire_entrance.Payment.PaymentAlert;
import com.alsavia.aspire_entrance.Room.DatabaseClient;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Today's exam: the list and its windows, taking the exam, its summary, and a result sent later. */
@RunWith(RobolectricTestRunner.class)
public class TodayExamTest {
    /**
     * Calling get for each test instance also resets the app's per-process state. The field itself
     * refers to the one server shared by all tests.
     */
    private final BackendServer backend = TestBackend.get();

    /** Makes the user paid on the server and stores it as Home does after loading. */
    static void paid(BackendServer backend, int userId) {
        backend.setPaymentStatus(userId, 1);
        // The server's status and the stored flag are set together. commit makes the flag visible
        // to the next screen built.
        prefs().edit().putInt("payment_status", 1).commit();
    }

    static Intent next(Activity a) {
        // peek leaves the start recorded while waiting. getNextStartedActivity then removes it, so
        // a second next sees only later starts.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the app started another screen than the one expected. setup then runs
        // create, start, resume and makes the activity visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds only the rows it lays out. The list is therefore scrolled first,
        // and the holder is polled until a layout pass has bound that position.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void idleFor(Duration d) {
        // Moves the paused main looper's clock forward by d and runs every task that falls due.
        // Timers such as the exam clock and the automatic move to the next question fire without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Rows of a list once it holds count of them. */
    static RecyclerView list(Activity a, int id, int count) {
        // The view is looked up on every poll because the list may get its adapter only after a
        // reply. The count must match exactly, so a list holding more rows keeps waiting until the
        // timeout.
        idleUntil(() -> {
            RecyclerView list = a.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return a.findViewById(id);
    }

    /** Clicks the view showing this text, or the clickable view holding it, as a finger would. */
    static void tap(Activity a, String text) {
        View v = TestBackend.find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks the view showing this text inside a dialog. */
    static void clickIn(Dialog dialog, String text) {
        View v = TestBackend.find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    /**
     * The extras TodayExamPage sends on finishing exam 101 (7001, 7011, 7002, 7012, 7003): 7001
     * right, 7011 wrong, the rest skipped.
     */
    static Intent finishedExam101(int userId) {
        // Each pair holds a question id and the chosen option id; an empty option means skipped.
        // Only 70011 is marked right (q_status 1). That gives 1 correct, 1 wrong and 3 missed of
        // 5, and seconds 40 is the two answered questions at 20 each.
        String[][] questions = {{"7001", "70011"}, {"7002", ""}, {"7003", ""}, {"7011", "70113"}, {"7012", ""}};
        ArrayList<ResultData_Model> result = new ArrayList<>();
        for (String[] q : questions) {
            ResultData_Model r = new ResultData_Model(q[0], "4", "4", 0L, 2, "", null, 1, "1", userId, "101", "1", "101", "1", "");
            if (!q[1].isEmpty()) {
                r.setSelected(q[1]);
                r.setQ_status(q[1].equals("70011") ? 1 : 0);
                r.setTime_taken(20);
            }
            result.add(r);
        }
        return new Intent(RuntimeEnvironment.getApplication(), PracticeSummary.class)
                .putExtra("seconds", 40).putExtra("attend", 2).putExtra("correct_ans", 1).putExtra("missed", 3)
                .putExtra("result", result).putExtra("wrong", 1).putExtra("total", 5)
                .putExtra("exam_id", "101").putExtra("type", 1).putExtra("isToday", true);
    }

    private Map<String, String> last(String path) {
        // The server logs each request's fields per path, with the latest last. An empty log fails
        // with an index error.
        List<Map<String, String>> sent = backend.requests(path);
        return sent.get(sent.size() - 1);
    }

    @Test
    public void todaysExamShowsItsWindowsAndIsTakenUntilTheTimeRunsOut() throws Exception {
        int user = TestBackend.signIn("7200000001", "Anu");
        paid(backend, user);
        TodayExam exams = Robolectric.buildActivity(TodayExam.class).setup().get();
        // The server lists three exams. Row 0 is open now, row 1 starts later with an
        // hours-and-minutes countdown, and row 2 shows No Exam. Row 2's text is waited for,
        // because it may settle only after the rows are bound.
        RecyclerView list = list(exams, R.id.todayitemsRV, 3);
        idleUntil(() -> "No Exam".equals(text(row(list, 2), R.id.countDown)));
        assertEquals("Start Exam", text(row(list, 0), R.id.startText));
        assertEquals("Exam not started yet", text(row(list, 1), R.id.startText));
        // Hours, then minutes, each followed by a space, e.g. "3h 12m ".
        assertTrue(text(row(list, 1), R.id.countDown).matches("\\d+h \\d+m "));

        // A "task" broadcast of type 1 reloads the list; other types do not.
        int loads = backend.requests("Question/today_exam_list").size();
        LocalBroadcastManager.getInstance(exams).sendBroadcast(new Intent("task").putExtra("type", 2));
        LocalBroadcastManager.getInstance(exams).sendBroadcast(new Intent("task").putExtra("type", 1));
        // Waiting for exactly one more request shows that the type-2 broadcast caused none. Row 0
        // is then waited on again, because the reload rebinds the rows.
        idleUntil(() -> backend.requests("Question/today_exam_list").size() == loads + 1);
        idleUntil(() -> "Start Exam".equals(text(row(list, 0), R.id.startText)));

        row(list, 0).findViewById(R.id.start).performClick();
        // Start opens a PopupWindow, not a dialog, so it is fetched from the application shadow;
        // its start button launches the exam page.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_start).performClick();
        Intent start = next(exams);
        assertEquals("101", start.getStringExtra("exam_id"));
        // duration is in minutes. The 30 here fits the 00:29: clock after the first seconds and
        // the 1800 seconds reported at the end.
        assertEquals(30, start.getIntExtra("duration", 0));

        TodayExamPage page = open(TodayExamPage.class, start);
        idleUntil(() -> "Question 1".equals(text(page, R.id.questionNumber)));
        assertEquals("The dimension of velocity is", text(page, R.id.question));
        page.findViewById(R.id.option1Overlay).performClick();            // right
        assertFalse(page.findViewById(R.id.option2Overlay).isEnabled());  // locked after a tap
        click(page, "Next");
        assertEquals("Question 2", text(page, R.id.questionNumber));
        page.findViewById(R.id.option2Overlay).performClick();            // wrong, within 10 s of the first
        idleFor(Duration.ofSeconds(10));
        assertEquals("Question 3", text(page, R.id.questionNumber));      // moved on by itself, once
        idleFor(Duration.ofSeconds(5));                                   // seconds that still count after Prev
        click(page, "Prev");
        assertEquals("Question 2", text(page, R.id.questionNumber));
        // Question 2 was answered, so its options stay locked when the page returns to it.
        assertFalse(page.findViewById(R.id.option1Overlay).isEnabled());

        // The number sheet groups the numbers by subject: Physics 1-3, Chemistry 4-5.
        click(page, "Questions");
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView groups = sheet.findViewById(R.id.questionNumRV);
        idleUntil(() -> groups.getChildCount() == 2);
        assertEquals("Physics", text(groups.getChildAt(0), R.id.title1));
        assertEquals("Chemistry", text(groups.getChildAt(1), R.id.title1));
        View five = TestBackend.find(groups.getChildAt(1), "5");
        ((View) five.getParent()).performClick();
        assertEquals("Question 5", text(page, R.id.questionNumber));
        String clock = text(page, R.id.timerTV);
        // 30 minutes minus the 15 simulated seconds spent so far leaves the clock at 00:29:xx.
        // Five more seconds must change it.
        assertTrue(clock, clock.startsWith("00:29:"));
        idleFor(Duration.ofSeconds(5));
        assertFalse(clock.equals(text(page, R.id.timerTV)));

        // Advancing the full 30 minutes runs the clock out, which ends the exam and starts the
        // summary without any button.
        idleFor(Duration.ofMinutes(30));
        Intent summary = next(page);
        assertEquals(1, summary.getIntExtra("correct_ans", -1));
        assertEquals(1, summary.getIntExtra("wrong", -1));
        assertEquals(3, summary.getIntExtra("missed", -1));
        assertEquals(1800, summary.getIntExtra("seconds", -1));             // every second counts, moves back and jumps included
        assertTrue(summary.getBooleanExtra("isToday", false));

        PracticeSummary result = open(PracticeSummary.class, summary);
        // The summary computes its score from the result rows sent by the page.
        idleUntil(() -> "3.0".equals(text(result, R.id.yourScore)));      // 4 for the right one, -1 for the wrong
        assertEquals("Very Weak", text(result, R.id.rank));
        assertEquals("1", text(result, R.id.correctAnswer));
        assertEquals("3", text(result, R.id.unanswered));
        // The summary screen sends the result to the server when it opens; the latest such request
        // is checked.
        assertEquals("101", last("Question/get_today_exam_summary").get("exam_id"));
        assertEquals(String.valueOf(user), last("Question/get_today_exam_summary").get("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aJumpFromTheNumberSheetStaysAndAnAnsweredQuestionWithAnEmptyOptionShowsAgain() throws Exception {
        TestBackend.signIn("7200000005", "Esha");
        // Opened directly with the extras the list would send, which skips both the list and the
        // payment check.
        TodayExamPage page = open(TodayExamPage.class, new Intent(RuntimeEnvironment.getApplication(), TodayExamPage.class)
                .putExtra("exam_id", "101").putExtra("duration", 30));
        idleUntil(() -> "Question 1".equals(text(page, R.id.questionNumber)));
        // Question 2 as the server may send it: its first option empty (null).
        Field questions = TodayExamPage.class.getDeclaredField("questionsModels");
        questions.setAccessible(true);
        ((List<ModelQuestion>) questions.get(page)).get(1).getOptions().set(0, null);

        // Answering question 1 schedules the automatic move, which the jump through the sheet must
        // cancel.
        page.findViewById(R.id.option1Overlay).performClick();
        click(page, "Questions");
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.questionNumRV);
        idleUntil(() -> groups.getChildCount() == 2);
        ((View) TestBackend.find(groups.getChildAt(0), "3").getParent()).performClick();
        // Waiting past the automatic move's delay shows that nothing moves the page off the chosen
        // question.
        idleFor(Duration.ofSeconds(10));
        assertEquals("Question 3", text(page, R.id.questionNumber));      // the pending move is dropped

        click(page, "Prev");
        assertFalse(page.findViewById(R.id.option1Overlay).isEnabled());  // the empty option cannot be chosen
        assertTrue(page.findViewById(R.id.option2Overlay).isEnabled());
        // Once option 2 is chosen, leaving and coming back shows the answer locked like any other.
        page.findViewById(R.id.option2Overlay).performClick();
        click(page, "Next");
        click(page, "Prev");
        assertEquals("Question 2", text(page, R.id.questionNumber));
        assertFalse(page.findViewById(R.id.option2Overlay).isEnabled());
    }

    @Test
    public void theSummaryOpensTheAnswerReviewsAndTheSubjectWiseBreakdownOfTodaysExam() throws Exception {
        int user = TestBackend.signIn("7200000002", "Balu");
        // The summary opens straight from a built intent, so the reviews work from the
        // finishedExam101 rows rather than a real exam run.
        PracticeSummary summary = open(PracticeSummary.class, finishedExam101(user));
        idleUntil(() -> "3.0".equals(text(summary, R.id.yourScore)));

        // Each tap opens a review that loads from the server. The row counts 1, 1 and 3 follow the
        // finishedExam101 answers.
        tap(summary, "Correct");
        CorrectAnswer correct = open(CorrectAnswer.class, next(summary));
        list(correct, R.id.correctRV, 1);
        tap(summary, "Wrong");
        WrongAnswers wrong = open(WrongAnswers.class, next(summary));
        list(wrong, R.id.wrongAnswersRV, 1);
        tap(summary, "Unanswered");
        UnAnswered skipped = open(UnAnswered.class, next(summary));
        list(skipped, R.id.unansweredRV, 3);
        // Across the three reviews, exactly one request for today's wrong-answer list is expected
        // for this user.
        assertEquals(1, backend.requests("Exams/get_wrong_ans_today_list").stream()
                .filter(r -> r.get("user_id").equals(String.valueOf(user))).count());

        tap(summary, "Subject Wise");
        PracticeSummerySub_Subwise subjects = open(PracticeSummerySub_Subwise.class, next(summary));
        // Two subject rows, Physics first. Tapping its bottom area drills into its chapters with
        // parent_id 4, and the same screen class then shows three chapter rows.
        RecyclerView parents = list(subjects, R.id.subsRV, 2);
        assertEquals("Physics", text(row(parents, 0), R.id.name));
        row(parents, 0).findViewById(R.id.bottomLyt).performClick();
        Intent physics = next(subjects);
        assertEquals(4, physics.getIntExtra("parent_id", 0));
        PracticeSummerySub_Subwise chapters = open(PracticeSummerySub_Subwise.class, physics);
        RecyclerView rows = list(chapters, R.id.subsRV, 3);
        assertEquals("Units and Measurement", text(row(rows, 0), R.id.name));
        assertEquals("1", text(row(rows, 0), R.id.correctAnswer));
        // A today's exam reviews its answers with the today's lists, however deep the drill-down.
        row(rows, 0).findViewById(R.id.wrongAns).performClick();
        Intent review = next(chapters);
        assertTrue(review.getBooleanExtra("is_today", false));
        // Counted before opening, so a single extra request shows that the review reached from the
        // deep breakdown also uses today's list.
        int sent = backend.requests("Exams/get_wrong_ans_today_list").size();
        open(WrongAnswers.class, review);
        idleUntil(() -> backend.requests("Exams/get_wrong_ans_today_list").size() == sent + 1);

        tap(summary, "Practice");
        // Practice leads on to MockTest.
        assertEquals(MockTest.class.getName(), next(summary).getComponent().getClassName());
    }

    @Test
    public void aResultThatCouldNotBeSentIsKeptAndTheRetryRowSendsIt() throws Exception {
        int user = TestBackend.signIn("7200000003", "Chandra");
        paid(backend, user);
        TestBackend.withBackendDown(() -> {
            // With nothing listening, sending the result fails and the summary opens
            // ConnectionFail. Afterwards the server log holds no summary for this user.
            PracticeSummary summary = open(PracticeSummary.class, finishedExam101(user));
            assertEquals(ConnectionFail.class.getName(), next(summary).getComponent().getClassName());
        });
        assertTrue(backend.requests("Question/get_today_exam_summary").stream()
                .noneMatch(r -> r.get("id").equals(String.valueOf(user))));

        // A list answered with an HTTP error opens ConnectionFail.
        TestBackend.withBackendErrors(() -> assertEquals(ConnectionFail.class.getName(),
                next(Robolectric.buildActivity(TodayExam.class).setup().get()).getComponent().getClassName()));
        // Back on the live server, row 0 shows Retry instead of Start for the result that could
        // not be sent.
        ActivityController<TodayExam> screen = Robolectric.buildActivity(TodayExam.class).setup();
        TodayExam exams = screen.get();
        RecyclerView list = list(exams, R.id.todayitemsRV, 3);
        View stored = row(list, 0);
        assertEquals(View.VISIBLE, stored.findViewById(R.id.retryLyt).getVisibility());
        assertEquals(View.GONE, stored.findViewById(R.id.start).getVisibility());

        // Retry sends the kept result, whose fields match finishedExam101, after which the local
        // database has no row left for exam 101.
        click(exams, "Retry");
        idleUntil(() -> row(list, 0).findViewById(R.id.retryLyt).getVisibility() == View.GONE);
        Map<String, String> sent = last("Question/get_today_exam_summary");
        assertEquals(String.valueOf(user), sent.get("id"));
        assertEquals("101", sent.get("exam_id"));
        assertEquals("1", sent.get("correct_ans"));
        assertEquals(0, DatabaseClient.getInstance(exams).getAppDatabase().examDao().getCount("101"));

        // closing the list stops its rows' countdowns
        assertTrue(HomeScreensTest.countdowns() > 0);
        // Pausing, stopping and destroying the screen must cancel every row countdown.
        screen.pause().stop().destroy();
        assertEquals(0, HomeScreensTest.countdowns());
    }

    @Test
    public void anUnpaidUserIsStoppedByTheExpiryCheck() throws Exception {
        TestBackend.signIn("7200000004", "Deepa");
        TodayExam exams = Robolectric.buildActivity(TodayExam.class).setup().get();
        RecyclerView list = list(exams, R.id.todayitemsRV, 3);
        idleUntil(() -> "Start Exam".equals(text(row(list, 0), R.id.startText)));
        // Unpaid: Start shows the PaymentAlert dialog instead of the start popup, and no screen is
        // launched.
        row(list, 0).findViewById(R.id.start).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentAlert);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(exams).getNextStartedActivity());
    }

    @Test
    public void theSummaryChartKeepsASmallShareAndItsAnswerListsShowAServerError() throws Exception {
        int user = TestBackend.signIn("7200000005", "Elan");
        // The counts are overridden to 120 right, 3 wrong and 57 missed, 180 in all. The score is
        // still expected as 3.0, taken from the result rows.
        PracticeSummary summary = open(PracticeSummary.class, finishedExam101(user)
                .putExtra("correct_ans", 120).putExtra("wrong", 3).putExtra("missed", 57));
        idleUntil(() -> "3.0".equals(text(summary, R.id.yourScore)));
        // The chart's data is read by reflection. Entry 1 must be 3 of 180 as a percentage, about
        // 1.667, so the small share is neither dropped nor rounded away.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        PieData pie = (PieData) data.get(summary.findViewById(R.id.piechart));
        assertEquals(3 * 100f / 180, pie.getDataSet().getEntries().get(1).getVal(), 0.001f);

        // With every request answered 404, each answer list gives up and opens ConnectionFail.
        TestBackend.withBackendErrors(() -> {
            tap(summary, "Correct");
            CorrectAnswer correct = open(CorrectAnswer.class, next(summary));
            assertEquals(ConnectionFail.class.getName(), next(correct).getComponent().getClassName());
            tap(summary, "Unanswered");
            UnAnswered skipped = open(UnAnswered.class, next(summary));
            assertEquals(ConnectionFail.class.getName(), next(skipped).getComponent().getClassName());
        });
    }
}
