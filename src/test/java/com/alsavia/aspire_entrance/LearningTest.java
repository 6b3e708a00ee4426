/*
 * Robolectric tests that drive the learning screens against the shared BackendServer from
 * TestBackend. Each test opens a screen with Intent extras, waits for its RecyclerView to fill,
 * and then checks three things: row texts, the parameters the backend recorded, and the Intent the
 * screen started next. The static helpers are package-visible, so any test in this package can use
 * them. Payment gating needs a fixed order of steps: click while unpaid, call pay, then click
 * again. Empty results lead to PageNotFound, and failing backends lead to ConnectionFail.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Chapters.Chapters;
import com.alsavia.aspire_entrance.Home.DataVerification.SubChapter.SubChapterList;
import com.alsavia.aspire_entrance.Home.DataVerification.Theory.TheoryDetails;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.LearningSection.LearningSection;
import com.alsavia.aspire_entrance.Home.QA.QAExplanation;
import com.alsavia.aspire_entrance.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.aspire_entrance.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.aspire_entrance.Home.SubjectDetails.SubjectDetails;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.Payment.PaymentAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The learning section: subjects, chapters, question pages, sub-chapters with theory, related answers. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {
    /**
     * Tests read this server's recorded requests through last and change a user's payment status
     * through pay.
     */
    private final BackendServer backend = TestBackend.get();

    // ---- helpers shared by the learning test classes ----

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() moves the activity through create, start and resume, so views and the first
        // backend calls are already in progress when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity this one started last (taken off its list), checked to be of the screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the Intent from the shadow's list, so a second started
        // call for the same launch finds the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The ternary turns "nothing started" into a failed equality with a readable expected
        // class name instead of a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Waits until the list shows this many rows. */
    static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // The adapter may be attached only once the backend answers, hence the null check; the
        // count must match exactly, not just reach a minimum.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The laid-out row at this position (scrolled to, as a user would). */
    static View row(RecyclerView rv, int position) {
        // Idling after the scroll lets the RecyclerView lay out the target row. Without it,
        // findViewHolderForAdapterPosition can return null for off-screen positions. Scrolling
        // also lets paging screens see the end of the list.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the item with this title in the popup menu on screen. */
    static void clickMenuItem(String title) throws Exception {
        // Popup menus are shown in their own windows outside the activity's decor view. Reflection
        // on WindowManagerGlobal's mViews reaches every window root.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(global)) {
            // Only the first shown list under each root is searched; roots with no visible list
            // are skipped.
            AbsListView list = find((View) root);
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each adapter item is cast to MenuItem, and its title is compared as a String, so
                // the match is exact and case-sensitive.
                if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                    // The click is sent with a null view and id 0; idling then runs the menu's
                    // listener before returning.
                    list.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached when no visible list in any window holds an item with that title.
        throw new AssertionError("no menu item " + title);
    }

    private static AbsListView find(View v) {
        // Depth-first search; isShown requires the view and all its ancestors to be visible, so
        // hidden lists are ignored.
        if (v instanceof AbsListView && v.isShown()) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static Map<String, String> last(BackendServer backend, String path) {
        // Requests are kept per path as string maps, which is why tests compare against "3" rather
        // than 3.
        List<Map<String, String>> all = backend.requests(path);
        // With no recorded request for the path, get(-1) throws IndexOutOfBoundsException, so this
        // also fails a test whose screen never called the path.
        return all.get(all.size() - 1);
    }

    /** Makes the user paid on the backend and stores it as Home does when it loads. */
    static void pay(BackendServer backend, int userId) {
        // Both stores are set: the backend for server-side checks, and the preference for screens
        // that read payment_status locally. commit writes synchronously, so the next click already
        // sees it.
        backend.setPaymentStatus(userId, 1);
        prefs().edit().putInt("payment_status", 1).commit();
    }

    // ---- jobs ----

    @Test
    public void learningSectionListsTheSubjectsOfTheStandardAndASubjectOpensItsChapters() throws Exception {
        int userId = TestBackend.signIn("7100000001", "Learner one");
        // Set on the static field before the screen opens, so any read of Home.STANDARD_ID during
        // setup sees 3.
        Home.STANDARD_ID = 3;
        prefs().edit().putInt("ad_status", 1).commit(); // as Home stores the seed's ad flag
        LearningSection section = open(LearningSection.class,
                intent(LearningSection.class).putExtra("standardId", 3).putExtra("type", 3));
        RecyclerView subjects = rows(section, R.id.subjectsRV, 3);
        // A non-zero height shows the list is laid out and not collapsed by the ad layout that
        // ad_status 1 enables.
        assertTrue(subjects.getHeight() > 0); // under the (empty) ad banner an unpaid user sees
        assertEquals("3", last(backend, "Subject/get_subjects").get("standard"));
        assertEquals(String.valueOf(userId), last(backend, "Subject/get_subjects").get("user_id"));
        assertEquals("Physics", text(row(subjects, 0), R.id.name));

        // Clicking the Physics row must pass the subject id 4 that the backend gave it, together
        // with the standard from the Intent.
        row(subjects, 0).performClick();
        Intent details = started(section, SubjectDetails.class);
        assertEquals("Physics", details.getStringExtra("sub_name"));
        assertEquals(4, details.getIntExtra("subject", 0));
        assertEquals(3, details.getIntExtra("standardId", 0));

        SubjectDetails subject = open(SubjectDetails.class, details);
        String[] buttons = {"Videos", "Questions and answers", "Assignments", "Theory", "Important points"};
        // Paired with buttons by index: Videos→5, Questions and answers→1, Assignments→2,
        // Theory→3, Important points→4.
        int[] types = {5, 1, 2, 3, 4};
        for (int i = 0; i < buttons.length; i++) {
            ((View) TestBackend.find(subject.getWindow().getDecorView(), buttons[i]).getParent()).performClick();
            Intent chapters = started(subject, Chapters.class);
            assertEquals(types[i], chapters.getIntExtra("type", 0));
            assertEquals(4, chapters.getIntExtra("subject", 0));
            assertEquals(3, chapters.getIntExtra("standardId", 0));
        }
    }

    @Test
    public void chaptersComeInPagesOf20AndOpenTheScreenOfTheirType() throws Exception {
        TestBackend.signIn("7100000002", "Learner two");
        Chapters chapters = open(Chapters.class, intent(Chapters.class)
                .putExtra("sub_name", "Physics").putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", 1));
        // The first request returns a full page of 20 chapters.
        RecyclerView list = rows(chapters, R.id.chaptersRV, 20);
        assertEquals("Physics", text(chapters, R.id.subject));
        assertEquals("Units and Measurement", text(row(list, 0), R.id.chapterName));
        assertEquals("Chapter 1", text(row(list, 0), R.id.chapterNumber));
        // Showing the last row of the first page loads the next page. The list grows to 22, and
        // the request for it carries row "1".
        row(list, 19);
        rows(chapters, R.id.chaptersRV, 22);
        assertEquals("1", last(backend, "Question/get_chapter_admin").get("row"));
        assertEquals("Heat Transfer", text(row(list, 21), R.id.chapterName));

        row(list, 0).performClick();
        Intent pages = started(chapters, SelectQuestionNumber.class);
        assertEquals(101, pages.getIntExtra("chapterId", 0));
        assertEquals(1, pages.getIntExtra("type", 0));
        assertEquals(4, pages.getIntExtra("subject", 0));

        // Each entry holds the type extra sent to Chapters, the expected next screen, and the type
        // extra that screen receives: 3→SubChapterList with 1, 4→SubChapterList with 2, 5→Videos
        // with 2.
        Object[][] byType = {{3, SubChapterList.class, 1}, {4, SubChapterList.class, 2}, {5, Videos.class, 2}};
        for (Object[] t : byType) {
            Chapters other = open(Chapters.class, intent(Chapters.class)
                    .putExtra("sub_name", "Physics").putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", (int) t[0]));
            row(rows(other, R.id.chaptersRV, 20), 0).performClick();
            // The cast from Object to a Class of Activity is unchecked, hence the suppression.
            @SuppressWarnings("unchecked")
            Intent next = started(other, (Class<? extends Activity>) t[1]);
            // These screens take chapter_id, while SelectQuestionNumber above takes chapterId.
            assertEquals(101, next.getIntExtra("chapter_id", 0));
            assertEquals(t[2], next.getIntExtra("type", 0));
            assertEquals("Units and Measurement", next.getStringExtra("chapter_name"));
        }
    }

    @Test
    public void questionPagesOpenQuestionsOnlyForAPaidUser() throws Exception {
        int userId = TestBackend.signIn("7100000003", "Learner three");
        SelectQuestionNumber select = open(SelectQuestionNumber.class, intent(SelectQuestionNumber.class)
                .putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", 1).putExtra("chapterId", 101));
        // Two pages for 22 questions: page 1 covers 1–20, and page 2 covers 21–22, as the limits
        // below show. Type extra 1 is sent to the backend as type "2".
        RecyclerView pages = rows(select, R.id.scert_4RV, 2);
        assertEquals("2", last(backend, "Question/get_question_count").get("type"));
        View second = row(pages, 1);
        assertEquals("PAGE 2", text(second, R.id.pageTV));
        assertEquals("21", text(second, R.id.lowerLimitTV));
        assertEquals("22", text(second, R.id.upperLimitTV));
        assertEquals("20 Que & Ans", text(row(pages, 0), R.id.countTV));

        // While unpaid, the click only shows PaymentAlert and starts nothing.
        second.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PaymentAlert && prompt.isShowing());
        assertNull(shadowOf(select).getNextStartedActivity());

        pay(backend, userId);
        // The row is looked up again after pay, so the click reads the new payment state. The
        // second row sends page 1, so pages are counted from zero here.
        row(pages, 1).performClick();
        Intent qa = started(select, QAExplanation.class);
        assertEquals(1, qa.getIntExtra("page", 0));
        assertEquals(101, qa.getIntExtra("chapterId", 0));
        assertEquals(4, qa.getIntExtra("subjectId", 0));
        assertEquals(2, qa.getIntExtra("standardId", 0));
        assertEquals(false, qa.getBooleanExtra("is_assignment", false));

        // assignments of chapter 101 open with is_assignment; chapter 102 has none: PageNotFound
        SelectQuestionNumber assignments = open(SelectQuestionNumber.class, intent(SelectQuestionNumber.class)
                .putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", 2).putExtra("chapterId", 101));
        row(rows(assignments, R.id.scert_4RV, 1), 0).performClick();
        assertTrue(started(assignments, QAExplanation.class).getBooleanExtra("is_assignment", false));
        // Type extra 2 (assignments) is sent as type "1", the reverse of the mapping for
        // questions.
        assertEquals("1", last(backend, "Question/get_question_count").get("type"));
        SelectQuestionNumber none = open(SelectQuestionNumber.class, intent(SelectQuestionNumber.class)
                .putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", 2).putExtra("chapterId", 102));
        // peekNextStartedActivity leaves the Intent in place, so started can still take and check
        // it.
        idleUntil(() -> shadowOf(none).peekNextStartedActivity() != null);
        started(none, PageNotFound.class);
        // The screen finishes itself after opening PageNotFound, so going back does not return to
        // an empty list.
        assertTrue(none.isFinishing());
    }

    @Test
    public void subChaptersOpenTheirTheoryAndPointsBehindTheExpiryCheck() throws Exception {
        int userId = TestBackend.signIn("7100000004", "Learner four");
        SubChapterList theory = open(SubChapterList.class, intent(SubChapterList.class).putExtra("subject_id", 4)
                .putExtra("standard_id", 2).putExtra("chapter_id", 101).putExtra("chapter_name", "Units and Measurement")
                .putExtra("type", 1));
        RecyclerView list = rows(theory, R.id.chaptersRV, 2);
        assertEquals("Units and Measurement", text(theory, R.id.subject));
        assertEquals("Dimensional analysis", text(row(list, 1), R.id.chapterName));
        // Unpaid, the sub-chapter click only shows PaymentAlert.
        row(list, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentAlert);
        assertNull(shadowOf(theory).getNextStartedActivity());

        pay(backend, userId);
        row(list, 0).performClick();
        Intent details = started(theory, TheoryDetails.class);
        // The extra carries the sub-chapter's own id 501, not the parent chapter 101.
        assertEquals(501, details.getIntExtra("chapter_id", 0));
        TheoryDetails shown = open(TheoryDetails.class, details);
        // theoryLyt becomes visible only after the theory has loaded, so the text checks wait for
        // it.
        idleUntil(() -> shown.findViewById(R.id.theoryLyt).getVisibility() == View.VISIBLE);
        assertEquals("The international system of units", text(shown, R.id.titleTV));
        assertTrue(text(shown, R.id.theoryTV).startsWith("The SI has seven base units"));

        // Type 2 lists important points. The user is already paid from above, so the click goes
        // straight to TheoryDetails.
        SubChapterList points = open(SubChapterList.class, intent(SubChapterList.class).putExtra("subject_id", 4)
                .putExtra("standard_id", 2).putExtra("chapter_id", 101).putExtra("type", 2));
        row(rows(points, R.id.chaptersRV, 1), 0).performClick();
        TheoryDetails pointsShown = open(TheoryDetails.class, started(points, TheoryDetails.class));
        idleUntil(() -> pointsShown.findViewById(R.id.theoryLyt).getVisibility() == View.VISIBLE);
        // The points screen fetches by the sub-chapter id, sent as "501".
        assertEquals("501", last(backend, "Question/get_points_admin").get("chapter_id"));
        assertTrue(text(pointsShown, R.id.theoryTV).startsWith("Seven base units"));
    }

    @Test
    public void relatedAnswersListTheQuestionsWithTheAnswer() throws Exception {
        // No sign-in is needed; the screen searches by the answer extra alone.
        RelatedAnswers related = open(RelatedAnswers.class, intent(RelatedAnswers.class).putExtra("answer", "Newton"));
        RecyclerView list = rows(related, R.id.relatedRV, 2);
        View first = row(list, 0);
        // Question numbers are shown from 1. The answer below comes back as "newton" although the
        // search used "Newton".
        assertEquals("1", text(first, R.id.question_no));
        assertEquals("The SI unit of force is", text(first, R.id.question));
        assertEquals("newton", text(first, R.id.answer));
        assertEquals("Questions & Answers", text(first, R.id.type));
        assertEquals("Which of these is a derived unit?", text(row(list, 1), R.id.question));

        RelatedAnswers none = open(RelatedAnswers.class, intent(RelatedAnswers.class).putExtra("answer", "no such answer"));
        idleUntil(() -> shadowOf(none).peekNextStartedActivity() != null);
        started(none, PageNotFound.class);

        // an HTTP error and a network failure both open the failure page
        TestBackend.Step fails = () -> {
            // Both backend failure modes must lead to ConnectionFail, never to PageNotFound.
            RelatedAnswers failed = open(RelatedAnswers.class, intent(RelatedAnswers.class).putExtra("answer", "Newton"));
            idleUntil(() -> shadowOf(failed).peekNextStartedActivity() != null);
            started(failed, ConnectionFail.class);
        };
        // The same step runs once with the backend returning errors and once with it unreachable.
        TestBackend.withBackendErrors(fails);
        TestBackend.withBackendDown(fails);
    }
}
