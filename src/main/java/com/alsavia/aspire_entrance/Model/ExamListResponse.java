/*
 * Gson wrapper for an exam list reply: a "status" flag and a "result" array of ExamListResult,
 * which getExamListResults returns.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamListResponse {
    @SerializedName("status")
    private boolean status;

    public List<ExamListResult> getExamListResults() {
        return tExamListResults;
    }

    @SerializedName("result")
    private List<ExamListResult> tExamListResults;

    public boolean isStatus() {
        return status;
    }
}
