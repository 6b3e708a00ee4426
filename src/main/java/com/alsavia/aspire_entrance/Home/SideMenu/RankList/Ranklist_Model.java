/*
 * Gson model of one rank-list entry with rank, name and image, filled by reflection and read
 * through getters only.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import com.google.gson.annotations.SerializedName;

public class Ranklist_Model {
    /**
     * A rank missing from the JSON stays 0.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("name")
    private String name;

    /**
     * File name under the student upload folder.
     */
    @SerializedName("image")
    private String image;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
