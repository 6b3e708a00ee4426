// Stand-in for MPAndroidChart (v2 API) Entry: one value; the x index (its place among the labels and
// colours) is the entry's place in the list, so it is not kept.
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;

    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
