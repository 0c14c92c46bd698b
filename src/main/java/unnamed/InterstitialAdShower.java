/*
 * Shows an interstitial by calling showInterstitial on the adapter held in the wrapped rc2's
 * interstitialAd field; the Context argument is ignored, and a null adapter throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public final class InterstitialAdShower implements an7 {
    public final ads_mobile_sdk.rc2 ad;

    public InterstitialAdShower(ads_mobile_sdk.rc2 adHolder) {
        this.ad = adHolder;
    }

    @Override
    public final void showAd(Context context) {
        MediationInterstitialAdapter mediationInterstitialAdapter = this.ad.interstitialAd;
        mediationInterstitialAdapter.showInterstitial();
    }
}
