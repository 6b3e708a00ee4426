/*
 * Tests the monthly calendar and the pie chart over a range of months. Each test stores attendance
 * records straight into the backend replacement, opens the screen, waits for the present, absent
 * and holiday counts, and then checks the dates of the last request the screen sent. Days of the
 * range with no record count as holidays.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.HomeScreensTest.next;
import static com.alsavia.aspire_entrance.HomeScreensTest.openHome;
import static com.alsavia.aspire_entrance.HomeScreensTest.tapRow;
import static com.alsavia.aspire_entrance.HomeScreensTest.text;
import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alsavia.aspire_entrance.Home.Attendance.AttendanceMonthly;
import com.alsavia.aspire_entrance.Home.Attendance.AttendancePieChart;
import com.alsavia.aspire_entrance.Home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Attendance by month on the calendar, and over a range of months in the pie chart. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Fetched for each test so it can store attendance and read the requests the app sent.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * Collects every NumberPicker in the tree in depth-first order; in the month and year dialog
     * this yields the month picker first and the year picker second.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Marks this month's 1st and 2nd present and its 3rd on leave, and last month's 5th present. */
    private void markAttendance(int userId, LocalDate first) {
        // lastMonth is the 1st of the previous month, so plusDays(4) is its 5th.
        LocalDate lastMonth = first.minusMonths(1);
        backend.markAttendance(userId, first.toString(), true);
        backend.markAttendance(userId, first.plusDays(1).toString(), true);
        // false stores a leave day, which both screens count as absent.
        backend.markAttendance(userId, first.plusDays(2).toString(), false);
        backend.markAttendance(userId, lastMonth.plusDays(4).toString(), true);
    }

    @Test
    public void monthlyAttendanceCountsTheMonthOnTheCalendarAndFlipsBack() throws Exception {
        // Every date is derived from the 1st of the current month, so the counts hold whatever
        // month the test runs in.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate lastMonth = first.minusMonths(1);
        Home home = openHome("7000000030", "Omana");
        // The id that signing in stored in prefs, so the records belong to the user Home shows.
        markAttendance(TestBackend.prefs().getInt("user_id", 0), first);
        tapRow(home, R.id.easyLearnRV, "Attendance");
        AttendanceMonthly monthly = Robolectric.buildActivity(AttendanceMonthly.class, next(home, AttendanceMonthly.class)).setup().get();
        // Present reads 2 for the 1st and 2nd; once it does, absent is the 3rd and holidays are
        // the rest of the month, e.g. 31 - 3 = 28 in a 31-day month.
        idleUntil(() -> text(monthly, R.id.present).equals("2"));
        assertEquals("1", text(monthly, R.id.absent));
        assertEquals(String.valueOf(first.lengthOfMonth() - 3), text(monthly, R.id.holiday));
        // The last get_attendance request covers the whole calendar month, from the 1st to its
        // last day, in ISO yyyy-MM-dd form.
        List<Map<String, String>> sent = backend.requests("Performance/get_attendance");
        assertEquals(first.toString(), sent.get(sent.size() - 1).get("from"));
        assertEquals(first.withDayOfMonth(first.lengthOfMonth()).toString(), sent.get(sent.size() - 1).get("to"));

        // previousButton belongs to the calendar library's layout; flipping back makes the screen
        // load last month, whose only record is the present 5th.
        monthly.findViewById(com.applandeo.materialcalendarview.R.id.previousButton).performClick();
        idleUntil(() -> text(monthly, R.id.absent).equals("0"));
        assertEquals("1", text(monthly, R.id.present));
        // All but that one day are holidays, e.g. 30 - 1 = 29 in a 30-day month.
        assertEquals(String.valueOf(lastMonth.lengthOfMonth() - 1), text(monthly, R.id.holiday));

        click(monthly, "Attendance over a range");
        next(monthly, AttendancePieChart.class);
    }

    @Test
    public void attendanceOverAMonthRangeOpensOnLastMonthAndThisOne() throws Exception {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate lastMonth = first.minusMonths(1);
        markAttendance(TestBackend.signIn("7000000031", "Padma"), first);
        AttendancePieChart pie = Robolectric.buildActivity(AttendancePieChart.class).setup().get();
        // Present is 3 (two this month, one last month) and absent is the leave day; holidays are
        // both month lengths minus these 4, e.g. 30 + 31 - 4 = 57.
        idleUntil(() -> text(pie, R.id.present).equals("3"));
        assertEquals("1", text(pie, R.id.absent));
        assertEquals(String.valueOf(lastMonth.lengthOfMonth() + first.lengthOfMonth() - 4), text(pie, R.id.holiday));

        // ending the range with last month leaves that month alone
        pie.findViewById(R.id.toDateTV).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> monthAndYear = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), monthAndYear);
        // The month picker counts from 0 for January, hence the minus one; the year picker takes
        // the year as is.
        monthAndYear.get(0).setValue(lastMonth.getMonthValue() - 1);
        monthAndYear.get(1).setValue(lastMonth.getYear());
        // Confirming makes the range run from last month to last month, so only its one present
        // day remains.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> text(pie, R.id.present).equals("1"));
        assertEquals("0", text(pie, R.id.absent));
        assertEquals(String.valueOf(lastMonth.lengthOfMonth() - 1), text(pie, R.id.holiday));
        // The summary request sends dates as dd-MM-yyyy, unlike the ISO dates of the monthly
        // request.
        List<Map<String, String>> sent = backend.requests("Performance/get_attendance_summary");
        assertEquals(lastMonth.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), sent.get(sent.size() - 1).get("from"));
    }
}
