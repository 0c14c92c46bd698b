package util

import android.content.Context

/**
 * Apps whose traffic is not counted as mobile traffic (set on the app detail screen). Stored as a
 * string set of package (process) names in the settings store.
 */
object ExcludedAppUtils {

    private const val KEY_EXCLUDED_APPS = "pref_key_mobile_excluded_apps"

    @JvmStatic
    fun isExcluded(context: Context, processName: String): Boolean =
        excludedApps(context).contains(processName)

    @JvmStatic
    fun setExcluded(context: Context, processName: String, excluded: Boolean) {
        val apps = HashSet(excludedApps(context))
        if (excluded) apps.add(processName) else apps.remove(processName)
        PrefsProvider.getPreferences(context).edit().putStringSet(KEY_EXCLUDED_APPS, apps).apply()
    }

    @JvmStatic
    fun excludedApps(context: Context): Set<String> =
        PrefsProvider.getPreferences(context).getStringSet(KEY_EXCLUDED_APPS, null) ?: emptySet()
}
