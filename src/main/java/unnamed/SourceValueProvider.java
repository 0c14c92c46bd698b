/*
 * Holds an nk2 source, but n always answers with one shared AppHelper built with 15, whatever the
 * source.
 */
package unnamed;

public final class SourceValueProvider extends w04 implements wn6 {
    public static final AppHelper defaultValue = new AppHelper(15);
    public final nk2 source;

    public SourceValueProvider(nk2 source) {
        this.source = source;
    }

    @Override
    public final Object n() {
        return defaultValue;
    }
}
