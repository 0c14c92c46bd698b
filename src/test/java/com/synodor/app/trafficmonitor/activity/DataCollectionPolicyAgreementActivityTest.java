/*
 * Robolectric test of the data collection policy screen over two launches in one application. It
 * first checks that nothing is accepted yet, then opens both policy pages and allows collection.
 * It then reopens the screen and disallows collection. Each choice is checked in the stored
 * preferences, in whether the SDK is started and in whether the screen finishes.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.lorsatia.tbird.sdk.TweetyBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionPolicyAgreementActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private DataCollectionPolicyAgreementActivity open() {
        return Robolectric.setupActivity(DataCollectionPolicyAgreementActivity.class);
    }

    @Test
    public void linksOpenThePoliciesAndEitherChoiceIsStoredAndStartsOrStopsTheSdk() {
        assertFalse(PrefsProvider.isDataPolicyAccepted(context));

        DataCollectionPolicyAgreementActivity activity = open();
        r1.ActivityDataCollectionPolicyAgreementBinding binding = binding(activity);
        // The SDK's ready callback enabled the choices.
        assertTrue(binding.allowButton.isEnabled());
        binding.privacyPolicyButton.performClick();
        binding.termsOfUseButton.performClick();
        assertEquals(TermsOfUseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding.allowButton.performClick();
        // Allowing stores two flags, the policy acceptance and collection being enabled, and both
        // are checked.
        assertTrue(PrefsProvider.isDataPolicyAccepted(context));
        assertTrue(PrefsProvider.isDataCollectionEnabled(context));
        assertTrue(TweetyBird.isStarted(context));
        assertTrue(activity.isFinishing());

        // A fresh screen in the same test, so the state from the allow step carries over;
        // disallowing must switch collection and the SDK off again.
        activity = open();
        binding(activity).disallowButton.performClick();
        assertFalse(PrefsProvider.isDataCollectionEnabled(context));
        assertFalse(TweetyBird.isStarted(context));
        assertTrue(activity.isFinishing());
    }

    private static r1.ActivityDataCollectionPolicyAgreementBinding binding(DataCollectionPolicyAgreementActivity activity) {
        // Reads the private binding field by reflection, so that field name is part of what the
        // test depends on.
        return org.robolectric.util.ReflectionHelpers.getField(activity, "binding");
    }
}
