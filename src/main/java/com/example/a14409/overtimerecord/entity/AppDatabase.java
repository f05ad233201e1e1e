/*
 * Declares the Room database over the three record tables, Overtime, WageStatistics and
 * HourlyWorkBean, at schema version 1, with one DAO per table; DB builds and holds the single
 * instance that the screens query.
 */
package com.example.a14409.overtimerecord.entity;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.entity.original.WageStatistics;

@Database(entities = {Overtime.class, WageStatistics.class, HourlyWorkBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract OvertimeDao overtimeDao();

    public abstract WageDao wageDao();

    public abstract WorkDao workDao();
}
