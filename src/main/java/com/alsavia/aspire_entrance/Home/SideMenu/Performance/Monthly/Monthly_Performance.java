/*
 * Draws fixed data: a line graph of five points and two bar charts of eight bars each, with all
 * values and colours written inline. Nothing is read from arguments or saved state, so every
 * instance shows the same charts.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Monthly;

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

public class Monthly_Performance extends Fragment {
    View rootView;
    TextView date1, date2;
    DatePickerDialog picker;

    public Monthly_Performance() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, as the host attaches the returned view.
        rootView = inflater.inflate(R.layout.monthly_fragment, container, false);
        GraphView graph = rootView.findViewById(R.id.graph1);
        // x runs from 0 to 4 in ascending order, with y values between 2 and 5.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 2),
                new DataPoint(1, 4),
                new DataPoint(2, 3),
                new DataPoint(3, 4),
                new DataPoint(4, 5)
        });
        graph.addSeries(series);

        BarChart mBarChart = rootView.findViewById(R.id.graph2);
        // Bars appear in the order they are added; colours are set per bar here rather than
        // through Daily_Fragment.getBarColor, so the fourth and sixth differ from that palette.
        mBarChart.addBar(new BarModel(2.3f, 0xFFFAB905));
        mBarChart.addBar(new BarModel(2.0f, 0xFF42BDB7));
        mBarChart.addBar(new BarModel(3.3f, 0xFFAF49EB));
        mBarChart.addBar(new BarModel(1.1f, 0xFF873F56));
        mBarChart.addBar(new BarModel(2.7f, 0xFF56B7F1));
        mBarChart.addBar(new BarModel(2.0f, 0xFF343456));
        mBarChart.addBar(new BarModel(1.4f, 0xFF1FF4AC));
        mBarChart.addBar(new BarModel(4.0f, 0xFF1BA4E6));
        // Called after the last bar so the animation covers all eight.
        mBarChart.startAnimation();

        BarChart mBarChart1 = rootView.findViewById(R.id.graph3);
        // This chart uses its own eight colours, two of which also appear in the first chart.
        mBarChart1.addBar(new BarModel(1.7f, 0xFF0997E3));
        mBarChart1.addBar(new BarModel(2.0f, 0xFFFAB905));
        mBarChart1.addBar(new BarModel(2.7f, 0xFFD945DE));
        mBarChart1.addBar(new BarModel(4.1f, 0xFFD93497));
        mBarChart1.addBar(new BarModel(2.8f, 0xFFE08141));
        mBarChart1.addBar(new BarModel(3.9f, 0xFF3FCCB5));
        mBarChart1.addBar(new BarModel(3.4f, 0xFF3886EB));
        mBarChart1.addBar(new BarModel(2.1f, 0xFFAF49EB));
        // Likewise started only after all eight bars are in place.
        mBarChart1.startAnimation();
        return rootView;
    }
}
