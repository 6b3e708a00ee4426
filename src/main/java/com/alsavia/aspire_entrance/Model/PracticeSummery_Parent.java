/*
 * Names one parent subject in a practice summary and is Serializable, so it can be stored as a
 * whole.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PracticeSummery_Parent implements Serializable {
    @SerializedName("top_parent")
    private int top_parent;

    @SerializedName("sub_name")
    private String sub_name;

    /**
     * The accessor names differ from the JSON keys: getParent_id returns top_parent and getSubject
     * returns sub_name.
     */
    public int getParent_id() {
        return top_parent;
    }

    public void setParent_id(int top_parent) {
        this.top_parent = top_parent;
    }

    public String getSubject() {
        return sub_name;
    }

    public void setSubject(String sub_name) {
        this.sub_name = sub_name;
    }
}
