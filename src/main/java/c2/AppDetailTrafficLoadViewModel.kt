/*
 * loadTotals reads the app's records from the database on the IO dispatcher. It then publishes the
 * four mobile totals and the chart entries through value once back on the caller's context, so the
 * caller must run it on the main thread. Screens observe the results through the read-only
 * getters.
 */
package c2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.PeriodUtils
import x1.AppRecord
import x1.DatabaseProvider
import x1.TrafficEntry

/**
 * Loads one app's traffic: its records measured between start and end (for the charts) and its
 * mobile bytes this month, this week, today and yesterday (period types 5, 4, 0 and 1).
 */
class AppDetailTrafficLoadViewModel : ViewModel() {

    private val month = MutableLiveData<Long>()
    private val week = MutableLiveData<Long>()
    private val today = MutableLiveData<Long>()
    private val yesterday = MutableLiveData<Long>()
    private val entries = MutableLiveData<List<TrafficEntry>>()

    fun monthTotal(): LiveData<Long> = month
    fun weekTotal(): LiveData<Long> = week
    fun todayTotal(): LiveData<Long> = today
    fun yesterdayTotal(): LiveData<Long> = yesterday
    fun trafficList(): LiveData<List<TrafficEntry>> = entries

    suspend fun loadTotals(context: Context, start: Long, end: Long, processName: String) {
        val dao = DatabaseProvider.get(context).appRecordDao()
        fun records(from: Long, to: Long): List<AppRecord> =
            dao.getByPackages(listOf(processName), from, to).filter { it.endTime <= to }
        fun mobileBytes(periodType: Int): Long {
            val range = PeriodUtils.getPeriodRange(context, periodType)
            // A period's total is the sum of mobileTx plus mobileRx over its records; a period
            // with no records gives 0.
            return records(range[0], range[1]).sumOf { it.mobileTx + it.mobileRx }
        }
        val (totals, list) = withContext(Dispatchers.IO) {
            // The array order is month, week, today, yesterday, which matches the indices read
            // below.
            longArrayOf(mobileBytes(5), mobileBytes(4), mobileBytes(0), mobileBytes(1)) to
                records(start, end).map { TrafficEntry(it.endTime, it.wifiTx, it.wifiRx, it.mobileTx, it.mobileRx) }
        }
        month.value = totals[0]
        week.value = totals[1]
        today.value = totals[2]
        yesterday.value = totals[3]
        entries.value = list
    }
}
