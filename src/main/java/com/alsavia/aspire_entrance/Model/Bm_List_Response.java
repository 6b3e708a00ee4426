/*
 * Gson-mapped reply that carries only the boolean "status" flag of a request.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Bm_List_Response {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
