/*
 * Read-only holder for one standard's id and name, filled by Gson from JSON; it declares no
 * constructor or setters.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class StandardModel {

    @SerializedName("id")
    private int id;

    @SerializedName("standard")
    private String standard;

    public int getId() {
        return id;
    }

    public String getStandard() {
        return standard;
    }
}
