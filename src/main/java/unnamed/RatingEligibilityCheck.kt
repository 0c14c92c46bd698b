/*
 * Decides eligibility and returns an EligibilityResult whose reason code names the first check
 * that failed. Checks run in a fixed order: a stored already-shown flag, a first-open time at
 * least four whole days old, at least three launches, a set of permissions and system exemptions,
 * and then two stored flags for a notification and a detail screen having been opened. Settings
 * reads run on the IO dispatcher. Each DataStore flag is taken from its first emission.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class RatingEligibilityCheck(
    private val context: Context,
) : suspend (CoroutineScope) -> EligibilityResult {

    override suspend fun invoke(scope: CoroutineScope): EligibilityResult {
        val context = this.context
        if (withContext(Dispatchers.IO, SettingsReadTask(context, null, 10)) as Boolean) {
            return EligibilityResult(false, "already_showed")
        }

        val firstOpen = (withContext(Dispatchers.IO, SettingsReadTask(context, null, 1)) as Number).toLong()
        // Zero or negative is treated as a missing first-open time.
        if (firstOpen <= 0L) {
            return EligibilityResult(false, "first_open_time_missing")
        }

        // Integer division rounds down to whole days: 3.9 days gives 3, which fails the four-day
        // minimum.
        val daysSince = (System.currentTimeMillis() - firstOpen) / MILLIS_PER_DAY
        if (daysSince < MIN_DAYS_SINCE_FIRST_OPEN) {
            return EligibilityResult(false, "days_not_enough")
        }

        val count = (withContext(Dispatchers.IO, SettingsReadTask(context, null, 3)) as Number).toInt()
        if (count < 3) {
            return EligibilityResult(false, "launch_count_not_enough")
        }

        val osVersion = Build.VERSION.SDK_INT
        // Below API 28 fine location counts as granted, and below API 29 background location does,
        // without asking the system.
        var allRequired = osVersion < 28 ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
            PackageManager.PERMISSION_GRANTED
        val locationGranted = osVersion < 29 ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") ==
            PackageManager.PERMISSION_GRANTED
        val phoneStateGranted =
            ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") ==
                PackageManager.PERMISSION_GRANTED
        val usageStatsGranted = PermissionStatus.hasUsageStatsPermission(context)
        val notificationsGranted = !ApiLevel.supportsNotificationPermission() ||
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED
        val powerManager = context.getSystemService("power") as PowerManager
        // Only an exemption from battery optimizations for this app's package name counts as
        // granted.
        val batteryOptimizationsIgnored = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val unusedPermissionsExemption = PermissionStatus.hasUnusedRestrictionsExemption(context)
        // baseGranted holds only the two location results, so the reason chosen later can name
        // location apart from the other permissions.
        var baseGranted = allRequired
        if (!locationGranted) {
            baseGranted = false
        }

        allRequired = baseGranted
        if (!usageStatsGranted) {
            allRequired = false
        }
        if (!notificationsGranted) {
            allRequired = false
        }
        if (!batteryOptimizationsIgnored) {
            allRequired = false
        }

        // Phone state matters only up to API 28 and the unused-restrictions exemption only from
        // API 30; on other levels neither affects the result.
        if (osVersion <= 28) {
            allRequired = allRequired && phoneStateGranted
        }

        if (osVersion >= 30) {
            allRequired = allRequired && unusedPermissionsExemption
        }

        if (!allRequired) {
            // Reasons follow a fixed priority with location first, so only one missing item is
            // reported; for example, missing both usage stats and notifications yields
            // permission_usage_stats.
            return if (!baseGranted) {
                EligibilityResult(false, "permission_location")
            } else {
                if (!usageStatsGranted) {
                    EligibilityResult(false, "permission_usage_stats")
                } else {
                    if (osVersion <= 28 && !phoneStateGranted) {
                        EligibilityResult(false, "permission_read_phone_state")
                    } else if (ApiLevel.supportsNotificationPermission() && !notificationsGranted) {
                        EligibilityResult(false, "permission_post_notifications")
                    } else if (!batteryOptimizationsIgnored) {
                        EligibilityResult(false, "permission_battery_optimization")
                    } else if (osVersion >= 30 && !unusedPermissionsExemption) {
                        EligibilityResult(false, "permission_unused_restrictions")
                    } else {
                        EligibilityResult(false, "permission_not_granted")
                    }
                }
            }
        }

        val notificationKey = PreferenceKey("notification_opened")
        // first() takes the value stored right now and does not keep observing changes.
        val notificationOpened = KeyedValueFlow(DataStoreProvider.get(this.context).data, notificationKey, 12)
            .first() as Boolean
        if (!notificationOpened) {
            return EligibilityResult(false, "notification_not_opened")
        }

        val detailKey = PreferenceKeys.keyFor(this.context, "detail_opened")
        val detailOpened = KeyedValueFlow(DataStoreProvider.get(this.context).data, detailKey, 11)
            .first() as Boolean
        if (!detailOpened) {
            return EligibilityResult(false, "detail_not_opened")
        }

        return EligibilityResult(true, "ok")
    }

    private companion object {
        /**
         * Compared with less-than, so exactly four whole days passes.
         */
        private const val MIN_DAYS_SINCE_FIRST_OPEN = 4L

        private const val MILLIS_PER_DAY = 86_400_000L
    }
}
