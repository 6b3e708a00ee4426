/*
 * Gson envelope with a status and a TodayExamResult list under "result"; both can be read and
 * replaced.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayExamResponse {

    /**
     * This is a boxed Boolean, so it stays null when the key is missing, and unboxing it into a
     * boolean would then throw a NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("result")
    private List<TodayExamResult> todayExamResult;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<TodayExamResult> getTodayExamResult() {
        return todayExamResult;
    }

    public void setTodayExamResult(List<TodayExamResult> todayExamResult) {
        this.todayExamResult = todayExamResult;
    }

}
