/*
 * Read-only Gson envelope holding a status flag and a single TheoryModel object, not a list, under
 * the JSON key "result".
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TheoryResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private TheoryModel result;

    public boolean isStatus() {
        return status;
    }

    public TheoryModel getResult() {
        return result;
    }
}
