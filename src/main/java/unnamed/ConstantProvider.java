/*
 * Returns one of two PackedColor values through the Function0 invoke call, picked by the kind set
 * at construction; the two shared instances cover kinds 0 and 1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {

    public static final ConstantProvider fixedProvider = new ConstantProvider(0);
    public static final ConstantProvider defaultProvider = new ConstantProvider(1);
    public final int kind;

    public ConstantProvider(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 packs the ARGB value through ColorPacking, and every other kind, 1 included,
        // falls through to PackedColor.DEFAULT.
        switch (kind) {
            case 0:
                {
                    // ARGB 0x4DFFEB3B
                    long color = ColorPacking.fromArgb(1308617531);
                    return new PackedColor(color);
                }
            default:
                {
                    long color = PackedColor.DEFAULT;
                    return new PackedColor(color);
                }
        }
    }

}
