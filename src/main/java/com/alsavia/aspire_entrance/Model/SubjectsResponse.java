/*
 * Gson envelope with a status flag and a SubjectsResult list under "result"; its setters let code
 * fill it as well.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectsResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * It has the same element type as SubjectListResponse but a different JSON key, so the two
     * classes cannot stand in for each other when parsing.
     */
    @SerializedName("result")
    private List<SubjectsResult> subjectsResults;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<SubjectsResult> getSubjectsResults() {
        return subjectsResults;
    }

    public void setSubjectsResults(List<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
    }
}
