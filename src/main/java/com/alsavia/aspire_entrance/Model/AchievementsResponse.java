/*
 * Gson maps a JSON reply with a boolean "status" and a "result" array of HomeAchievement objects
 * onto this holder; absent keys stay false or null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AchievementsResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<HomeAchievement> result;

    public boolean isStatus() {
        return status;
    }

    public List<HomeAchievement> getResult() {
        return result;
    }
}
