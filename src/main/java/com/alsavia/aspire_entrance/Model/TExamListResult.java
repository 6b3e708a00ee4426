/*
 * One exam list entry with an id, a name, a date string, an int rank and two int status flags.
 * Gson leaves each int at 0 when its key is missing, so an absent flag looks the same as an
 * explicit 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TExamListResult {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    @SerializedName("rank")
    private int rank;

    @SerializedName("expired_status")
    private int expired_status;

    @SerializedName("attend_status")
    private int attend_status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getRank() {
        return rank;
    }

    public int getExpired_status() {
        return expired_status;
    }

    public int getAttend_status() {
        return attend_status;
    }
}
