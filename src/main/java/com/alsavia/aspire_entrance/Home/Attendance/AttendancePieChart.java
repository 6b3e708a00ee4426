/*
 * Shows a user's attendance totals over a range of months as a three-slice pie chart, with
 * present, absent and holiday counts fetched through AttendancePiePresenter. The range lives in
 * fromDate and toDate. onCreate starts it on the first day of the previous month and ends it on
 * the last day of the current month. Tapping either month label opens a month picker that updates
 * one end and calls loadData, which reads both fields. A null body opens PageNotFound and a
 * failure opens ConnectionFail, and both close this screen.
 */
package com.alsavia.aspire_entrance.Home.Attendance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.AttendanceDataResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AttendancePieChart extends AppCompatActivity implements AttendancePiePresenter.AttendanceInterface {

    TextView fromDateTV, toDateTV;
    PieChart pieChart;
    CircularProgressBar circularProgressBar;
    TextView present, absent, holiday;
    /**
     * The two ends of the requested range, shared by loadData and both picker handlers.
     */
    Date fromDate, toDate;
    AttendancePiePresenter presenter;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_pie_chart);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        pieChart = findViewById(R.id.pieChart);
        present = findViewById(R.id.present);
        absent = findViewById(R.id.absent);
        holiday = findViewById(R.id.holiday);
        fromDateTV = findViewById(R.id.fromDateTV);
        toDateTV = findViewById(R.id.toDateTV);

        presenter = new AttendancePiePresenter();
        SharedPreferences userAndInstitute = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = userAndInstitute.getInt("user_id", 0);

        // Day 1 is set before stepping back so that the month change never clamps a late day. For
        // example, 20 May becomes 1 April.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        fromDate = calendar.getTime();

        // From the first of the previous month, two months on and back one day lands on the last
        // day of the current month. For example, 1 April goes to 1 June, then to 31 May.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        toDate = calendar.getTime();

        loadData();

        fromDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFromBtn();
            }
        });

        toDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToBtn();
            }
        });

    }

    /**
     * Labels show only month names, so the years of the two ends are not visible. The request uses
     * dd-MM-yyyy, unlike the monthly screen. Nothing here checks that fromDate comes before
     * toDate.
     */
    private void loadData() {

        String from = new SimpleDateFormat("MMMM").format(fromDate);
        fromDateTV.setText(from);

        String to = new SimpleDateFormat("MMMM").format(toDate);
        toDateTV.setText(to);

        String fromDateStr = new SimpleDateFormat("dd-MM-yyyy").format(fromDate);
        String toDateStr = new SimpleDateFormat("dd-MM-yyyy").format(toDate);

        presenter.getAttendanceData(AttendancePieChart.this, userId, fromDateStr, toDateStr);
        // Hidden again in onAttendanceSuccess. On failure the activity closes instead.
        circularProgressBar.setVisibility(View.VISIBLE);
    }


    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onAttendanceSuccess(AttendanceDataResponse resBody) {
        if (resBody != null) {

            setPieChart(resBody);
            // The server's leave total fills the absent field.
            absent.setText(String.valueOf(resBody.getLeave()));
            present.setText(String.valueOf(resBody.getPresent()));
            holiday.setText(String.valueOf(resBody.getHoliday()));

        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        circularProgressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the chart from scratch on every successful load, with no slice text, hole, legend
     * or values drawn.
     */
    private void setPieChart(AttendanceDataResponse resBody) {
        pieChart.setVisibility(View.VISIBLE);
        // Drops the previous range's data before the new set is attached.
        pieChart.clear();
        pieChart.setDescription("");
        pieChart.setDrawSliceText(false);
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setDrawHoleEnabled(false);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);


        ArrayList<Entry> entries = new ArrayList<>();
        // The second argument is each entry's index into labels and into the colour list: 0 is
        // present, 1 is absent and 2 is holiday.
        entries.add(new Entry(resBody.getPresent(), 0));
        entries.add(new Entry(resBody.getLeave(), 1));
        entries.add(new Entry(resBody.getHoliday(), 2));

        PieDataSet dataset = new PieDataSet(entries, "");

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Present");
        labels.add("Absent");
        labels.add("Holiday");

        PieData data = new PieData(labels, dataset);
        pieChart.setData(data);

        // Replaces the default colours with three colours applied in the same order as the
        // entries.
        dataset.resetColors();
        dataset.addColor(0xff1cbb61);
        dataset.addColor(0xfffb3834);
        dataset.addColor(0xff585858);
        dataset.setSliceSpace(5f);
        dataset.setSelectionShift(15f);
        dataset.setDrawValues(false);
        dataset.setHighlightEnabled(true);


    }


    @Override
    public void onAttendanceFailure(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Opens a month picker seeded from fromDate, or from today if fromDate is null, with years
     * limited to 2000 through the current year. Here the change listeners do the work: each month
     * or year change sets fromDate to day 1 and reloads at once. The confirm callback does
     * nothing.
     */
    public void onClickFromBtn() {

        Calendar today = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        if (fromDate != null) {
            cal.setTime(fromDate);
        }

        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {

            public void onDateSet(int selectedMonth, int selectedYear) {
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                .setMinYear(2000).setActivatedYear(cal.get(Calendar.YEAR)).setActivatedMonth(cal.get(Calendar.MONTH))
                .setMaxYear(today.get(Calendar.YEAR)).setTitle("Select year and month").setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        // Both listeners write the same cal, so a month picked after a year keeps
                        // that year, and the reverse also holds.
                        cal.set(Calendar.MONTH, selectedMonth);
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        fromDate = cal.getTime();
                        loadData();
                    }
                }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
            @Override
            public void onYearChanged(int selectedYear) {
                cal.set(Calendar.YEAR, selectedYear);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                fromDate = cal.getTime();
                loadData();
            }
        }).build().show();

    }

    /**
     * Opens the same picker seeded from toDate. Here only confirming applies the choice, and the
     * month and year change listeners are empty.
     */
    public void onClickToBtn() {

        Calendar today = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        if (toDate != null) {
            cal.setTime(toDate);
        }

        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {

            public void onDateSet(int selectedMonth, int selectedYear) {
                cal.set(Calendar.MONTH, selectedMonth);
                cal.set(Calendar.YEAR, selectedYear);
                // Day 1 first avoids clamping when a month is added. Then one month on and back
                // one day gives the chosen month's last day. For example, February in a leap year
                // goes 1 Feb, then 1 Mar, then 29 Feb.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, 1);
                cal.add(Calendar.DATE, -1);
                toDate = cal.getTime();
                loadData();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                .setMinYear(2000).setActivatedYear(cal.get(Calendar.YEAR)).setActivatedMonth(cal.get(Calendar.MONTH))
                .setMaxYear(today.get(Calendar.YEAR)).setTitle("Select year and month").setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {

                    }
                }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
            @Override
            public void onYearChanged(int selectedYear) {

            }
        }).build().show();

    }
}
