// Stand-in for the data-collection SDK's app id lookup (outside code that can't be had).
package com.lorsatia.tbird.core.common.util;

import android.content.Context;

public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static int getAppId(Context context) {
        return context.getPackageName().hashCode();
    }
}
