/*
 * Gson wrapper for a question set: "status", an "exam_id" string, a "result" list of
 * ModelQuestion, per-subject "count" entries, a "course_type" string and a nested "duration". Any
 * list or object missing from the JSON stays null, so check it before use.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KEAMResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("exam_id")
    private String examId;

    @SerializedName("result")
    private ArrayList<ModelQuestion> result;

    @SerializedName("duration")
    private DurationModel duration;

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

    @SerializedName("count")
    private ArrayList<CountModel> count;

    public String getCourse_type() {
        return course_type;
    }

    @SerializedName("course_type")
    private String course_type;

    public DurationModel getDuration() {
        return duration;
    }
}
