/*
 * Content callback that draws content.f with ad6.c for kind 0 and content.g for any other kind.
 * Both branches decide in the same way whether to draw or to call Q on the composer.
 */
package unnamed;

public final class PairedContentRenderer implements pi2 {
    public final int kind;
    public final ux6 content;

    public PairedContentRenderer(ux6 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        zs6 unit = zs6.a;
        boolean z = false;
        ux6 content = this.content;
        switch (kind) {
            case 0:
                oj2 composer = (oj2) composerValue;
                int changed = (Integer) changedValue;
                // Passes true to composer.N unless the low two changed bits equal 2; N then
                // decides, using bit 0, whether to draw. Example: changed 2 gives false, while
                // changed 3 gives true.
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.N(changed & 1, z)) {
                    ad6.c(content.f, null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.Q();
                }
                return unit;

            default:
                oj2 composer2 = (oj2) composerValue;
                int changed2 = (Integer) changedValue;
                if ((changed2 & 3) != 2) {
                    z = true;
                }
                if (composer2.N(changed2 & 1, z)) {
                    ad6.c(content.g, null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.Q();
                }
                return unit;
        }
    }
}
