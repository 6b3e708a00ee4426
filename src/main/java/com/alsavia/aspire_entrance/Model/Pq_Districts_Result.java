/*
 * One district entry from a JSON list, with a numeric id, a display name under "pqdist" and an
 * icon string, each with a getter and setter.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Districts_Result {
    /**
     * Left at 0 when the key is missing, because an int cannot be null.
     */
    @SerializedName("pqdist_id")
    private int pqdist_id;
    @SerializedName("pqdist")
    private String pqdist;
    @SerializedName("icon")
    private String icon;

    public String getPqdist() {
        return pqdist;
    }

    public void setPqdist(String pqdist) {
        this.pqdist = pqdist;
    }

    public int getPqdist_id() {
        return pqdist_id;
    }

    public void setPqdist_id(int pqdist_id) {
        this.pqdist_id = pqdist_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
