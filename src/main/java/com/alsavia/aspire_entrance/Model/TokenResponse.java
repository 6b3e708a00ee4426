/*
 * Gson reply holding a success flag and a token string; a missing key leaves false or null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("token")
    private String token;

    public boolean isStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
