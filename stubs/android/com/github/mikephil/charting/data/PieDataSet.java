// Stand-in for MPAndroidChart (v2 API) PieDataSet: the slice values and their colours (one grey default
// until resetColors). The styling setters have no effect on the stand-in chart's plain wedges.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final List<Integer> colors = new ArrayList<>();

    /**
     * The label is dropped, unlike MPAndroidChart, which keeps it for the legend.
     */
    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        colors.add(0xff9e9e9e);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void resetColors() {
        colors.clear();
    }

    public void addColor(int color) {
        colors.add(color);
    }

    public void setSliceSpace(float degrees) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
