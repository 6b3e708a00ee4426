/*
 * Carries one dated score, read by Gson from the "date" and "score" keys. It can be passed between
 * Android components as a Parcelable or stored through Java serialization, and the parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.alsavia.aspire_entrance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PerformanceMarkModel implements Parcelable, Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("score")
    private float mark;

    public PerformanceMarkModel(String date, float mark) {
        this.date = date;
        this.mark = mark;
    }

    /**
     * Must read date and then mark, the order writeToParcel uses; swapping the two reads would
     * misread the parcel.
     */
    protected PerformanceMarkModel(Parcel in) {
        date = in.readString();
        mark = in.readFloat();
    }

    /**
     * Parcel uses this to rebuild instances, including the mark lists that Performance_ParentWise
     * reads through createTypedArrayList.
     */
    public static final Creator<PerformanceMarkModel> CREATOR = new Creator<PerformanceMarkModel>() {
        @Override
        public PerformanceMarkModel createFromParcel(Parcel in) {
            return new PerformanceMarkModel(in);
        }

        @Override
        public PerformanceMarkModel[] newArray(int size) {
            return new PerformanceMarkModel[size];
        }
    };

    public String getDate() {
        return date;
    }

    public float getMark() {
        return mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeFloat(mark);
    }
}
