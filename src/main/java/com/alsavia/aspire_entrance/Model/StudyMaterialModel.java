/*
 * Read-only Gson mapping of one study-material entry with its id, institute id, title, date and
 * file, all filled only by deserialization because no setters exist.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class StudyMaterialModel {

    @SerializedName("id")
    private int id;

    @SerializedName("institute_id")
    private int instituteId;

    @SerializedName("title")
    private String title;

    @SerializedName("date")
    private String date;

    /**
     * The JSON key is plural "files" while the field and getter are singular, so a rename must
     * keep this annotation value.
     */
    @SerializedName("files")
    private String file;

    public int getId() {
        return id;
    }

    public int getInstituteId() {
        return instituteId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFile() {
        return file;
    }
}
