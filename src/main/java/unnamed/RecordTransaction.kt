package unnamed

import android.content.SharedPreferences
import com.synodor.app.trafficmonitor.room.TrafficsDatabase
import x1.AppRecord
import x1.DataRecord

/** Inserts a recording's rows in one database transaction. */
class TrafficsDaoWrapper(private val database: TrafficsDatabase) {
    fun insert(devices: List<DataRecord>, apps: List<AppRecord>) {
        database.runInTransaction {
            database.dataRecordDao().insert(devices)
            database.appRecordDao().insert(apps)
        }
    }
}

/**
 * Inserts the rows, then writes the new baseline (up to maxAttempts tries). A failed insert
 * throws; rows inserted with no baseline written give CommitConflict.
 */
class RecordTransaction(
    private val maxAttempts: Int,
    private val dao: TrafficsDaoWrapper,
    private val storage: TrafficRecordWriter,
) {
    fun insertAndCommit(
        baseline: TrafficBaseline,
        snapshot: RecordSnapshot,
        devices: List<DataRecord>,
        apps: List<AppRecord>,
    ): CommitOutcome {
        dao.insert(devices, apps)
        repeat(maxAttempts) {
            if (storage.saveRecord(baseline, snapshot)) {
                return CommitSuccess
            }
        }
        return CommitConflict
    }
}

/**
 * Baseline writer after a restart recovery: the totals were read from periodStart, which becomes
 * the period start the next recordings read from.
 */
class RestartBaselinePrefs(private val periodStart: Long, private val prefs: SharedPreferences) : TrafficRecordWriter {
    override fun saveRecord(baseline: TrafficBaseline, snapshot: RecordSnapshot): Boolean =
        NetworkStatsStorage(SharedPreferencesEditorProvider(prefs, 0)).saveWithPeriodStart(snapshot, periodStart)
}
