/*
 * Packs three two-argument composable lambdas into one class: kind chooses a branch, and that
 * branch forwards the five captured values, the composer from the first input and a flag word to a
 * single rendering function. The second input is only checked for null. Each branch passes
 * kg.W(mask | 1), so bit 0 of the stored mask is always set before the flags are passed on.
 */
package unnamed;

import java.util.Map;

public final class ComposeLambda2 implements pi2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * These are the caller's flag bits, stored unchanged and then passed through kg.W with bit 0
     * forced on; for example, a mask of 6 becomes 7.
     */
    public final int mask;

    public ComposeLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        zs6 unit = zs6.a;
        int mask = this.mask;
        Object fifthValue = this.fifth;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch(this.kind) {
            case 0: {
                ys0 cookieJar = (ys0) firstValue;
                t14 client = (t14) secondValue;
                os5 navController = (os5) thirdValue;
                hr6 typography = (hr6) fourthValue;
                pw0 chart = (pw0) fifthValue;
                oj2 composer = (oj2) input1;
                ((Integer) input2).getClass();
                // The five captured values are passed in the order first to fifth.
                av3.a(cookieJar, client, navController, typography, chart, composer, kg.W(mask | 1));
                return unit;
            }
            case 1: {
                String appUid = (String) firstValue;
                Map configs = (Map) secondValue;
                String uiState = (String) thirdValue;
                zh2 tag = (zh2) fourthValue;
                bi2 close = (bi2) fifthValue;
                oj2 composer = (oj2) input1;
                ((Integer) input2).getClass();
                // For the picker, the map and the two strings come from first to third, and the
                // two callbacks from fourth and fifth.
                SettingsScreensKt.configPicker(appUid, configs, uiState, tag, close, composer, kg.W(mask | 1));
                return unit;
            }
            default: {
                an6 imageTransformConfig = (an6) firstValue;
                wm6 searchLive = (wm6) secondValue;
                s72 artwork = (s72) fifthValue;
                oj2 posNegPaths = (oj2) input1;
                ((Integer) input2).getClass();
                // The third and fourth values are passed without casts, in between the casted
                // second and fifth values.
                pc0.e(imageTransformConfig, searchLive, thirdValue, fourthValue, artwork, posNegPaths, kg.W(mask | 1));
                return unit;
            }
        }
    }
}
