package com.google.android.gms.ads;

/** Google Mobile Ads stand-in (play-services-ads is not served by Maven Central): an ad request; it asks nothing of any server. */
public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
