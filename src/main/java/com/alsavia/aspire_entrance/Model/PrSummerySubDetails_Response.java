/*
 * JSON reply for subject-level practice results. It holds a status flag, a parent id, a subject
 * name, and two lists of PracticeResult_Parentwise read from the "result" and "sub_subwise" keys.
 * Gson fills all fields, and the two lists share an element type but are filled independently.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrSummerySubDetails_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("parent_id")
    private int parent_id;

    @SerializedName("subject")
    private String subject;

    /**
     * The "result" key here is a list of PracticeResult_Parentwise. The field has a getter but no setter.
     */
    @SerializedName("result")
    private List<PracticeResult_Parentwise> subwiseResults;

    /**
     * Filled from the "sub_subwise" key, separately from subwiseResults; either list is null when
     * its key is absent.
     */
    @SerializedName("sub_subwise")
    private List<PracticeResult_Parentwise> pr_subSubwise_resultList;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<PracticeResult_Parentwise> getPr_subSubwise_resultList() {
        return pr_subSubwise_resultList;
    }

    public void setPr_subSubwise_resultList(List<PracticeResult_Parentwise> pr_subSubwise_resultList) {
        this.pr_subSubwise_resultList = pr_subSubwise_resultList;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<PracticeResult_Parentwise> getSubwiseResults() {
        return subwiseResults;
    }
}
