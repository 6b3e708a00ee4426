/*
 * Top-level JSON reply for a practice summary. Gson fills a status flag and an int result_status.
 * It also fills two lists of PracticeResult_Parentwise under "sub_wise" and "parent_wise", a list
 * of PracticeSummery_Parent entries, an exam id string and one PracticeSummeryResult under
 * "result". Each field has a getter and setter, and a key missing from the reply leaves its field
 * null, false or 0.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeSummeryResponse {
    @SerializedName("status")
    private boolean status;

    /**
     * Separate from status: status is a boolean, while result_status is an int whose values come
     * from the server, and it reads 0 when absent.
     */
    @SerializedName("result_status")
    private int result_status;

    /**
     * The sub_wise and parent_wise lists use the same element type, so only the JSON key tells
     * them apart.
     */
    @SerializedName("sub_wise")
    private List<PracticeResult_Parentwise> practiceResult_subwises;

    @SerializedName("parent_wise")
    private List<PracticeResult_Parentwise> practiceResult_parentwises;

    /**
     * Each entry exposes its top_parent and sub_name values through getParent_id and getSubject.
     */
    @SerializedName("parent")
    private List<PracticeSummery_Parent> practiceSummeryParents;

    /**
     * Kept as a string even though it holds an id.
     */
    @SerializedName("exam_id")
    private String exam_id;

    @SerializedName("result")
    private PracticeSummeryResult practiceSummeryResult;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public PracticeSummeryResult getPracticeSummeryResult() {
        return practiceSummeryResult;
    }

    public void setPracticeSummeryResult(PracticeSummeryResult practiceSummeryResult) {
        this.practiceSummeryResult = practiceSummeryResult;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_subwises() {
        return practiceResult_subwises;
    }

    public void setPracticeResult_subwises(List<PracticeResult_Parentwise> practiceResult_subwises) {
        this.practiceResult_subwises = practiceResult_subwises;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public void setPracticeResult_parentwises(List<PracticeResult_Parentwise> practiceResult_parentwises) {
        this.practiceResult_parentwises = practiceResult_parentwises;
    }

    public List<PracticeSummery_Parent> getPracticeSummeryParents() {
        return practiceSummeryParents;
    }

    public void setPracticeSummeryParents(List<PracticeSummery_Parent> practiceSummeryParents) {
        this.practiceSummeryParents = practiceSummeryParents;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
