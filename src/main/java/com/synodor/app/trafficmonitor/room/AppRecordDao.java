package com.synodor.app.trafficmonitor.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Collection;
import java.util.List;

import x1.AppRecord;

/**
 * TRAFFICS (per app and network). Range reads as in DataRecordDao: rows whose interval overlaps
 * (start, end), oldest first, returned whole.
 */
@Dao
public interface AppRecordDao {
    @Insert
    void insert(List<AppRecord> records);

    @Query("SELECT * FROM TRAFFICS")
    List<AppRecord> getAll();

    @Query("SELECT * FROM TRAFFICS WHERE :start < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < :end ORDER BY MEASURE_TIME ASC, _id ASC")
    List<AppRecord> getBetween(long start, long end);

    @Query("SELECT * FROM TRAFFICS WHERE :start < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < :end AND PROCESS_NAME IN (:packageNames) ORDER BY MEASURE_TIME ASC, _id ASC")
    List<AppRecord> getByPackages(Collection<String> packageNames, long start, long end);

    @Query("DELETE FROM TRAFFICS")
    void deleteAll();
}
