/*
 * Five integer values keyed "sslc", "plus_two", "degree", "ldc" and "lgs", one per exam category.
 * Gson reads each one, and a value is 0 when its key is missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class ExamStatusModel {
    public int getSslc() {
        return sslc;
    }

    @SerializedName("sslc")
    private int sslc;

    public int getPlusTwo() {
        return plusTwo;
    }

    @SerializedName("plus_two")
    private int plusTwo;

    public int getDegree() {
        return degree;
    }

    @SerializedName("degree")
    private int degree;

    public int getLdc() {
        return ldc;
    }

    @SerializedName("ldc")
    private int ldc;

    public int getLgs() {
        return lgs;
    }

    @SerializedName("lgs")
    private int lgs;
}
