package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveClassResponse {
    @SerializedName("status")
    private boolean status;

    public List<LiveClassResult> getLiveClassResults() {
        return liveClassResults;
    }

    /**
     * Mapped from "result". It is null rather than empty when the key is missing.
     */
    @SerializedName("result")
    private List<LiveClassResult> liveClassResults;

    public boolean isStatus() {
        return status;
    }
}
