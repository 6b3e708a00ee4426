/*
 * Gson reads "status" and "result" here as strings, not as a boolean and a list.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class FcmUpdateResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private String result;
}
