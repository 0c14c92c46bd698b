// Stand-in for the data-collection SDK's context check (outside code that can't be had).
package com.lorsatia.tbird.sdk.util;

import android.content.Context;

public final class ContextGuard {
    private ContextGuard() {
    }

    public static boolean isValid(Context context) {
        return context != null;
    }
}
