/*
 * One attendance entry that holds only its "date" string, kept unparsed exactly as received.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceModel {
    public String getDate() {
        return date;
    }

    @SerializedName("date")
    private String date;
}
