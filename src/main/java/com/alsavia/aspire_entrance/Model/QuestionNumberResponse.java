/*
 * Reply holding a status flag and an int count read from the "result" key.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class QuestionNumberResponse {
    @SerializedName("status")
    private boolean status;

    /**
     * The JSON key is "result" even though the field is count; a missing key leaves 0.
     */
    @SerializedName("result")
    private int count;

    public boolean isStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
