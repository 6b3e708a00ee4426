/*
 * Exercises the chapter question screens against the test backend: the QA explanation pager,
 * learning mode with its per-question countdown, practice mode with its scoring and summary, and
 * the QuestionAnswer_4 list. Each test signs in, opens a screen for subject 4, standard 2 and
 * chapter 101, waits for the first question, and drives the screen with clicks and looper time.
 * Answers are read back from tick tint colours and from the drawable behind each option mark. Page
 * 0 holds questions 1 to 20 and page 1 holds 21 and 22, so several tests cross from question 20 to
 * 21.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.LearningTest.clickMenuItem;
import static com.alsavia.aspire_entrance.LearningTest.intent;
import static com.alsavia.aspire_entrance.LearningTest.last;
import static com.alsavia.aspire_entrance.LearningTest.open;
import static com.alsavia.aspire_entrance.LearningTest.row;
import static com.alsavia.aspire_entrance.LearningTest.rows;
import static com.alsavia.aspire_entrance.LearningTest.started;
import static com.alsavia.aspire_entrance.LearningTest.text;
import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.LearningMode.LearningMode;
import com.alsavia.aspire_entrance.Home.LearningMode.LearningModePresenter;
import com.alsavia.aspire_entrance.Home.LearningMode.ModeSelection;
import com.alsavia.aspire_entrance.Home.Practice.ShowHintDialog;
import com.alsavia.aspire_entrance.Home.PracticeMode.PracticeMode;
import com.alsavia.aspire_entrance.Home.PracticeMode.PracticeModeSummary;
import com.alsavia.aspire_entrance.Home.QA.QAExplanation;
import com.alsavia.aspire_entrance.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Response;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Result;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Question pages: the explanation screen, learning and practice modes, and the Q&A list. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPagesTest {
    /**
     * The recording backend; last(backend, path) gives the newest request sent to a path.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * Indexed by option position 0 to 3: OVERLAYS[i] is tapped to pick option i+1, and MARKS[i] is
     * the image that shows whether that pick was right or wrong.
     */
    private static final int[] OVERLAYS = {R.id.option1Overlay, R.id.option2Overlay, R.id.option3Overlay, R.id.option4Overlay};
    private static final int[] MARKS = {R.id.option1IV, R.id.option2IV, R.id.option3IV, R.id.option4IV};

    /** Page 1 of chapter 101 as SelectQuestionNumber opens it: questions 21 and 22. */
    private static Intent secondPage(Class<? extends Activity> screen) {
        // Page 1 makes the screen ask the backend for row 1, which the tests expect to hold only
        // questions 21 and 22.
        return intent(screen).putExtra("subjectId", 4).putExtra("standardId", 2).putExtra("chapterId", 101).putExtra("page", 1);
    }

    /**
     * Returns the default colour of the tint on a tick image, which the tests compare with
     * dark_green for the right option and greyy for the others. It fails with a
     * NullPointerException if the view has no tint list.
     */
    private static int tick(Activity a, int id) {
        return ImageViewCompat.getImageTintList((ImageView) a.findViewById(id)).getDefaultColor();
    }

    /**
     * Returns the resource id the shown drawable was created from, read through Robolectric's
     * shadow, so a check can tell the red mark from the green one.
     */
    private static int mark(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits until questionLyt is visible, which happens once the screen has a question to show.
     */
    private static QAExplanation openQA(Intent intent) {
        QAExplanation qa = open(QAExplanation.class, intent);
        idleUntil(() -> qa.findViewById(R.id.questionLyt).getVisibility() == View.VISIBLE);
        return qa;
    }

    /**
     * Finds the view showing the given text and clicks its parent rather than the text itself; the
     * save control is reached this way.
     */
    private static void clickParentOf(Activity a, String text) {
        ((View) TestBackend.find(a.getWindow().getDecorView(), text).getParent()).performClick();
    }

    @Test
    public void qaExplanationShowsAPageWithItsAnswersAndLeadsToReportAndPractice() throws Exception {
        int userId = TestBackend.signIn("7100000011", "Learner eleven");
        QAExplanation qa = openQA(secondPage(QAExplanation.class));
        // The page request carries the signed-in user and row "1" for page 1.
        assertEquals(String.valueOf(userId), last(backend, "Question/get_questions").get("user_id"));
        assertEquals("1", last(backend, "Question/get_questions").get("row"));
        assertEquals("Q 21", text(qa, R.id.questionNumber));
        // "1/" and "2" mean the first of this page's two questions.
        assertEquals("1/", text(qa, R.id.questionNum));
        assertEquals("2", text(qa, R.id.totalQns));
        assertEquals("The SI unit of momentum is", text(qa, R.id.questionTV));
        assertEquals("kg m s^-1", text(qa, R.id.option1TV));
        // The right option is ticked dark_green and the others greyy; on question 22 the right one
        // is option 2.
        int green = ContextCompat.getColor(qa, R.color.dark_green);
        int grey = ContextCompat.getColor(qa, R.color.greyy);
        assertEquals(green, tick(qa, R.id.option1Tick));
        assertEquals(grey, tick(qa, R.id.option2Tick));

        click(qa, "Solution");
        assertEquals(View.VISIBLE, qa.findViewById(R.id.solutionLyt).getVisibility());
        assertEquals("Momentum = mass x velocity.", text(qa, R.id.solutionTV));
        // Back from the solution returns to the question layout rather than closing the screen.
        qa.onClickBack(null);
        assertEquals(View.VISIBLE, qa.findViewById(R.id.qaLyt).getVisibility());

        click(qa, "Next");
        assertEquals("Q 22", text(qa, R.id.questionNumber));
        assertEquals(green, tick(qa, R.id.option2Tick));
        assertEquals(grey, tick(qa, R.id.option1Tick));
        click(qa, "Previous");
        assertEquals("Q 21", text(qa, R.id.questionNumber));
        ((View) qa.findViewById(R.id.questionNum).getParent()).performClick();
        // The sheet opened from the question counter lists this page's two questions. Picking
        // position 1 shows Q 22 and dismisses the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView numbers = sheet.findViewById(R.id.questionNumRV);
        idleUntil(() -> numbers.getChildCount() == 2);
        numbers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Q 22", text(qa, R.id.questionNumber));
        assertFalse(sheet.isShowing());

        // Report in the overflow menu opens ExamPopup with con_id 1022 and type 4. Its done button
        // sends question_issue_report and finishes the popup.
        qa.findViewById(R.id.more).performClick();
        clickMenuItem("Report");
        Intent report = started(qa, ExamPopup.class);
        assertEquals(1022, report.getIntExtra("con_id", 0));
        assertEquals(4, report.getIntExtra("type", 0));
        ExamPopup popup = open(ExamPopup.class, report);
        ((EditText) popup.findViewById(R.id.issue)).setText("Two options look right");
        popup.findViewById(R.id.done).performClick();
        idleUntil(popup::isFinishing);
        assertEquals("1022", last(backend, "Question/question_issue_report").get("con_id"));

        // Practice Mode goes through ModeSelection, and the chapter extras must reach both modes
        // unchanged.
        click(qa, "Practice Mode");
        Intent modes = started(qa, ModeSelection.class);
        ModeSelection selection = open(ModeSelection.class, modes);
        click(selection, "Learning Mode");
        Intent learning = started(selection, LearningMode.class);
        click(selection, "Practice Mode");
        Intent practice = started(selection, PracticeMode.class);
        for (Intent i : new Intent[]{modes, learning, practice}) {
            assertEquals(4, i.getIntExtra("subjectId", 0));
            assertEquals(2, i.getIntExtra("standardId", 0));
            assertEquals(101, i.getIntExtra("chapterId", 0));
            assertEquals(1, i.getIntExtra("page", 0));
            // The read defaults to true, so this check passes only when is_assignment was passed
            // as false.
            assertFalse(i.getBooleanExtra("is_assignment", true));
        }

        // Next on the page's last question closes the screen.
        click(qa, "Next");
        assertTrue(qa.isFinishing());

        // With is_assignment set and no page extra, the screen shows the chapter's three
        // assignment questions under their own title.
        QAExplanation assignments = openQA(intent(QAExplanation.class).putExtra("subjectId", 4).putExtra("standardId", 2)
                .putExtra("chapterId", 101).putExtra("is_assignment", true));
        assertEquals("Assignment Questions", text(assignments, R.id.titleTV));
        assertEquals("Convert 1 newton into dyne.", text(assignments, R.id.questionTV));
        assertEquals("3", text(assignments, R.id.totalQns));
        // a question with two options, after one with four, shows only its own two
        assignments.onQuestSuccess(new ArrayList<>(List.of(new Gson().fromJson("{\"id\":\"1104\",\"question\":\"Is work a scalar?\","
                + "\"options\":[{\"id\":\"1\",\"options\":\"Yes\",\"answer_status\":1},{\"id\":\"2\",\"options\":\"No\"}]}", ModelQuestion.class))));
        // Calling onQuestSuccess with a new list redraws the page: option 1 takes the new text,
        // and option rows 3 and 4 are hidden instead of keeping text from the earlier four-option
        // question.
        assertEquals("Yes", text(assignments, R.id.option1TV));
        assertEquals(View.GONE, assignments.findViewById(R.id.option3Lyt).getVisibility());
        assertEquals(View.GONE, assignments.findViewById(R.id.option4Lyt).getVisibility());
    }

    @Test
    public void savingAQuestionTwiceLeavesItUnsaved() throws Exception {
        TestBackend.signIn("7100000012", "Learner twelve");
        QAExplanation qa = openQA(secondPage(QAExplanation.class));
        // Tapping Save changes the label to Saved at once. The bookmark request for con_id 1021
        // with type "1" follows.
        assertEquals("Save", text(qa, R.id.bookmarkText));
        clickParentOf(qa, "Save");
        assertEquals("Saved", text(qa, R.id.bookmarkText));
        idleUntil(() -> backend.requests("Question/get_bookmark").stream().anyMatch(r -> "1021".equals(r.get("con_id"))));
        assertEquals("1", last(backend, "Question/get_bookmark").get("type"));
        // A new screen reads the saved state back from the backend.
        QAExplanation again = openQA(secondPage(QAExplanation.class));
        assertEquals("Saved", text(again, R.id.bookmarkText));

        int sent = backend.requests("Question/get_bookmark").size();
        // A second tap changes the label back to Save and sends one more get_bookmark request. The
        // looper is idled so the reply is handled before the screen is opened again.
        clickParentOf(again, "Saved");
        assertEquals("Save", text(again, R.id.bookmarkText));
        idleUntil(() -> backend.requests("Question/get_bookmark").size() == sent + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The third screen shows Save, so the second tap removed the bookmark on the backend.
        assertEquals("Save", text(openQA(secondPage(QAExplanation.class)), R.id.bookmarkText));
    }

    @Test
    public void learningModeGivesThirtySecondsAQuestionMarksTheAnswerAndLoadsTheNextPage() throws Exception {
        TestBackend.signIn("7100000013", "Learner thirteen");
        // Page 0 loads questions 1 to 20.
        LearningMode learning = open(LearningMode.class, intent(LearningMode.class).putExtra("subjectId", 4)
                .putExtra("standardId", 2).putExtra("chapterId", 101).putExtra("page", 0));
        idleUntil(() -> "Question 1".equals(text(learning, R.id.questionNumber)));
        assertEquals("The SI unit of force is", text(learning, R.id.question));

        // a wrong answer: the pick goes red, the right option green, the solution opens
        learning.findViewById(R.id.option2Overlay).performClick();
        assertEquals(R.drawable.ic_baseline_check_circle_red, mark(learning, R.id.option2IV));
        assertEquals(R.drawable.ic_baseline_check_circle_green, mark(learning, R.id.option1IV));
        // Once an answer is given the options are locked, so a second pick cannot change it.
        assertFalse(learning.findViewById(R.id.option1Overlay).isEnabled());
        click(learning, "Solution");
        assertEquals("Force = mass x acceleration, so 1 N = 1 kg m s^-2.", text(learning, R.id.solutionTV));
        learning.onClickBack(null);
        // Next after the solution moves to question 2 and starts its 30 s countdown.
        click(learning, "Next");
        assertEquals("Question 2", text(learning, R.id.questionNumber));

        // no answer within 30 seconds moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertEquals("Question 2", text(learning, R.id.questionNumber));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Question 3", text(learning, R.id.questionNumber));
        assertEquals("The SI unit of power is", text(learning, R.id.question));

        // past the 20 loaded questions the next page is fetched
        for (int i = 3; i <= 20; i++) click(learning, "Next");
        idleUntil(() -> "The SI unit of momentum is".equals(text(learning, R.id.question)));
        // The fetch for the next page asks for row "1".
        assertEquals("1", last(backend, "Question/get_questions").get("row"));
        assertEquals("Question 21", text(learning, R.id.questionNumber));
        click(learning, "Previous");
        assertEquals("Question 20", text(learning, R.id.questionNumber));
        // the number sheet numbers the whole list from its first page: 1 to 22
        learning.onClickSelectQn(null);
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.questionNumRV);
        assertEquals("1", text(row(numbers, 0), R.id.qusetionNumTV));
        // Zero-based row 21 of the sheet is question 22, the last one across both pages.
        row(numbers, 21).performClick();
        assertEquals("Question 22", text(learning, R.id.questionNumber));
        assertEquals("Which of these is a derived unit?", text(learning, R.id.question));
        click(learning, "Next");
        // Next on question 22, the last one loaded, closes the screen.
        assertTrue(learning.isFinishing());
    }

    @Test
    public void learningModeMovesOneQuestionAtATimeAndStopsWhenClosed() throws Exception {
        int userId = TestBackend.signIn("7119000001", "Learner i19");
        // The controller is kept so the screen can later be paused, stopped and destroyed.
        ActivityController<LearningMode> screen = Robolectric.buildActivity(LearningMode.class, intent(LearningMode.class)
                .putExtra("subjectId", 4).putExtra("standardId", 2).putExtra("chapterId", 101).putExtra("page", 0)).setup();
        LearningMode learning = screen.get();
        idleUntil(() -> "Question 1".equals(text(learning, R.id.questionNumber)));

        // a jump from the number sheet drops the advance the answer scheduled
        learning.findViewById(R.id.option1Overlay).performClick();
        learning.onClickSelectQn(null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.questionNumRV), 4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Question 5", text(learning, R.id.questionNumber));

        // while the next page loads the options stay locked and more taps on Next ask for no other page
        for (int i = 5; i <= 20; i++) click(learning, "Next");
        assertFalse(learning.findViewById(R.id.option1Overlay).isEnabled());
        // Two more taps while the page is still loading.
        click(learning, "Next");
        click(learning, "Next");
        idleUntil(() -> "The SI unit of momentum is".equals(text(learning, R.id.question)));
        assertEquals("Question 21", text(learning, R.id.questionNumber));
        // This user sent exactly one request with a row other than "0", so the extra taps did not
        // ask for the page again.
        assertEquals(1, backend.requests("Question/get_questions").stream()
                .filter(r -> String.valueOf(userId).equals(r.get("user_id")) && !"0".equals(r.get("row"))).count());

        // closed, the screen's countdown moves on no more
        learning.onClickBack(null);
        // After full teardown, 31 s pass the 30 s limit and the question stays at 21, so no
        // countdown is left running.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Question 21", text(learning, R.id.questionNumber));

        // the question presenter reports an HTTP error as a failure
        String[] failed = new String[2];
        // withBackendErrors runs the block while the backend answers with HTTP errors.
        TestBackend.withBackendErrors(() -> {
            LearningModePresenter.PqQuestionInterface pqi = new LearningModePresenter.PqQuestionInterface() {
                public void onPqQuestionSuccess(List<Pq_Questions_Result> results, Pq_Questions_Response response) {
                }

                public void onPqQuestionFailure(String message) {
                    failed[failed[0] == null ? 0 : 1] = message;
                }
            };
            // Both getPqQuestions and getPqSubQuestions are expected to report through
            // onPqQuestionFailure.
            new LearningModePresenter().getPqQuestions(pqi, "4", "101", "2", 1, 0, userId);
            new LearningModePresenter().getPqSubQuestions(pqi, "4", "101", "2", "501", 0, userId);
            idleUntil(() -> failed[1] != null);
        });
    }

    @Test
    public void practiceModeScoresTheAnswersAndItsSummaryShowsTheScore() throws Exception {
        TestBackend.signIn("7100000014", "Learner fourteen");
        PracticeMode practice = open(PracticeMode.class, intent(PracticeMode.class).putExtra("subjectId", 4)
                .putExtra("standardId", 2).putExtra("chapterId", 101).putExtra("page", 0));
        idleUntil(() -> "Question 1".equals(text(practice, R.id.questionNumber)));
        // questions 1 and 2 right, 3 to 6 wrong (question n's right option is (n-1) % 4)
        for (int q = 0; q < 6; q++) {
            // For zero-based q the right option index is q % 4. Picks for q 0 and 1 are right;
            // later picks take (q + 1) % 4, one past the right option. For example, q = 2 picks
            // index 3 while the right index is 2.
            int pick = q < 2 ? q % 4 : (q + 1) % 4;
            practice.findViewById(OVERLAYS[pick]).performClick();
            // A right pick shows the green mark on the tapped option, and a wrong pick shows the
            // red mark.
            assertEquals(q < 2 ? R.drawable.ic_baseline_check_circle_green : R.drawable.ic_baseline_check_circle_red,
                    mark(practice, MARKS[pick]));
            click(practice, "Next");
        }
        assertEquals("Question 7", text(practice, R.id.questionNumber));
        // Back on question 6, which is already answered, the options are locked. Option 2 (index 5
        // % 4 = 1) carries the green mark because it is the right one.
        click(practice, "Previous");
        assertEquals("Question 6", text(practice, R.id.questionNumber));
        assertFalse(practice.findViewById(R.id.option1Overlay).isEnabled());
        assertEquals(R.drawable.ic_baseline_check_circle_green, mark(practice, R.id.option2IV));

        click(practice, "Questions");
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.questionNumRV);
        // The sheet lists all 20 questions. It is scrolled so that position 9 has a view holder
        // before the tap.
        idleUntil(() -> numbers.getAdapter().getItemCount() == 20);
        numbers.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        numbers.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals("Question 10", text(practice, R.id.questionNumber));

        // Finish asks for confirmation. After the positive button, the summary starts and the exam
        // finishes.
        click(practice, "Finish");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent summary = started(practice, PracticeModeSummary.class);
        assertTrue(practice.isFinishing());
        // Six answered, 2 right and 4 wrong, so 20 - 6 = 14 are missed.
        assertEquals(2, summary.getIntExtra("correct_ans", -1));
        assertEquals(4, summary.getIntExtra("wrong", -1));
        assertEquals(14, summary.getIntExtra("missed", -1));
        assertEquals(20, summary.getIntExtra("total", -1));

        PracticeModeSummary shown = open(PracticeModeSummary.class, summary);
        assertEquals("2", text(shown, R.id.correctAnswer));
        assertEquals("4", text(shown, R.id.wrongAnswer));
        assertEquals("14", text(shown, R.id.unanswered));
        assertEquals("20", text(shown, R.id.total_ques));
        // The summary screen shows the same counts and a score of 1 for them, and its Home button
        // opens Home.
        assertEquals("1", text(shown, R.id.yourScore));
        click(shown, "Home");
        started(shown, Home.class);
    }

    /**
     * Opens the question sheet and taps a position. RecyclerView has holders only for rows it has
     * laid out, so the helper scrolls there and idles before the tap.
     */
    private static void jump(PracticeMode practice, int position) {
        click(practice, "Questions");
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.questionNumRV);
        idleUntil(() -> numbers.getAdapter().getItemCount() == 20);
        numbers.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        numbers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void practiceModeJumpsKeepTheChosenQuestionAndItsTimeAndAClosedExamStops() throws Exception {
        TestBackend.signIn("7100000014", "Learner fourteen");
        Intent page = intent(PracticeMode.class).putExtra("subjectId", 4).putExtra("standardId", 2).putExtra("chapterId", 101).putExtra("page", 0);
        // The screen is only created, not started, so onClickSolution runs before any question has
        // loaded and must not fail.
        ActivityController<PracticeMode> loading = Robolectric.buildActivity(PracticeMode.class, page).create();
        loading.get().onClickSolution(null);
        PracticeMode practice = loading.start().postCreate(null).resume().visible().get();
        idleUntil(() -> "Question 1".equals(text(practice, R.id.questionNumber)));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Five seconds on question 1 before it is answered.
        looper.idleFor(Duration.ofSeconds(5));
        // answered, then another question chosen before the 10 s auto-advance
        practice.findViewById(OVERLAYS[0]).performClick();
        // The jump comes before the 10 s auto-advance that follows an answer. Ten seconds later
        // the screen is still on question 5, so the dropped advance never fired.
        jump(practice, 4);
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals("Question 5", text(practice, R.id.questionNumber));
        // chosen while its timer runs: one timer, which moves on once when it runs out
        jump(practice, 7);
        looper.idleFor(Duration.ofSeconds(31));
        assertEquals("Question 9", text(practice, R.id.questionNumber));
        looper.idleFor(Duration.ofSeconds(3));
        click(practice, "Previous");
        click(practice, "Finish");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Time spent on the questions jumped to also counts, and the time idled on all visited
        // questions is expected to add up to 52 seconds in the summary.
        assertEquals(52, started(practice, PracticeModeSummary.class).getIntExtra("seconds", -1));

        // closed while loading, and closed while answered: neither goes on with its exam
        ActivityController<PracticeMode> turned = Robolectric.buildActivity(PracticeMode.class, page).create().destroy();
        ActivityController<PracticeMode> closed = Robolectric.buildActivity(PracticeMode.class, page).setup();
        idleUntil(() -> "Question 1".equals(text(closed.get(), R.id.questionNumber)));
        closed.get().findViewById(OVERLAYS[0]).performClick();
        closed.pause().stop().destroy();
        looper.idleFor(Duration.ofMinutes(11));
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void questionAnswerListPagesShowsHintsReportsAndOpensTheModesForItsChapter() throws Exception {
        TestBackend.signIn("7100000015", "Learner fifteen");
        // The list reads subject and standard from these static fields on Home, not from extras.
        // They stay set for any later test in the same process.
        Home.SUBJECT_ID = 4;
        Home.STANDARD_ID = 2;
        QuestionAnswer_4 list = open(QuestionAnswer_4.class, intent(QuestionAnswer_4.class).putExtra("chapter_id", 101));
        // The first page has 20 rows, and the second row's hint layout is GONE.
        RecyclerView rv = rows(list, R.id.qstnanswerRV, 20);
        View first = row(rv, 0);
        assertEquals("The SI unit of force is", text(first, R.id.text1));
        assertEquals("newton", text(first, R.id.text2));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.hintLyt).getVisibility());
        first = row(rv, 0);
        // The hint opens a ShowHintDialog that shows the hint's text.
        first.findViewById(R.id.hintLyt).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof ShowHintDialog);
        assertEquals("Think of F = ma.", ((android.widget.TextView) hint.findViewById(R.id.descriptionMathTV)).getText().toString());
        hint.dismiss();

        // Report from a row passes that row's con_id, 1001, and type 4 to ExamPopup.
        row(rv, 0).findViewById(R.id.more).performClick();
        clickMenuItem("Report");
        Intent report = started(list, ExamPopup.class);
        assertEquals(1001, report.getIntExtra("con_id", 0));
        assertEquals(4, report.getIntExtra("type", 0));

        // Reaching row 19 loads the next page, giving 22 rows; its request carries row "1" and
        // subject "4".
        row(rv, 19);
        rows(list, R.id.qstnanswerRV, 22);
        assertEquals("1", last(backend, "Question/get_question").get("row"));
        assertEquals("4", last(backend, "Question/get_question").get("subject"));

        // The mode buttons pass the chapter from the extra, and subject and standard from Home's
        // static fields.
        click(list, "Learning");
        Intent learning = started(list, LearningMode.class);
        click(list, "Practice");
        Intent practice = started(list, PracticeMode.class);
        for (Intent i : new Intent[]{learning, practice}) {
            assertEquals(4, i.getIntExtra("subjectId", 0));
            assertEquals(101, i.getIntExtra("chapterId", 0));
            assertEquals(2, i.getIntExtra("standardId", 0));
        }

        // For chapter 103 the list comes back empty, and the screen opens PageNotFound.
        QuestionAnswer_4 empty = open(QuestionAnswer_4.class, intent(QuestionAnswer_4.class).putExtra("chapter_id", 103));
        idleUntil(() -> shadowOf(empty).peekNextStartedActivity() != null);
        started(empty, PageNotFound.class);
    }
}
