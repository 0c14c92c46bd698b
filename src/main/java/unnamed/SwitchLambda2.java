/*
 * A composable two-argument lambda whose invoke picks one of three bodies by switchId. Each body
 * uses the stored long as a color and the two object slots as its own arguments. Each body first
 * asks the composer whether to run, based on the change mask, and skips to the group end
 * otherwise. Case 0 wraps title content in the current header text style. Case 1 draws an icon
 * button with a remembered click action. Any other id provides the given color and style to the
 * given content.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchLambda2 implements FoldOperation {
    public final int switchId;
    public final long longArg;
    public final Object firstArg;
    public final Object secondArg;

    public SwitchLambda2(long bgColor, Object firstArg, Object secondArg, int switchId) {
        this.switchId = switchId;
        this.longArg = bgColor;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.switchId;
        Unit unit = Unit.INSTANCE;
        Object second = this.secondArg;
        Object first = this.firstArg;
        long color = this.longArg;
        switch (i) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Passes bit 0 of the mask and whether bits 0–1 differ from 2; for example,
                // changed 2 gives (0, false) and changed 3 gives (1, true).
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextStyleSpec style = ((AppTypography) composer.consume(TypographyLocals.current)).headerStyle;
                    ComposableLambda content = ComposableLambdas.create(417635459, new TitleContent(1, (ComposerArgs) first, (ComposableFunction$Composable2) second), composer);
                    ContentProviders.provideColorAndStyle(color, style, content, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 1: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                int changed = ((Number) changedArg).intValue();
                LensSpec lensSpec = (LensSpec) first;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    AppBarSpacing spacing = AppBarDefaults.spacing;
                    AppBarColors appBarColors = AppBarDefaults.colors(0L, color, composer, 13);
                    // The click action is rebuilt only when lensSpec changes or nothing has been
                    // remembered yet, so recompositions reuse the same instance.
                    boolean lensChanged = composer.changed(lensSpec);
                    Object onClick = composer.rememberedValue();
                    if (lensChanged || onClick == RememberMarker.EMPTY) {
                        onClick = new LensAction(lensSpec, 1);
                        composer.updateRememberedValue(onClick);
                    }
                    IconButtons.iconButton((Function0) onClick, null, false, null, appBarColors, null, ComposableLambdas.create(521110564, new LabelContent((String) second, 2), composer), composer, 805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            default: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextStyleSpec style = (TextStyleSpec) first;
                    FoldOperation content = (FoldOperation) second;
                    // The default id passes color, style and content straight through, with
                    // changed flags 0.
                    ProvidedContent.provide(color, style, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
