/*
 * Gson model of one reviewed question: its text and options, the option the user picked, counts of
 * correct, wrong and skipped answers, and the explanation with a hint image and two status flags.
 * Fields are set only while parsing and have no setters.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of the correct, wrong and unanswered review lists. "selected" (the option id the
 * user picked) is sent only in the wrong list.
 */
public class WrongAns_Result {
    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    @SerializedName("options")
    private List<OptionModel> options;

    /**
     * Null in rows of the correct and unanswered lists, so callers must allow for a missing value
     * before comparing it with an option id.
     */
    @SerializedName("selected")
    private String selected;

    /**
     * This count and the three after it default to 0 when a row leaves out their key.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("correct")
    private int correct;

    @SerializedName("wrong")
    private int wrong;

    @SerializedName("skip")
    private int skip;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is "hint_image"; the Java name can change freely while the annotation keeps
     * that key.
     */
    @SerializedName("hint_image")
    private String hintImage;

    @SerializedName("formula_status")
    private int formula_status;

    @SerializedName("institute_status")
    private int instituteStatus;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Null if the row has no "options" key.
     */
    public List<OptionModel> getOptions() {
        return options;
    }

    public String getSelected() {
        return selected;
    }

    public int getCount() {
        return count;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getSkip() {
        return skip;
    }

    public String getDescription() {
        return description;
    }

    public String getHintImage() {
        return hintImage;
    }

    public int getFormula_status() {
        return formula_status;
    }

    public int getInstituteStatus() {
        return instituteStatus;
    }
}
