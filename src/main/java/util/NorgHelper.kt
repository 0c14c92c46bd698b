/*
 * Opens Notification Organizer through InternetSpeedHelper's app-or-store fallback. It also keeps
 * the guide_shown flag in the state preferences, which InternetSpeedHelper.showGuide sets.
 */
package util

import android.content.Context

/** The companion app Notification Organizer, and whether the companion-app guide was shown. */
object NorgHelper {
    private const val PACKAGE = "com.lufesu.app.notification_organizer"
    private const val REFERRER = "&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link"
    private const val KEY_GUIDE_SHOWN = "guide_shown"

    @JvmStatic
    fun open(context: Context) {
        AnalyticsHelper.logEvent(context, "menu_norg", null)
        InternetSpeedHelper.openAppOrStore(context, PACKAGE, REFERRER)
    }

    /**
     * False until markGuideShown has run, because an absent key defaults to false.
     */
    @JvmStatic
    fun isGuideShown(context: Context): Boolean = PrefsProvider.statePrefs(context).getBoolean(KEY_GUIDE_SHOWN, false)

    @JvmStatic
    fun markGuideShown(context: Context) {
        PrefsProvider.statePrefs(context).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
    }
}
