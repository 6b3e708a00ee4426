/*
 * Tests today's task, subjects by category, paged chapter lists, homework, assignments and study
 * materials against the backend replacement. Each test first calls session, then builds screens
 * with open, either from given extras or from the intent an earlier screen started, and checks
 * what the screens show and the fields of the last request sent to a backend path. The static
 * helpers wait for RecyclerView rows, lay them out at a fixed size, read texts and choose popup
 * menu items by title; their package visibility lets other test classes in this package call them
 * too.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Home.Assignment.Assignments;
import com.alsavia.aspire_entrance.Home.Assignment.PDFViewer;
import com.alsavia.aspire_entrance.Home.Assignment.Subjects;
import com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects.TodaySubjects;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.aspire_entrance.Home.StudyMaterial.StudyMaterials;
import com.alsavia.aspire_entrance.Home.Subjects.Subjects_4;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam;
import com.alsavia.aspire_entrance.Home.TodayTask.TodayTask;
import com.alsavia.aspire_entrance.Home.Videos.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Today's task, subjects by category, chapters, homework and assignments, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Fetched for each test so it can read the requests and uploads the app sent.
     */
    private final BackendServer backend = TestBackend.get();

    /** Signs the number in and opens Home once, which stores the session prefs (payment, ads, y_key, course). */
    static int session(String phone) throws Exception {
        int userId = TestBackend.signIn(phone, "Content Tester");
        // The built Home is discarded; only the prefs its startup stores matter to the later
        // screens.
        Robolectric.buildActivity(Home.class).setup();
        idleUntil(() -> prefs().contains("y_key"));
        return userId;
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // The copy keeps every extra of the given intent and only replaces its target, so callers
        // pass just the extras.
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds whichever activity the started intent names, with all the extras the earlier screen
     * put on it.
     */
    static <T extends Activity> T open(Intent started) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The next activity started (by any screen), failing if none was. */
    static Intent next(Class<?> expected) {
        // Reads the application's queue, so a start from any activity is seen; each call removes
        // one entry, so two starts need two calls in order.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits for the list to hold rows, lays it out and returns it. */
    static RecyclerView list(Activity a, int id) {
        // Waits until the adapter holds at least one item, so an empty list never passes; use it
        // only where rows are expected.
        idleUntil(() -> {
            RecyclerView rv = a.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        return a.findViewById(id);
    }

    /** The row at the position, scrolled into view and laid out (on a 480 x 800 list). */
    static View row(RecyclerView rv, int position) {
        // scrollToPosition takes effect only on the next layout, so the list is laid out before
        // the holder is looked up; a position still not bound gives a NullPointerException.
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(RecyclerView rv) {
        // A fixed 480 x 800 size keeps the number of bound rows, and with it the paging triggered
        // by row(), the same on every run.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Map<String, String> last(BackendServer backend, String path) {
        // The most recent request to the path; it throws if none was sent yet.
        List<Map<String, String>> r = backend.requests(path);
        return r.get(r.size() - 1);
    }

    @Test
    public void todayTaskShowsTodaysRowsAndLeadsToTodaysChapters() throws Exception {
        session("7300000001");
        TodayTask task = open(TodayTask.class, new Intent().putExtra("standardId", 2));
        // The spinner is hidden once today's counts have arrived.
        idleUntil(() -> task.findViewById(R.id.loadSpinner).getVisibility() == View.GONE);
        int[] rows = {R.id.todayExamLyt, R.id.assignmentLyt, R.id.homeworkLyt, R.id.topicLyt, R.id.materialLyt, R.id.videoLyt};
        int[] counts = {R.id.count1, R.id.count2, R.id.count3, R.id.count4, R.id.count5, R.id.count6};
        // The rows and their count views pair up by index: today's exams count 3 and every other
        // row 1.
        String[] expected = {"3", "1", "1", "1", "1", "1"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, task.findViewById(rows[i]).getVisibility());
            assertEquals(expected[i], ((TextView) task.findViewById(counts[i])).getText().toString());
        }
        task.findViewById(R.id.topicLyt).performClick();
        // The topic row opens today's subjects with type 6, the same type code that reaches
        // Today_task/get_today_topic_chapter in the next test.
        assertEquals(6, next(TodaySubjects.class).getIntExtra("type", 0));

        task.findViewById(R.id.homeworkLyt).performClick();
        Intent subjects = next(TodaySubjects.class);
        assertEquals(1, subjects.getIntExtra("type", 0));
        TodaySubjects todaySubjects = open(subjects);
        RecyclerView subjectRows = list(todaySubjects, R.id.subjectsRV);
        assertEquals(1, subjectRows.getAdapter().getItemCount());
        assertEquals("Physics", text(row(subjectRows, 0), R.id.name));
        row(subjectRows, 0).performClick();

        Intent chapters = next(AssignmentChapters.class);
        // isToday is passed on to the chapter list, whose request then sends is_today 1.
        assertTrue(chapters.getBooleanExtra("isToday", false));
        AssignmentChapters chapterList = open(chapters);
        RecyclerView chapterRows = list(chapterList, R.id.chaptersRV);
        assertEquals(1, chapterRows.getAdapter().getItemCount());
        assertEquals("Motion in a Straight Line", text(row(chapterRows, 0), R.id.chapterName));
        assertEquals("1", last(backend, "Homework/get_chapter").get("is_today"));
        row(chapterRows, 0).performClick();
        Intent homeworks = next(Assignments.class);
        // 102 is the id of "Motion in a Straight Line", the only chapter for today.
        assertEquals(102, homeworks.getIntExtra("chapterId", 0));
        assertTrue(homeworks.getBooleanExtra("isToday", false));

        task.findViewById(R.id.todayExamLyt).performClick();
        next(TodayExam.class);
        // Opening today's exams also closes the task screen.
        assertTrue(task.isFinishing());

        // an HTTP error on today's counts shows the page-not-found screen
        TestBackend.withBackendErrors(() -> {
            TodayTask failed = open(TodayTask.class, new Intent().putExtra("standardId", 2));
            // The failed screen finishes itself and starts PageNotFound instead of showing counts.
            idleUntil(failed::isFinishing);
            next(PageNotFound.class);
        });
    }

    @Test
    public void subjectsOfACategoryLeadToPagedChaptersThatOpenTheScreenOfTheirType() throws Exception {
        session("7300000002");
        // Type 5 with videoType 2: the subject request sends the type, and the videoType is passed
        // on to the chapters.
        Subjects subjects = open(Subjects.class, new Intent().putExtra("standardId", 2).putExtra("type", 5).putExtra("videoType", 2));
        RecyclerView subjectRows = list(subjects, R.id.subjectsRV);
        assertEquals("5", last(backend, "Subject/get_subjects").get("type"));
        assertEquals("Physics", text(row(subjectRows, 0), R.id.name));
        row(subjectRows, 0).performClick();
        Intent chapters = next(AssignmentChapters.class);
        assertEquals(2, chapters.getIntExtra("videoType", 0));

        AssignmentChapters videoChapters = open(chapters);
        RecyclerView chapterRows = list(videoChapters, R.id.chaptersRV);
        assertEquals(20, chapterRows.getAdapter().getItemCount());
        // Chapter numbers are shown padded to two digits, e.g. "01".
        assertEquals("01", text(row(chapterRows, 0), R.id.chapterNumber));
        // Laying out row 19, the last of the first page of 20, makes the screen fetch the next
        // page, which adds 2 rows for 22; that request sends row "1", a page index rather than an
        // offset of 20.
        row(chapterRows, 19);
        idleUntil(() -> chapterRows.getAdapter().getItemCount() == 22);
        Map<String, String> page2 = last(backend, "Video/get_videos_chapter");
        assertEquals("1", page2.get("row"));
        assertEquals("2", page2.get("video_type"));
        assertEquals("Heat Transfer", text(row(chapterRows, 21), R.id.chapterName));
        row(chapterRows, 0).performClick();
        Intent videos = next(Videos.class);
        assertEquals(101, videos.getIntExtra("chapter_id", 0));
        assertEquals(2, videos.getIntExtra("videoType", 0));

        // a search pages on through its own hits, also after a search of fewer than 20
        AssignmentChapters searched = open(chapters);
        RecyclerView hits = list(searched, R.id.chaptersRV);
        SearchView search = searched.findViewById(R.id.mSearchView);
        // A search for "heat" gives 1 hit; the next search for "t" gives a full page of 20 and
        // pages on to 21, and its request sends row "1" again, so paging restarts with each new
        // search.
        search.setQuery("heat", true);
        idleUntil(() -> hits.getAdapter().getItemCount() == 1);
        search.setQuery("t", true);
        idleUntil(() -> hits.getAdapter().getItemCount() == 20);
        row(hits, 19);
        idleUntil(() -> hits.getAdapter().getItemCount() == 21);
        assertEquals("t", last(backend, "Video/get_videos_chapter").get("search"));
        assertEquals("1", last(backend, "Video/get_videos_chapter").get("row"));
        assertEquals("Heat Transfer", text(row(hits, 20), R.id.chapterName));
        // and a search with no hits empties the list
        search.setQuery("no such chapter", true);
        idleUntil(() -> hits.getAdapter().getItemCount() == 0);
        // An empty result leaves the screen open.
        assertFalse(searched.isFinishing());

        // Each row holds a chapter type, the screen a chapter tap opens and the path whose request
        // carries the subject: 1 homework, 2 assignments, 14 study materials, 6 today's topics.
        Object[][] types = {{1, Assignments.class, "Homework/get_chapter"}, {2, Assignments.class, "Assignment/get_chapter"},
                {14, StudyMaterials.class, "Material/get_chapter"}, {6, SelectQuestionNumber.class, "Today_task/get_today_topic_chapter"}};
        for (Object[] t : types) {
            AssignmentChapters other = open(AssignmentChapters.class, new Intent().putExtra("sub_name", "Physics")
                    .putExtra("subject", 4).putExtra("standardId", 2).putExtra("type", (int) t[0]));
            row(list(other, R.id.chaptersRV), 0).performClick();
            assertEquals("4", last(backend, (String) t[2]).get("sub_id"));
            Intent opened = next((Class<?>) t[1]);
            // Only checks that some chapter id was passed on, since the first chapter differs
            // between types.
            assertTrue(opened.getIntExtra("chapterId", 0) > 0);
        }
    }

    @Test
    public void homeworkOpensItsFileAndTakesAnUploadedAnswer() throws Exception {
        int userId = session("7300000003");
        Assignments homework = open(Assignments.class, new Intent().putExtra("subject", 4).putExtra("standardId", 2)
                .putExtra("type", 1).putExtra("chapterId", 102).putExtra("chapterName", "Motion in a Straight Line")
                .putExtra("chapterNumber", "2").putExtra("isToday", false));
        RecyclerView rows = list(homework, R.id.assignmentsRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        SearchView search = homework.findViewById(R.id.mSearchView);
        // The search text is sent to the server, which narrows the 2 homeworks to the 1 that
        // matches.
        search.setQuery("relative", true);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("relative", last(backend, "Homework/get_homeworks").get("search"));
        assertEquals("Relative velocity problems", text(row(rows, 0), R.id.title));
        // Clearing without submitting, so the next submit starts a new search.
        search.setQuery("", false);
        search.setQuery("nothing like it", true);
        // A search with no hits empties the list, and the next search fills it again.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        search.setQuery("graphs", true);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Position-time graphs", text(row(rows, 0), R.id.title));

        row(rows, 0).performClick();
        Intent pdf = next(PDFViewer.class);
        // Homework opens the viewer with isHW true; the loaded URL holds the homework file's
        // upload path.
        assertTrue(pdf.getBooleanExtra("isHW", false));
        PDFViewer viewer = open(pdf);
        String url = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/uploads/homework/hw_position_time.pdf"));

        row(rows, 0).findViewById(R.id.submitBtn).performClick();
        // Submitting starts a file picker for a result with ACTION_GET_CONTENT.
        Intent pick = shadowOf(homework).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri answer = Uri.parse("content://com.example.documents/answer.pdf");
        // Registers bytes for the content URI so the app can read the picked file as if it
        // existed.
        shadowOf(homework.getContentResolver()).registerInputStream(answer, new ByteArrayInputStream("%PDF answer".getBytes()));
        // Delivers the picked URI as the picker's result, which makes the app show a dialog with a
        // message field.
        shadowOf(homework).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(answer));
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(send.getWindow().getDecorView(), EditText.class)).setText("Done, see page 2");
        send.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast names the file and the homework's title once the upload has been accepted.
        idleUntil(() -> "Submitted answer.pdf for Position-time graphs".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = last(backend, "Assignment/assignment_submit");
        assertEquals(String.valueOf(userId), sent.get("user_id"));
        // 601 is the id of "Position-time graphs"; the form also carries the file name and the
        // typed message.
        assertEquals("601", sent.get("assignment_id"));
        assertEquals("answer.pdf", sent.get("file"));
        assertEquals("Done, see page 2", sent.get("message"));
        // The backend keeps the uploaded bytes, which shows the file's content was sent and not
        // only its name.
        Map<String, Object> kept = backend.submissions().get(backend.submissions().size() - 1);
        assertEquals("%PDF answer", new String((byte[]) kept.get("file")));
        assertEquals("Done, see page 2", kept.get("message"));

        Assignments assignment = open(Assignments.class, new Intent().putExtra("subject", 4).putExtra("standardId", 2)
                .putExtra("type", 2).putExtra("chapterId", 101).putExtra("isToday", true));
        row(list(assignment, R.id.assignmentsRV), 0).performClick();
        assertEquals("1", last(backend, "Assignment/get_assignments").get("is_today"));
        Intent assignmentPdf = next(PDFViewer.class);
        // The default is true here, so a viewer intent with no isHW extra would fail this check.
        assertFalse(assignmentPdf.getBooleanExtra("isHW", true));
        assertEquals("as_dimensions.pdf", assignmentPdf.getStringExtra("file_name"));
    }

    @Test
    public void studyMaterialsOpenTheirDocumentAndTheReportMenu() throws Exception {
        session("7300000004");
        StudyMaterials chapter = open(StudyMaterials.class, new Intent().putExtra("sub_id", 4).putExtra("standardId", 2)
                .putExtra("type", 14).putExtra("chapterId", 101).putExtra("chapterName", "Units and Measurement")
                .putExtra("chapterNumber", "1").putExtra("isToday", false));
        RecyclerView rows = list(chapter, R.id.subjectsRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The material request sends the chapter id as "chapter".
        assertEquals("101", last(backend, "Material/get_material").get("chapter"));
        assertEquals("SI units summary", text(row(rows, 0), R.id.text1));
        row(rows, 0).performClick();
        Subjects_4 document = open(next(Subjects_4.class));
        String url = shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith(Uri.encode("/uploads/study_materials/sm_si_units.pdf")));

        row(rows, 1).findViewById(R.id.more).performClick();
        // The row's more button shows a popup menu, which choose reads from the window list.
        choose("Report");
        Intent report = next(ExamPopup.class);
        // 802 is the id of the second material; reports of materials use type 6, as notes do.
        assertEquals(802, report.getIntExtra("con_id", 0));
        assertEquals(6, report.getIntExtra("type", 0));

        // from Home's materials button (no extras): the institute's materials up to today, newest first
        StudyMaterials all = open(StudyMaterials.class, new Intent());
        RecyclerView allRows = list(all, R.id.subjectsRV);
        assertEquals(3, allRows.getAdapter().getItemCount());
        // With no extras the screen asks for the user's course, course_id 1, and lists three
        // materials.
        assertEquals("1", last(backend, "Question/get_study_material").get("course_id"));
        assertEquals("Stoichiometry tables", text(row(allRows, 1), R.id.text1));
    }

    /** Chooses the item with this title in the popup menu showing last. */
    @SuppressWarnings("unchecked")
    static void choose(String title) throws Exception {
        // Popup menus live in windows of their own that no activity exposes, so the private mViews
        // list of root views is read by reflection; this depends on that hidden field's name.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Copied so that windows opened or closed by the click cannot change the list being
        // walked.
        List<View> roots = new ArrayList<>((List<View>) views.get(windows));
        // Walks from the newest window back, so the menu shown last is tried first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView menu = (ListView) find(roots.get(i), ListView.class);
            if (menu == null) continue;
            for (int p = 0; p < menu.getAdapter().getCount(); p++) {
                if (title.equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(p)).getTitle()))) {
                    // Clicks with the item's view, position and id, as a real tap would report,
                    // then runs the main looper so the item's action has taken effect on return.
                    menu.performItemClick(menu.getAdapter().getView(p, null, menu), p, menu.getAdapter().getItemId(p));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu shows " + title);
    }

    /**
     * Depth-first search that checks the root first and returns the first match in child order, or
     * null when none matches.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
