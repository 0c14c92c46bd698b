package com.synodor.app.trafficmonitor.compose.ui.setting

import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.click
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.isEnabled
import com.synodor.app.trafficmonitor.compose.ui.ComposeNodes.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.PrefsProvider

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
// A sandbox of its own: a Compose screen opened in an earlier test class of the same sandbox stops the
// next class's Compose screens from recomposing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetupActivityComposeTest {

    private val prefs = PrefsProvider.getPreferences(RuntimeEnvironment.getApplication())

    /** The screen saves on a background coroutine: wait for the key to appear. */
    private fun awaitKey(key: String) {
        val end = System.currentTimeMillis() + 5000
        while (!prefs.contains(key) && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun limitsAndUsedTrafficAreSavedUnderTheSettingsKeys() {
        val screen = Robolectric.buildActivity(SetupActivityCompose::class.java).setup()
        // Rows: day, 3 days, week, month; the month's "Limit" row is the fourth.
        click("Limit", 3)
        type("")
        assertFalse(isEnabled("OK")) // an empty amount is refused
        type("5")
        click("MB")
        click("OK")
        awaitKey("pref_key_traffic_limit_month_value")
        assertEquals(5, prefs.getInt("pref_key_traffic_limit_month_value", -1))
        assertFalse(prefs.getBoolean("pref_key_traffic_limit_month_unit", true))

        click("Traffic already used (MB)")
        type("300")
        click("OK")
        awaitKey("pref_key_used_traffics_timestamp")
        assertEquals("300", prefs.getString("pref_key_used_traffics", "0"))
        screen.pause().stop().destroy()
    }
}
