/*
 * The user record from the home reply. Every field is a string here, including "id" and
 * "institute_id", which OtpResponse parses as ints. A caller that compares the two must convert
 * one of them. Missing keys give null strings. The "auth_key" value is kept as sent, with no
 * processing in this class.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class HomeUser {
    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("address")
    private String address;

    @SerializedName("prof_image")
    private String prof_image;

    @SerializedName("auth_key")
    private String auth_key;

    @SerializedName("institute_id")
    private String institute_id;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getProf_image() {
        return prof_image;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public String getInstitute_id() {
        return institute_id;
    }
}
