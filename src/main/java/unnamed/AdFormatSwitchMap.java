/*
 * Holds a lookup table from positions in the vz0.d values to case numbers 1 to 5, filled once when
 * the class loads.
 */
package unnamed;

import ads_mobile_sdk.vz0;

public abstract class AdFormatSwitchMap {
    /**
     * There is one slot per vz0.d value; positions 3, 4, 2, 5 and 6 get 1 through 5 in that order,
     * and every other slot keeps 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$vz0$d = new int[vz0.d.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
