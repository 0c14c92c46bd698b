/*
 * Room database with the DataRecord and AppRecord entities at schema version 1, schema not
 * exported; Room implements both DAO accessors.
 */
package com.synodor.app.trafficmonitor.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import x1.AppRecord;
import x1.DataRecord;

/** The app's traffic database; opened through x1.DatabaseProvider. */
@Database(entities = {DataRecord.class, AppRecord.class}, version = 1, exportSchema = false)
public abstract class TrafficsDatabase extends RoomDatabase {
    public abstract DataRecordDao dataRecordDao();

    public abstract AppRecordDao appRecordDao();
}
