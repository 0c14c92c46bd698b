/*
 * Feeds WifiDetailActivity's pages. loadTraffic reads the period's SSIDs on the IO dispatcher,
 * wraps each in a WifiTraffic and sets the list back on the caller's dispatcher. LiveData.value
 * may only be set on the main thread, so loadTraffic must be called from a main-thread coroutine.
 */
package model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x1.DatabaseProvider

/** Loads the Wi-Fi networks (SSIDs) that recorded traffic between start and end. */
class WifiTrafficLoadViewModel : ViewModel() {

    private val trafficList = MutableLiveData<List<WifiTraffic>>()

    fun trafficListData(): LiveData<List<WifiTraffic>> = trafficList

    suspend fun loadTraffic(context: Context, start: Long, end: Long) {
        val ssids = withContext(Dispatchers.IO) {
            DatabaseProvider.get(context).dataRecordDao().getSsids(start, end)
        }
        trafficList.value = ssids.map { WifiTraffic(it) }
    }
}
