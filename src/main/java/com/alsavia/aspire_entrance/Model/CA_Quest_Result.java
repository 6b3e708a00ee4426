package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class CA_Quest_Result {
    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
