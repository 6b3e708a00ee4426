/*
 * Two integer durations whose JSON keys contain a space, "part 1" and "part 2". A Java field name
 * cannot contain a space, so the annotations are needed to map them.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class DurationModel {
    public int getPart1() {
        return part1;
    }

    @SerializedName("part 1")
    private int part1;

    public int getPart2() {
        return part2;
    }

    @SerializedName("part 2")
    private int part2;
}
