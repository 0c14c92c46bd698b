/*
 * Walks SetupActivity's three pages with the Next and Previous buttons, checking the toolbar title
 * and button labels. It then pauses the activity and reads what was saved. Used traffic is seeded
 * as 7 beforehand. The limit page gets month 5 with unit position 0, the week checkbox on and an
 * empty day. The used page gets 12345678901, beyond the int maximum 2147483647. The saved values
 * confirm that month becomes 5 with unit false, week true, day 0 and used traffic 0.
 */
package com.synodor.app.trafficmonitor.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import util.PrefsProvider;
import utils.SettingsRepository;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void walksThreePagesAndSavesTheLimitsOnLeaving() {
        // Seeds a prior value so the final check can show it was overwritten.
        SettingsRepository.INSTANCE.saveUsedTraffics(RuntimeEnvironment.getApplication(), "7");
        ActivityController<SetupActivity> c = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity a = c.get();
        // Idles the looper before reading the first page's state.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        Button previous = a.findViewById(R.id.previous_button);
        Button next = a.findViewById(R.id.next_button);
        // Previous is disabled on the first page.
        assertFalse(previous.isEnabled());
        assertEquals(a.getString(R.string.setup_title_1), toolbar.getTitle().toString());

        // Limit page: month 5 MB, week on, day left empty.
        ((EditText) a.findViewById(R.id.edittext_limit_set_month)).setText("5");
        ((Spinner) a.findViewById(R.id.spinner_limit_set_month)).setSelection(0);
        ((CheckBox) a.findViewById(R.id.checkbox_limit_set_week)).setChecked(true);
        ((EditText) a.findViewById(R.id.edittext_limit_set_day)).setText("");

        next.performClick();
        // Used-traffic page: a number past the int range.
        ((EditText) a.findViewById(R.id.edittext_used_traffic_value)).setText("12345678901");
        // Third page: the title changes and Next is relabelled Finish.
        next.performClick();
        assertEquals(a.getString(R.string.setup_title_3), toolbar.getTitle().toString());
        assertEquals(a.getString(R.string.setup_button_finish), next.getText().toString());
        // Going back restores the second title and the Next label.
        previous.performClick();
        assertEquals(a.getString(R.string.setup_title_2), toolbar.getTitle().toString());
        assertEquals(a.getString(R.string.setup_button_next), next.getText().toString());
        // Two clicks: the first returns to the third page, and the second acts as Finish and
        // closes the activity.
        next.performClick();
        next.performClick();
        assertTrue(a.isFinishing());

        // The preferences are read only after the pause.
        c.pause();
        SharedPreferences p = PrefsProvider.getPreferences(a);
        assertEquals(5, p.getInt("pref_key_traffic_limit_month_value", -1));
        // Unit position 0 is stored as false, the same value the Compose setup screen stores for
        // its MB choice.
        assertFalse(p.getBoolean("pref_key_traffic_limit_month_unit", true));
        assertTrue(p.getBoolean("pref_key_checkbox_traffic_limit_week", false));
        // An empty value is saved as 0.
        assertEquals(0, p.getInt("pref_key_traffic_limit_day_value", -1));
        // The out-of-range used amount is saved as 0, which replaces the earlier 7.
        assertEquals(0, SettingsRepository.INSTANCE.loadUsedTraffics(a));
    }
}
