/*
 * Holds the integer "entrance" value that Gson reads from an "admob" object; it is 0 when the key
 * is absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class AdStatusModel {
    public int getEntrance() {
        return entrance;
    }

    @SerializedName("entrance")
    private int entrance;
}
