// Stand-in for MPAndroidChart (v2 API) Legend: the stand-in chart draws no legend, so the switch does nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
