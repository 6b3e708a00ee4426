/*
 * Gson-mapped reply with a "status" flag and a "result" array of chapters. The list is null when
 * the server omits that key.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<ChapterListResult> chapterListResults;

    public boolean isStatus() {
        return status;
    }

    public List<ChapterListResult> getChapterListResults() {
        return chapterListResults;
    }
}
