package util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Devices whose maker stops apps from starting at boot unless the user allows it in the maker's
 * auto-start screen. Available when such a screen is installed.
 */
object AutoStartHelper {
    private const val KEY_ASKED = "auto_start_asked"

    private val screens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
    )

    private fun findScreen(context: Context): Intent? = screens
        .map { Intent().setComponent(it) }
        .firstOrNull { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }

    @JvmStatic
    fun isAvailable(context: Context): Boolean = findScreen(context) != null

    /** Opens the auto-start screen once, the first time the app starts on such a device. */
    @JvmStatic
    fun apply(context: Context) {
        val prefs = PrefsProvider.statePrefs(context)
        if (prefs.getBoolean(KEY_ASKED, false)) return
        toggle(context, true)
    }

    /** Opens the maker's auto-start screen; [firstTime] when the app asks on its own. */
    @JvmStatic
    fun toggle(context: Context, firstTime: Boolean) {
        val intent = findScreen(context) ?: return
        PrefsProvider.statePrefs(context).edit().putBoolean(KEY_ASKED, true).apply()
        AnalyticsHelper.logEvent(context, if (firstTime) "auto_start_first" else "menu_auto_start", null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
