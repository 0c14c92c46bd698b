/*
 * Checks the premium options screen under Robolectric: the purchase buttons, the reward-video text
 * for each network type, the points read from storage and the effect of an earned reward. open
 * sets up the activity and idles the main looper so work posted during setup has run before any
 * assertion. The network is set before each open, since the shown text is checked right after
 * setup.
 */
package com.synodor.app.trafficmonitor.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import com.synodor.app.trafficmonitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import databinding.ActivityPremiumUserOptionBinding;
import purchase.RewardedAdLauncher;
import util.PointStore;
import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class PremiumUserOptionActivityTest {

    private static PremiumUserOptionActivity open() {
        ActivityController<PremiumUserOptionActivity> c =
                Robolectric.buildActivity(PremiumUserOptionActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static void setNetwork(int type) {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the given type the active, connected network for the app's ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static long billingLogCount() {
        // Counts log lines tagged BillingClient so far; the tap test compares the count before and
        // after the click to see that the billing library was called.
        return ShadowLog.getLogs().stream().filter(l -> "BillingClient".equals(l.tag)).count();
    }

    @Test
    public void everyTicketIsOfferedAndATapLeavesItUnpaid() {
        PremiumUserOptionActivity activity = open();
        ActivityPremiumUserOptionBinding b = PremiumUserOptionActivity.getBinding(activity);
        String purchase = activity.getString(R.string.premium_option_button_purchase);
        // Each of the four fields must start enabled and carry the purchase label.
        for (Button button : new Button[] {b.l, b.o, b.b, b.h}) {
            assertTrue(button.isEnabled());
            assertEquals(purchase, button.getText().toString());
        }

        long before = billingLogCount();
        // Clicking and then idling lets the billing request started by the click run before the
        // checks.
        b.h.performClick();
        ShadowLooper.idleMainLooper();

        // The tap asked Play Billing for the ticket; with no Play Store the store answers unpaid.
        assertTrue(billingLogCount() > before);
        assertFalse(PrefsProvider.isPremiumUser(activity));
        assertEquals(purchase, b.h.getText().toString());
        assertTrue(b.h.isEnabled());
    }

    @Test
    public void rewardVideoIsWifiOnlyAndNoAdsLoad() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        ActivityPremiumUserOptionBinding b = PremiumUserOptionActivity.getBinding(open());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_option_button_reward_video_wifi_only),
                b.k.getText().toString());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        b = PremiumUserOptionActivity.getBinding(open());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_option_button_reward_video_no_ads),
                b.k.getText().toString());
        assertFalse(b.k.isEnabled());
    }

    @Test
    public void shownPointsAreTheStoredPoints() {
        // Points are stored under the key "point" in the app preferences, and 3 must appear in the
        // formatted title.
        PrefsProvider.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("point", 3).commit();
        PremiumUserOptionActivity activity = open();
        assertEquals(activity.getString(R.string.premium_option_title_premium_point, 3),
                PremiumUserOptionActivity.getBinding(activity).g.getText().toString());
    }

    @Test
    public void aWatchedVideoAddsOnePointAndStartsTheHourlyWait() {
        PrefsProvider.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("point", 3).commit();
        PremiumUserOptionActivity activity = open();
        // Calls the reward callback directly with a null reward item, as if a video had been
        // watched.
        new RewardedAdLauncher(activity).onUserEarnedReward(null);
        ShadowLooper.idleMainLooper();
        // The 3 stored points plus the one earned give 4.
        assertEquals(4, PointStore.getPoint(activity));
        Button reward = PremiumUserOptionActivity.getBinding(activity).k;
        assertFalse(reward.isEnabled());
        // The remaining wait is shown as h:mm:ss, so a one-hour wait that just started reads
        // 1:00:00, or 0:59:ss once a second or more has passed.
        assertTrue(reward.getText().toString().matches("0:59:[0-9]{2}|1:00:00"));
    }
}
