/*
 * One notification row. It is filled either by Gson from the JSON keys on each field or by the
 * constructor. Because it implements Serializable, a whole row can travel in an Intent extra. That
 * works only while every field stays a primitive or a String, or another Serializable type.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, since a row is passed whole to NotificationDetails. Pushes build it with the
 * constructor from the same keys.
 */
public class NotificationModel implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private int type;

    @SerializedName("status")
    private int status;

    @SerializedName("author")
    private String author;

    @SerializedName("file_name")
    private String fileName;

    /**
     * The arguments follow the field order: id, image, title, message, type, status, author,
     * fileName. There are two ints and five strings, so swapped arguments of the same type still
     * compile and end up in the wrong fields.
     */
    public NotificationModel(int id, String image, String title, String message, int type, int status, String author, String fileName) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.message = message;
        this.type = type;
        this.status = status;
        this.author = author;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAuthor() {
        return author;
    }

    public String getFileName() {
        return fileName;
    }
}
