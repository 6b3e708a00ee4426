/*
 * One subject entry in the home payload's "plus_one" and "plus_two" lists, holding seven strings
 * read by Gson. Being Serializable lets HomeResponse stay serializable.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeSubjectModel implements Serializable {
    @SerializedName("subject")
    private String subject;

    @SerializedName("chapter")
    private String chapter;

    @SerializedName("question")
    private String question;

    @SerializedName("assignment")
    private String assignment;

    @SerializedName("theory")
    private String theory;

    @SerializedName("important")
    private String important;

    /**
     * The JSON key is "videos" (plural), while the field and getter use the singular video.
     */
    @SerializedName("videos")
    private String video;

    public String getSubject() {
        return subject;
    }

    public String getChapter() {
        return chapter;
    }

    public String getQuestion() {
        return question;
    }

    public String getAssignment() {
        return assignment;
    }

    public String getTheory() {
        return theory;
    }

    public String getImportant() {
        return important;
    }

    public String getVideo() {
        return video;
    }
}
