/*
 * Room access to HourlyWorkBean rows, keyed by their UUID text id. HourWorkActivity inserts new
 * records and updates edited ones, and selectTimeSpace lists a span.
 */
package com.example.a14409.overtimerecord.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;

import java.util.List;

@Dao
public interface WorkDao {
    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM HourlyWorkBean WHERE id = :id")
    HourlyWorkBean selectId(String id);

    @Insert
    void insert(HourlyWorkBean bean);

    @Update
    void upDate(HourlyWorkBean bean);

    /** newest first; time is epoch-ms text, bounds included */
    @Query("SELECT * FROM HourlyWorkBean WHERE CAST(time AS INTEGER) BETWEEN :start AND :end ORDER BY CAST(time AS INTEGER) DESC")
    List<HourlyWorkBean> selectTimeSpace(long start, long end);
}
