/*
 * Subclass of vz0$a that only passes its owner to the super constructor.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class nt7 extends vz0$a {
    public nt7(ads_mobile_sdk.vz0 owner) {
        super(owner);
    }
}
