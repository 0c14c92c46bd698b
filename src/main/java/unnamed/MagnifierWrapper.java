/*
 * Adapts the platform Magnifier to the delegate interface and packs or unpacks two 32-bit values
 * in a single long.
 */
package unnamed;

import android.widget.Magnifier;

public class MagnifierWrapper implements MagnifierDelegate {
    public final Magnifier magnifier;

    public MagnifierWrapper(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    /**
     * center and zoom are ignored, and only the packed position reaches the magnifier.
     */
    @Override
    public void show(long position, long center, float zoom) {
        // The position packs the float bits of x (high half) and y (low half)
        magnifier.show(Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) (position & 0xffffffffL)));
    }

    public final void dismiss() {
        magnifier.dismiss();
    }

    public final long getSize() {
        // Puts the width in the high 32 bits and the height in the low 32 bits. The mask stops a
        // sign-extended height from overwriting the width bits.
        return (long) magnifier.getWidth() << 32 | magnifier.getHeight() & 0xffffffffL;
    }

    public final void refresh() {
        magnifier.update();
    }
}
