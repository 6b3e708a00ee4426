/*
 * Holds one answer option that Gson reads from JSON, together with a selected flag that code
 * changes through setSelected.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class OptionModel {


    @SerializedName("id")
    private String id;

    @SerializedName("options")
    private String options;

    @SerializedName("answer_status")
    private int answerStatus;


    private boolean selected;

    public String getId() {
        return id;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public String getOptions() {
        // Returns an empty string instead of null when the "options" value is missing or null, so
        // callers can use the text without a null check.
        return options == null ? "" : options;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
