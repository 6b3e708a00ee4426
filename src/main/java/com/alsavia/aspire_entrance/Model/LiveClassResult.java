/*
 * One live class with a title, a date, start and end times and a link. All are strings, so any
 * comparison with the clock needs the caller to parse date and time together. Missing keys give
 * null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class LiveClassResult {
    @SerializedName("title")
    private String title;

    /**
     * yyyy-MM-dd; start_time and end_time are HH:mm:ss on that date.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("start_time")
    private String start_time;

    @SerializedName("end_time")
    private String end_time;

    /**
     * Kept as the raw string from the reply and not checked here.
     */
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLink() {
        return link;
    }
}
