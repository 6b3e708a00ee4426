/*
 * Gson-mapped exam summary with a float score and a float average time, both 0 when their keys are
 * missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class PracticeSummeryResult {
    @SerializedName("score")
    private float score;

    @SerializedName("avg_time")
    private float avg_time;

    public PracticeSummeryResult() {
    }

    public float getScore() {
        return score;
    }

    public float getAvg_time() {
        return avg_time;
    }
}
