/*
 * Gson-mapped reply pairing a "status" flag with a "result" array of question-and-answer items.
 * The list stays null when the key is missing.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CA_Quest_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Current_Afairs_Questions> ca_quest_results;

    public boolean isStatus() {
        return status;
    }

    public List<Current_Afairs_Questions> getCa_quest_results() {
        return ca_quest_results;
    }
}
