package util;

import android.content.Context;
import android.os.Bundle;

/**
 * Notes the app's installation (the install broadcast that the store sends to the installed app)
 * as an analytics event.
 */
public final class AppInstallNotifier {

    private AppInstallNotifier() {
    }

    public static void onAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("package_name", packageName);
        AnalyticsHelper.logEvent(context, "app_installed", params);
    }
}
