/*
 * Describes one class session. Gson fills the id, subject and parent ids, video URL, date,
 * heading, thumbnail, description and start and end times from JSON. The constructor instead
 * builds local instances from an id, an image, a countdown, a date and a heading.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class Class_Model {

    @SerializedName("id")
    private int id;
    private int image;

    public int getId() {
        return id;
    }

    @SerializedName("sub_id")
    private int subId;

    public int getSubId() {
        return subId;
    }

    public int getTopParent() {
        return topParent;
    }

    @SerializedName("top_parent")
    private int topParent;

    /**
     * Likewise, countDown is set by the constructor for local items and read from JSON only under
     * the key "countDown".
     */
    private String countDown;

    @SerializedName("video_url")
    private String url;

    @SerializedName("date")
    private String date;

    public int getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    @SerializedName("heading")
    private String heading;

    public String getThumb() {
        return thumb;
    }

    @SerializedName("thumbnail")
    private String thumb;

    @SerializedName("description")
    private String description;

    @SerializedName("start_time1")
    private String startTime;

    /**
     * Fields not among the parameters (subId, topParent, url, thumb, description, startTime,
     * endTime) stay 0 or null for instances made here.
     */
    public Class_Model(int id, int image, String countDown, String date, String heading) {

        this.id = id;
        this.image = image;
        this.countDown = countDown;
        this.date = date;
        this.heading = heading;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @SerializedName("end_time1")
    private String endTime;

}
