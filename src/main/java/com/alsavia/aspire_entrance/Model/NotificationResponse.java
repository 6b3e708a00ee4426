/*
 * Gson wrapper for notifications: a Boolean "status", which is null if missing, and a "result"
 * list of NotificationModel.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    public Boolean getStatus() {
        return status;
    }

    public List<NotificationModel> getNotificationModels() {
        return notificationModels;
    }

    @SerializedName("status")
    private Boolean status;

    @SerializedName("result")
    private List<NotificationModel> notificationModels;


}
