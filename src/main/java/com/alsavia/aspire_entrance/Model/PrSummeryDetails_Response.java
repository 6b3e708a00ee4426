package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class PrSummeryDetails_Response {

    @SerializedName("status")
    private boolean status;

    /**
     * Here the "parent_wise" key maps to a single Subwise_Result object, not a list.
     */
    @SerializedName("parent_wise")
    private Subwise_Result subwiseResult;

    public boolean isStatus() {
        return status;
    }


    public Subwise_Result getSubwiseResult() {
        return subwiseResult;
    }
}
