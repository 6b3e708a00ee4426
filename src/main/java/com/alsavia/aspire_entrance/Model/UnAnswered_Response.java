/*
 * Gson envelope with a status flag and a list under "result" whose element type is
 * WrongAns_Result. WrongAns_Response uses the same type, so both replies share one item shape.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnAnswered_Response {


    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<WrongAns_Result> unAnswered_results;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<WrongAns_Result> getUnAnswered_results() {
        return unAnswered_results;
    }

    public void setUnAnswered_results(List<WrongAns_Result> unAnswered_results) {
        this.unAnswered_results = unAnswered_results;
    }
}
