/*
 * One row of the video list's "result" array: the video and subject ids, thumbnail and video
 * links, heading, description, a timestamp kept as a string, and a bookmark state. The bookmark
 * state is the only field with a setter, so callers can change it in place after the row is
 * loaded.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class VideosResult {

    @SerializedName("id")
    private int id;

    @SerializedName("sub_id")
    private int sub_id;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    @SerializedName("time_stamp")
    private String timeStamp;

    /**
     * Kept as an int, not a boolean, so it must be read by comparing with the server's codes.
     */
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * Changes only this object; nothing here sends the new state to the server.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
