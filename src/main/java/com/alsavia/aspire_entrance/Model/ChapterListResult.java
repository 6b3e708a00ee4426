/*
 * One chapter row. The JSON keys "chapter_title" and "chapter_name" map to camel-case fields, so
 * renaming a field needs no change to the key. Keys that are absent leave id at 0 and the strings
 * null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class ChapterListResult {

    @SerializedName("id")
    private int id;

    @SerializedName("chapter_title")
    private String chapterTitle;

    @SerializedName("chapter_name")
    private String chapterName;

    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getDescription() {
        return description;
    }
}
