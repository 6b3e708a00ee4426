/*
 * Room database whose only table is Exam; changing Exam's columns requires raising the version
 * number.
 */
package com.alsavia.aspire_entrance.Room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alsavia.aspire_entrance.Model.Exam;

@Database(entities = {Exam.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ExamDao examDao();
}
