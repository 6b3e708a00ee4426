/*
 * One exam of the day. The id, date, two date-time strings, total mark and end time are all kept
 * as strings, so callers parse them as needed. Only duration and total_ques are ints, which are 0
 * when missing. This id is a string, unlike the int ids of TExamListResult and ExamListResult.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TodayExamList {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    @SerializedName("date_time")
    private String dateTime;

    @SerializedName("date_time2")
    private String dateTime2;

    @SerializedName("duration")
    private int duration;

    @SerializedName("total_ques")
    private int total_ques;

    @SerializedName("total_mark")
    private String total_mark;

    @SerializedName("endtime")
    private String endtime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDateTime2() {
        return dateTime2;
    }

    public int getDuration() {
        return duration;
    }

    public int getTotal_ques() {
        return total_ques;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public String getEndtime() {
        return endtime;
    }
}
