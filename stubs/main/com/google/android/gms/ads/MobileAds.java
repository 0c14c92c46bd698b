package com.google.android.gms.ads;

import android.content.Context;

/** Google Mobile Ads stand-in: initialisation does nothing; no ad service is contacted. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
