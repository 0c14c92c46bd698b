/*
 * Loads a period's device records off the main thread, then publishes the sums and the list on the
 * caller's thread. Records ending after end are dropped here. A database failure surfaces as
 * TrafficLoader.LoadException and leaves all three LiveData values unchanged.
 */
package viewmodel

import android.content.Context
import android.database.SQLException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.TrafficLoader
import x1.DataRecord
import x1.DatabaseProvider

/** Loads the device's traffic recorded in a period (intervals ending in (start, end]): total and mobile bytes and the records. */
class TotalTrafficLoadViewModel : ViewModel() {

    val totalBytes = MutableLiveData<Long>()
    val mobileBytes = MutableLiveData<Long>()
    val trafficList = MutableLiveData<List<DataRecord>>()

    @Throws(TrafficLoader.LoadException::class)
    suspend fun loadTrafficData(context: Context, start: Long, end: Long) {
        // Only the query moves to IO. The assignments below use setValue, which must run on the
        // main thread, so the caller must resume there.
        val records = withContext(Dispatchers.IO) {
            try {
                DatabaseProvider.get(context).dataRecordDao().getBetween(start, end).filter { it.endTime <= end }
            } catch (e: SQLException) {
                throw TrafficLoader.LoadException(e)
            }
        }
        // Sums over all records, e.g. records of 3 MB and 5 MB give 8 MB; an empty list gives 0.
        totalBytes.value = records.sumOf { it.rxBytes + it.txBytes }
        mobileBytes.value = records.sumOf { it.mobileRx + it.mobileTx }
        trafficList.value = records
    }
}
