/*
 * One question read by Gson. It holds the question's id, text and answer, its exam and district
 * names and year, a nested PqOptions object, bookmark and type flags, and a top parent string.
 * Most fields have a getter and setter, but question_type and top_parent can only be read.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Questions_Result {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("pqexam")
    private String pqexam;
    @SerializedName("pqdist")
    private String pqdist;
    /**
     * Year kept as an int, which is 0 when the key is missing.
     */
    @SerializedName("pqyear")
    private int pqyear;
    /**
     * The nested object under "options", parsed as PqOptions; it is null when the key is absent.
     */
    @SerializedName("options")
    private PqOptions pqOptions;

    /**
     * An int flag; setBookmark_status changes only this in-memory value.
     */
    @SerializedName("bookmark_status")
    private int bookmark_status;

    /**
     * Has no setter, so Gson is the only thing here that sets it.
     */
    @SerializedName("question_type")
    private int question_type;

    @SerializedName("top_parent")
    private String top_parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPqexam() {
        return pqexam;
    }

    public void setPqexam(String pqexam) {
        this.pqexam = pqexam;
    }

    public String getPqdist() {
        return pqdist;
    }

    public void setPqdist(String pqdist) {
        this.pqdist = pqdist;
    }

    public int getPqyear() {
        return pqyear;
    }

    public void setPqyear(int pqyear) {
        this.pqyear = pqyear;
    }

    public PqOptions getPqOptions() {
        return pqOptions;
    }

    public void setPqOptions(PqOptions pqOptions) {
        this.pqOptions = pqOptions;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public String getTop_parent() {
        return top_parent;
    }
}
