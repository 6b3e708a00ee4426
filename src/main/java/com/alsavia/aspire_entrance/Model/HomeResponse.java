/*
 * Single payload for the home screen, filled by Gson from one JSON reply. It carries the user,
 * course, banner, news, current-affairs, video, standard and subject lists, plus image base paths,
 * the version, and subscription, payment and ad settings. Because it implements Serializable, the
 * whole object can be passed between components, but every nested object must also be Serializable
 * or serialization throws NotSerializableException. Keys the server omits stay null for objects
 * and lists and 0 for ints.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeResponse implements Serializable {

    /**
     * status is a Boolean object, not a primitive. A missing key leaves it null, and unboxing it
     * in a condition then throws NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("achievement")
    private List<HomeAchievement> achievement;

    public List<HomeCourse> getHomeCourses() {
        return homeCourses;
    }

    public void setHomeCourses(List<HomeCourse> homeCourses) {
        this.homeCourses = homeCourses;
    }

    @SerializedName("courses")
    private List<HomeCourse> homeCourses;

    public List<HomeAchievement> getAchievement() {
        return achievement;
    }

    public void setAchievement(List<HomeAchievement> achievement) {
        this.achievement = achievement;
    }

    /**
     * userCourses, standard, plus_one, plus_two and videos are declared as ArrayList, so Gson
     * creates ArrayList instances for them and callers get that concrete type.
     */
    public ArrayList<UserCourseModel> getUserCourses() {
        return userCourses;
    }

    @SerializedName("user_course")
    private ArrayList<UserCourseModel> userCourses;

    @SerializedName("standard")
    private ArrayList<StandardModel> standard;

    @SerializedName("plus_one")
    private ArrayList<HomeSubjectModel> plus_one;

    @SerializedName("plus_two")
    private ArrayList<HomeSubjectModel> plus_two;


    @SerializedName("videos")
    private ArrayList<VideosResult> videos;

    public List<Current_Affairs_Result> getHomeCurrentAffairResults() {
        return homeCurrentAffairResults;
    }

    @SerializedName("currentaffair")
    private List<Current_Affairs_Result> homeCurrentAffairResults;

    /**
     * subscription_status, payment_status and omr_status are plain int codes whose meanings are
     * not defined in this class.
     */
    public int getSubScriptionStatus() {
        return subScriptionStatus;
    }

    @SerializedName("subscription_status")
    private int subScriptionStatus;

    public HomeUser getHomeUser() {
        return homeUser;
    }

    @SerializedName("user")
    private HomeUser homeUser;

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    @SerializedName("banner")
    private List<HomeBanner> homeBanners;

    public List<HomeNews> getHomeNews() {
        return homeNews;
    }

    public void setHomeNews(List<HomeNews> homeNews) {
        this.homeNews = homeNews;
    }

    @SerializedName("news")
    private List<HomeNews> homeNews;

    /**
     * The *_path strings are returned raw; this class does not join them with item image names.
     */
    public String getBanner_path() {
        return banner_path;
    }

    @SerializedName("banner_path")
    private String banner_path;

    public String getNews_path() {
        return news_path;
    }

    @SerializedName("news_path")
    private String news_path;

    public String getCurrentaffair_path() {
        return currentaffair_path;
    }

    @SerializedName("currentaffair_path")
    private String currentaffair_path;

    public String getInstitute_path() {
        return institute_path;
    }

    @SerializedName("institute_path")
    private String institute_path;

    public String getInstitute_news() {
        return institute_news;
    }

    @SerializedName("institute_news")
    private String institute_news;

    @SerializedName("app_details")
    private Home_Appdetails app_details;

    public Home_Appdetails getApp_details() {
        return app_details;
    }

    public int getPayment_status() {
        return payment_status;
    }

    @SerializedName("payment_status")
    private int payment_status;

    /**
     * Read from the JSON key "aspire_version", not "version"; it is 0 when the key is absent.
     */
    public int getVersion() {
        return version;
    }

    @SerializedName("aspire_version")
    private int version;



    public Boolean getStatus() {
        return status;
    }

    public CourseDetails getCourseDetails() {
        return courseDetails;
    }

    @SerializedName("course")
    private CourseDetails courseDetails;

    public String getNumber() {
        return number;
    }

    @SerializedName("number")
    private String number;

    public String getyKey() {
        return yKey;
    }

    @SerializedName("y_key")
    private String yKey;

    public ArrayList<VideosResult> getVideos() {
        return videos;
    }

    public ArrayList<StandardModel> getStandard() {
        return standard;
    }

    public ArrayList<HomeSubjectModel> getPlus_one() {
        return plus_one;
    }

    public ArrayList<HomeSubjectModel> getPlus_two() {
        return plus_two;
    }

    /**
     * The expiry date is kept as the raw "exp_date" string, with no parsing here.
     */
    @SerializedName("exp_date")
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getOmrStatus() {
        return omrStatus;
    }

    @SerializedName("omr_status")
    private int omrStatus;

    /**
     * Nested object read from "admob". It is null when the key is absent, so check it before
     * calling getEntrance().
     */
    public AdStatusModel getAdmob() {
        return admob;
    }

    @SerializedName("admob")
    private AdStatusModel admob;
}
