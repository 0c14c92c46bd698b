// Stand-in for the data-collection SDK's feature switch (outside code that can't be had): always on,
// so TweetyBird keeps its consent state.
package com.lorsatia.tbird.sdk.config;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
