/*
 * Reads and writes one month's WageStatistics row by its "yyyy-MM" key; select gives null when
 * that month has no row.
 */
package com.example.a14409.overtimerecord.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.a14409.overtimerecord.entity.original.WageStatistics;

@Dao
public interface WageDao {
    @Query("SELECT * FROM WageStatistics WHERE monthtime = :monthtime")
    WageStatistics select(String monthtime);

    @Insert
    void insert(WageStatistics statistics);
}
