/*
 * Attendance summary: Gson reads a "status" flag and integer totals for "present", "leave" and
 * "holiday". A key missing from the JSON leaves its count at 0, which looks the same as a real
 * zero.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceDataResponse {
    public boolean isStatus() {
        return status;
    }

    @SerializedName("status")
    private boolean status;

    @SerializedName("present")
    private int present;

    @SerializedName("leave")
    private int leave;

    @SerializedName("holiday")
    private int holiday;

    public int getPresent() {
        return present;
    }

    public int getLeave() {
        return leave;
    }

    public int getHoliday() {
        return holiday;
    }
}
