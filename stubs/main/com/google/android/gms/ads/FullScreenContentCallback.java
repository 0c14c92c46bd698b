// Stand-in for Google Mobile Ads (not served): callbacks of a full-screen ad; no ad is ever shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}
}
