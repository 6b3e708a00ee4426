/*
 * Walks the data-verification flow under Robolectric against the shared test backend: a subject
 * and standard pick lead to a chapter list and then a chapter hub, whose links are checked to
 * carry the picked standard while Home's global standard is left as it was. Afterwards an answer
 * is corrected on the question screen and read back. The search helper and the correct helper wrap
 * that screen: search waits for a fresh admin fetch to finish, and correct confirms the dialog and
 * waits for the screen to step to number 2. The backend keeps the update between calls, so the
 * second search of number 1 shows the corrected tick.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.ContentTest.last;
import static com.alsavia.aspire_entrance.ContentTest.list;
import static com.alsavia.aspire_entrance.ContentTest.next;
import static com.alsavia.aspire_entrance.ContentTest.open;
import static com.alsavia.aspire_entrance.ContentTest.row;
import static com.alsavia.aspire_entrance.ContentTest.session;
import static com.alsavia.aspire_entrance.ContentTest.text;
import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Capsule.Capsule_3;
import com.alsavia.aspire_entrance.Home.DataVerification.Chapter.ChapterDetails;
import com.alsavia.aspire_entrance.Home.DataVerification.Chapter.ChapterList;
import com.alsavia.aspire_entrance.Home.DataVerification.ModelQuestions.ModelQuestExplanation;
import com.alsavia.aspire_entrance.Home.DataVerification.Subjects.SubjectList;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_3;
import com.alsavia.aspire_entrance.Home.TypeSelection;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

/** Data verification from the side menu: subject, standard, chapter hub and answer correction. */
@RunWith(RobolectricTestRunner.class)
public class DataVerificationTest {
    /**
     * The backend keeps a log of requests for each endpoint, and the assertions below read it
     * through last() and requests().
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * A tick counts as marked when the default colour of its tint list equals dark_green, so this
     * reads the screen's highlight and not a checked state.
     */
    private static boolean ticked(ModelQuestExplanation screen, int tick) {
        ImageView v = screen.findViewById(tick);
        return ImageViewCompat.getImageTintList(v).getDefaultColor() == ContextCompat.getColor(screen, R.color.dark_green);
    }

    private void search(ModelQuestExplanation screen, String number) {
        // The count is taken before typing, so the wait below ends only on a new request and not
        // on one logged by an earlier search.
        int asked = backend.requests("Question/get_question_admin").size();
        ((EditText) screen.findViewById(R.id.questionNumET)).setText(number);
        click(screen, "Search");
        // Both conditions are needed: the request can be logged before its answer is drawn, and
        // the spinner can already be hidden before the search starts.
        idleUntil(() -> backend.requests("Question/get_question_admin").size() > asked
                && screen.findViewById(R.id.circularProgressBar).getVisibility() == View.GONE);
    }

