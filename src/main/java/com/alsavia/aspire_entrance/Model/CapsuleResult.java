/*
 * One capsule row from the "result" array: its id, subject name, heading, description and file
 * name, plus an int bookmark flag. When a key is missing, Gson leaves the int fields at 0 and the
 * strings at null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class CapsuleResult {

    @SerializedName("capsules_id")
    private int capsules_id;

    @SerializedName("sub_name")
    private String sub_name;

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    @SerializedName("file_name")
    private String file_name;

    @SerializedName("bookmark_status")
    private int bookmark_status;

    public CapsuleResult() {
    }

    public int getCapsules_id() {
        return capsules_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * The only setter in the class. It lets the bookmark flag be changed in memory after parsing,
     * while every other field keeps its parsed value.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
