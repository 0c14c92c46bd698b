/*
 * Holds the arguments of a content call so it can be replayed. invoke receives a composer and a
 * changed value, unboxes that value without using it, and calls TrafficLogger.renderContent with
 * the stored arguments and flags derived from changedFlags with bit 1 forced on.
 */
package unnamed;

public final class ContentLambda extends FunctionBase implements FoldOperation {
    public final int changedFlags;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final FoldOperation leftContent;
    public final FoldOperation rightContent;
    public final long durationMillis;
    public final ComposableLambda colors;
    public final Modifier state;

    public ContentLambda(Modifier state, boolean isEnabled, boolean isSelected, FoldOperation leftContent, FoldOperation rightContent, long durationMillis, ComposableLambda colors, int changedFlags) {
        super(2);
        this.state = state;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.durationMillis = durationMillis;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.FoldOperation
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Bit 1 is set before ComposeUtils.adjustFlags, whatever changed value was passed in.
        int flags = ComposeUtils.adjustFlags(this.changedFlags | 1);
        TrafficLogger.renderContent(this.state, this.isEnabled, this.isSelected, this.leftContent, this.rightContent, this.durationMillis, this.colors, (ComposerImpl) composer, flags);
        return Unit.a;
    }
}
