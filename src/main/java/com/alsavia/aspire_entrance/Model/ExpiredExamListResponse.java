/*
 * Gson wrapper for an expired exam list: a "status" flag and a "result" array of TExamListResult.
 * Unlike ExamListResponse it has setters, so both fields can be replaced after parsing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpiredExamListResponse {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<TExamListResult> gettExamListResults() {
        return tExamListResults;
    }

    public void settExamListResults(List<TExamListResult> tExamListResults) {
        this.tExamListResults = tExamListResults;
    }

    @SerializedName("result")
    private List<TExamListResult> tExamListResults;

}
