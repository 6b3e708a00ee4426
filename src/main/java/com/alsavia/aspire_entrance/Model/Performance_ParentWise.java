/*
 * Describes performance for one parent group, as found in the "parent_wise" list of
 * Performance_Response. It holds question counts, marks, times, rank and status as strings, plus a
 * list of dated subject marks. Gson fills it from JSON, and the Parcelable part lets it travel
 * between Android components. The parcel constructor and writeToParcel must handle all thirteen
 * fields in the same order. Only subjectMark has a getter and no setter.
 */
package com.alsavia.aspire_entrance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Performance_ParentWise implements Parcelable {
    /**
     * Counts, marks and times are kept as the raw strings the JSON carries, so callers have to
     * parse them and deal with null or non-numeric text themselves.
     */
    @SerializedName("top_parent")
    private String top_parent;

    @SerializedName("parent_name")
    private String parent_name;

    @SerializedName("question_count")
    private String question_count;

    @SerializedName("correct_count")
    private String correct_count;

    @SerializedName("skipped_count")
    private String skipped_count;

    @SerializedName("wrong_count")
    private String wrong_count;

    @SerializedName("total_mark")
    private String total_mark;

    @SerializedName("avg_mark")
    private String avg_mark;

    @SerializedName("total_allocated_time")
    private String total_allocated_time;

    @SerializedName("total_time")
    private String total_time;

    @SerializedName("current_rank")
    private String current_rank;

    @SerializedName("p_status")
    private String p_status;

    /**
     * Nested list of PerformanceMarkModel entries; it stays null when the key is absent, and a
     * null list is still null after a parcel round trip.
     */
    @SerializedName("subjectMark")
    private List<PerformanceMarkModel> subjectMark;

    /**
     * Reads the twelve strings and then the list in exactly the order writeToParcel writes them,
     * so a new field must go at the same position in both methods.
     */
    protected Performance_ParentWise(Parcel in) {
        top_parent = in.readString();
        parent_name = in.readString();
        question_count = in.readString();
        correct_count = in.readString();
        skipped_count = in.readString();
        wrong_count = in.readString();
        total_mark = in.readString();
        avg_mark = in.readString();
        total_allocated_time = in.readString();
        total_time = in.readString();
        current_rank = in.readString();
        p_status = in.readString();
        // Rebuilds the list with PerformanceMarkModel.CREATOR; a list that was written as null
        // comes back as null, not as an empty list.
        subjectMark = in.createTypedArrayList(PerformanceMarkModel.CREATOR);
    }

    /**
     * Lets Parcel and Bundle rebuild single Performance_ParentWise objects and arrays of them.
     */
    public static final Creator<Performance_ParentWise> CREATOR = new Creator<Performance_ParentWise>() {
        @Override
        public Performance_ParentWise createFromParcel(Parcel in) {
            return new Performance_ParentWise(in);
        }

        @Override
        public Performance_ParentWise[] newArray(int size) {
            return new Performance_ParentWise[size];
        }
    };

    public String getTop_parent() {
        return top_parent;
    }

    public void setTop_parent(String top_parent) {
        this.top_parent = top_parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(String correct_count) {
        this.correct_count = correct_count;
    }

    public String getSkipped_count() {
        return skipped_count;
    }

    public void setSkipped_count(String skipped_count) {
        this.skipped_count = skipped_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public void setWrong_count(String wrong_count) {
        this.wrong_count = wrong_count;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }

    public String getAvg_mark() {
        return avg_mark;
    }

    public void setAvg_mark(String avg_mark) {
        this.avg_mark = avg_mark;
    }

    public String getTotal_allocated_time() {
        return total_allocated_time;
    }

    public void setTotal_allocated_time(String total_allocated_time) {
        this.total_allocated_time = total_allocated_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(String current_rank) {
        this.current_rank = current_rank;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the parcel constructor reads them; the flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(top_parent);
        dest.writeString(parent_name);
        dest.writeString(question_count);
        dest.writeString(correct_count);
        dest.writeString(skipped_count);
        dest.writeString(wrong_count);
        dest.writeString(total_mark);
        dest.writeString(avg_mark);
        dest.writeString(total_allocated_time);
        dest.writeString(total_time);
        dest.writeString(current_rank);
        dest.writeString(p_status);
        // Each element is written through PerformanceMarkModel.writeToParcel, so that class's
        // field order also has to match on the read side.
        dest.writeTypedList(subjectMark);
    }

    public List<PerformanceMarkModel> getSubjectMark() {
        return subjectMark;
    }
}
