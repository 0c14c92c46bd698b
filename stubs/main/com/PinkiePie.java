// Stand-in for the ad SDK's load/show entry point (Google Mobile Ads is not served): loads nothing, shows nothing.
package com;

public final class PinkiePie {
    private PinkiePie() {}

    public static void DianePie() {}
}
