/*
 * Gson shape of the exam-history reply: a status flag and a result array mapped to
 * ExamHistoryDetails_Model items, read only through getters.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExamHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamHistoryResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<ExamHistoryDetails_Model> examHistoryDetails_models;

    public boolean isStatus() {
        return status;
    }

    public List<ExamHistoryDetails_Model> getExamHistoryDetails_models() {
        return examHistoryDetails_models;
    }
}
