/*
 * One summary row, parsed by Gson. Its counts and times are ints and its mark is a float. A
 * missing numeric key leaves that field at 0, so an absent count cannot be told apart from a real
 * zero.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of an exam summary: a parent subject, a subject or a chapter with its counts. Times are
 * in seconds.
 */
public class PracticeResult_Parentwise {
    @SerializedName("sub_id")
    private int sub_id;

    @SerializedName("subject")
    private String subject;

    /**
     * 1 (very weak) to 6 (excellent).
     */
    @SerializedName("p_status")
    private int p_status;

    @SerializedName("total_qs")
    private int total_qs;

    @SerializedName("correct")
    private int correct;

    @SerializedName("skip")
    private int skip;

    @SerializedName("wrong")
    private int wrong;

    /**
     * A float, so the mark can be fractional. For example, 7.5 prints as "7.5" through
     * String.valueOf, and 8 prints as "8.0".
     */
    @SerializedName("mark")
    private float mark;

    @SerializedName("time")
    private int time;

    /**
     * An int, read separately from "time". Both are whole seconds, per the class comment.
     */
    @SerializedName("total_time")
    private int total_time;

    public int getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
    }

    public int getP_status() {
        return p_status;
    }

    public int getTotal_qs() {
        return total_qs;
    }

    public int getCorrect() {
        return correct;
    }

    public int getSkip() {
        return skip;
    }

    public int getWrong() {
        return wrong;
    }

    public float getMark() {
        return mark;
    }

    public int getTime() {
        return time;
    }

    public int getTotal_time() {
        return total_time;
    }
}