    /** Picks the option, submits it and confirms; the screen then moves to the next number. */
    private void correct(ModelQuestExplanation screen, int optionLyt) {
        screen.findViewById(optionLyt).performClick();
        click(screen, "Submit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait expects the number field to read "2", so this helper only completes when the
        // corrected question is number 1, as in both calls below.
        idleUntil(() -> "2".equals(((EditText) screen.findViewById(R.id.questionNumET)).getText().toString()));
    }

    @Test
    public void aChosenAnswerIsSentAndSeenOnTheNextFetch() throws Exception {
        session("7300000020");
        SubjectList subjects = open(SubjectList.class, new Intent());
        RecyclerView subjectRows = list(subjects, R.id.subjectsRV);
        assertEquals("Physics", text(row(subjectRows, 0), R.id.chapterName));
        row(subjectRows, 0).performClick();
        // The standard dialog's plusTwo choice becomes standard_id 3, which the next intent
        // carries along with sub_id 4 for the first subject row.
        ShadowDialog.getLatestDialog().findViewById(R.id.plusTwo).performClick();
        Intent chapters = next(ChapterList.class);
        assertEquals(4, chapters.getIntExtra("sub_id", 0));
        assertEquals(3, chapters.getIntExtra("standard_id", 0));

        ChapterList chapterList = open(chapters);
        RecyclerView chapterRows = list(chapterList, R.id.chaptersRV);
        // The chapter request sends the picked standard as "class".
        assertEquals("3", last(backend, "Question/get_chapter_admin").get("class"));
        assertEquals("Chapter 1", text(row(chapterRows, 0), R.id.chapterNumber));
        row(chapterRows, 0).performClick();
        ChapterDetails hub = open(next(ChapterDetails.class));
        assertEquals("Electric Charges and Fields", ((TextView) hub.findViewById(R.id.chapterName)).getText().toString());
        click(hub, "Videos");
        Intent videos = next(Videos.class);
        assertEquals(301, videos.getIntExtra("chapter_id", 0));
        assertEquals(4, videos.getIntExtra("subject_id", 0));
        assertEquals(3, videos.getIntExtra("standard_id", 0));
        // the hub's chapter list, capsules and notes are of the chosen standard, not Home's
        Home.STANDARD_ID = 2;
        click(hub, "Chapter list");
        RecyclerView plusTwoRows = list(open(next(com.alsavia.aspire_entrance.Home.ChapterList.ChapterList.class)), R.id.chaptersRV);
        assertEquals("3", last(backend, "Question/get_chapter_admin").get("class"));
        row(plusTwoRows, 0).performClick();
        TypeSelection type = open(next(TypeSelection.class));
        click(type, "Capsules");
        list(open(next(Capsule_3.class)), R.id.capsule_3RV);
        click(type, "Questions and answers");
        list(open(next(QuestionAnswer_4.class)), R.id.qstnanswerRV);
        // TypeSelection's question list still sends 3, and the two capsule and notes checks that
        // follow do the same.
        assertEquals("3", last(backend, "Question/get_question").get("standard_id"));
        click(hub, "Capsules");
        list(open(next(Capsule_3.class)), R.id.capsule_3RV);
        assertEquals("3", last(backend, "Question/get_capsule").get("standard_id"));
        click(hub, "Notes");
        list(open(next(Subjects_3.class)), R.id.subjectsRV);
        assertEquals("3", last(backend, "Question/get_notes").get("standard_id"));
        // Opening the hub's screens never wrote back to Home's global.
        assertEquals(2, Home.STANDARD_ID);
        hub.findViewById(R.id.assignmentLyt).performClick();
        // The assignment entry opens the same question screen, told apart only by the
        // is_assignment extra.
        assertTrue(next(ModelQuestExplanation.class).getBooleanExtra("is_assignment", false));
        click(hub, "Questions and answers");

        ModelQuestExplanation check = open(next(ModelQuestExplanation.class));
        search(check, "1");
        Map<String, String> asked = last(backend, "Question/get_question_admin");
        assertEquals("301", asked.get("chapter_id"));
        assertEquals("1", asked.get("qus_no"));
        assertEquals("The SI unit of electric charge is", ((TextView) check.findViewById(R.id.questionTV)).getText().toString());
        // Before the correction, the stored answer for number 1 is option 3.
        assertTrue(ticked(check, R.id.option3Tick));
        correct(check, R.id.option1Lyt);
        Map<String, String> update = last(backend, "Question/get_answer_update");
        // Option ids are the question id followed by the option's position: 1204 with option 1
        // gives 12041, and with option 3 gives 12043 below.
        assertEquals("1204", update.get("qus_id"));
        assertEquals("12041", update.get("id"));
        // After confirming, the screen fetches number 2. For this chapter that fetch starts
        // PageNotFound, whose intent is taken off the queue here so that later next() calls don't
        // see it.
        idleUntil(() -> "2".equals(last(backend, "Question/get_question_admin").get("qus_no")));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(PageNotFound.class);

        // The refetch shows that the backend kept the update. The second correction then sets the
        // answer back to option 3.
        search(check, "1");
        assertTrue(ticked(check, R.id.option1Tick));
        assertTrue(!ticked(check, R.id.option3Tick));
        correct(check, R.id.option3Lyt);
        assertEquals("12043", last(backend, "Question/get_answer_update").get("id"));
        idleUntil(() -> check.findViewById(R.id.circularProgressBar).getVisibility() == View.GONE);

        // a question without a solution or options, after one with both, shows neither
        check.onQuestSuccess(new Gson().fromJson("{\"id\":\"1205\",\"question\":\"Define one coulomb.\",\"options\":[]}", ModelQuestion.class));
        for (int id : new int[]{R.id.option1Lyt, R.id.option2Lyt, R.id.option3Lyt, R.id.option4Lyt})
            assertEquals(View.GONE, check.findViewById(id).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.solutionTitle).getVisibility());
        assertEquals("", ((TextView) check.findViewById(R.id.solutionTV)).getText().toString());
        // Submit with the number cleared and no option chosen moves to no number
        ((EditText) check.findViewById(R.id.questionNumET)).setText("");
        click(check, "Submit");
        // With nothing chosen and no number typed, Submit leaves the field empty instead of
        // writing a number into it.
        assertEquals("", ((EditText) check.findViewById(R.id.questionNumET)).getText().toString());
    }
}
