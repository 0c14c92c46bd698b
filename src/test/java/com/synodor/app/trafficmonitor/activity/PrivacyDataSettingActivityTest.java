/*
 * Checks under Robolectric that the data-collection switch on the privacy data screen starts
 * unchecked but enabled, and that each toggle both writes the choice through PrefsProvider and
 * starts or stops the TweetyBird SDK. The stored consent and the SDK's running state are expected
 * to move together in both directions.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorsatia.tbird.sdk.TweetyBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDataSettingActivityTest {

    @Test
    public void switchStoresTheChoiceAndStartsOrStopsTheSdk() {
        Context context = RuntimeEnvironment.getApplication();
        PrivacyDataSettingActivity activity = Robolectric.setupActivity(PrivacyDataSettingActivity.class);
        // The view binding is read by reflection under the field name binding, so renaming that
        // field in the activity breaks this test.
        r1.PrivacyDataSettingBinding binding = ReflectionHelpers.getField(activity, "binding");
        assertFalse(binding.dataCollectionSwitch.isChecked());
        assertTrue(binding.dataCollectionSwitch.isEnabled());

        binding.dataCollectionSwitch.setChecked(true);
        assertTrue(PrefsProvider.isDataCollectionEnabled(context));
        assertTrue(TweetyBird.isStarted(context));

        binding.dataCollectionSwitch.setChecked(false);
        assertFalse(PrefsProvider.isDataCollectionEnabled(context));
        assertFalse(TweetyBird.isStarted(context));
    }
}
