/*
 * Gson-mapped reply with a "status" flag and a "result" array parsed into Class_Model items, null
 * when absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Class_Model> classModels;

    public boolean getStatus() {
        return status;
    }

    public List<Class_Model> getClassModels() {
        return classModels;
    }
}
