package com.synodor.app.trafficmonitor.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import x1.DataRecord;

/**
 * TOTAL_TRAFFICS (per device). A range read (start, end) returns every row whose interval
 * (PREVIOUS_MEASURE_TIME, MEASURE_TIME) overlaps it, oldest first; a row crossing a bound is
 * returned whole.
 */
@Dao
public interface DataRecordDao {
    @Insert
    void insert(List<DataRecord> records);

    @Query("SELECT * FROM TOTAL_TRAFFICS")
    List<DataRecord> getAll();

    @Query("SELECT * FROM TOTAL_TRAFFICS WHERE :start < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < :end ORDER BY MEASURE_TIME ASC, _id ASC")
    List<DataRecord> getBetween(long start, long end);

    @Query("SELECT * FROM TOTAL_TRAFFICS WHERE :start < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < :end AND SSID = :ssid ORDER BY MEASURE_TIME ASC, _id ASC")
    List<DataRecord> getBySsid(String ssid, long start, long end);

    @Query("SELECT DISTINCT SSID FROM TOTAL_TRAFFICS WHERE :start < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < :end AND SSID IS NOT NULL AND SSID != '' ORDER BY SSID")
    List<String> getSsids(long start, long end);

    /** MEASURE_TIME of the first record, or null when nothing is recorded. */
    @Query("SELECT MIN(MEASURE_TIME) FROM TOTAL_TRAFFICS")
    Long getFirstMeasureTime();

    @Query("DELETE FROM TOTAL_TRAFFICS")
    void deleteAll();
}
