/*
 * Top-level JSON reply for performance data. It holds a status flag, one overall
 * Performance_Result under "result" and a per-parent list of Performance_ParentWise under
 * "parent_wise". Gson fills the fields, and the setters let code build or change a reply by hand.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Performance_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private Performance_Result performance_results;

    /**
     * Stays null when the reply lacks the "parent_wise" key, so check it before iterating.
     */
    @SerializedName("parent_wise")
    private List<Performance_ParentWise> performance_parentWises;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Performance_Result getPerformance_results() {
        return performance_results;
    }

    public void setPerformance_results(Performance_Result performance_results) {
        this.performance_results = performance_results;
    }

    public List<Performance_ParentWise> getPerformance_parentWises() {
        return performance_parentWises;
    }

    public void setPerformance_parentWises(List<Performance_ParentWise> performance_parentWises) {
        this.performance_parentWises = performance_parentWises;
    }
}
