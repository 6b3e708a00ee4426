/*
 * Gson-mapped reply with a "status" flag. Its "result" is a plain string here, not an object or a
 * list.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Q_Issue_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
