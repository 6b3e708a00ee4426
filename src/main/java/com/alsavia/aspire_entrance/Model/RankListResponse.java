/*
 * Rank reply read by Gson, with a status flag, a list of Ranklist_Model entries under "rank_list"
 * and one Ranklist_Model under "rank", exposed through getters only.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;
import com.alsavia.aspire_entrance.Home.SideMenu.RankList.Ranklist_Model;

import java.util.List;

public class RankListResponse {
    @SerializedName("rank_list")
    private List<Ranklist_Model> ranklistModels;

    @SerializedName("rank")
    private Ranklist_Model rank;

    @SerializedName("status")
    private boolean status;

    /**
     * Named getStatus rather than isStatus, unlike the other response classes in this package.
     */
    public boolean getStatus() {
        return status;
    }

    public Ranklist_Model getRank() {
        return rank;
    }

    public List<Ranklist_Model> getRanklistModels() {
        return ranklistModels;
    }
}
