/*
 * Tests the chapter screens and the saved questions of the side menu against the backend
 * replacement. The first test follows the subject list to a chapter and the chapter menu, checking
 * the chapter id each menu entry passes on. The second saves and reports capsules and notes,
 * checking the bookmark icon, the get_bookmark requests with their type and content id, the extras
 * of the report screen, and the opened capsule or document. The third seeds saved questions
 * through the API client and checks that the saved-questions screen lists them, pages through them
 * and shrinks as they are unsaved.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Capsule.Capsule_3;
import com.alsavia.aspire_entrance.Home.Capsule.Capsule_4;
import com.alsavia.aspire_entrance.Home.ChapterList.ChapterList;
import com.alsavia.aspire_entrance.Home.DataVerification.Subjects.SubjectList;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkQuestions;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_3;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_4;
import com.alsavia.aspire_entrance.Home.TypeSelection;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The chapter menu with its capsules and notes, and the saved questions of the side menu. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Fetched for each test so it can read the requests the app sent.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * The resource id the bookmark button's drawable was created from, which tells the unsaved
     * icon (bookmark_first_24) from the saved one (bookmark_24).
     */
    private static int icon(View row) {
        return shadowOf(((ImageButton) row.findViewById(R.id.bookmark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChapterListOfTheChosenSubjectOpensTheChapterMenu() throws Exception {
        TestBackend.signIn("7100000021", "Learner twenty-one");
        // Home.STANDARD_ID and Home.SUBJECT_ID are static and shared by every screen, so each test
        // sets them itself; SUBJECT_ID starts at 0 so the assertion below shows the tap set it to
        // 4.
        Home.STANDARD_ID = 2;
        Home.SUBJECT_ID = 0;
        SubjectList subjects = open(SubjectList.class, intent(SubjectList.class));
        row(rows(subjects, R.id.subjectsRV, 4), 0).performClick();
        // Tapping a subject shows a dialog; its plusOne button starts the data-verification
        // chapter list with sub_id 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.plusOne).performClick();
        assertEquals(4, started(subjects, com.alsavia.aspire_entrance.Home.DataVerification.Chapter.ChapterList.class)
                .getIntExtra("sub_id", 0));
        assertEquals(4, Home.SUBJECT_ID);

        // This ChapterList is the imported Home.ChapterList one, a different class from the screen
        // the dialog started; its request sends sub_id 4, the value the tap stored in
        // Home.SUBJECT_ID.
        ChapterList chapters = open(ChapterList.class, intent(ChapterList.class));
        RecyclerView list = rows(chapters, R.id.chaptersRV, 20);
        assertEquals("Physics", text(chapters, R.id.subject));
        assertEquals("4", last(backend, "Question/get_chapter_admin").get("sub_id"));
        View first = row(list, 0);
        assertEquals("Units and Measurement", text(first, R.id.chapterName));
        assertEquals("Chapter 1", text(first, R.id.chapterNumber));
        first.performClick();
        Intent menu = started(chapters, TypeSelection.class);
        // 101 is the id of the first chapter row, "Units and Measurement".
        assertEquals(101, menu.getIntExtra("chapter_id", 0));

        TypeSelection type = open(TypeSelection.class, menu);
        assertEquals("Units and Measurement", text(type, R.id.chapterName));
        assertEquals("Chapter 1", text(type, R.id.chapterNumber));
        // Each entry of the chapter menu starts its own screen and passes chapter 101 on; "Chapter
        // list" starts the chapter list again.
        click(type, "Capsules");
        assertEquals(101, started(type, Capsule_3.class).getIntExtra("chapter_id", 0));
        click(type, "Notes");
        assertEquals(101, started(type, Subjects_3.class).getIntExtra("chapter_id", 0));
        click(type, "Questions and answers");
        assertEquals(101, started(type, QuestionAnswer_4.class).getIntExtra("chapter_id", 0));
        click(type, "Chapter list");
        started(type, ChapterList.class);
    }

    @Test
    public void capsulesAndNotesOfAChapterAreSavedReportedAndOpened() throws Exception {
        TestBackend.signIn("7100000022", "Learner twenty-two");
        Home.STANDARD_ID = 2;
        Home.SUBJECT_ID = 4;
        Capsule_3 capsules = open(Capsule_3.class, intent(Capsule_3.class).putExtra("chapter_id", 101));
        RecyclerView list = rows(capsules, R.id.capsule_3RV, 2);
        View first = row(list, 0);
        assertEquals("SI base units", text(first, R.id.text1));
        // Not saved yet, so the row shows the unsaved icon.
        assertEquals(R.drawable.bookmark_first_24, icon(first));
        first.findViewById(R.id.bookmark).performClick();
        // Tapping saves the capsule; the wait ends on a get_bookmark request with type 3 for a
        // capsule and con_id 1, the first row's id.
        idleUntil(() -> backend.requests("Question/get_bookmark").stream()
                .anyMatch(r -> "3".equals(r.get("type")) && "1".equals(r.get("con_id"))));
        Capsule_3 again = open(Capsule_3.class, intent(Capsule_3.class).putExtra("chapter_id", 101));
        // A freshly opened screen shows the saved icon, so the saved state comes back from the
        // backend and not only from the tapped view.
        assertEquals(R.drawable.bookmark_24, icon(row(rows(again, R.id.capsule_3RV, 2), 0)));
        // an HTTP error opens the failure page
        TestBackend.withBackendErrors(() -> {
            // Inside withBackendErrors the capsule request fails, and the screen starts
            // ConnectionFail instead of listing rows.
            Capsule_3 failed = open(Capsule_3.class, intent(Capsule_3.class).putExtra("chapter_id", 101));
            idleUntil(() -> shadowOf(failed).peekNextStartedActivity() != null);
            started(failed, ConnectionFail.class);
        });

        // Report on the second capsule opens ExamPopup with its id 2 and type 3, the same type
        // code as the capsule bookmark.
        row(list, 1).findViewById(R.id.more).performClick();
        clickMenuItem("Report");
        Intent report = started(capsules, ExamPopup.class);
        assertEquals(2, report.getIntExtra("con_id", 0));
        assertEquals(3, report.getIntExtra("type", 0));
        row(list, 1).performClick();
        // Opened from the intent the row tap started, so the capsule screen gets exactly the
        // extras the list sent.
        Capsule_4 capsule = open(Capsule_4.class, started(capsules, Capsule_4.class));
        assertEquals("Dimensions at a glance", text(capsule, R.id.heading));
        assertEquals("Force [MLT^-2], energy [ML^2T^-2], power [ML^2T^-3].", text(capsule, R.id.description));

        Subjects_3 notes = open(Subjects_3.class, intent(Subjects_3.class).putExtra("chapter_id", 101));
        RecyclerView noteList = rows(notes, R.id.subjectsRV, 2);
        assertEquals("Errors in measurement", text(row(noteList, 1), R.id.text1));
        // For a note the icon is checked straight after the tap, before waiting for the request,
        // which carries type 6 and the note's id 2.
        row(noteList, 1).findViewById(R.id.bookmark).performClick();
        assertEquals(R.drawable.bookmark_24, icon(row(noteList, 1)));
        idleUntil(() -> backend.requests("Question/get_bookmark").stream()
                .anyMatch(r -> "6".equals(r.get("type")) && "2".equals(r.get("con_id"))));
        row(noteList, 0).findViewById(R.id.more).performClick();
        clickMenuItem("Report");
        // A note report uses type 6, the same code as the note bookmark, with the first note's id
        // 1.
        Intent noteReport = started(notes, ExamPopup.class);
        assertEquals(1, noteReport.getIntExtra("con_id", 0));
        assertEquals(6, noteReport.getIntExtra("type", 0));
        row(noteList, 0).performClick();
        Subjects_4 document = open(Subjects_4.class, started(notes, Subjects_4.class));
        String url = shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view's last URL ends with the note file's full address URL-encoded, so the file
        // address is passed as an encoded parameter of the loaded page.
        assertTrue(url, url.endsWith(android.net.Uri.encode("https://uploads-host.example/entrance/uploads/institutes/notes/notes_units.pdf")));
    }

    @Test
    public void savedQuestionsAreListedAndUnsavingOneReloadsTheList() throws Exception {
        // signIn returns the new user's id, which the bookmark calls below need.
        int userId = TestBackend.signIn("7100000023", "Learner twenty-three");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Calls getBmStatus synchronously with execute() so the bookmarks exist before any screen
        // opens: questions 1003 and 1005 under type 1, then assignment question 1102 under type 2.
        for (String id : new String[]{"1003", "1005"}) api.getBmStatus(ApiClient.apiKey, userId, 1, id).execute();
        api.getBmStatus(ApiClient.apiKey, userId, 2, "1102").execute();

        Bookmark_1 menu = open(Bookmark_1.class, intent(Bookmark_1.class));
        click(menu, "Saved Questions");
        BookmarkQuestions saved = open(BookmarkQuestions.class, started(menu, BookmarkQuestions.class));
        // questionLyt becomes visible once the saved list has loaded.
        idleUntil(() -> saved.findViewById(R.id.questionLyt).getVisibility() == View.VISIBLE);
        // Saved Questions asks for type 1, the type the two questions were saved under.
        assertEquals("1", last(backend, "Question/get_bookmark_list").get("type"));
        assertEquals("2", text(saved, R.id.totalQns));
        assertEquals("The SI unit of power is", text(saved, R.id.questionTV));
        assertEquals("Saved", text(saved, R.id.bookmarkText));
        // Next and Previous step through the list, and Previous returns to the first question
        // before it is unsaved.
        click(saved, "Next");
        assertEquals("The number of base units in the SI is", text(saved, R.id.questionTV));
        click(saved, "Previous");

        ((View) saved.findViewById(R.id.bookmarkText).getParent()).performClick();
        idleUntil(() -> "1".equals(text(saved, R.id.totalQns)));
        assertEquals("The number of base units in the SI is", text(saved, R.id.questionTV));
        ((View) saved.findViewById(R.id.bookmarkText).getParent()).performClick();
        // Unsaving the only remaining question closes the screen.
        idleUntil(saved::isFinishing);

        // Saved Assignments opens the same screen class with type 2 and the title "Assignment
        // Questions".
        click(menu, "Saved Assignments");
        BookmarkQuestions assignments = open(BookmarkQuestions.class, started(menu, BookmarkQuestions.class));
        idleUntil(() -> assignments.findViewById(R.id.questionLyt).getVisibility() == View.VISIBLE);
        assertEquals("Assignment Questions", text(assignments, R.id.titleTV));
        assertEquals("The dimensional formula of pressure is", text(assignments, R.id.questionTV));
        assertEquals("2", last(backend, "Question/get_bookmark_list").get("type"));
        // a saved question with no option list shows none of the options before it
        assignments.onQuestSuccess(new ArrayList<>(List.of(new Gson().fromJson("{\"id\":\"1104\",\"question\":\"State Newton's first law.\"}", ModelQuestion.class))));
        assertEquals("State Newton's first law.", text(assignments, R.id.questionTV));
        for (int id : new int[]{R.id.option1Lyt, R.id.option2Lyt, R.id.option3Lyt, R.id.option4Lyt})
            assertEquals(View.GONE, assignments.findViewById(id).getVisibility());
    }
}
