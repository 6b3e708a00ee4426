/*
 * Shows one month of a user's attendance on a calendar, with leave days marked red, present days
 * marked green, and counts for present, absent and holiday. onCreate reads the user id from shared
 * preferences and loads the current month. Each forward or back page change loads the newly shown
 * month through AttendancePresenter, which answers through onAttendanceSuccess or
 * onAttendanceFailure. Each request shows the progress bar, and the success callback hides it. A
 * null body opens PageNotFound and a failure opens ConnectionFail, and both close this screen.
 */
package com.alsavia.aspire_entrance.Home.Attendance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.AttendanceModel;
import com.alsavia.aspire_entrance.Model.AttendanceResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AttendanceMonthly extends AppCompatActivity implements AttendancePresenter.AttendanceInterface {

    CircularProgressBar circularProgressBar;
    CalendarView calendarView;
    TextView present, absent, holiday;
    AttendancePresenter presenter;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_monthly);
        // Marks the window secure, which keeps its content out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        calendarView = findViewById(R.id.calendarView);
        present = findViewById(R.id.present);
        absent = findViewById(R.id.absent);
        holiday = findViewById(R.id.holiday);

        calendarView.setPreviousButtonImage(getResources().getDrawable(R.drawable.arrow_left_24));
        calendarView.setForwardButtonImage(getResources().getDrawable(R.drawable.arrow_24));

        presenter = new AttendancePresenter();
        SharedPreferences userAndInstitute = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no user id has been stored, and the request is still sent with that
        // value.
        userId = userAndInstitute.getInt("user_id", 0);

        Calendar calendar = Calendar.getInstance();
        // The first request covers the month of today's date; loadData moves this calendar, but
        // nothing reads it afterwards.
        loadData(calendar);

        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                // The page date is read after the change, so the request covers the month now on
                // screen.
                Calendar calendar = calendarView.getCurrentPageDate();
                loadData(calendar);
            }
        });

        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                Calendar calendar = calendarView.getCurrentPageDate();
                loadData(calendar);
            }
        });

    }

    /**
     * Turns any date into the first and last day of its month as yyyy-MM-dd strings and requests
     * that range. For example, 15 March gives 01 March and 31 March. The passed calendar ends on
     * the last day of the month.
     */
    private void loadData(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date fromDate = calendar.getTime();
        String fromDateStr = new SimpleDateFormat("yyyy-MM-dd").format(fromDate);

        // Moving to the next month's first day and back one day gives this month's last day
        // without a month-length table. For example, 1 April minus one day is 31 March.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        Date toDate = calendar.getTime();
        String toDateStr = new SimpleDateFormat("yyyy-MM-dd").format(toDate);

        presenter.getAttendanceList(AttendanceMonthly.this, userId, fromDateStr, toDateStr);
        // Stays visible until onAttendanceSuccess hides it; on failure the activity closes
        // instead.
        circularProgressBar.setVisibility(View.VISIBLE);
    }


    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onAttendanceSuccess(AttendanceResponse resBody) {

        // Both counts stay 0 when the body is null, so the holiday figure below then equals the
        // whole month.
        int presentCount = 0;
        int absentCount = 0;
        if (resBody != null) {
            List<EventDay> events = new ArrayList<>();
            if (resBody.getLeave() != null) {

                for (AttendanceModel model : resBody.getLeave()) {
                    // Only the day number of each record is kept and placed on the shown page's
                    // month. A record that fails to parse gets no mark but is still counted in the
                    // size below.
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(model.getDate());
                        String day = new SimpleDateFormat("dd").format(date);

                        Calendar calendar = calendarView.getCurrentPageDate();
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

                        events.add(new EventDay(calendar, R.drawable.ic_baseline_check_circle_red, getResources().getColor(R.color.red1)));

                    } catch (Exception e) {
                    }
                }
                // The absent figure is the number of leave records, not the number of marks
                // placed.
                absentCount = resBody.getLeave().size();
            }

            if (resBody.getPresent() != null) {

                for (AttendanceModel model : resBody.getPresent()) {
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(model.getDate());
                        String day = new SimpleDateFormat("dd").format(date);

                        Calendar calendar = calendarView.getCurrentPageDate();
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

                        events.add(new EventDay(calendar, R.drawable.ic_baseline_check_circle_24, getResources().getColor(R.color.dark_green)));

                    } catch (Exception e) {
                    }
                }
                presentCount = resBody.getPresent().size();
            }
            calendarView.setEvents(events);
        } else {
            // Execution continues after this, so the counts are still written and the progress bar
            // is hidden.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        absent.setText(String.valueOf(absentCount));
        present.setText(String.valueOf(presentCount));

        // Holidays are every day of the shown month that is neither absent nor present, including
        // days not yet reached. For example, a 30-day month with 4 absent and 20 present gives 6.
        Calendar calendar = calendarView.getCurrentPageDate();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int totalDays = calendar.get(Calendar.DAY_OF_MONTH);
        int holidayCount = totalDays - absentCount - presentCount;
        holiday.setText(String.valueOf(holidayCount));
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttendanceFailure(String message) {
        // The message is ignored, and every failure leads to the same screen.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Opens the month-range pie chart view on top of this one.
     */
    public void onClickRangeBtn(View view) {
        startActivity(new Intent(this, AttendancePieChart.class));
    }
}
