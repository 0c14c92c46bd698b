/*
 * Attached to each stored rewarded ad; once the ad shows full screen it clears the activity's
 * field, so showRewardedAd will not launch it again.
 */
package com.synodor.app.trafficmonitor.billing;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdShowCallback
        extends FullScreenContentCallback {
    final PremiumUserOptionActivity activity;

    RewardedAdShowCallback(PremiumUserOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        PremiumUserOptionActivity.setRewardedAd(activity, null);
    }
}
