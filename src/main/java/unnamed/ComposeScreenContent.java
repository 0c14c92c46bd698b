/*
 * Draws one page of a two-page screen. invoke receives a scope, a page index, a composer and a
 * change mask, then draws page 0 or page 1 inside its own replace group. The ten constructor
 * arguments are kept as final fields and passed to whichever page renderer runs. Only the first
 * page gets the duration and the dismiss callback, and only the second gets the modifier. Any
 * other index opens and closes an empty group.
 */
package unnamed;

public final class ComposeScreenContent implements QuadFunction {
    public final Long overrideKey;
    public final long duration;
    public final SelectState onChange;
    public final SelectState onDismiss;
    public final AppWidgetShape shape;
    public final AppWidgetColors colors;
    public final AppWidgetTypography typography;
    public final AppWidgetDimensions dimensions;
    public final ComposeState state;
    public final AppWidgetModifier modifier;

    public ComposeScreenContent(Long l, long j, SelectState function1, SelectState function0, AppWidgetShape appWidgetShape, AppWidgetColors appWidgetColors, AppWidgetTypography appWidgetTypography, AppWidgetDimensions appWidgetDimensions, ComposeState composeState, AppWidgetModifier modifier) {
        this.overrideKey = l;
        this.duration = j;
        this.onChange = function1;
        this.onDismiss = function0;
        this.shape = appWidgetShape;
        this.colors = appWidgetColors;
        this.typography = appWidgetTypography;
        this.dimensions = appWidgetDimensions;
        this.state = composeState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scopeArg, Object pageArg, Object composerArg, Object changedArg) {
        ContentScope scope = (ContentScope) scopeArg;
        int page = ((IndexValue) pageArg).value;
        ComposerImpl composer = (ComposerImpl) composerArg;
        ((Number) changedArg).intValue();

        // Each branch uses its own group key, so the composer can tell the pages apart when the
        // index changes between recompositions.
        if (page != 0) {
            if (page != 1) {
                // An index other than 0 or 1 still starts and ends a group, which keeps the start
                // and end calls paired.
                composer.startReplaceGroup(1334373351);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1567050592);
                AppWidgetModifier appWidgetModifier = this.modifier;
                SecondPageContent.render(this.overrideKey, this.onChange, this.shape, this.colors, this.typography, this.dimensions, this.state, appWidgetModifier, composer, 0);
                composer.end(false);
            }
        } else {
            composer.startReplaceGroup(1567031954);
            FirstPageContent.render(this.overrideKey, this.duration, this.onChange, this.onDismiss, this.shape, this.colors, this.typography, this.dimensions, this.state, composer, 0);
            composer.end(false);
        }

        return Unit.INSTANCE;
    }
}
