package com.synodor.app.trafficmonitor.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synodor.app.trafficmonitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogActivityTest {

    @Test
    public void okOpensTheStorePageAndCloses() {
        RateDialogActivity a = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
        a.findViewById(R.id.ok_button).performClick();
        // ButterKnife's click debouncer is re-armed by a posted task; run it so no later click is dropped.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity pops the earliest started intent, or returns null when none was
        // started.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
        // isFinishing turns true once the click handler has called finish.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelClosesWithoutOpeningAnything() {
        RateDialogActivity a = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
        a.findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        // Null confirms that Cancel started no store intent.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
