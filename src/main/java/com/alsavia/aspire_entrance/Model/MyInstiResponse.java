/*
 * Gson wrapper for institute details: a "status" flag, a nested "institute" info object, and three
 * lists from the "banner", "current_affair" and "news_events" keys. Each part has a getter and a
 * setter, so callers can replace parts after parsing. Missing keys leave objects and lists null.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyInstiResponse {
    @SerializedName("status")
    private boolean status;

    /**
     * The boolean getter is named getStatus rather than isStatus, unlike the other response
     * wrappers here.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @SerializedName("institute")
    private MyInsti_Info myInsti_info;

    @SerializedName("banner")
    private List<MyInsti_Banner> myInsti_banners;

    /**
     * The keys "current_affair" and "news_events" differ from the field names, so the annotations
     * carry the mapping.
     */
    @SerializedName("current_affair")
    private List<MyInsti_CurrentAffair> myInsti_currentAffairs;

    @SerializedName("news_events")
    private List<MyInsti_News> myInsti_newsList;

    public List<MyInsti_Banner> getMyInsti_banners() {
        return myInsti_banners;
    }

    public void setMyInsti_banners(List<MyInsti_Banner> myInsti_banners) {
        this.myInsti_banners = myInsti_banners;
    }

    public List<MyInsti_CurrentAffair> getMyInsti_currentAffairs() {
        return myInsti_currentAffairs;
    }

    public void setMyInsti_currentAffairs(List<MyInsti_CurrentAffair> myInsti_currentAffairs) {
        this.myInsti_currentAffairs = myInsti_currentAffairs;
    }

    public List<MyInsti_News> getMyInsti_newsList() {
        return myInsti_newsList;
    }

    public void setMyInsti_newsList(List<MyInsti_News> myInsti_newsList) {
        this.myInsti_newsList = myInsti_newsList;
    }

    public MyInsti_Info getMyInsti_info() {
        return myInsti_info;
    }

    public void setMyInsti_info(MyInsti_Info myInsti_info) {
        this.myInsti_info = myInsti_info;
    }
}
