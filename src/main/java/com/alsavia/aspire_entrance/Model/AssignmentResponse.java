/*
 * Top-level wrapper that Gson fills for an assignment list: a "status" flag and a "result" array
 * of AssignmentModel, which is null if the key is missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<AssignmentModel> result;

    public boolean isStatus() {
        return status;
    }

    public List<AssignmentModel> getResult() {
        return result;
    }
}
