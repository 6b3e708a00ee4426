// Stand-in for MPAndroidChart (v2 API) PieData: the one data set of a pie chart (the stand-in
// chart draws no labels, so they are not kept).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
