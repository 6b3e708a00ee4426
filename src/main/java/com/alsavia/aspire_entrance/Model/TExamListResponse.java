/*
 * Read-only Gson envelope pairing a status flag with a TodayExamList list read from the JSON key
 * "today_exam".
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("today_exam")
    private List<TodayExamList> todayExamList;

    public boolean isStatus() {
        return status;
    }

    public List<TodayExamList> getTodayExamList() {
        return todayExamList;
    }
}
