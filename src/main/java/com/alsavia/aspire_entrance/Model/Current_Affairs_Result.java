/*
 * One current-affairs item as sent in JSON: id, heading, description, image, date, question and
 * bookmark type codes, bookmark status, and a nested "questions" list of Current_Afairs_Questions.
 * Every field has a setter, so a value such as the bookmark status can be changed on the object
 * after Gson fills it.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current_Affairs_Result {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * question_type and bookmark_type are raw integer codes whose meanings are not defined in this
     * class; missing keys read as 0.
     */
    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getBookmark_type() {
        return bookmark_type;
    }

    public void setBookmark_type(int bookmark_type) {
        this.bookmark_type = bookmark_type;
    }

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("question_type")
    private int question_type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @SerializedName("bookmark_type")
    private int bookmark_type;

    @SerializedName("date")
    private String date;

    /**
     * bookmark_status is an int, not a boolean. setBookmark_status changes only this in-memory
     * object; nothing in this class sends the change anywhere.
     */
    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    @SerializedName("bookmark_status")
    private int bookmark_status;


    public List<Current_Afairs_Questions> getCurrent_afairs_questions() {
        return current_afairs_questions;
    }

    public void setCurrent_afairs_questions(List<Current_Afairs_Questions> current_afairs_questions) {
        this.current_afairs_questions = current_afairs_questions;
    }

    /**
     * The JSON key is "questions", not the field name. A missing key leaves this list null, so
     * check it before iterating.
     */
    @SerializedName("questions")
    private List<Current_Afairs_Questions> current_afairs_questions;
}
