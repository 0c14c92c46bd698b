/*
 * Sets the limit closing date to 31 and checks that the range from getPeriodRange contains the
 * current time and spans less than 32 days.
 */
package util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PeriodUtilsTest {

    @Test
    public void thisMonthClosingOnThe31stSpansOneMonthAroundNow() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsProvider.getPreferences(app).edit().putString("pref_key_limit_closing_date", "31").commit();
        long[] range = PeriodUtils.getPeriodRange(app, 5);
        long now = System.currentTimeMillis();
        assertTrue(range[0] <= now && now < range[1]);
        // 32 days in milliseconds is more than any calendar month, including a 31-day one, so one
        // period fits under this bound.
        assertTrue(range[1] - range[0] < 32L * 24 * 3_600_000L);
    }
}
