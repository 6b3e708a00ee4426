/*
 * Gson envelope with a status flag and a VideosResult list under "result"; both fields have
 * getters and setters, so it can be built by parsing or by code.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Videos_2_Response {


    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<VideosResult> videos2_result;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<VideosResult> getVideos2_result() {
        return videos2_result;
    }

    public void setVideos2_result(List<VideosResult> videos2_result) {
        this.videos2_result = videos2_result;
    }
}
