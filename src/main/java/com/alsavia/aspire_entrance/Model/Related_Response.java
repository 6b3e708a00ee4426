/*
 * Gson-mapped reply with a "status" flag and a "result" array of Pq_Questions_Result rows. The
 * list is null when that key is missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Related_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Pq_Questions_Result> related_results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Questions_Result> getRelated_results() {
        return related_results;
    }
}
