/*
 * Wrapper for detailed attendance: Gson fills a "status" flag and two AttendanceModel lists,
 * "present" and "leave", each giving dates. A list absent from the JSON stays null, not empty.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceResponse {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public List<AttendanceModel> getPresent() {
        return present;
    }

    public List<AttendanceModel> getLeave() {
        return leave;
    }

    @SerializedName("present")
    private List<AttendanceModel> present;

    @SerializedName("leave")
    private List<AttendanceModel> leave;
}
