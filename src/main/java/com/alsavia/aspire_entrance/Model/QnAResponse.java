/*
 * Gson-mapped reply with a "status" flag and a "result" array of question-and-answer rows. The
 * list is null when absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QnAResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<QnAResult> qnAResults;

    public boolean getStatus() {
        return status;
    }

    public List<QnAResult> getQnAResults() {
        return qnAResults;
    }
}
