/*
 * A plain value object built in code rather than parsed, holding what one home grid tile needs.
 * All four fields are set only through the constructor and are never changed afterwards.
 */
package com.alsavia.aspire_entrance.Model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * One home grid tile: the id picks the screen, the rest is what the tile shows.
 */
public class GridViewModel {
    private int id;
    private int images;
    private String labels;
    private int bg;

    /**
     * The annotations mark images as a drawable resource id and bg as a colour resource id. They
     * are lint checks only and do not stop a wrong int at runtime.
     */
    public GridViewModel(int id, @DrawableRes int images, String labels, @ColorRes int bg) {
        this.id = id;
        this.images = images;
        this.labels = labels;
        this.bg = bg;
    }

    public int getId() {
        return id;
    }

    public int getImages() {
        return images;
    }

    public String getLabels() {
        return labels;
    }

    public int getBg() {
        return bg;
    }
}
