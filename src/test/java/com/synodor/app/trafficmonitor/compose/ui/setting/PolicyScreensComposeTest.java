/*
 * Robolectric tests that open the privacy-policy and terms-of-use screens and check the first text
 * found in their view tree. markdownText builds and sets up the activity, idles the main looper,
 * then hands the window's decor view to findText. findText walks the tree depth first and returns
 * the first TextView's text. The second test runs under the "ja" resource qualifier and expects
 * the Japanese heading.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreensComposeTest {

    private static String markdownText(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs work posted to the main looper during setup, so the tree is read only after it has
        // been handled.
        ShadowLooper.idleMainLooper();
        return findText(activity.getWindow().getDecorView());
    }

    /**
     * Depth first in child order, so the first TextView wins even if its text is empty; returns
     * null when no TextView exists, and startsWith on that null result would throw.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void privacyPolicyShowsTheRenderedAsset() {
        assertTrue(markdownText(PrivacyPolicyActivityCompose.class).startsWith("Privacy Policy"));
    }

    @Test
    @Config(qualifiers = "ja")
    public void termsOfUseShowsTheJapaneseAsset() {
        assertTrue(markdownText(TermsOfUseActivityCompose.class).startsWith("利用規約"));
    }
}
