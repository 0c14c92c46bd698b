/*
 * Builds a lookup table sized to the number of vz0$d constants. Positions 3, 4, 2, 5 and 6 are set
 * to 1 through 5, and every other position stays 0.
 */
package unnamed;

import ads_mobile_sdk.vz0$d;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$ads_mobile_sdk$vz0$d = new int[vz0$d.values().length];

    static {
        // Each store sits in its own try, so a failure in one does not skip the rest.
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
