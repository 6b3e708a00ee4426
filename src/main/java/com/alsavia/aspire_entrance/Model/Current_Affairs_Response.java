/*
 * Gson-mapped reply with a "status" flag and a "result" array parsed into Current_Affairs_Result
 * rows. The list is null when that key is missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current_Affairs_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Current_Affairs_Result> current_affairs_results;

    public boolean isStatus() {
        return status;
    }

    public List<Current_Affairs_Result> getCurrent_affairs_results() {
        return current_affairs_results;
    }
}
