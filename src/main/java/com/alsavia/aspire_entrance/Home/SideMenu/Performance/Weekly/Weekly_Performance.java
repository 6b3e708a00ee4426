/*
 * Builds the weekly performance screen from fixed numbers. onCreateView inflates the layout, draws
 * a five-point line graph and fills two bar charts with eight coloured bars each. The bars animate
 * once all are added. Nothing is fetched or read from outside; every value and colour is a literal
 * here, so changing the charts means editing these calls.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Weekly;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.alsavia.aspire_entrance.R;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

public class Weekly_Performance extends Fragment {
    DatePickerDialog picker;
    TextView date1,date2;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.weekly_fragment, container, false);
        // The line series uses x positions 0 to 4 with y values between 2 and 5, so the graph
        // shows five evenly spaced points.
        GraphView graph = view.findViewById(R.id.graph1);
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0, 3),
                new DataPoint(1, 4),
                new DataPoint(2, 2),
                new DataPoint(3, 3),
                new DataPoint(4, 5)
        });
        graph.addSeries(series);
        // bargraph 2
        BarChart barChart2 = view.findViewById(R.id.graph2);
        // Colours are ARGB ints with an FF alpha byte, so every bar is fully opaque; the float is
        // the bar height.
        barChart2.addBar(new BarModel(2.3f, 0xFFFAB905));
        barChart2.addBar(new BarModel(2f,  0xFF42BDB7));
        barChart2.addBar(new BarModel(3.3f, 0xFFAF49EB));
        barChart2.addBar(new BarModel(1.1f, 0xFF873F56));
        barChart2.addBar(new BarModel(2.7f, 0xFF56B7F1));
        barChart2.addBar(new BarModel(2f,  0xFF343456));
        barChart2.addBar(new BarModel(1.4f, 0xFF1FF4AC));
        barChart2.addBar(new BarModel(4f, 0xFF1BA4E6));
        // The animation starts only after all eight bars are added, so it covers the full set.
        barChart2.startAnimation();
        // bar graph 3
        BarChart barChart3 = view.findViewById(R.id.graph3);
        barChart3.addBar(new BarModel(1.7f, 0xFF0997E3));
        barChart3.addBar(new BarModel(2f,  0xFFFAB905));
        barChart3.addBar(new BarModel(2.7f, 0xFFD945DE));
        barChart3.addBar(new BarModel(4.1f, 0xFFD93497));
        barChart3.addBar(new BarModel(2.8f, 0xFFE08141));
        barChart3.addBar(new BarModel(3.9f, 0xFF3FCCB5));
        barChart3.addBar(new BarModel(3.4f, 0xFF3886EB));
        barChart3.addBar(new BarModel(2.1f, 0xFFAF49EB));

        barChart3.startAnimation();

        // The same inflated view is also kept in the view field.
        return view;
    }

}
