/*
 * Drives LimitRuleSettingActivity's rule list through its dialogs and checks the limit-rule
 * preferences. The add menu opens a dialog, and its positive button saves one rule whose stored
 * JSON has limitValue 5 without any typing. Tapping the row reopens the dialog, where 8 is saved;
 * reopening it again and pressing the neutral button deletes the rule. A rule with an empty value
 * is never stored. Each button click is followed by idling the main looper so the dialog's work
 * and the list refresh finish.
 */
package com.synodor.app.trafficmonitor.setting

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.synodor.app.trafficmonitor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import util.PrefsProvider

@RunWith(RobolectricTestRunner::class)
class LimitRuleSettingActivityTest {

    /**
     * Built per test instance, so each test starts with a fresh activity; rules reads the
     * limit-rule preferences through it.
     */
    private val activity = Robolectric.buildActivity(LimitRuleSettingActivity::class.java).setup().get()
    private val rules = PrefsProvider.getLimitRulePreferences(activity)

    /**
     * The most recently shown dialog, which is the add or edit dialog opened just before.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Counts adapter items, not laid-out children.
     */
    private fun rows(): Int = activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount

    private fun openRow() {
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Measure and layout give the list child views; without them getChildAt(0) has nothing to
        // click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rulesAreAddedEditedAndDeleted() {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_add_rule))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rows())
        // single fails unless exactly one entry exists; a value of 5 shows the dialog's default
        // was saved.
        assertTrue(rules.all.values.single().toString().contains("\"limitValue\":5"))

        openRow()
        dialog().findViewById<EditText>(R.id.limit_value_edittext)!!.setText("8")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rules.all.values.single().toString().contains("\"limitValue\":8"))

        openRow()
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Neutral deletes the rule, leaving the preference file empty.
        assertEquals(0, rules.all.size)
    }

    @Test
    fun anEmptyValueIsNotSaved() {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_add_rule))
        dialog().findViewById<EditText>(R.id.limit_value_edittext)!!.setText("")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cleared amount is refused, so nothing is written.
        assertEquals(0, rules.all.size)
    }
}
