/*
 * One notes row: an id, heading, description, file name and an int bookmark flag. Missing keys
 * leave the ints at 0 and the strings null, so an unsent flag reads the same as an explicit 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class NotesResult {

    @SerializedName("notes_id")
    private int notes_id;

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    @SerializedName("file_name")
    private String file_name;

    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getNotes_id() {
        return notes_id;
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
     * The only setter in the class, so the bookmark flag can be changed in memory after parsing
     * while the other fields keep their parsed values.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
