/*
 * Waits for the mediation SDK's initialization on behalf of one waterfall banner and holds the
 * context, ad size and configuration that the banner call needs. On success it calls the banner's
 * a method with those three values. On failure it logs the error as a warning under the adapter's
 * tag, then passes it to onFailure on the banner's a field.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiInitializer;
import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.ads.mediation.inmobi.waterfall.InMobiWaterfallBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class InMobiInitListener implements InMobiInitializer.Listener {
    public final InMobiWaterfallBannerAd bannerAd;
    public final Context context;
    public final AdSize adSize;
    public final MediationBannerAdConfiguration configuration;

    public InMobiInitListener(InMobiWaterfallBannerAd bannerAd, Context context, AdSize adSize, MediationBannerAdConfiguration configuration) {
        this.bannerAd = bannerAd;
        this.context = context;
        this.adSize = adSize;
        this.configuration = configuration;
    }

    @Override
    public final void onInitializeError(AdError error) {
        String TAG = InMobiMediationAdapter.TAG;
        Log.w(TAG, error.toString());
        bannerAd.a.onFailure(error);
    }

    @Override
    public final void onInitializeSuccess() {
        bannerAd.a(context, adSize, configuration);
    }
}
