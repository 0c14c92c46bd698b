/*
 * Callback contract for an ad activity's lifecycle: implementers must handle onAdActivityCreated
 * and onDestroy, while every other lifecycle, back-press and configuration hook defaults to doing
 * nothing.
 */
package unnamed;

import android.content.res.Configuration;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public interface AdActivityListener
{
    void onAdActivityCreated(AdActivity adActivity);
    
    default void onCreate() {
    }
    
    void onDestroy();
    
    default void onPause() {
    }
    
    default void onResume() {
    }
    
    default void onStart() {
    }
    
    default void onStop() {
    }
    
    default void onRestart() {
    }

    default void onBackPressed() {
    }

    default void onConfigurationChanged(final Configuration configuration) {
    }

    /**
     * By default this returns zs6.a at once and ignores both the action and the continuation.
     */
    default Object onEvent(final SuspendAction action, final q41 continuation) {
        return zs6.a;
    }
}
