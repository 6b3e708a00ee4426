/*
 * One year entry read by Gson, with the year value under "pqyear", its own id under "pqyear_id"
 * and an icon string, each with a getter and setter.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Year_Result {

    /**
     * The year and its id are separate ints, and each reads 0 when its key is missing.
     */
    @SerializedName("pqyear")
    private int pqyear;
    @SerializedName("pqyear_id")
    private int pqyear_id;
    @SerializedName("icon")
    private String icon;

    public int getPqyear() {
        return pqyear;
    }

    public void setPqyear(int pqyear) {
        this.pqyear = pqyear;
    }

    public int getPqyear_id() {
        return pqyear_id;
    }

    public void setPqyear_id(int pqyear_id) {
        this.pqyear_id = pqyear_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
