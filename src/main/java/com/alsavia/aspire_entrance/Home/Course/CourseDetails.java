/*
 * Displays the course-details layout and does nothing else; it reads no intent extras and fills no
 * views.
 */
package com.alsavia.aspire_entrance.Home.Course;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.aspire_entrance.R;

public class CourseDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
    }
}
