/*
 * Drives the mock-test screens end to end under Robolectric against the shared test backend,
 * checking how questions move, how many answers are allowed, how the timers behave and what
 * summary each exam hands on. Each test signs a new user in. Then start builds the exam activity
 * for standard 2 and one exam type, and waits for the first question, so every later check runs on
 * loaded questions. Answers go through the option overlays, time is advanced with idleFor, and the
 * summary is read from the next started intent. The JEE test also opens that summary and checks
 * what it sends back.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TodayExamTest.clickIn;
import static com.alsavia.aspire_entrance.TodayExamTest.idleFor;
import static com.alsavia.aspire_entrance.TodayExamTest.next;
import static com.alsavia.aspire_entrance.TodayExamTest.open;
import static com.alsavia.aspire_entrance.TodayExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.aspire_entrance.Home.MockTest.KEAM.KEAMExam;
import com.alsavia.aspire_entrance.Home.MockTest.KEAM.PartEndDialog;
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Mock tests (general, JEE, NEET) and the two-part KEAM exam, as Home's popup opens them. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {
    /**
     * The backend records every request by path; requests(path) lists them, newest last, so a test
     * can check what a screen sent.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * Builds the exam for standard 2 and the given type, then blocks until "Question 1" shows, so
     * every caller starts from a loaded first question.
     */
    private static <T extends Activity> T start(Class<T> type, int examType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("standardId", 2).putExtra("type", examType);
        T exam = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> "Question 1".equals(text(exam, R.id.questionNumber)));
        return exam;
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog or the cast
     * fails; tests call it right after Finish to confirm the hand-in.
     */
    private static void submit() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aJeeMockTestIsScoredOnTheSummary() throws Exception {
        // The user id is kept so it can be matched against the id the summary screen sends.
        int user = TestBackend.signIn("7200000010", "Eldho");
        MockTest exam = start(MockTest.class, MockTest.TYPE_JEE);
        assertEquals("Physics", text(exam, R.id.subject));
        // Question 1 is answered, Next is tapped, and question 2 is answered within a second. A
        // second later the exam stands on question 3, so the advance scheduled by the first answer
        // did not also fire.
        exam.findViewById(R.id.option1Overlay).performClick();    // right
        click(exam, "Next");
        exam.findViewById(R.id.option2Overlay).performClick();    // wrong, within a second of the first
        idleFor(Duration.ofSeconds(1));
        assertEquals("Question 3", text(exam, R.id.questionNumber));  // moved on by itself, once
        click(exam, "Finish");
        submit();

        Intent summary = next(exam);
        assertEquals(5, summary.getIntExtra("type", 0));
        assertEquals(180, summary.getIntExtra("questionCount", 0));
        assertEquals(180, summary.getIntExtra("duration", 0));
        // Only two of the 180 questions were answered, so 180 - 2 = 178 are missed.
        assertEquals(178, summary.getIntExtra("missed", 0));
        PracticeSummary result = open(PracticeSummary.class, summary);
        // Waits for the summary screen to fetch and show its score; one right and one wrong answer
        // are expected to give 3.0.
        idleUntil(() -> "3.0".equals(text(result, R.id.yourScore)));
        // The newest summary request must name this user, exam type 5 and the exam id the exam
        // passed on, which ties the summary to this sitting.
        List<Map<String, String>> sent = backend.requests("Exams/get_summary_practice_exam");
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals(String.valueOf(user), last.get("id"));
        assertEquals("5", last.get("exam_type"));
        assertEquals(summary.getStringExtra("exam_id"), last.get("exam_id"));
    }

    @Test
    public void neetAllowsTenAnswersInEachFifteenQuestionBlock() throws Exception {
        TestBackend.signIn("7200000011", "Fathima");
        MockTest exam = start(MockTest.class, MockTest.TYPE_NEET);
        // Thirty-five taps on Next from question 1 reach question 36, the first of a
        // fifteen-question block that runs to question 50.
        for (int i = 0; i < 35; i++) click(exam, "Next");
        assertEquals("Question 36", text(exam, R.id.questionNumber));
        // Each answer is followed by a second of idling so the automatic advance moves on before
        // the next tap, and ten answers land on ten different questions.
        for (int i = 0; i < 10; i++) {
            exam.findViewById(R.id.option1Overlay).performClick();
            idleFor(Duration.ofSeconds(1));
        }
        // The tenth answer closes the block: the exam moves on to the next subject.
        assertEquals("Question 51", text(exam, R.id.questionNumber));
        assertEquals("Chemistry", text(exam, R.id.subject));
        // Going back into the closed block shows the error and keeps the overlays disabled, so no
        // eleventh answer fits in questions 36 to 50.
        click(exam, "Prev");
        assertEquals("Question 50", text(exam, R.id.questionNumber));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.errorMessage).getVisibility());
        assertFalse(exam.findViewById(R.id.option1Overlay).isEnabled());
    }

    @Test
    public void keamGoesOnToPart2WhichHasItsOwnTimerAndCannotReturnToPart1() throws Exception {
        TestBackend.signIn("7200000012", "Gopika");
        // KEAM runs in its own activity, and part 1 opens on Physics & Chemistry.
        KEAMExam exam = start(KEAMExam.class, MockTest.TYPE_KEAM);
        assertEquals("Physics & Chemistry", text(exam, R.id.subject));
        click(exam, "Finish");
        // In part 1, Finish opens a PartEndDialog instead of handing the exam in; its Part 2
        // button starts part 2 at question 121.
        PartEndDialog partEnd = (PartEndDialog) ShadowDialog.getLatestDialog();
        clickIn(partEnd, "Part 2");
        assertEquals("Question 121", text(exam, R.id.questionNumber));
        assertEquals("Mathematics", text(exam, R.id.subject));
        // Part 2 hides Prev. Both onPreviousClick and onClickQnNumber(3) leave it on question 121,
        // and the jump also shows a toast.
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.prevBtn).getVisibility());
        exam.onPreviousClick(null);
        assertEquals("Question 121", text(exam, R.id.questionNumber));
        exam.onClickQnNumber(3);
        assertEquals("You cannot go back to Part 1", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 121", text(exam, R.id.questionNumber));

        // Part 2 runs on its own 150 minutes and hands in both parts.
        idleFor(Duration.ofMinutes(150));
        // Once part 2's timer runs out, the summary covers both parts: 120 + 120 = 240 questions
        // and a duration of 150 + 150 = 300.
        Intent summary = next(exam);
        assertEquals(7, summary.getIntExtra("type", 0));
        assertEquals(240, summary.getIntExtra("questionCount", 0));
        assertEquals(300, summary.getIntExtra("duration", 0));
    }

    @Test
    public void keamPart1EndsOnItsTimerOrIsHandedInAlone() throws Exception {
        TestBackend.signIn("7200000013", "Hari");
        // Left alone, part 1's 150 minutes run out and the exam moves to part 2 at question 121
        // instead of starting the summary.
        KEAMExam timed = start(KEAMExam.class, MockTest.TYPE_KEAM);
        idleFor(Duration.ofMinutes(150));
        assertEquals("Question 121", text(timed, R.id.questionNumber));
        assertNull(org.robolectric.Shadows.shadowOf(timed).getNextStartedActivity());
        // turning the screen leaves no timer behind to hand the old exam in
        timed.recreate();
        idleFor(Duration.ofMinutes(150));
        assertNull(org.robolectric.Shadows.shadowOf(timed).getNextStartedActivity());

        // A second exam is handed in from part 1 alone, through Finish in the part-end dialog.
        KEAMExam finished = start(KEAMExam.class, MockTest.TYPE_KEAM);
        finished.findViewById(R.id.option1Overlay).performClick();
        click(finished, "Next");
        // The same single automatic advance as in JEE, here after half a second.
        finished.findViewById(R.id.option1Overlay).performClick();       // within half a second of the first
        idleFor(Duration.ofMillis(500));
        assertEquals("Question 3", text(finished, R.id.questionNumber));  // moved on by itself, once
        idleFor(Duration.ofSeconds(10));
        click(finished, "Prev");                                          // the time on question 3 still counts
        click(finished, "Finish");
        clickIn(ShadowDialog.getLatestDialog(), "Finish");
        Intent summary = next(finished);
        // Only part 1 counts: 120 questions, 150 minutes and two attended. A count of 11 seconds
        // means the 10 s spent on question 3 before going back is included.
        assertEquals(120, summary.getIntExtra("questionCount", 0));
        assertEquals(150, summary.getIntExtra("duration", 0));
        assertEquals(2, summary.getIntExtra("attend", 0));
        assertEquals(11, summary.getIntExtra("seconds", 0));
    }
}
