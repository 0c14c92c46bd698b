/*
 * Binder interface for the app restrictions backport callback, exposing only its descriptor
 * string.
 */
package unnamed;

import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    /**
     * The descriptor is the dotted interface name, built by replacing each '$' with '.'.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}
