/*
 * Gson envelope with a status flag and a WrongAns_Result list under "result". The same element
 * type backs UnAnswered_Response, and both fields can be read and replaced.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrongAns_Response {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<WrongAns_Result> wrongAns_results;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<WrongAns_Result> getWrongAns_results() {
        return wrongAns_results;
    }

    public void setWrongAns_results(List<WrongAns_Result> wrongAns_results) {
        this.wrongAns_results = wrongAns_results;
    }
}
