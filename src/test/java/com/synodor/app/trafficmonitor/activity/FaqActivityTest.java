/*
 * Robolectric test that the FAQ screen loads the FAQ page for the current language into its web
 * view, reached through the private binding field, and titles its action bar FAQ. The expected
 * address carries the English suffix.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void opensTheFaqPageForTheLanguage() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        r1.ActivityFaqBinding binding = ReflectionHelpers.getField(activity, "binding");
        assertEquals("https://help.example/DUM_en_faq.html", shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals("FAQ", activity.getSupportActionBar().getTitle().toString());
    }
}
