/*
 * Gson-mapped reply with a "status" flag and a "result" array of notes rows. The list is null when
 * the key is absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotesResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<NotesResult> notesResults;

    public boolean getStatus() {
        return status;
    }

    public List<NotesResult> getNotesResults() {
        return notesResults;
    }
}
