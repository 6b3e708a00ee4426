/*
 * JSON reply for a set of questions. It holds a status flag, the ModelQuestion list under
 * "result", an exam id, a list of CountModel, a course type string and an int duration. There are
 * getters but no setters, so only Gson fills it.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QAResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private ArrayList<ModelQuestion> result;

    @SerializedName("exam_id")
    private String examId;

    @SerializedName("count")
    private ArrayList<CountModel> count;

    @SerializedName("course_type")
    private String course_type;

    /**
     * An int, so it reads 0 when the key is missing.
     */
    @SerializedName("duration")
    private int duration;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ModelQuestion> getResult() {
        return result;
    }

    public String getExamId() {
        return examId;
    }

    public ArrayList<CountModel> getCount() {
        return count;
    }

    public String getCourse_type() {
        return course_type;
    }

    public int getDuration() {
        return duration;
    }
}
