/*
 * One question-and-answer row. The "hint_image" key maps to the camel-case hintImage field. The
 * int formula_status is 0 when the key is missing, the same value as one the server sends as 0.
 * Missing string keys give null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class QnAResult {

    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("description")
    private String description;

    @SerializedName("hint_image")
    private String hintImage;

    @SerializedName("formula_status")
    private int formula_status;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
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
}
