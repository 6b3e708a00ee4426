/*
 * Gson reply for a video list: the status flag plus the "result" array, parsed as VideosResult
 * rows.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<VideosResult> videosResults;

    public boolean getStatus() {
        return status;
    }

    /**
     * Null when the reply has no "result" key, because Gson then leaves the field unset.
     */
    public List<VideosResult> getVideosResults() {
        return videosResults;
    }
}
