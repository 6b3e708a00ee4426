/*
 * Gson envelope with a status flag and a SubjectsResult list read from the capitalized JSON key
 * "Subjects".
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectListResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * Key matching is case-sensitive, so a lowercase "subjects" key would leave this null.
     */
    @SerializedName("Subjects")
    private List<SubjectsResult> subjectsResults;

    public boolean isStatus() {
        return status;
    }

    public List<SubjectsResult> getSubjects() {
        return subjectsResults;
    }
}
