/*
 * Course id and name, filled by Gson from the server's JSON and rebuilt from a Parcel on the
 * receiving screen; only the id has a getter.
 */
package com.alsavia.aspire_entrance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, since the course list is passed between screens with putParcelableArrayListExtra.
 */
public class UserCourseModel implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Reads id and then name, the order writeToParcel writes them; changing the order on one side
     * alone makes the parcel read wrongly.
     */
    protected UserCourseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the list from an Intent, so it
     * must stay public, static and named this way.
     */
    public static final Creator<UserCourseModel> CREATOR = new Creator<UserCourseModel>() {
        @Override
        public UserCourseModel createFromParcel(Parcel in) {
            return new UserCourseModel(in);
        }

        @Override
        public UserCourseModel[] newArray(int size) {
            return new UserCourseModel[size];
        }
    };

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
