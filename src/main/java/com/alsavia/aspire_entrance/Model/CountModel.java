/*
 * One subject name with its integer "count", read by Gson; a missing count reads as 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class CountModel {
    public String getSubject() {
        return subject;
    }

    @SerializedName("subject")
    private String subject;

    public int getCount() {
        return count;
    }

    @SerializedName("count")
    private int count;
}
