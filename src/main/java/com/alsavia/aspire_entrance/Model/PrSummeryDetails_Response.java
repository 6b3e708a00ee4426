package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class PrSummeryDetails_Response {

    @SerializedName("status")
    private boolean status;

    /**
     * Here the "parent_wise" key maps to a single PracticeResult_Parentwise object, not a list.
     */
    @SerializedName("parent_wise")
    private PracticeResult_Parentwise subwiseResult;

    public boolean isStatus() {
        return status;
    }


    public PracticeResult_Parentwise getSubwiseResult() {
        return subwiseResult;
    }
}
