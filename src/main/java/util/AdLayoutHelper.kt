package util

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

object AdLayoutHelper {
    /** Puts the banner into its container and requests an ad for it. */
    @JvmStatic
    fun attach(activity: Activity, container: ViewGroup, adView: AdView, adUnitId: String) {
        adView.adUnitId = adUnitId
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
