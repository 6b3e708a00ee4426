/*
 * Gson wrapper for a correct-answers reply: a "status" flag and a "result" list. The list is typed
 * as WrongAns_Result, so correct-answer and wrong-answer replies share one element type.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorrectAns_Response {

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<WrongAns_Result> getCorrectAns_results() {
        return correctAns_results;
    }

    public void setCorrectAns_results(List<WrongAns_Result> correctAns_results) {
        this.correctAns_results = correctAns_results;
    }

    @SerializedName("result")
    private List<WrongAns_Result> correctAns_results;

}
