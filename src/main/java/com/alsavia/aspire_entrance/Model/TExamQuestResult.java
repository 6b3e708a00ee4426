/*
 * Holds one exam question as Gson reads it: the question text, solution, options, bookmark status,
 * ids for subject, parent, standard, chapter and grade, and the question type. Every JSON-mapped
 * field is read-only here; only answered, which has no SerializedName, can be changed.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamQuestResult {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;


    /**
     * It is an int rather than a boolean, and its values are not interpreted in this class.
     */
    @SerializedName("bookmark_status")
    private int bookmarkStatus;

    @SerializedName("solution")
    private String solution;


    @SerializedName("options")
    private List<OptionModel> options;

    @SerializedName("sub_id")
    private String subId;

    @SerializedName("top_parent")
    private String topParent;

    @SerializedName("standard_id")
    private String standardId;

    @SerializedName("chapter_id")
    private String chapterId;

    @SerializedName("grade")
    private String grade;

    @SerializedName("q_type")
    private String qType;

    /**
     * It has no SerializedName, defaults to false, and setAnswered is its only mutator here.
     */
    private boolean answered;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getBookmarkStatus() {
        return bookmarkStatus;
    }

    public String getSolution() {
        return solution;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    public String getSubId() {
        return subId;
    }

    public String getTopParent() {
        return topParent;
    }

    public String getStandardId() {
        return standardId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * The getter is spelled getqType with a lowercase q because it follows the field name qType.
     */
    public String getqType() {
        return qType;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
