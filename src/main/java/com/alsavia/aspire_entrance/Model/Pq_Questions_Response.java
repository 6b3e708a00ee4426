/*
 * JSON reply for a list of questions. It holds a status flag, the Pq_Questions_Result entries
 * under "result", and totals for questions, marks and deleted questions. Gson fills every field,
 * and each field has a getter and setter.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pq_Questions_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Questions_Result> pq_questions_results;
    /**
     * Read from the server and not computed from the list size here, so the two values can differ.
     */
    @SerializedName("total_questions")
    private int total_questions;
    /**
     * A float, so a fractional total such as 2.5 is kept; it reads 0.0 when the key is missing.
     */
    @SerializedName("total_mark")
    private float total_mark;
    @SerializedName("deleted_questions")
    private int deleted_questions;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Pq_Questions_Result> getPq_questions_results() {
        return pq_questions_results;
    }

    public void setPq_questions_results(List<Pq_Questions_Result> pq_questions_results) {
        this.pq_questions_results = pq_questions_results;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public float getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(float total_mark) {
        this.total_mark = total_mark;
    }

    public int getDeleted_questions() {
        return deleted_questions;
    }

    public void setDeleted_questions(int deleted_questions) {
        this.deleted_questions = deleted_questions;
    }
}
