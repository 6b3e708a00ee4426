/*
 * Holds one answered-question record, mapped field by field to JSON keys through Gson's
 * SerializedName and marked Serializable so Java serialization can carry it; every field is a
 * String or a primitive, so all of them serialize. The constructor sets all fifteen fields at
 * once. Setters exist only for some of them: userId, examId, standardId, chapterId, grade and
 * partType have no setter here, and standardId, chapterId and grade have no getter either.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultData_Model implements Serializable {

    @SerializedName("user_id")
    private  int userId;

    @SerializedName("standard_id")
    private String standardId;

    @SerializedName("part_type")
    private String partType;

    @SerializedName("exam_type")
    private int exam_type;

    @SerializedName("exam_id")
    private String examId;

    @SerializedName("question_id")
    private String question_id;

    @SerializedName("sub_id")
    private String sub_id;

    @SerializedName("top_parent")
    private String top_parent;

    /**
     * Stored as a long, while q_status and exam_type are ints; its unit is not set by this class.
     */
    @SerializedName("time_taken")
    private long time_taken;

    @SerializedName("q_status")
    private int q_status;

    @SerializedName("selected")
    private String selected;

    @SerializedName("date")
    private String date;

    @SerializedName("q_type")
    private String q_type;

    @SerializedName("chapter_id")
    private String chapterId;

    @SerializedName("grade")
    private String grade;


    /**
     * Arguments are positional and their order differs from the field declarations: for example,
     * the int exam_type comes eighth and the int userId tenth. Swapping two String arguments, such
     * as examId and standardId, still compiles and silently stores the values under the wrong
     * keys.
     */
    public ResultData_Model(String question_id, String sub_id, String top_parent, long time_taken,
                            int q_status, String selected, String date, int exam_type, String q_type,
                            int userId, String examId, String standardId, String chapterId,
                            String grade, String partType) {
        this.question_id = question_id;
        this.sub_id = sub_id;
        this.top_parent = top_parent;
        this.time_taken = time_taken;
        this.q_status = q_status;
        this.selected = selected;
        this.date = date;
        this.exam_type = exam_type;
        this.q_type = q_type;
        this.userId = userId;
        this.examId = examId;
        this.standardId = standardId;
        this.chapterId = chapterId;
        this.grade = grade;
        this.partType = partType;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getTop_parent() {
        return top_parent;
    }

    public void setTop_parent(String top_parent) {
        this.top_parent = top_parent;
    }

    public long getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(long time_taken) {
        this.time_taken = time_taken;
    }

    public int getQ_status() {
        return q_status;
    }

    public void setQ_status(int q_status) {
        this.q_status = q_status;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getExam_type() {
        return exam_type;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public String getQ_type() {
        return q_type;
    }

    public void setQ_type(String q_type) {
        this.q_type = q_type;
    }

    public int getUserId() {
        return userId;
    }

    public String getExamId() {
        return examId;
    }

    public String getPartType() {
        return partType;
    }
}
