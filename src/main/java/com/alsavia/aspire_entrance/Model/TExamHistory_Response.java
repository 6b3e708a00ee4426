/*
 * Gson mapping of an exam-history reply with five parts: a status flag, one TExamHistory_Result
 * object under "result", an int result_status, a PracticeResult_Parentwise list under
 * "parent_wise" and the exam id as a String. Every field has a getter and a setter, so the object
 * can be built by Gson or filled in by code.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamHistory_Response {


    @SerializedName("status")
    private boolean status;

    /**
     * The accessors keep the field's lowercase t, giving gettExamHistory_result and
     * settExamHistory_result, and callers must use that exact spelling.
     */
    @SerializedName("result")
    private TExamHistory_Result tExamHistory_result;

    /**
     * This int is separate from the boolean status, and its values are not interpreted here.
     */
    @SerializedName("result_status")
    private int result_status;

    @SerializedName("parent_wise")
    private List<PracticeResult_Parentwise> practiceResult_parentwises;

    @SerializedName("exam_id")
    private String exam_id;



    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public TExamHistory_Result gettExamHistory_result() {
        return tExamHistory_result;
    }

    public void settExamHistory_result(TExamHistory_Result tExamHistory_result) {
        this.tExamHistory_result = tExamHistory_result;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }


    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public void setPracticeResult_parentwises(List<PracticeResult_Parentwise> practiceResult_parentwises) {
        this.practiceResult_parentwises = practiceResult_parentwises;
    }


    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }


}
