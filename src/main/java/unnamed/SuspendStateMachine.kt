/*
 * Suspend extension functions on Context that read and write flags, counters and timestamps in
 * several Preferences DataStores, check purchase state, and start traffic recording. Reads take
 * the first value of a mapped data flow and use 0, 0L or false when a key is absent; writes go
 * through edit, which applies each change atomically. markDetailOpened writes through
 * saveDetailOpened, and markDetailOpenedOnIo wraps markDetailOpened. runTrafficRecorder builds the
 * readers, storages and config a TrafficRecorder needs.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.synodor.app.trafficmonitor.datastore.BillingDataStore
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun Context.markDetailOpened() {
    withContext(Dispatchers.IO) {
        saveDetailOpened()
    }
}

suspend fun Context.markDetailOpenedOnIo() {
    withContext(Dispatchers.IO) {
        markDetailOpened()
    }
}

suspend fun Context.loadFirstOpenTimeLocal(): Long {
    val key = longPreferencesKey("first_open_time_local")
    val time = settingsPreferencesFlow().map { it[key] ?: 0L }.first()
    // Only a positive stored value counts as set; 0 or a missing key falls through to
    // saveFirstOpenTimeLocal, whose return value becomes the result.
    return if (time > 0) {
        time
    } else {
        // Nothing stored yet: resolve and persist the first open time off the main thread
        withContext(Dispatchers.IO) {
            saveFirstOpenTimeLocal()
        }
    }
}

suspend fun Context.loadLastLaunchTime(): Long {
    val key = longPreferencesKey("last_launch_time")
    return settingsPreferencesFlow().map { it[key] ?: 0L }.first()
}

suspend fun Context.loadAppLaunchCount(): Int {
    val key = intPreferencesKey("app_launch_count")
    return settingsPreferencesFlow().map { it[key] ?: 0 }.first()
}

suspend fun Context.saveAppLaunchCount() {
    val key = intPreferencesKey("app_launch_count")
    // A missing count reads as 0, so the first call stores 1 and each later call adds one.
    settingsDataStore.edit { it[key] = (it[key] ?: 0) + 1 }
}

suspend fun Context.isAdHideTicketPurchased(): Boolean {
    // An active subscription answers true without reading the stored purchase, which is looked up
    // under the "ad_hide_ticket_" prefix only when there is no subscription.
    return if (SubscriptionChecker.checkSubscribe(this)) {
        true
    } else {
        BillingDataStore.isPurchased(this, "ad_hide_ticket_").first()
    }
}

suspend fun Context.isWidgetTicketPurchased(): Boolean {
    // Same order as the ad-hide check, using the "widget_ticket_" prefix.
    return if (SubscriptionChecker.checkSubscribe(this)) {
        true
    } else {
        BillingDataStore.isPurchased(this, "widget_ticket_").first()
    }
}

suspend fun Context.editPointIfPositive() {
    val key = intPreferencesKey("point")
    // Decrements only when the current balance is above zero: a balance of 3 becomes 2, while 0 or
    // a missing key is left as it is.
    if (pointDataStore.data.map { it[key] ?: 0 }.first() > 0) {
        val editKey = intPreferencesKey("point")
        pointDataStore.edit { it[editKey] = (it[editKey] ?: 0) - 1 }
    }
}

suspend fun Context.loadPoint(): Int {
    val key = intPreferencesKey("point")
    return pointDataStore.data.map { it[key] ?: 0 }.first()
}

suspend fun Context.recordWatchTime() {
    val pointKey = intPreferencesKey("point")
    // Adds one point and then stores the current time in a second, separate edit, so the two
    // values are not written in one transaction.
    pointDataStore.edit { it[pointKey] = (it[pointKey] ?: 0) + 1 }
    val now = System.currentTimeMillis()
    val lastWatchTimeKey = longPreferencesKey("last_watch_time")
    pointDataStore.edit { it[lastWatchTimeKey] = now }
}

suspend fun Context.loadAlreadyShowed(): Boolean {
    val key = booleanPreferencesKey("already_showed")
    return reviewDataStore.data.map { it[key] ?: false }.first()
}

suspend fun Context.saveDetailOpened() {
    val key = booleanPreferencesKey("detail_opened")
    reviewDataStore.edit { it[key] = true }
}

suspend fun Context.saveNotificationOpened() {
    val key = booleanPreferencesKey("notification_opened")
    reviewDataStore.edit { it[key] = true }
}

suspend fun Context.saveAlreadyShowed() {
    val key = booleanPreferencesKey("already_showed")
    reviewDataStore.edit { it[key] = true }
}

suspend fun Context.loadPeriodRange(): LongArray {
    val start = MonitorPreferences(this).monitorStart.first()
    val now = System.currentTimeMillis()
    val zone = TimeZone.getDefault()
    // The period is computed for the current moment in the device's default time zone, starting at
    // the configured monitor hour and minute.
    val range = getPeriodRange(now, zone, 1, start.hour, start.minute, 0)
    // The result is a two-element array: index 0 is the period start and index 1 is its end.
    return longArrayOf(range.start, range.end)
}

suspend fun Context.recordTraffic(): TrafficRecordResult {
    TrafficLogFacade.log("record_traffic")
    val result = recordTrafficRunner.execute { doRecordTraffic() }
    // The result goes through the handler before it is returned, so the caller receives the same
    // value the handler processed.
    handleRecordResult(result, RecordResultHandler)
    return result
}

suspend fun Context.runTrafficRecorder() {
    val trafficStatsReader = DefaultTrafficRecorderTrafficStatsReader(this)
    val permissionChecker = DefaultMonitorPermissionChecker(this)
    // The cached reader wraps the plain one. Only the period storage gets the cached reader; the
    // total and main storages read through the uncached reader.
    val cachedStatsReader = CachedTrafficRecorderTrafficStatsReader(trafficStatsReader)
    val internetSpeedCalculator = DefaultTrafficRecorderInternetSpeedCalculator(this)
    val totalStorage = FilteredTrafficRecorderTotalTrafficStorage(this, trafficStatsReader)
    val periodStorage = InMemoryTrafficRecorderTrafficStoragePeriod(this, cachedStatsReader)
    val configStore = TrafficRecorderConfigStore(this)
    val mainStorage = DefaultTrafficRecorderMainTrafficStorage(this, trafficStatsReader, permissionChecker)

    val services = RawTrafficMonitorServices(
        cachedStatsReader,
        trafficStatsReader,
        internetSpeedCalculator,
        permissionChecker,
        totalStorage,
        periodStorage,
        mainStorage,
        configStore,
    )
    TrafficRecorder(services).record()
}

suspend fun Context.runLaunchTasks() {
    LaunchTasks.execute(this)
}

suspend fun Context.loadResetTime(): Long {
    val key = longPreferencesKey("pref_key_reset_time")
    // Reads 0L until saveResetTime has stored a time.
    return settingsPreferencesFlow().map { it[key] ?: 0L }.first()
}

suspend fun Context.saveResetTime() {
    val now = System.currentTimeMillis()
    val key = longPreferencesKey("pref_key_reset_time")
    // Stores the wall-clock time of the call, which replaces any earlier reset time.
    settingsDataStore.edit { it[key] = now }
}

suspend fun Context.loadShowedUsageOverlayPromoDialog(): Boolean {
    val key = booleanPreferencesKey("showed_usage_overlay_promo_dialog")
    return settingsPreferencesFlow().map { it[key] ?: false }.first()
}

suspend fun Context.loadAgreed(): Boolean {
    val key = booleanPreferencesKey("agree")
    // Reads false until an agreement value has been stored.
    return agreementDataStore.data.map { it[key] ?: false }.first()
}
