/*
 * Gson reply holding only a status flag, which no getter exposes.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class VideoStatusResponse {

    @SerializedName("status")
    private boolean status;
}
