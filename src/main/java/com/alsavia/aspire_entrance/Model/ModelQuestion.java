/*
 * One question as received in JSON: string ids, question and solution text, options, grade,
 * question and part types, a mutable bookmark status and a local answered flag. Gson fills the
 * annotated fields, and setBookmarkStatus and setAnswered change state on the same object.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuestion {

    public String getId() {
        return id;
    }

    /**
     * All ids here (id, sub_id, top_parent, standard_id, chapter_id) are strings, unlike the int
     * ids in Class_Model, so compare them with equals, not ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    @SerializedName("solution")
    private String solution;
    @SerializedName("bookmark_status")
    private int bookmarkStatus;

    public String getQuestion() {
        return question;
    }

    public int getBookmarkStatus() {
        return bookmarkStatus;
    }

    public void setBookmarkStatus(int bookmarkStatus) {
        this.bookmarkStatus = bookmarkStatus;
    }

    public String getSolution() {
        return solution;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    private boolean answered;
    @SerializedName("options")
    private List<OptionModel> options;

    public String getSubId() {
        return subId;
    }

    @SerializedName("sub_id")
    private String subId;

    public String getTopParent() {
        return topParent;
    }

    @SerializedName("top_parent")
    private String topParent;

    @SerializedName("standard_id")
    private String standardId;

    public String getStandardId() {
        return standardId;
    }

    public String getChapterId() {
        return chapterId;
    }

    @SerializedName("chapter_id")
    private String chapterId;

    public String getGrade() {
        return grade;
    }

    @SerializedName("grade")
    private String grade;

    @SerializedName("q_type")
    private String qType;

    public String getPartType() {
        return partType;
    }

    @SerializedName("part_type")
    private String partType;

    public String getqType() {
        return qType;
    }
}
