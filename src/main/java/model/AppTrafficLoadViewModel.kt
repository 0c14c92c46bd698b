package model

import android.content.Context
import android.database.SQLException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.AppControlUtils
import util.ExcludedAppUtils
import util.PrefsProvider
import util.TrafficLoader
import x1.DatabaseProvider

/**
 * Loads the apps' traffic recorded in a period (intervals ending in (start, end]), less the apps
 * the user hid: per app totals, the records themselves and the Wi-Fi and mobile totals. The mobile
 * bytes of an app excluded from mobile counting (ExcludedAppUtils) count as 0.
 */
class AppTrafficLoadViewModel : ViewModel() {

    val appTraffics = MutableLiveData<List<AppTraffic>>()
    val traffics = MutableLiveData<List<AppTrafficRecord>>()
    val wifiTrafficTotal = MutableLiveData<Long>()
    val mobileTrafficTotal = MutableLiveData<Long>()

    @Throws(TrafficLoader.LoadException::class)
    suspend fun loadAppTraffics(context: Context, start: Long, end: Long) {
        val excluded = ExcludedAppUtils.excludedApps(context)
        val hidden = PrefsProvider.getPreferences(context).getStringSet(AppControlUtils.KEY_HIDDEN_APPS, emptySet()) ?: emptySet()
        val records = withContext(Dispatchers.IO) {
            try {
                DatabaseProvider.get(context).appRecordDao().getBetween(start, end)
                    .filter { it.endTime <= end && it.packageName !in hidden }
                    .map {
                        val mobile = it.packageName !in excluded
                        AppTrafficRecord(it.packageName, it.endTime, it.wifiRx, it.wifiTx,
                            if (mobile) it.mobileRx else 0L, if (mobile) it.mobileTx else 0L)
                    }
            } catch (e: SQLException) {
                throw TrafficLoader.LoadException(e)
            }
        }
        val apps = records.groupBy { it.processName ?: "" }.map { (name, rows) ->
            AppTraffic(
                name,
                rows.sumOf { it.wifiRxBytes + it.wifiTxBytes },
                rows.sumOf { (it.mobileRxBytes ?: 0L) + (it.mobileTxBytes ?: 0L) }
            )
        }
        traffics.value = records
        wifiTrafficTotal.value = apps.sumOf { it.wifiTraffic }
        mobileTrafficTotal.value = apps.sumOf { it.mobileTraffic }
        appTraffics.value = apps
    }
}
