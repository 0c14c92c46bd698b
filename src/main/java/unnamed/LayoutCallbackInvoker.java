/*
 * Re-runs IndicatorContent.render with the arguments captured at construction, serving as a
 * callback that receives a Composer.
 */
package unnamed;

public final class LayoutCallbackInvoker implements FoldOperation
{
    public final IndicatorState state;
    public final boolean enabled;
    public final ColorSet colors;
    public final boolean visible;
    public final long duration;
    public final float strokeWidth;
    public final Modifier shape;
    public final int flags;

    public LayoutCallbackInvoker(final IndicatorState state, final boolean enabled, final ColorSet colors, final boolean visible, final long duration, final float strokeWidth, final Modifier shape, final int flags) {
        this.state = state;
        this.enabled = enabled;
        this.colors = colors;
        this.visible = visible;
        this.duration = duration;
        this.strokeWidth = strokeWidth;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0 is ORed into the stored flags, and the result passes through updateChangedFlags
        // before it reaches render; the second argument of invoke is unused.
        final int n = ComposeUtils.updateChangedFlags(this.flags | 0x1);
        IndicatorContent.render(this.state, this.enabled, this.colors, this.visible, this.duration, this.strokeWidth, this.shape, composer, n);
        return Unit.INSTANCE;
    }
}
