package b2;

import android.content.Context;
import android.content.pm.PackageManager;

/** An installed app's label, or the package name when the app is not installed. */
public final class AppLabelHelper {
    private AppLabelHelper() {
    }

    public static String loadLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
