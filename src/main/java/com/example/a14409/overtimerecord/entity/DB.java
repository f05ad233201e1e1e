package com.example.a14409.overtimerecord.entity;

import android.app.Application;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;

/** The app's one Room database, queried on the main thread by the screens. */
public class DB {
    private static AppDatabase db;
    private static Application app;

    private static synchronized AppDatabase db() {
        // built again when the Application changes (each Robolectric test has its own)
        if (db == null || app != Utils.getApp()) {
            if (db != null) db.close();
            app = Utils.getApp();
            db = Room.databaseBuilder(app, AppDatabase.class, "overtime.db").allowMainThreadQueries().build();
        }
        return db;
    }

    public static OvertimeDao overtimeDao() {
        return db().overtimeDao();
    }

    public static WageDao wageDao() {
        return db().wageDao();
    }

    public static WorkDao workDao() {
        return db().workDao();
    }
}
