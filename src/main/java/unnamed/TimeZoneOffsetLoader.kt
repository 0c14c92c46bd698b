/*
 * Does one of three jobs, chosen by kind. Kinds 0 and 1 make the SettingsViewModel's repository
 * update the cycle with resumeLabel moved up or down by one. Any other kind returns the current
 * cycle's start and end as two longs.
 */
package unnamed

import android.content.Context
import java.util.TimeZone

class TimeZoneOffsetLoader(
    val target: Any,
    val startMillis: Int,
    val resumeLabel: Int,
    val kind: Int
) {
    /**
     * target must be a SettingsViewModel for kinds 0 and 1 and a Context for any other kind, or
     * the cast throws.
     */
    suspend fun load(): Any? = when (kind) {
        0 -> {
            val prefs =
                (target as SettingsViewModel)
            prefs.settingsRepository.updateCycle(startMillis, resumeLabel + 1)
        }

        1 -> {
            val prefs =
                target as SettingsViewModel
            prefs.settingsRepository.updateCycle(startMillis, resumeLabel - 1)
        }

        else -> {
            val zone =
                rq6.z(SettingsStore(target as Context).cycleStart as nn5) as CycleStart
            UsageUtils.currentCycle(
                System.currentTimeMillis(),
                TimeZone.getDefault(),
                startMillis,
                zone.day,
                zone.hour,
                resumeLabel,
            ).let { longArrayOf(it.start, it.end) }
        }
    }
}
