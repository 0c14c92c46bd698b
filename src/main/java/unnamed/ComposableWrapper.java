/*
 * Captures every argument of one Widgets.content call so it can be replayed later as a
 * two-argument function that takes a composer and an Integer. invoke uses the Integer only for a
 * null check and converts both stored change masks through Widgets.changedFlags. It then forwards
 * the captured values unchanged and always returns zs6.a.
 */
package unnamed;

public final class ComposableWrapper implements FoldOperation {

    public final FoldOperation content;
    public final ComposableFunction decoration;
    public final FoldOperation leading;
    public final FoldOperation trailing;
    public final FoldOperation prefix;
    public final FoldOperation suffix;
    public final FoldOperation placeholder;
    public final boolean flag;
    public final sb6 shape;
    public final pb6 colors;
    public final SelectState callback;
    public final pw0 lambda;
    public final FoldOperation supporting;
    public final ContentSpacing spacing;
    /**
     * These are raw change masks: invoke converts both of them before use instead of passing them
     * through as stored.
     */
    public final int changed;
    public final int changed1;

    public ComposableWrapper(FoldOperation content, ComposableFunction decoration, FoldOperation leading, FoldOperation trailing, FoldOperation prefix, FoldOperation suffix, FoldOperation placeholder, boolean flag, sb6 shape, pb6 colors, SelectState callback, pw0 lambda, FoldOperation supporting, ContentSpacing spacing, int changed, int changed1) {
        this.content = content;
        this.decoration = decoration;
        this.leading = leading;
        this.trailing = trailing;
        this.prefix = prefix;
        this.suffix = suffix;
        this.placeholder = placeholder;
        this.flag = flag;
        this.shape = shape;
        this.colors = colors;
        this.callback = callback;
        this.lambda = lambda;
        this.supporting = supporting;
        this.spacing = spacing;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // changed is ORed with 1 before conversion, so its lowest bit is always set; changed1 is
        // converted as stored.
        int flags = Widgets.changedFlags(this.changed | 1);
        int flags1 = Widgets.changedFlags(changed1);
        Widgets.content(content, decoration, this.leading, trailing, prefix, suffix, placeholder, flag, this.shape, colors, callback, lambda, supporting, spacing, composer, flags, flags1);
        return zs6.a;
    }
}
