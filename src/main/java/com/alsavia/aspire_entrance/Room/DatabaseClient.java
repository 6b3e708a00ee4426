/*
 * Builds one Room database named exam_db on first request and hands the same instance to every
 * later caller.
 */
package com.alsavia.aspire_entrance.Room;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one app database. Main-thread queries are allowed because the list adapters count
 * stored exams while binding rows and delete them in Retrofit callbacks.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // The application context keeps the database from holding on to whichever activity asked
        // for it first.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "exam_db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so two threads calling at once cannot build two databases; after the first call
     * the context argument is ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
