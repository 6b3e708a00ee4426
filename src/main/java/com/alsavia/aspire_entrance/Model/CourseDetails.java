/*
 * Gson-mapped object that holds only an int "course_id", which is 0 when absent.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

public class CourseDetails {
    @SerializedName("course_id")
    private int course_id;

    public int getCourse_id() {
        return course_id;
    }
}
