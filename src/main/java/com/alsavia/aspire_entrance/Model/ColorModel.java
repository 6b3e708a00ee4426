/*
 * Plain pairing of an int color value with a display name; both are set once through the
 * constructor and there are no setters.
 */
package com.alsavia.aspire_entrance.Model;

public class ColorModel {
    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    private int color;
    private String name;

    public ColorModel(int color, String name) {
        this.color = color;
        this.name = name;
    }
}
