/*
 * One achievement card from the home reply: an int id and string name, exam, rank and image. Rank
 * is kept as text, so it is shown as sent. Missing keys leave the strings null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class HomeAchievement {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("exam")
    private String exam;

    @SerializedName("rank")
    private String rank;

    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExam() {
        return exam;
    }

    public String getRank() {
        return rank;
    }

    public String getImage() {
        return image;
    }
}
