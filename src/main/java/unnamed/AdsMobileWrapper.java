/*
 * Hands its single argument straight to the inherited vz0$a constructor and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class AdsMobileWrapper extends vz0$a {
    public AdsMobileWrapper(ads_mobile_sdk.vz0 iNativeAdViewDelegate) {
        super(iNativeAdViewDelegate);
    }
}
