/*
 * One exam entry read by Gson, with a numeric id under "pqexam_id", a name under "pqexam" and an
 * icon string, each with a getter and setter.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Exam_Result {

    /**
     * Defaults to 0 when the key is absent from the JSON, so a 0 cannot be told apart from a
     * missing id.
     */
    @SerializedName("pqexam_id")
    private int pqexam_id;

    @SerializedName("pqexam")
    private String pqexam;

    @SerializedName("icon")
    private String icon;

    public int getPqexam_id() {
        return pqexam_id;
    }

    public void setPqexam_id(int pqexam_id) {
        this.pqexam_id = pqexam_id;
    }

    public String getPqexam() {
        return pqexam;
    }

    public void setPqexam(String pqexam) {
        this.pqexam = pqexam;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
