/*
 * Room access to the Overtime table, reached through DB.overtimeDao(). Every span query casts the
 * text date column to an integer, so epoch-ms values compare as numbers rather than as strings.
 * Each span includes both its start and its end.
 */
package com.example.a14409.overtimerecord.entity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.a14409.overtimerecord.entity.original.Overtime;

import java.util.List;

/** Spans compare the stored epoch-ms text as a number, bounds included. */
@Dao
public interface OvertimeDao {
    /**
     * Returns the row id that autoGenerate assigns to the new record.
     */
    @Insert
    long insert(Overtime overtime);

    @Update
    void upDate(Overtime overtime);

    @Delete
    void del(Overtime overtime);

    @Delete
    void del(List<Overtime> list);

    @Query("SELECT * FROM Overtime WHERE type = :type AND CAST(date AS INTEGER) BETWEEN :start AND :end")
    List<Overtime> selectTypes(String type, long start, long end);

    @Query("SELECT COUNT(*) FROM Overtime WHERE type = :type AND CAST(date AS INTEGER) BETWEEN :start AND :end")
    long selectTypesSize(String type, long start, long end);

    @Query("SELECT * FROM Overtime WHERE type IN (:type1, :type2) AND CAST(date AS INTEGER) BETWEEN :start AND :end")
    List<Overtime> selectMultipleAndTypes(String type1, String type2, long start, long end);

    /**
     * Newest day first. Within one day the higher id comes first, so records of the same day keep
     * a stable order.
     */
    @Query("SELECT * FROM Overtime WHERE CAST(date AS INTEGER) BETWEEN :start AND :end ORDER BY CAST(date AS INTEGER) DESC, id DESC")
    List<Overtime> selectByTime(long start, long end);

    @Query("SELECT * FROM Overtime WHERE classes = :classes AND CAST(date AS INTEGER) BETWEEN :start AND :end")
    List<Overtime> selectFromClasses(String classes, long start, long end);
}
