/*
 * Gson-mapped reply with a "status" flag and a "result" array of capsule rows. The list is null
 * when the key is absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapsuleResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<CapsuleResult> capsuleResults;

    public boolean getStatus() {
        return status;
    }

    public List<CapsuleResult> getCapsuleResults() {
        return capsuleResults;
    }
}
