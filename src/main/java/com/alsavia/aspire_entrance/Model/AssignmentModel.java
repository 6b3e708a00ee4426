/*
 * Read-only holder that Gson fills from one assignment object in a JSON reply. Implementing
 * Serializable lets instances be passed whole wherever Java serialization is used.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentModel implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("sub_id")
    private int sub_id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * Both dates arrive as plain strings and nothing here parses or checks their format, so code
     * that needs real dates must parse them itself.
     */
    @SerializedName("from_date")
    private String fromDate;

    @SerializedName("to_date")
    private String toDate;

    /**
     * The JSON key "file" is stored in the field file_name. Renaming the field keeps the mapping,
     * but changing the annotation value breaks it.
     */
    @SerializedName("file")
    private String file_name;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getFile_name() {
        return file_name;
    }
}
