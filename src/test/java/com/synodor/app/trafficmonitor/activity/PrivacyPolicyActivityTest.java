/*
 * Opens the policy and terms screens under Robolectric and checks their rendered text. The policy
 * must begin with its title and contain no '#', which shows Markdown headings were rendered rather
 * than shown raw.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePrivacyPolicyRenderedFromMarkdown() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        String text = ReflectionHelpers.<r1.PrivacyPolicyBinding>getField(activity, "binding").policyText.getText().toString();
        assertTrue(text.startsWith("Privacy Policy"));
        assertFalse(text.contains("#"));
    }

    /**
     * The ja qualifier makes Robolectric resolve Japanese resources, so the terms text must come
     * from the localized source.
     */
    @Test
    @Config(qualifiers = "ja")
    public void showsTheJapaneseTermsOfUse() {
        TermsOfUseActivity activity = Robolectric.setupActivity(TermsOfUseActivity.class);
        String text = ReflectionHelpers.<r1.TermsOfUseBinding>getField(activity, "binding").termsText.getText().toString();
        assertTrue(text.startsWith("利用規約"));
    }
}
