/*
 * Shows one performance report: onCreate reads a parent-wise list, a result object and two integer
 * type codes from the fragment arguments, and onCreateView binds them into views. When a result is
 * present, its marks become bars, each parent-wise entry becomes a coloured line series with a
 * matching legend entry, and counts, times and marks fill text fields and two progress bars. The
 * parent-wise list is also handed to a vertical RecyclerView adapter whether or not a result was
 * given. The two static helpers, a cyclic colour picker and a lenient string-to-float parser, are
 * public and hold no state.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.alsavia.aspire_entrance.Model.ColorModel;
import com.alsavia.aspire_entrance.Model.PerformanceMarkModel;
import com.alsavia.aspire_entrance.Model.Performance_ParentWise;
import com.alsavia.aspire_entrance.Model.Performance_Result;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.Locale;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

public class Daily_Fragment extends Fragment {
    View rootView;
    TextView totalQuest, repeatedQuest, skippedQuest, maxTimeforEach, wrongAnswer, mark, time_mark;
    private RoundCornerProgressBar time_progress, mark_progress;
    DailyFragmentAdapter dailyFragmentAdapter;
    RecyclerView recyclerView;
    /**
     * Filled in onCreate and read in onCreateView, which the fragment lifecycle calls later; stays
     * null if no arguments bundle was set.
     */
    private ArrayList<Performance_ParentWise> performance_parentWises;
    /**
     * Null unless the arguments carry a result key; when null, every chart and statistic block in
     * onCreateView is skipped and only the list is set up.
     */
    private Performance_Result performanceResult;
    /**
     * Both default to 0 when their keys are absent and are only forwarded to DailyFragmentAdapter.
     */
    private int type, ptype;

    public Daily_Fragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an arguments bundle none of these branches run, so the list and result stay null
        // and the type codes keep their default of zero.
        if (getArguments() != null) {
            if (getArguments().containsKey("performance")) {
                performance_parentWises = getArguments().getParcelableArrayList("performance");
            } else {
                performance_parentWises = new ArrayList<>();
            }

            if (getArguments().containsKey("result")) {
                performanceResult = (Performance_Result) getArguments().getSerializable("result");
            }

            if (getArguments().containsKey("type")) {
                type = getArguments().getInt("type");
            } else {
                type = 0;
            }

            if (getArguments().containsKey("ptype")) {
                ptype = getArguments().getInt("ptype");
            } else {
                ptype = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view itself; attaching it
        // here as well would fail when the host adds it.
        rootView = inflater.inflate(R.layout.daily_fragment, container, false);
        totalQuest = rootView.findViewById(R.id.totalQuest);
        repeatedQuest = rootView.findViewById(R.id.repeatedQuest);
        skippedQuest = rootView.findViewById(R.id.skippedQuest);
        maxTimeforEach = rootView.findViewById(R.id.maxTimeforEach);
        wrongAnswer = rootView.findViewById(R.id.wrongAnswer);
        mark = rootView.findViewById(R.id.mark);
        time_mark = rootView.findViewById(R.id.time_mark);
        time_progress = rootView.findViewById(R.id.time_progress);
        mark_progress = rootView.findViewById(R.id.mark_progress);
        recyclerView = rootView.findViewById(R.id.parentWise);
        TextView attendedExam = rootView.findViewById(R.id.attendedExam);
        TextView avgMark = rootView.findViewById(R.id.avgMark);
        TextView lowMark = rootView.findViewById(R.id.lowMark);
        TextView highMark = rootView.findViewById(R.id.highMark);
        TextView avgTimeTV = rootView.findViewById(R.id.ntv2);
        TextView maxTimeTV = rootView.findViewById(R.id.ntv5);
        TextView minTimeTV = rootView.findViewById(R.id.ntv8);
        BarChart mBarChart = rootView.findViewById(R.id.graph2);
        GraphView graph = rootView.findViewById(R.id.graph1);
        RecyclerView chartColor = rootView.findViewById(R.id.colorRV);

        if (performanceResult != null) {
            if (performanceResult.getMarks().size() > 0) {
                for (int i = 0; i < performanceResult.getMarks().size(); i++) {
                    // Bar i takes colour getBarColor(i), so the first eight bars differ and the
                    // ninth repeats the first colour.
                    mBarChart.addBar(new BarModel(performanceResult.getMarks().get(i).getMark(), getBarColor(i)));
                }

                // Started only after all bars are added so the animation covers the full set.
                mBarChart.startAnimation();
            } else {
                mBarChart.setVisibility(View.GONE);
            }

            // A null or empty parent-wise list hides both the line graph and its colour legend.
            if (performance_parentWises != null && performance_parentWises.size() > 0) {

                ArrayList<DataPoint> dataPoints;
                ArrayList<ColorModel> models = new ArrayList<>();
                for (int i = 0; i < performance_parentWises.size(); i++) {
                    Performance_ParentWise parent = performance_parentWises.get(i);
                    dataPoints = new ArrayList<>();
                    for (int j = 0; j < parent.getSubjectMark().size(); j++) {
                        // The x value is the subject's index j, so points are evenly spaced and
                        // rise in order; a parent with no subject marks yields an empty series.
                        dataPoints.add(new DataPoint(j, parent.getSubjectMark().get(j).getMark()));
                    }
                    DataPoint[] dataPointArray = new DataPoint[parent.getSubjectMark().size()];
                    // The list is copied into an array of exactly its size because LineGraphSeries
                    // takes an array.
                    dataPoints.toArray(dataPointArray);

                    LineGraphSeries<DataPoint> series = new LineGraphSeries<>(dataPointArray);
                    // Using the same index-based colour for the series and its ColorModel keeps
                    // each legend entry matched to its line.
                    int color = getBarColor(i);
                    series.setColor(color);
                    graph.addSeries(series);
                    models.add(new ColorModel(color, parent.getParent_name()));
                }

                // Horizontal labels are hidden since the x values are bare indices with no meaning
                // beyond order.
                graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
                graph.setClickable(true);

                // Legend entries are laid out two per row.
                chartColor.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                chartColor.setAdapter(new ColorLabelAdapter(getActivity(), models));
            } else {
                graph.setVisibility(View.GONE);
                chartColor.setVisibility(View.GONE);
            }

            totalQuest.setText(String.valueOf(performanceResult.getQuestion_count()));
            repeatedQuest.setText(String.valueOf(performanceResult.getCorrect_count()));
            skippedQuest.setText(String.valueOf(performanceResult.getSkipped_count()));
            // Unlike the formatted times below, this shows the raw max_time parsed to float with
            // an s suffix, so 150 shows as 150.0 s.
            maxTimeforEach.setText(getFloatValue(performanceResult.getMax_time()) + " s");
            // A null total mark or total time shows 0 instead of the text null.
            mark.setText(String.valueOf(performanceResult.getTotal_mark() != null ? performanceResult.getTotal_mark() : 0));
            time_mark.setText(String.valueOf(performanceResult.getTotal_time() != null ? performanceResult.getTotal_time() : 0));
            wrongAnswer.setText(String.valueOf(performanceResult.getWrong_count()));
            // Percentage of allocated time used: total 90 and allocated 120 give 90*100/120 = 75;
            // an allocated time that is zero, negative or unparsable falls back to a divisor of 1
            // to avoid dividing by zero.
            time_progress.setProgress(getFloatValue(performanceResult.getTotal_time()) * 100 / (getFloatValue(performanceResult.getTotal_allocated_time()) > 0 ? getFloatValue(performanceResult.getTotal_allocated_time()) : 1));
            // the maximum mark is four per question
            mark_progress.setProgress(getFloatValue(performanceResult.getTotal_mark()) * 100 / ((getFloatValue(performanceResult.getQuestion_count()) * 4) > 0 ? (getFloatValue(performanceResult.getQuestion_count())) * 4 : 1));

            // The three times are divided by 60 and shown to two decimals in the default locale,
            // so 150 becomes 2.50, or 2,50 where a comma is the decimal mark.
            float avg = getFloatValue(performanceResult.getAvg_time()) / 60f;
            float max = getFloatValue(performanceResult.getMax_time()) / 60f;
            float min = getFloatValue(performanceResult.getMin_time()) / 60f;

            attendedExam.setText(performanceResult.getTotal_exam());
            avgMark.setText(performanceResult.getAvg_mark());
            lowMark.setText(performanceResult.getMin_mark());
            highMark.setText(performanceResult.getMax_mark());

            avgTimeTV.setText(String.format(Locale.getDefault(), "%.2f", avg));
            maxTimeTV.setText(String.format(Locale.getDefault(), "%.2f", max));
            minTimeTV.setText(String.format(Locale.getDefault(), "%.2f", min));
        }
        // Built outside the result check so the list appears even when no result was passed.
        dailyFragmentAdapter = new DailyFragmentAdapter(performance_parentWises, getActivity(), false, type, ptype);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(dailyFragmentAdapter);
        return rootView;
    }

    /**
     * Returns one of eight fixed colours chosen by j modulo 8, cycling for larger indices; a
     * negative j gives a negative remainder, matches no case and returns 1.
     */
    public static int getBarColor(int j) {
        switch (j % 8) {
            case 0:
                return 0xFFFAB905;
            case 1:
                return 0xFF42BDB7;
            case 2:
                return 0xFFAF49EB;
            case 3:
                return 0xFFFA2875;
            case 4:
                return 0xFF56B7F1;
            case 5:
                return 0xFF343798;
            case 6:
                return 0xFF1FF4AC;
            case 7:
                return 0xFF1BA4E6;
            default:
                return 1;
        }
    }

    /**
     * Parses s as a float and returns 0 for null or malformed text, since any exception from
     * parseFloat is swallowed; for example "12.5" gives 12.5 and "abc" gives 0.
     */
    public static float getFloatValue(String s) {
        float val = 0f;

        try {
            val = Float.parseFloat(s);
        } catch (Exception ignored) {
        }

        return val;
    }
}
