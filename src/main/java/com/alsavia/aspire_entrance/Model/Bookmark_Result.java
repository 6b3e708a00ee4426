/*
 * Mutable pair of a content id ("id_of_con") and an integer "status". The setters let code change
 * either value after Gson has filled them.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Bookmark_Result {
    public int getId_of_con() {
        return id_of_con;
    }

    public void setId_of_con(int id_of_con) {
        this.id_of_con = id_of_con;
    }

    @SerializedName("id_of_con")

    private int id_of_con;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("status")
    private int status;

}
