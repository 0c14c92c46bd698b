/*
 * Immutable value holding an app's display name, an optional icon, and two flags: whether the app
 * is installed and whether loading has finished. It provides field-by-field equality, a matching
 * hash and a readable string form.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppDetailAppInfoState {
    public final String appName;
    public final Drawable appIcon;
    public final boolean isInstalled;
    public final boolean isLoaded;

    public AppDetailAppInfoState(String appName, Drawable appIcon, boolean isInstalled, boolean isLoaded) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.isInstalled = isInstalled;
        this.isLoaded = isLoaded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppDetailAppInfoState) {
            AppDetailAppInfoState appDetailAppInfoState = (AppDetailAppInfoState) obj;
            // The name is compared with equals, so appName must not be null. The icon goes through
            // v03.r, and both flags must match exactly.
            if (this.appName.equals(appDetailAppInfoState.appName) && v03.r(this.appIcon, appDetailAppInfoState.appIcon) && this.isInstalled == appDetailAppInfoState.isInstalled && this.isLoaded == appDetailAppInfoState.isLoaded) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null icon adds 0, so two
        // states without an icon hash alike.
        int hashCode = this.appName.hashCode() * 31;
        Drawable drawable = this.appIcon;
        int combined = HashUtils.f((hashCode + (drawable == null ? 0 : drawable.hashCode())) * 31, 31, this.isInstalled);
        return Boolean.hashCode(this.isLoaded) + combined;
    }

    @Override
    public final String toString() {
        return "AppDetailAppInfoState(appName=" + this.appName + ", appIcon=" + this.appIcon + ", isInstalled=" + this.isInstalled + ", isLoaded=" + this.isLoaded + ")";
    }
}
