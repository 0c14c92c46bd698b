/*
 * Robolectric tests of the agreement screen. Each test clicks a button reached through the
 * activity's private binding field, then checks the stored agreement, the next started activity
 * and whether the screen finishes.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class AgreementConfirmationActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static r1.AgreementConfirmationBinding binding(AgreementConfirmationActivity activity) {
        // Reads the private field by reflection, so renaming binding in the activity breaks these
        // tests at run time, not at compile time.
        return ReflectionHelpers.getField(activity, "binding");
    }

    @Test
    public void agreeIsRememberedAndOpensTheMainScreen() {
        AgreementConfirmationActivity activity = Robolectric.setupActivity(AgreementConfirmationActivity.class);
        // performClick runs the listener at once, so the preference and the started intent can be
        // checked on the next lines.
        binding(activity).agreeButton.performClick();
        assertTrue(PrefsProvider.isAgreed(context));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesWithoutAgreeing() {
        AgreementConfirmationActivity activity = Robolectric.setupActivity(AgreementConfirmationActivity.class);
        binding(activity).disagreeButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PrefsProvider.isAgreed(context));
        // getNextStartedActivity gives null when nothing was started, so disagreeing must not open
        // the main screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
