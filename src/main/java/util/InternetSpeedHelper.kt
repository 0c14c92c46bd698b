/*
 * Sends the user to a companion app: open and showGuide target Internet Speed Monitor, while
 * NorgHelper reuses openAppOrStore for its own package. Each step falls back to the next: the
 * launch intent, then the Play Store app, then the store web page.
 */
package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.synodor.app.trafficmonitor.R

/** The companion app Internet Speed Monitor: opened when installed, else its store page. */
object InternetSpeedHelper {
    private const val PACKAGE = "com.synodor.app.internetspeedmonitor"
    /**
     * Appended directly after the package id in the store URI, so it starts with & and is already
     * URL-encoded.
     */
    private const val REFERRER = "&referrer=utm_source%3Dtraffic_monitor%26utm_campaign%3Dreferral_menu_link"

    @JvmStatic
    fun open(context: Context) {
        AnalyticsHelper.logEvent(context, "menu_speed_monitor", null)
        openAppOrStore(context, PACKAGE, REFERRER)
    }

    /** Introduces the companion apps once (NorgHelper.isGuideShown is true afterwards). */
    @JvmStatic
    fun showGuide(context: Context) {
        // Marked before the Activity check, so a non-Activity context still uses up the one-time
        // guide without showing a dialog.
        NorgHelper.markGuideShown(context)
        if (context !is Activity) return
        AlertDialog.Builder(context)
            .setTitle(R.string.menu_title_internet_speed_monitor)
            .setMessage(R.string.guide_message_internet_speed_monitor)
            .setPositiveButton(R.string.guide_button_open) { _, _ -> open(context) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Launches the installed app, else the Play Store app, else the store web page. */
    @JvmStatic
    fun openAppOrStore(context: Context, packageName: String, referrer: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            context.startActivity(launch)
            return
        }
        Toast.makeText(context, R.string.toast_message_open_play_store, Toast.LENGTH_SHORT).show()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName$referrer"))
        // Pinning the package makes startActivity throw ActivityNotFoundException when the Play
        // Store app is absent, which triggers the web fallback.
        market.setPackage("com.android.vending")
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName$referrer"))
            // If nothing handles the web page either, the failure is swallowed.
            try {
                context.startActivity(web)
            } catch (e2: ActivityNotFoundException) {
            }
        }
    }
}
