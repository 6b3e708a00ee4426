/*
 * Wraps a single ModelQuestion under "result", not a list, together with the "status" flag.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class ModelQuestionResponse {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public ModelQuestion getResult() {
        return result;
    }

    @SerializedName("result")
    private ModelQuestion result;
}
