/*
 * One exam entry with an int id, a name and a date string. Gson fills it, leaving id at 0 and the
 * strings null when keys are missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class ExamListResult {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * "yyyy-MM-dd".
     */
    @SerializedName("date")
    private String date;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
