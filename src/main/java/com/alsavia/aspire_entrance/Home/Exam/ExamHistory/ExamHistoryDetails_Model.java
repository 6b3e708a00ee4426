/*
 * Gson target for one row of exam history. SerializedName maps JSON keys to fields whose names
 * differ: "total_qus" to totalQuest, "unanswered" to skipped, "duration" to totalTime and
 * "total_time" to timeTaken. Every value is kept as a String, so the adapter does all number
 * parsing and fallbacks. Only date has a setter.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExamHistory;

import com.google.gson.annotations.SerializedName;

public class ExamHistoryDetails_Model {
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String exam_name;
    @SerializedName("total_qus")
    private String totalQuest;
    /**
     * The adapter shows this as it is, with an "M" suffix.
     */
    @SerializedName("duration")
    private String totalTime;
    @SerializedName("score")
    private String score;
    @SerializedName("correct")
    private String correct;
    @SerializedName("wrong")
    private String wrong;
    @SerializedName("unanswered")
    private String skipped;
    /**
     * The adapter parses this as whole seconds, falling back to 0.
     */
    @SerializedName("total_time")
    private String timeTaken;
    /**
     * Passed as the "exam_id" extra to TodaysExam_History when a row is tapped.
     */
    @SerializedName("exam_id")
    private String examId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getTotalQuest() {
        return totalQuest;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getScore() {
        return score;
    }

    public String getCorrect() {
        return correct;
    }

    public String getWrong() {
        return wrong;
    }

    public String getSkipped() {
        return skipped;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getExamId() {
        return examId;
    }
}
