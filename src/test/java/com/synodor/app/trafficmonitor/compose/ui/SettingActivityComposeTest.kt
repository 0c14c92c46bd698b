/*
 * Drives the Compose settings screen under Robolectric through ComposeNodes. It checks that each
 * kind of row writes its preference and that the stored value is shown again once the screen is
 * rebuilt. It also checks that link, debug and destructive rows start the right screens or clear
 * the right data. reopen destroys the current activity and builds a new one, so a reopened screen
 * can only show what was stored. The w400dp-h6000dp qualifier gives the screen room for a long
 * list of rows.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.app.Activity
import android.content.Intent
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.MainActivity
import com.synodor.app.trafficmonitor.host.StartRunner
import org.robolectric.RuntimeEnvironment
import com.synodor.app.trafficmonitor.activity.DBRepairActivity
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.click
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.hasText
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.isEnabled
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.isOn
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.type
import com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose
import com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import com.synodor.app.trafficmonitor.util.LimitSettings
import util.AppControlUtils
import util.NetworkTypes
import util.PrefsProvider
import x1.DataRecord
import x1.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class SettingActivityComposeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsProvider.getPreferences(app)

    private fun open(): ActivityController<SettingActivityCompose> =
        Robolectric.buildActivity(SettingActivityCompose::class.java).setup()

    private fun reopen(controller: ActivityController<SettingActivityCompose>): ActivityController<SettingActivityCompose> {
        controller.pause().stop().destroy()
        return open()
    }

    @Test
    fun mainMenuOpensSettingsAndItsResultRelaunchesTheMainScreen() {
        PrefsProvider.setTermsAgreed(app)
        PrefsProvider.setDataCollectionConsent(app, false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartRunner.settle()
        // Drains every activity start queued while the main screen was set up, so the next read is
        // the one the menu tap causes.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingActivityCompose::class.java.name, request.intent.component!!.className)
        // Even a RESULT_CANCELED result must make the main screen start itself again and finish.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun switchesAreStoredAndShownAfterReopening() {
        var screen = open()
        assertFalse(isOn("Hide Wi-Fi data in the graph"))
        // Each tap toggles a switch row: the Wi-Fi row goes from off to on, and the report
        // preference, read with a default of true, must become false.
        click("Hide Wi-Fi data in the graph")
        click("Last month's report")
        assertTrue(prefs.getBoolean("pref_key_hide_wifi_data_in_graph", false))
        assertFalse(prefs.getBoolean("pref_key_last_month_traffic_report_notification_check", true))
        screen = reopen(screen)
        assertTrue(isOn("Hide Wi-Fi data in the graph"))
        assertFalse(isOn("Last month's report"))
    }

    @Test
    fun listChoiceIsStoredAndShownAfterReopening() {
        var screen = open()
        // A list row opens its choices, and picking one stores that choice's value string:
        // "Mobile" is stored as "2" and "25th" as "25".
        click("Order of the app list")
        click("Mobile")
        assertEquals("2", prefs.getString("pref_key_order_of_app_traffics", "0"))
        click("Closing date")
        click("25th")
        assertEquals("25", prefs.getString("pref_key_limit_closing_date", "0"))
        screen = reopen(screen)
        assertTrue(hasText("Mobile"))
        assertTrue(hasText("25th"))
    }

    @Test
    fun limitSetHereIsTheLimitTheAppReads() {
        var screen = open()
        click("Weekly limit")
        // Index 1 picks the second clickable node with the text Limit rather than the last one.
        click("Limit", 1)
        type("")
        click("OK")
        assertTrue(hasText("Limit")) // OK refused while the amount is empty: the dialog stays
        type("500")
        // Choosing MB makes the typed 500 count in binary megabytes: 500 * 1,024 * 1,024 =
        // 524,288,000 bytes.
        click("MB")
        click("OK")
        // The limit check and the main screen's pie read the week limit (period type 4) in bytes.
        assertEquals(500L * 1024 * 1024, LimitSettings.getLimit(app, 4))
        assertEquals(500L * 1024 * 1024, NetworkTypes.limitBytes(app, 4))
        screen = reopen(screen)
        assertTrue(hasText("500 MB"))
    }

    @Test
    fun usedTrafficIsStoredWithTodaysDate() {
        open()
        click("Traffic already used (MB)")
        type("300")
        click("OK")
        assertEquals("300", prefs.getString("pref_key_used_traffics", "0"))
        val date = prefs.getLong("pref_key_used_traffics_timestamp", -1)
        // The timestamp must be no later than now and less than a day (86,400,000 ms) old.
        assertTrue(date <= System.currentTimeMillis() && System.currentTimeMillis() - date < 86_400_000L)
        // The row's summary must begin with the amount and unit followed by an opening
        // parenthesis.
        assertTrue(hasText("300 MB ("))
    }

    @Test
    fun statusBarRowsNeedThePaidOption() {
        open()
        assertFalse(isEnabled("Show data traffic in the status bar"))
        // The second open leaves the first activity alive; node() takes the last match, which is
        // expected to come from the newer screen's window.
        prefs.edit().putBoolean(PrefsProvider.TICKET_STATUS_BAR, true).apply()
        open()
        assertTrue(isEnabled("Show data traffic in the status bar"))
    }

    @Test
    fun resetHiddenAppsAndDeleteTraffic() {
        val db = DatabaseProvider.get(app)
        db.dataRecordDao().insert(listOf(DataRecord().apply { endTime = 100 }))
        // Hiding an app creates the hidden-apps preference that the reset row must remove; OK in
        // each confirmation dialog carries out the action.
        AppControlUtils.hideApp(open().get(), "com.example.app")
        click("Show hidden apps again")
        click("OK")
        assertFalse(prefs.contains("pref_key_hidden_apps"))
        click("Delete traffic data")
        click("OK")
        assertTrue(db.dataRecordDao().getAll().isEmpty())
    }

    @Test
    fun themeChangeRecreatesTheScreen() {
        val screen = open()
        val before = screen.get()
        click("Theme")
        // Picking Dark stores "dark" and must recreate the activity, so the controller then holds
        // a different instance.
        click("Dark")
        assertEquals("dark", prefs.getString("pref_key_theme", "default"))
        assertNotSame(before, screen.get())
    }

    @Test
    fun fiveVersionTapsShowTheDebugRows() {
        val screen = open()
        // Five taps on the Version row turn debug mode on, which must make the Repair database and
        // Send a request rows clickable.
        repeat(5) { click("Version") }
        assertTrue(prefs.getBoolean("pref_key_debug_mode", false))
        click("Repair database")
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(DBRepairActivity::class.java.name, started.component!!.className)
        click("Send a request")
        assertEquals(Intent.ACTION_SEND, shadowOf(screen.get()).nextStartedActivity.action)
    }

    @Test
    fun linkRowsOpenTheirScreens() {
        val screen = open()
        // Each row's tap must start the activity mapped to it; nextStartedActivity removes the
        // intent it returns, so each check sees only its own row's start.
        for ((row, target) in listOf("Premium options" to PremiumUserOptionActivity::class.java,
                "Terms of Use" to TermsOfUseActivityCompose::class.java, "Privacy Policy" to PrivacyPolicyActivityCompose::class.java)) {
            click(row)
            assertEquals(target.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        }
    }
}
