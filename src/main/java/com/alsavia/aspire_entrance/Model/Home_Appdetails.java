/*
 * App details from the home reply: an "app_name" string and a "number" string, kept as text.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Home_Appdetails {
    @SerializedName("app_name")
    private String app_name;

    @SerializedName("number")
    private String number;

    public String getApp_name() {
        return app_name;
    }

    public String getNumber() {
        return number;
    }
}
