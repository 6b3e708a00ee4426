/*
 * Gson-mapped bookmark reply with a "status" flag and a "result" object parsed into
 * Bookmark_Result, which stays null when that key is absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Bookmark_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private Bookmark_Result bookmark_result;

    public boolean isStatus() {
        return status;
    }

    public Bookmark_Result getBookmark_result() {
        return bookmark_result;
    }
}
