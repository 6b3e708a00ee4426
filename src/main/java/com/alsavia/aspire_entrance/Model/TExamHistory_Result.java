/*
 * The stored counts of a past exam, read by TodaysExam_History. The ints are shown as they are,
 * and time gets an " s" suffix. The float score and avg_time print with a decimal, for example 12
 * becomes "12.0". Missing keys read as 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TExamHistory_Result {

    @SerializedName("correct_ans")
    private int correct_ans;

    @SerializedName("wrong_ans")
    private int wrong_ans;

    @SerializedName("miss_qs")
    private int miss_qs;

    @SerializedName("time")
    private int time;

    @SerializedName("score")
    private float score;

    @SerializedName("avg_time")
    private float avg_time;

    public int getCorrect_ans() {
        return correct_ans;
    }

    public int getWrong_ans() {
        return wrong_ans;
    }

    public int getMiss_qs() {
        return miss_qs;
    }

    public int getTime() {
        return time;
    }

    public float getScore() {
        return score;
    }

    public float getAvg_time() {
        return avg_time;
    }
}
