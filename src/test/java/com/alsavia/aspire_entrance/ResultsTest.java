/*
 * Drives the exam-result screens under Robolectric against the test backend. Each test signs in a
 * user under its own phone number and posts answers through the same ApiInterface calls the app
 * makes, so the backend holds results. It then builds an activity, reads its rows and follows the
 * intents it starts. Screens are chained by taking the next started intent from one activity and
 * opening it as the next, so each check relies on the extras the previous step put in. The list,
 * row, text, open and next helpers come from TodayExamTest, and click and idleUntil come from
 * TestBackend.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TodayExamTest.list;
import static com.alsavia.aspire_entrance.TodayExamTest.next;
import static com.alsavia.aspire_entrance.TodayExamTest.open;
import static com.alsavia.aspire_entrance.TodayExamTest.row;
import static com.alsavia.aspire_entrance.TodayExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistory;
import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistoryDetails;
import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistoryDetails_Model;
import com.alsavia.aspire_entrance.Home.Exam.ExamTypes;
import com.alsavia.aspire_entrance.Home.Exam.ExpiredExam.ExpiredExamAdapter;
import com.alsavia.aspire_entrance.Home.Exam.ExpiredExam.ExpiredExamList;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.aspire_entrance.Home.SideMenu.RankList.ExamList;
import com.alsavia.aspire_entrance.Home.SideMenu.RankList.RankList;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExamPage;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam_2;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam_5;
import com.alsavia.aspire_entrance.Home.TodayExam.TodaysExam_History;
import com.alsavia.aspire_entrance.Model.Exam;
import com.alsavia.aspire_entrance.Model.ResultData_Model;
import com.alsavia.aspire_entrance.Model.TExamListResult;
import com.alsavia.aspire_entrance.Model.UserCourseModel;
import com.alsavia.aspire_entrance.Room.DatabaseClient;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** Exam history, expired exams, the exam hub, rank lists and the older result screens. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    /**
     * Held per test instance and used only to read back the requests the screens sent, such as the
     * paging row in the expired-exam test.
     */
    private final BackendServer backend = TestBackend.get();
    /**
     * Built from the app's own ApiClient, so results posted through it reach the same backend the
     * screens later read.
     */
    private final ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

    /** The course list Home hands to the side menu: JEE only. */
    static Intent withJee(Class<?> screen) {
        // A one-element JSON array with course id 3 is parsed into the parcelable list the screens
        // read under "userCourses"; the hub test later checks that id 3 is passed on unchanged.
        UserCourseModel[] jee = new Gson().fromJson("[{\"id\": 3, \"name\": \"JEE\"}]", UserCourseModel[].class);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putParcelableArrayListExtra("userCourses", new ArrayList<>(Arrays.asList(jee)));
    }

    /** Hands in today's exam with the given answers, as PracticeSummary does. */
    static void sendTodaysResult(ApiInterface api, int user, String examId, String answers) throws Exception {
        // Only the status flag of the reply is asserted. examId picks which today's exam the
        // answers count for, and the other fixed numbers are the same for every caller.
        assertTrue(api.todaysSummery(ApiClient.apiKey, user, 60, 2, 1, 1, 1, examId, answers, 1).execute().body().isStatus());
    }

    @Test
    public void examHistoryListsTheUsersJeeResultsAndOpensOne() throws Exception {
        // signIn returns the user id that every request below is sent with.
        int user = TestBackend.signIn("7200000020", "Irfan");
        // The JEE paper's exam id for this user, reused to post the result and later compared with
        // the breakdown's exam_id extra.
        String paper = api.getJeeQuestions(ApiClient.apiKey, 1, user).execute().body().getExamId();
        // Two answered questions and one with an empty selection; that empty one is what the
        // history row counts as skipped.
        String answers = "[{\"question_id\":\"7001\",\"selected\":\"70011\",\"time_taken\":50},"
                + "{\"question_id\":\"7002\",\"selected\":\"70022\",\"time_taken\":40},{\"question_id\":\"7003\",\"selected\":\"\"}]";
        // Posted with 120 seconds, which the history row shows as 2M 0S.
        api.practiceSummery(ApiClient.apiKey, user, 120, 2, 1, 1, 1, answers, 5, paper, "3", 180, 180).execute();

        // withJee gives the menu only a JEE course, so the JEE layout is visible and the NEET one
        // is gone.
        ExamHistory menu = Robolectric.buildActivity(ExamHistory.class, withJee(ExamHistory.class)).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.jeeLyt).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.neetLyt).getVisibility());
        click(menu, "JEE");
        // The menu's next started intent is opened as the details screen; list asserts the
        // RecyclerView holds exactly one row.
        ExamHistoryDetails details = open(ExamHistoryDetails.class, next(menu));
        RecyclerView list = list(details, R.id.examHistoryRV, 1);
        View jee = row(list, 0);
        assertEquals("JEE", text(jee, R.id.examName));
        assertEquals("3", text(jee, R.id.score));
        assertEquals("1", text(jee, R.id.skipped));
        assertEquals("2M 0S", text(jee, R.id.timeTaken));

        // Clicking a history row opens the result with is_today false; reading with a default of
        // true makes a missing extra fail the check.
        jee.performClick();
        Intent opened = next(details);
        assertFalse(opened.getBooleanExtra("is_today", true));
        TodaysExam_History result = open(TodaysExam_History.class, opened);
        RecyclerView subjects = list(result, R.id.subsRV, 1);
        assertEquals("3.0", text(result, R.id.yourScore));
        assertEquals("1", text(result, R.id.wrongAnswer));
        assertEquals("Physics", text(row(subjects, 0), R.id.name));
        // The Physics row's performance button opens the chapter-wise breakdown for the same
        // paper, which must show three chapter rows.
        row(subjects, 0).findViewById(R.id.performance).performClick();
        Intent breakdown = next(result);
        assertEquals(paper, breakdown.getStringExtra("exam_id"));
        PracticeSummerySub_Subwise chapters = open(PracticeSummerySub_Subwise.class, breakdown);
        list(chapters, R.id.subsRV, 3);

        // a result with an unreadable date is still listed, its bar filled to a score past 100
        details.onHistorySuccess(new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"date\": \"\", \"name\": \"JEE\","
                + " \"total_qus\": 180, \"score\": 150}]", ExamHistoryDetails_Model[].class))), null);
        // onHistorySuccess is called directly with an empty date and a score of 150 out of 180.
        // The list grows to two rows, and the new one shows a blank date and a progress of 150.
        View past100 = row(list(details, R.id.examHistoryRV, 2), 1);
        assertEquals("", text(past100, R.id.date));
        assertEquals(150, ((ProgressBar) past100.findViewById(R.id.progressbar_timer)).getProgress());
    }

    @Test
    public void theExamHubOpensTodaysExpiredAndAttendedExams() {
        // The hub gets the same JEE-only course list so that it can forward it.
        ExamTypes hub = Robolectric.buildActivity(ExamTypes.class, withJee(ExamTypes.class)).setup().get();
        click(hub, "Today's Exam");
        assertEquals(TodayExam.class.getName(), next(hub).getComponent().getClassName());
        // next(hub) takes each intent off the queue, so the intent read after each click belongs
        // to that click.
        click(hub, "Expired Exams");
        assertEquals(ExpiredExamList.class.getName(), next(hub).getComponent().getClassName());
        click(hub, "Attended Exams");
        Intent attended = next(hub);
        assertEquals(ExamHistory.class.getName(), attended.getComponent().getClassName());
        // The attended-exams intent forwards the userCourses list, and its first course still has
        // id 3.
        assertEquals(3, ((UserCourseModel) attended.getParcelableArrayListExtra("userCourses").get(0)).getId());
    }

    @Test
    public void expiredExamsComeInPagesAndAnAttendedOneOpensItsResult() throws Exception {
        // A today's result is posted for exam 201, so that exam's row shows History and a rank.
        int user = TestBackend.signIn("7200000021", "Jaya");
        sendTodaysResult(api, user, "201", "[{\"question_id\":\"7001\",\"selected\":\"70011\",\"time_taken\":30},"
                + "{\"question_id\":\"7011\",\"selected\":\"70111\",\"time_taken\":30},{\"question_id\":\"7021\",\"selected\":\"\"}]");
        // the Morning Quiz's result is still on the device, waiting to be handed in again
        DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().examDao().insert(new Exam(user, 60, 1, 1, 1, 0,
                "[{\"question_id\":\"7001\",\"selected\":\"70011\"},{\"question_id\":\"7021\",\"selected\":\"\"}]", 1, "103", "103", "Morning Quiz", 0, 42));

        // Started without extras; the first page holds 20 exams.
        ExpiredExamList expired = Robolectric.buildActivity(ExpiredExamList.class).setup().get();
        RecyclerView list = list(expired, R.id.todayitemsRV, 20);
        // The locally stored Morning Quiz is listed first as Expired; its retry button is used
        // further down.
        assertEquals("Morning Quiz", text(row(list, 0), R.id.name));
        assertEquals("Expired", text(row(list, 0), R.id.status));
        View attended = row(list, 1);
        assertEquals("Weekly Test 1", text(attended, R.id.name));
        assertEquals("History", text(attended, R.id.status));
        assertEquals("1", text(attended, R.id.rank));

        // Scrolling to the last row of the first page loads a second page, bringing the count to
        // 26. The last today_exam_list_over request carries row "1".
        list.scrollToPosition(19);
        idleUntil(() -> list.getAdapter().getItemCount() == 26);
        assertEquals("1", backend.requests("Exams/today_exam_list_over").get(backend.requests("Exams/today_exam_list_over").size() - 1).get("row"));

        list.scrollToPosition(1);
        // Clicking the History row's status opens its result with exam_id 201 and is_today true; a
        // default of false makes a missing extra fail.
        row(list, 1).findViewById(R.id.status_layout).performClick();
        Intent history = next(expired);
        assertEquals("201", history.getStringExtra("exam_id"));
        assertTrue(history.getBooleanExtra("is_today", false));
        TodaysExam_History result = open(TodaysExam_History.class, history);
        // The score arrives asynchronously, so the test waits for 3.0 before reading the
        // unanswered count of 1. That count matches the one empty selection posted above.
        idleUntil(() -> "3.0".equals(text(result, R.id.yourScore)));
        assertEquals("1", text(result, R.id.unanswered));
        // its subject-wise breakdown reviews the answers with the today's lists too
        row(result.findViewById(R.id.subsRV), 0).findViewById(R.id.performance).performClick();
        assertTrue(next(result).getBooleanExtra("is_today", false));

        // handing the stored result in reloads the list from its first page, which pages on again
        row(list, 0).findViewById(R.id.retry).performClick();
        // After retry the list is back to 20 rows and its first row reads History, because the
        // stored Morning Quiz result has been handed in.
        idleUntil(() -> list.getAdapter().getItemCount() == 20 && "History".equals(text(row(list, 0), R.id.status)));
        list.scrollToPosition(19);
        idleUntil(() -> list.getAdapter().getItemCount() == 26);
        // a History row redrawn for an Expired exam opens nothing
        View recycled = row(list, 1);
        // The History row's holder is rebound to position 2, an Expired exam. Its click then
        // starts no activity, so the listener follows the bound item rather than the view.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(recycled), 2);
        recycled.findViewById(R.id.status_layout).performClick();
        assertNull(shadowOf(expired).getNextStartedActivity());
        // an expired exam without a date is listed
        ((ExpiredExamAdapter) list.getAdapter()).setListData(new ArrayList<>(Arrays.asList(
                new Gson().fromJson("[{\"id\": 900, \"name\": \"Mock Quiz\"}]", TExamListResult[].class))));
        // setListData replaces the whole list with one exam that has no date, and the list shrinks
        // to that single row.
        assertEquals("Mock Quiz", text(row(list(expired, R.id.todayitemsRV, 1), 0), R.id.name));
    }

    @Test
    public void theRankListRanksTheExamsResultsByScore() throws Exception {
        // Both users give the same first two answers to exam 101, but only Kavya answers the other
        // three; the rank list puts Kavya first and Lekha second.
        int first = TestBackend.signIn("7200000030", "Kavya");
        sendTodaysResult(api, first, "101", "[{\"question_id\":\"7001\",\"selected\":\"70011\"},{\"question_id\":\"7002\",\"selected\":\"70021\"},"
                + "{\"question_id\":\"7003\",\"selected\":\"70032\"},{\"question_id\":\"7011\",\"selected\":\"70112\"},{\"question_id\":\"7012\",\"selected\":\"70122\"}]");
        int second = TestBackend.signIn("7200000031", "Lekha");
        sendTodaysResult(api, second, "101", "[{\"question_id\":\"7001\",\"selected\":\"70011\"},{\"question_id\":\"7002\",\"selected\":\"70021\"},"
                + "{\"question_id\":\"7003\",\"selected\":\"\"},{\"question_id\":\"7011\",\"selected\":\"\"},{\"question_id\":\"7012\",\"selected\":\"\"}]");

        ExamList exams = Robolectric.buildActivity(ExamList.class).setup().get();
        // The exam list holds 27 exams, and exam 101 is the first.
        RecyclerView list = list(exams, R.id.todayitemsRV, 27);
        assertEquals("Daily Test: Physics and Chemistry", text(row(list, 0), R.id.name));
        row(list, 0).findViewById(R.id.status_layout).performClick();
        Intent ranks = next(exams);
        // Here the exam id travels as an int extra, unlike the String exam_id used by the result
        // screens.
        assertEquals(101, ranks.getIntExtra("exam_id", 0));
        RankList rankList = open(RankList.class, ranks);
        // Lekha signed in last, so once the ranks load the header shows her name and her rank of
        // 2.
        idleUntil(() -> "Lekha".equals(text(rankList, R.id.nameTV)));
        assertEquals("2", text(rankList, R.id.rankTV));
        RecyclerView everyone = rankList.findViewById(R.id.ranklistRV);
        assertEquals("Kavya", text(row(everyone, 0), R.id.text2));
        assertEquals("Lekha", text(row(everyone, 1), R.id.text2));
    }

    @Test
    public void theExamListShowsTheFailurePageWhenTheServerAnswersAnError() throws Exception {
        TestBackend.signIn("7200000033", "Nimmi");
        // Inside withBackendErrors the list's request fails, and the screen's first started intent
        // is ConnectionFail.
        TestBackend.withBackendErrors(() -> {
            ExamList exams = Robolectric.buildActivity(ExamList.class).setup().get();
            assertEquals(ConnectionFail.class.getName(), next(exams).getComponent().getClassName());
        });
    }

    @Test
    public void todayExam5PostsTheResultItIsGivenAndTodayExam2OpensTheExamPage() throws Exception {
        int user = TestBackend.signIn("7200000032", "Manu");
        ArrayList<ResultData_Model> result = new ArrayList<>();
        // One answered question (7021 with 70213, 12 seconds) and one unanswered (empty selection,
        // 0 seconds), both for exam 102. The extras of 1 correct, 1 attended and 1 missed mirror
        // these two entries.
        ResultData_Model right = new ResultData_Model("7021", "2", "2", 12L, 1, "70213", null, 1, "1", user, "102", "1", "401", "1", "");
        result.add(right);
        result.add(new ResultData_Model("7022", "2", "2", 0L, 2, "", null, 1, "1", user, "102", "1", "402", "1", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayExam_5.class)
                .putExtra("correct_ans", 1).putExtra("attend", 1).putExtra("missed", 1).putExtra("seconds", 12)
                .putExtra("exam_id", 102).putExtra("exam_type", 1).putExtra("result", result);
        // With these extras the summary shows a score of 4.0 and a single Mathematics subject row.
        TodayExam_5 summary = Robolectric.buildActivity(TodayExam_5.class, intent).setup().get();
        RecyclerView subjects = list(summary, R.id.subsRV, 1);
        assertEquals("4.0", text(summary, R.id.yourScore));
        assertEquals("Mathematics", text(row(subjects, 0), R.id.name));
        // A summary answered with an HTTP error opens ConnectionFail.
        TestBackend.withBackendErrors(() -> assertEquals(ConnectionFail.class.getName(),
                next(Robolectric.buildActivity(TodayExam_5.class, intent).setup().get()).getComponent().getClassName()));

        // TodayExam_2 needs only exam_id 102. Its degree button opens a popup whose start button
        // leads to TodayExamPage.
        TodayExam_2 levels = Robolectric.buildActivity(TodayExam_2.class, new Intent().putExtra("exam_id", 102)).setup().get();
        levels.findViewById(R.id.degree).performClick();
        // getLatestPopupWindow returns the most recent popup recorded for the application, so it
        // is read straight after the click that showed it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_start).performClick();
        Intent page = next(levels);
        assertEquals(TodayExamPage.class.getName(), page.getComponent().getClassName());
        assertEquals(8, page.getIntExtra("level", 0));
    }
}
