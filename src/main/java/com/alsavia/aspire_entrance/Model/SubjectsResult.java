/*
 * One subject with an int id, a name and an "icon" string. Missing keys leave the id at 0 and the
 * strings null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class SubjectsResult {

    @SerializedName("sub_id")
    private int sub_id;

    @SerializedName("sub_name")
    private String sub_name;

    @SerializedName("icon")
    private String icon;

    public int getSub_id() {
        return sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getIcon() {
        return icon;
    }
}
