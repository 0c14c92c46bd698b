/*
 * Draws the premium option cards in Compose, with the body picked by kind. Kind 0 hands off to an
 * option card renderer, kind 1 draws a purchase item, and any other kind draws a points item whose
 * summary mentions a reward video. The three object fields are cast differently per kind, so
 * callers must pass values of the matching types. Kinds 1 and the default each open one padded
 * column node by hand, emit a title, a summary and a full-width button, and close the node. Both
 * remember the click handler, and kind 1 also remembers its title text, so each is rebuilt only
 * when its inputs change.
 */
package unnamed;

import android.view.View;

import com.synodor.app.trafficmonitor.R;

import java.util.regex.Pattern;

public final class PremiumOptionsContent implements ComposableFunction {
    /**
     * Selects which of the three bodies invoke runs.
     */
    public final int kind;
    /**
     * These are untyped slots whose meaning depends on kind; see the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public PremiumOptionsContent(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int kind = this.kind;
        EmptyMarker empty = ComposerConstants.empty;
        ComposerCallback nodeFactory = ComposerCallbacks.restart;
        PoolSet arrangement = LayoutPacking.centeredPool;
        ModifierScope modifier = ModifierScope.INSTANCE;
        Unit result = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    AppScreenUiState state = (AppScreenUiState) first;
                    ScreenContent content = (ScreenContent) second;
                    ContentHolder holder = (ContentHolder) third;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    // Bit 0 and the 0x11 mask decide whether the body may be skipped. For example,
                    // changed 16 masks to 16, so the second argument is false and the composer may
                    // skip. changed 17 masks to 17 and forces a run.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Only the holder's content is passed on, with 0 as the changed flags.
                        PremiumScreens.optionCard(state, content, holder.content, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
            case 1:
                {
                    PurchaseItem item = (PurchaseItem) first;
                    View view = (View) second;
                    SelectCallback callback = (SelectCallback) third;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The node's modifier is a padding of 16 on the base modifier.
                        Modifier padded = Paddings.padding(modifier, 16.0F);
                        ColumnPolicy policy = TextStyles.columnPolicy(arrangement, IntArrayPool.start, composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ComposeUtils.materialize(composer, padded);
                        // A new node is created only while the composer is inserting. On
                        // recomposition the existing node is reused.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Writes the measure policy, locals, key hash and modifier to the node
                        // before any children are emitted. composer.end(true) closes the node
                        // further down.
                        Updater.set(NodeSetters.measurePolicy, composer, policy);
                        Updater.set(NodeSetters.locals, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        Updater.set(NodeSetters.keyHash, composer, boxedKeyHash);
                        Updater.updateKeyHash(composer);
                        Updater.set(NodeSetters.modifier, composer, materialized);
                        ItemInfo info = item.info;
                        String name = item.name;
                        String title = StringResources.get(info.titleId, composer);
                        // The non-short-circuit | makes both changed() calls run every time, so
                        // neither value is skipped when the first one has changed.
                        boolean titleChanged = composer.changed(title) | composer.changed(name);
                        Object displayTitle = composer.rememberedValue();
                        // The display title is cached. It is rebuilt only when the title or the
                        // name has changed, or when nothing has been remembered yet.
                        if (titleChanged || displayTitle == empty) {
                            // Drops a trailing parenthesized part before the name is appended
                            Pattern pattern = Pattern.compile("\\s*\\([^)]*\\)\\s*$");
                            // For example, the title "Remove ads (monthly)" with the name "Basic"
                            // is first stripped to "Remove ads" and then becomes "Remove ads
                            // (Basic)".
                            String baseTitle = pattern.matcher(title).replaceAll("");
                            // A null or blank name leaves the stripped title with no suffix.
                            if (name != null && !StringUtils.isBlank(name)) {
                                displayTitle = Strings.concat(baseTitle, " (", name, ")");
                            } else {
                                displayTitle = baseTitle;
                            }
                            composer.updateRememberedValue(displayTitle);
                        }
                        String titleText = (String) displayTitle;
                        LocalKey themeKey = Typography.localTheme;
                        TextStyle titleStyle = ((Theme) composer.consume(themeKey)).title;
                        Text.label(titleText, null, 0L, null, 0L, Colors.bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
                        Text.label(StringResources.get(info.summary, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Theme) composer.consume(themeKey)).body, composer, 0, 0, 131070);
                        IntentFactory.icon(info.icon, composer, 0);
                        SettingsScreensKt.spacer(composer, Dimens.height(modifier, 16.0F));
                        Modifier buttonModifier = Dimens.fillMaxWidth(modifier, 1.0F);
                        // The button's third argument is true only when the item kind is Purchase.
                        boolean isPurchase = item.kind == ItemKind.Purchase;
                        // The click handler is remembered and replaced only when the view instance
                        // or the callback changes, so recompositions keep the same handler object.
                        boolean handlerChanged = composer.changedInstance(view) | composer.changed(callback);
                        Object onClick = composer.rememberedValue();
                        if (handlerChanged || onClick == empty) {
                            onClick = new ViewClickHandler(view, callback, 2);
                            composer.updateRememberedValue(onClick);
                        }
                        ButtonKt.button((SelectCallback) onClick, buttonModifier, isPurchase, null, null, null, null, null,
                                ComposableLambdas.lambda(24269424, new ContentLambda(item, 11), composer), composer,
                                805306416, 504);
                        // Closes the column node opened above.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
            default:
                {
                    PointItem item = (PointItem) first;
                    View view = (View) second;
                    SelectCallback callback = (SelectCallback) third;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        Modifier padded = Paddings.padding(modifier, 16.0F);
                        ColumnPolicy policy = TextStyles.columnPolicy(arrangement, IntArrayPool.start, composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ComposeUtils.materialize(composer, padded);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(NodeSetters.measurePolicy, composer, policy);
                        Updater.set(NodeSetters.locals, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        Updater.set(NodeSetters.keyHash, composer, boxedKeyHash);
                        Updater.updateKeyHash(composer);
                        Updater.set(NodeSetters.modifier, composer, materialized);
                        // The title is the point-option string formatted with the item's price.
                        String title = StringResources.format(R.string.premium_option_title_premium_point, new Object[]{item.price}, composer);
                        LocalKey themeKey = Typography.localTheme;
                        TextStyle titleStyle = ((Theme) composer.consume(themeKey)).title;
                        Text.label(title, null, 0L, null, 0L, Colors.bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
                        Text.label(StringResources.get(R.string.premium_option_summary_premium_point, composer), null, 0L, null, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, ((Theme) composer.consume(themeKey)).body, composer, 0, 0, 131070);
                        // A spacer of height 16 separates the point summary from the reward video
                        // caption.
                        SettingsScreensKt.spacer(composer, Dimens.height(modifier, 16.0F));
                        Text.label(StringResources.get(R.string.premium_option_summary_reward_video, composer), null, 0L, null, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, ((Theme) composer.consume(themeKey)).caption, composer, 0, 0, 131070);
                        Modifier buttonModifier = Dimens.fillMaxWidth(modifier, 1.0F);
                        // The button's third argument is true only while the reward ad state
                        // equals the loaded marker.
                        boolean adLoaded = IntentFactory.areEqual(item.rewardAdState, RewardAdLoaded.INSTANCE);
                        boolean handlerChanged = composer.changedInstance(view) | composer.changed(callback);
                        Object onClick = composer.rememberedValue();
                        if (handlerChanged || onClick == empty) {
                            // Uses the same remembering as the purchase card, but the handler is
                            // built with variant 3 instead of 2.
                            onClick = new ViewClickHandler(view, callback, 3);
                            composer.updateRememberedValue(onClick);
                        }
                        ButtonKt.button((SelectCallback) onClick, buttonModifier, adLoaded, null, null, null, null, null,
                                ComposableLambdas.lambda(727710089, new ContentLambda(item, 12), composer), composer,
                                805306416, 504);
                        // Closes the column node opened for the point card.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
        }
    }
}
