/*
 * Calls one of eight static jx methods on the stored source, chosen by index, and returns that
 * call's result.
 */
package unnamed;

public final class JxAccessorTask implements zh2 {
    public final int index;
    public final com.inmobi.media.jx source;

    public JxAccessorTask(com.inmobi.media.jx source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 6 call g, c, e, h, b, a and f in that order; any other value, negative ones
        // included, calls d. Example: index 9 returns jx.d(source).
        switch (this.index) {
            case 0:
                return com.inmobi.media.jx.g(this.source);
            case 1:
                return com.inmobi.media.jx.c(this.source);
            case 2:
                return com.inmobi.media.jx.e(this.source);
            case 3:
                return com.inmobi.media.jx.h(this.source);
            case 4:
                return com.inmobi.media.jx.b(this.source);
            case 5:
                return com.inmobi.media.jx.a(this.source);
            case 6:
                return com.inmobi.media.jx.f(this.source);
            default:
                return com.inmobi.media.jx.d(this.source);
        }
    }
}
