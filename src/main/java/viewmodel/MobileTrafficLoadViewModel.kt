package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.TrafficRecord
import x1.DatabaseProvider

/**
 * Loads the device's mobile traffic between start and end: the total, tx and rx usage, the records
 * measured in the range, and in firstMeasureTimeData the time of the first record ever (table rows
 * before it have no data).
 */
class MobileTrafficLoadViewModel : ViewModel() {

    val totalUsageData = MutableLiveData<Long?>()
    val txUsageData = MutableLiveData<Long?>()
    val rxUsageData = MutableLiveData<Long?>()
    val firstMeasureTimeData = MutableLiveData<Long?>()
    val trafficData = MutableLiveData<List<TrafficRecord>>()

    suspend fun loadTraffic(context: Context, start: Long, end: Long) {
        val dao = DatabaseProvider.get(context).dataRecordDao()
        val (rows, firstTime) = withContext(Dispatchers.IO) {
            dao.getBetween(start, end).filter { it.endTime <= end } to dao.getFirstMeasureTime()
        }
        val records = rows.map { TrafficRecord(it.endTime, it.mobileTx, it.mobileRx) }
        val tx = records.sumOf { it.tx ?: 0L }
        val rx = records.sumOf { it.rx ?: 0L }
        firstMeasureTimeData.value = firstTime
        totalUsageData.value = tx + rx
        txUsageData.value = tx
        rxUsageData.value = rx
        trafficData.value = records
    }
}
