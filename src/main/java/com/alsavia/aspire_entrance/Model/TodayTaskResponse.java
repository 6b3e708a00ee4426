/*
 * Gson mapping of today's counts: a Boolean status plus int totals for exams, topics, videos,
 * assignments, homework and material. Only status has a setter, and any missing count key leaves
 * its int at 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TodayTaskResponse {

    /**
     * This is a boxed Boolean, so it is null when absent; check it before unboxing.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("today_exam")
    private int today_exam;

    /**
     * The JSON key "today_topic" lands in the field today_task and is read through getToday_task,
     * so the key and the accessor name differ.
     */
    @SerializedName("today_topic")
    private int today_task;

    @SerializedName("videos")
    private int videos;

    @SerializedName("assignment")
    private int assignment;

    @SerializedName("homework")
    private int homework;

    @SerializedName("material")
    private int material;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public int getAssignment() {
        return assignment;
    }

    public int getHomework() {
        return homework;
    }

    public int getToday_exam() {
        return today_exam;
    }

    public int getToday_task() {
        return today_task;
    }

    public int getVideos() {
        return videos;
    }

    public int getMaterial() {
        return material;
    }
}
