/*
 * Draws one app's usage row as a composable lambda: the app icon, then a column holding the app
 * name with an optional excluded marker, a line of value texts with a label, and a thin stack of
 * usage bars. Every input arrives through the constructor and is read only inside invoke, which is
 * called with a scope, the composer and a changed-flags integer. Each layout node is opened with
 * startNode, set up through the same four node setters, and later closed with end(true).
 * Conditional content sits in replace groups closed with end(false). The icon, the name and the
 * bar callbacks live in remembered slots, so later recompositions reuse them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.synodor.app.trafficmonitor.R;

import np.NPFog;
import kotlin.jvm.functions.Function0;

public final class AppTrafficRow implements ComposableFunction {
    public final Context context;
    /**
     * Color of the background bar drawn under the usage bars in every list order.
     */
    public final long iconTint;
    /**
     * Progress source wrapped in StateProgress only for the top bar when the list order ordinal is
     * 0.
     */
    public final DragState onLongClick;
    /**
     * Read only when isSelected is true; primaryFill and secondaryFill are each passed as the
     * first trafficText argument and also used to recolor that text's style.
     */
    public final TrafficColors colors;
    public final String packageName;
    /**
     * Used in the selected value style and as the bar color for list order ordinals 0 and 1.
     */
    public final long primaryColor;
    /**
     * Used in the selected value style and as the bar color for list order ordinals 0 and 2.
     */
    public final long secondaryColor;
    /**
     * Text after the values on the value line, drawn with labelColor in both the selected and
     * unselected layouts.
     */
    public final String label;
    public final long labelColor;
    /**
     * Chooses between two value texts plus the label and a single value text plus the label.
     */
    public final boolean isSelected;
    /**
     * Adds the ic_exclude_app marker before the app name when true.
     */
    public final boolean isExcluded;
    /**
     * Progress source for a bar in every list order, wrapped with a different selector number in
     * each order.
     */
    public final DragState onClick;
    /**
     * Only appListOrder is read here, to pick which bars are stacked.
     */
    public final AppScreenUiState state;
    /**
     * Read only when isSelected is false, as the trafficText value and as the color of its style.
     */
    public final long valueColor;
    /**
     * Read only when isSelected is false, as the argument after the recolored style in
     * TextStyleSpec.copy.
     */
    public final long selectedColor;

    public AppTrafficRow(
            Context context,
            String packageName,
            boolean isSelected,
            boolean isExcluded,
            TrafficColors colors,
            long primaryColor,
            long secondaryColor,
            String label,
            long labelColor,
            long valueColor,
            long selectedColor,
            AppScreenUiState state,
            long iconTint,
            DragState onClick,
            DragState onLongClick) {
        this.context = context;
        this.packageName = packageName;
        this.isSelected = isSelected;
        this.isExcluded = isExcluded;
        this.colors = colors;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.label = label;
        this.labelColor = labelColor;
        this.valueColor = valueColor;
        this.selectedColor = selectedColor;
        this.state = state;
        this.iconTint = iconTint;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    /**
     * Casts composer to UiComposer and changed to Integer, so a caller passing other types gets a
     * ClassCastException; scope is never read. Returns UnitValue.INSTANCE after drawing or
     * skipping, and null only on the unmatched list-order branch.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The four node setters are captured once and applied in the same order to every node
        // below: measure policy, locals, composite key hash, then modifier.
        NodeSetter modifier = ComposeLambdas.setModifier;
        NodeUpdater applier = ComposeLambdas.setCompositeKeyHash;
        NodeSetter compositionLocal = ComposeLambdas.setCompositionLocals;
        NodeUpdater rememberObserver = ComposeLambdas.setMeasurePolicy;
        UiComposer composer2 = (UiComposer) composer;
        int changed2 = (Integer) changed;
        RowAlignment str = IntArrayPool.top;
        // Bit 0 of changed and the 0x11 test are passed to shouldExecute. For example changed = 16
        // gives (16 & 0x11) == 16, so the second argument is false. When shouldExecute returns
        // false the whole body is skipped with skipToGroupEnd.
        if (composer2.shouldExecute(changed2 & 1, (changed2 & 0x11) != 16)) {
            ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
            // Outer row fills the full width and is padded by 8.
            UiModifier fillMaxHeight = KeyEventUtil.padding(SizeModifiers.fillMaxWidth(modifier2, 1.0f), 8.0f);
            SparseArrayCache layoutPacking = LayoutPacking.centeredPool;
            RowLayoutPolicy centerVertically = RowPolicies.rowLayoutPolicy(layoutPacking, str, composer2, 0);
            int compoundKey = Long.hashCode(composer2.compoundKeyHash);
            LocalValues compositionLocal2 = composer2.currentLocals();
            UiModifier composed = ComposeNodes.materializeModifier(composer2, fillMaxHeight);
            composer2.startNode();
            boolean inserting = composer2.inserting;
            // When the composer is inserting, a new layout node is created for this position;
            // otherwise the existing node is reused and only updated by the setters below.
            if (inserting) {
                composer2.createNode(NodeFactories.layoutNodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdaters.update(rememberObserver, composer2, centerVertically);
            NodeUpdaters.update(compositionLocal, composer2, compositionLocal2);
            KeyHashUpdater.applyCompositeKeyHash(compoundKey, composer2, applier, composer2);
            NodeUpdaters.update(modifier, composer2, composed);
            // The app icon is loaded once and kept in the composition
            Object next = composer2.rememberedValue();
            Context context = this.context;
            String packageName = this.packageName;
            EmptySlot empty = SlotDefaults.EMPTY;
            // The lookup runs only while the slot is empty. A missing package
            // (NameNotFoundException) falls back to ic_android, and that fallback is stored as
            // well, so the lookup is not retried on later passes.
            if (next == empty) {
                try {
                    next = AppIconLoader.loadIcon(context, packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                    next = ContextDrawables.getDrawable(
                            context, R.drawable.ic_android);
                }
                composer2.updateRememberedValue(next);
            }
            // The icon sits in a 56 square padded by 4, which leaves 56 − 2×4 = 48 for the image
            // itself.
            IntentFactory.drawableImage((Drawable) next,
                    KeyEventUtil.padding(
                            SizeModifiers.size(modifier2, 56.0f),
                            4.0f),
                    composer2, 432);
            // This column holds the name line, the value line and the bar box, and it stays open
            // until the final end(true) calls.
            UiModifier padding = KeyEventUtil.paddingEdges(
                    modifier2, 8.0f, 0.0f, 0.0f, 0.0f, 14);
            TextStyleKey textStyle = ColumnPolicies.columnLayoutPolicy(
                    LayoutPacking.stringPool, IntArrayPool.start,
                    composer2, 0);
            int textCompoundKey = Long.hashCode(composer2.compoundKeyHash);
            LocalValues textLocal = composer2.currentLocals();
            UiModifier textComposed = ComposeNodes.materializeModifier(composer2, padding);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(NodeFactories.layoutNodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdaters.update(rememberObserver, composer2, textStyle);
            NodeUpdaters.update(compositionLocal, composer2, textLocal);
            KeyHashUpdater.applyCompositeKeyHash(textCompoundKey, composer2, applier, composer2);
            NodeUpdaters.update(modifier, composer2, textComposed);
            // Name line: a row that vertically centers the optional excluded marker and the app
            // name.
            RowLayoutPolicy row = RowPolicies.rowLayoutPolicy(layoutPacking, IntArrayPool.centerVertically,
                    composer2, 48);
            int rowCompoundKey = Long.hashCode(composer2.compoundKeyHash);
            LocalValues rowLocal = composer2.currentLocals();
            UiModifier rowComposed = ComposeNodes.materializeModifier(composer2, modifier2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(NodeFactories.layoutNodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdaters.update(rememberObserver, composer2, row);
            NodeUpdaters.update(compositionLocal, composer2, rowLocal);
            KeyHashUpdater.applyCompositeKeyHash(rowCompoundKey, composer2, applier, composer2);
            NodeUpdaters.update(modifier, composer2, rowComposed);
            // The two branches use distinct replace-group keys, so toggling isExcluded swaps the
            // marker in or out. The else branch still opens and closes an empty group to keep the
            // group structure balanced.
            if (this.isExcluded) {
                composer2.startReplaceGroup(-1917702340);
                IconPainter vectorPainter = PainterResources.painterResource(
                        R.drawable.ic_exclude_app, composer2);
                // The tint is resolved from a color resource through context.getColor and
                // converted with fromArgb.
                long tintColor = ColorConversions.fromArgb(context.getColor(
                        NPFog.d(2135911952)));
                // The marker is an 18 square with 4 of padding on one edge before the name.
                IconComposables.icon(vectorPainter, null, KeyEventUtil.paddingEdges(
                        SizeModifiers.size(modifier2, 18.0f),
                        0.0f, 0.0f, 4.0f, 0.0f, 11),
                        tintColor, composer2, 440, 0);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-1917360503);
                composer2.end(false);
            }
            // The label is loaded only while this slot is empty. The cast below needs loadLabel to
            // return a String.
            Object labelValue = composer2.rememberedValue();
            if (labelValue == empty) {
                labelValue = ResourceLookup.loadLabel(context, packageName);
                composer2.updateRememberedValue(labelValue);
            }
            String labelText = (String) labelValue;
            LocalKey typographyLocal = TypographyLocals.localTypography;
            TextComposables.text(labelText, null, 0L, null, 0L, null,
                    0L, null, 0L, 0, false, 1, 0,
                    ((AppTypography) composer2.consume(typographyLocal))
                            .bodyStyle, composer2, 6, 24576, 114686);
            // Closes the name row node.
            composer2.end(true);
            boolean isSelected = this.isSelected;
            long primaryColor = this.primaryColor;
            long secondaryColor = this.secondaryColor;
            String label = this.label;
            long labelColor = this.labelColor;
            ColumnContent columnScope = ColumnContent.INSTANCE;
            // Selected rows show a primary value, a secondary value and the label; unselected rows
            // show one value and the label.
            if (isSelected) {
                composer2.startReplaceGroup(-1018053240);
                UiModifier filledBars = SizeModifiers.fillMaxWidth(modifier2, 1.0f);
                RowLayoutPolicy filledAlignment = RowPolicies.rowLayoutPolicy(layoutPacking, str, composer2, 0);
                int filledCompoundKey = Long.hashCode(composer2.compoundKeyHash);
                LocalValues filledLocal = composer2.currentLocals();
                UiModifier filledModifier = ComposeNodes.materializeModifier(composer2, filledBars);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(NodeFactories.layoutNodeFactory);
                } else {
                    composer2.useNode();
                }
                NodeUpdaters.update(rememberObserver, composer2, filledAlignment);
                NodeUpdaters.update(compositionLocal, composer2, filledLocal);
                KeyHashUpdater.applyCompositeKeyHash(filledCompoundKey, composer2, applier, composer2);
                NodeUpdaters.update(modifier, composer2, filledModifier);
                TrafficColors colors = this.colors;
                long primaryFillColor = colors.primaryFill;
                // Style is labelStyle recolored with colors.primaryFill, then copied with
                // primaryColor as the next argument.
                TextStyleSpec primaryFillStyle = TextStyleSpec.copy(
                        TextStyles.withColor(((AppTypography) composer2.consume(typographyLocal)).labelStyle,
                                colors.primaryFill), primaryColor, 0,
                        null, null, 0, 0, null, 16777214);
                FontWeightSpec acrossShape = FontWeightSpec.emphasized;
                // Weights 3, 3 and 2 split the row 3:3:2, so on a row 320 wide each value gets 120
                // and the label 80.
                UiModifier primaryFill = columnScope.alignBaseline(columnScope.weight(modifier2, 3.0f));
                TextAlignment alignEnd = new TextAlignment(6);
                ComposeNodes.trafficText(primaryFillColor, primaryFillStyle, primaryFill, alignEnd,
                        acrossShape, null, 0.0f, composer2, 24576, 96);
                long secondaryFillColor = colors.secondaryFill;
                TextStyleSpec secondaryFillStyle = TextStyleSpec.copy(
                        TextStyles.withColor(((AppTypography) composer2.consume(typographyLocal)).labelStyle,
                                colors.secondaryFill),
                        secondaryColor, 0, null, null, 0, 0, null, 16777214);
                UiModifier secondaryFill = columnScope.alignBaseline(columnScope.weight(modifier2, 3.0f));
                ComposeNodes.trafficText(secondaryFillColor, secondaryFillStyle, secondaryFill,
                        new TextAlignment(6), acrossShape, null, 0.0f, composer2, 24576, 96);
                int labelFlags = 1572864;
                // The label uses the emphasized weight and bodyStyle with labelColor, the same as
                // in the unselected branch.
                TextComposables.text(label,
                        columnScope.alignBaseline(columnScope.weight(modifier2, 2.0f)),
                        labelColor, null, 0,
                        acrossShape, 0, new TextAlignment(6), 0, 0,
                        false, 0, 0,
                        ((AppTypography) composer2.consume(typographyLocal))
                                .bodyStyle, composer2, labelFlags,
                        0, 129976);
                // end(true) closes the value row node and end(false) closes the selected replace
                // group.
                composer2.end(true);
                composer2.end(false);
            } else {
                // The unselected layout builds the same full-width row with only one value text.
                composer2.startReplaceGroup(-1016291541);
                UiModifier filledBars2 = SizeModifiers.fillMaxWidth(modifier2, 1.0f);
                RowLayoutPolicy filledAlignment2 = RowPolicies.rowLayoutPolicy(layoutPacking, str, composer2, 0);
                int filledCompoundKey2 = Long.hashCode(composer2.compoundKeyHash);
                LocalValues compositionLocal4 = composer2.currentLocals();
                UiModifier filledModifier2 = ComposeNodes.materializeModifier(composer2, filledBars2);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(NodeFactories.layoutNodeFactory);
                } else {
                    composer2.useNode();
                }
                NodeUpdaters.update(rememberObserver, composer2, filledAlignment2);
                NodeUpdaters.update(compositionLocal, composer2, compositionLocal4);
                KeyHashUpdater.applyCompositeKeyHash(filledCompoundKey2, composer2, applier, composer2);
                NodeUpdaters.update(modifier, composer2, filledModifier2);
                TextStyleSpec normalColor = ((AppTypography) composer2.consume(typographyLocal)).labelStyle;
                long fillColor = this.valueColor;
                // Value style is labelStyle recolored with valueColor, then copied with
                // selectedColor.
                TextStyleSpec fillStyle = TextStyleSpec.copy(
                        TextStyles.withColor(normalColor, fillColor), this.selectedColor,
                        0, null, null, 0, 0, null, 16777214);
                FontWeightSpec acrossShapeSelected = FontWeightSpec.emphasized;
                // Weights 3 and 2 split the row 3:2, so on a row 200 wide the value gets 120 and
                // the label 80.
                UiModifier filledModifierSelected = columnScope.alignBaseline(columnScope.weight(modifier2, 3.0f));
                TextAlignment alignEndSelected = new TextAlignment(6);
                ComposeNodes.trafficText(fillColor, fillStyle, filledModifierSelected, alignEndSelected,
                        acrossShapeSelected, null, 0.0f, composer2,
                        24576, 96);
                int textFlagsSelected = 1572864;
                TextComposables.text(label,
                        columnScope.alignBaseline(columnScope.weight(modifier2, 2.0f)),
                        labelColor, null, 0,
                        acrossShapeSelected, 0, new TextAlignment(6), 0,
                        0, false, 0, 0,
                        ((AppTypography) composer2.consume(typographyLocal))
                                .bodyStyle, composer2, textFlagsSelected, 0,
                        129976);
                composer2.end(true);
                composer2.end(false);
            }
            // Box that stacks the usage bars. Every bar below matches the parent size, so later
            // bars draw over earlier ones.
            BoxAlignment boxCollector = IntArrayPool.topStart;
            BoxLayoutPolicy boxPolicy = BoxPolicies.rememberBoxPolicy(boxCollector, false);
            int boxCompoundKey = Long.hashCode(composer2.compoundKeyHash);
            LocalValues boxLocal = composer2.currentLocals();
            UiModifier boxModifier = ComposeNodes.materializeModifier(composer2, modifier2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(NodeFactories.layoutNodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdaters.update(rememberObserver, composer2, boxPolicy);
            NodeUpdaters.update(compositionLocal, composer2, boxLocal);
            KeyHashUpdater.applyCompositeKeyHash(boxCompoundKey, composer2, applier, composer2);
            NodeUpdaters.update(modifier, composer2, boxModifier);
            long iconTint = this.iconTint;
            // Which usage bars are stacked depends on the current list order
            int sizeSelector = this.state.appListOrder.ordinal();
            DragState onClick = this.onClick;
            BoxContent boxScope = BoxContent.INSTANCE;
            // Ordinal 0 draws a background and two bars, while ordinals 1 and 2 each draw a
            // background and one bar.
            if (sizeSelector != 0) {
                if (sizeSelector != 1) {
                    if (sizeSelector == 2) {
                        composer2.startReplaceGroup(-1532265130);
                        // The bar box is full width and 8 tall.
                        UiModifier overlayModifier = SizeModifiers.height(
                                SizeModifiers.fillMaxWidth(modifier2, 1.0f),
                                8.0f);
                        BoxLayoutPolicy overlayPolicy = BoxPolicies.rememberBoxPolicy(boxCollector, false);
                        int overlayCompoundKey = Long.hashCode(composer2.compoundKeyHash);
                        LocalValues overlayLocal = composer2.currentLocals();
                        UiModifier overlayComposed = ComposeNodes.materializeModifier(composer2, overlayModifier);
                        composer2.startNode();
                        if (composer2.inserting) {
                            composer2.createNode(NodeFactories.layoutNodeFactory);
                        } else {
                            composer2.useNode();
                        }
                        NodeUpdaters.update(rememberObserver, composer2, overlayPolicy);
                        NodeUpdaters.update(compositionLocal, composer2, overlayLocal);
                        KeyHashUpdater.applyCompositeKeyHash(overlayCompoundKey, composer2, applier, composer2);
                        NodeUpdaters.update(modifier, composer2, overlayComposed);
                        long shadowColor = ColorPresets.transparent;
                        UiModifier overlayFill = boxScope.matchParentSize();
                        // The background progress lambda and each indicator's SelectState are
                        // created once with fixed numbers and then reused from their remembered
                        // slots.
                        Object onDraw = composer2.rememberedValue();
                        if (onDraw == empty) {
                            onDraw = new FixedProgress(19);
                            composer2.updateRememberedValue(onDraw);
                        }
                        Function0 onLongClick = (Function0) onDraw;
                        Object onClickState = composer2.rememberedValue();
                        if (onClickState == empty) {
                            onClickState = new IndicatorCallbacks(2);
                            composer2.updateRememberedValue(onClickState);
                        }
                        // Background bar: FixedProgress value drawn in iconTint, with a
                        // transparent second color.
                        ProgressIndicators.linearIndicator(onLongClick, overlayFill, iconTint, shadowColor, 0.0f,
                                (SelectState) onClickState, composer2, 1772550);
                        UiModifier progressFill = boxScope.matchParentSize();
                        // Ordinal 2 shows one bar, with progress from onClick using selector 0,
                        // drawn in secondaryColor.
                        StateProgress progressDraw = new StateProgress(onClick, 0);
                        Object progressClick = composer2.rememberedValue();
                        if (progressClick == empty) {
                            progressClick = new IndicatorCallbacks(3);
                            composer2.updateRememberedValue(progressClick);
                        }
                        ProgressIndicators.linearIndicator(progressDraw, progressFill, secondaryColor, shadowColor,
                                0.0f, (SelectState) progressClick, composer2, 1772544);
                        composer2.end(true);
                        composer2.end(false);
                    } else {
                        // Any ordinal beyond 2 opens and closes an empty group, calls
                        // BranchErrors.noWhenBranchMatched and returns null before the enclosing
                        // nodes are closed.
                        composer2.startReplaceGroup(-603721808);
                        composer2.end(false);
                        BranchErrors.noWhenBranchMatched();
                        return null;
                    }
                } else {
                    composer2.startReplaceGroup(-1533636136);
                    UiModifier overlayModifier = SizeModifiers.height(
                            SizeModifiers.fillMaxWidth(modifier2, 1.0f),
                            8.0f);
                    BoxLayoutPolicy overlayPolicy = BoxPolicies.rememberBoxPolicy(boxCollector, false);
                    int overlayCompoundKey = Long.hashCode(composer2.compoundKeyHash);
                    LocalValues overlayLocal = composer2.currentLocals();
                    UiModifier overlayComposed = ComposeNodes.materializeModifier(composer2, overlayModifier);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(NodeFactories.layoutNodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdaters.update(rememberObserver, composer2, overlayPolicy);
                    NodeUpdaters.update(compositionLocal, composer2, overlayLocal);
                    KeyHashUpdater.applyCompositeKeyHash(overlayCompoundKey, composer2, applier, composer2);
                    NodeUpdaters.update(modifier, composer2, overlayComposed);
                    long shadowColor = ColorPresets.transparent;
                    UiModifier overlayFill = boxScope.matchParentSize();
                    Object onDraw = composer2.rememberedValue();
                    if (onDraw == empty) {
                        onDraw = new FixedProgress(20);
                        composer2.updateRememberedValue(onDraw);
                    }
                    Function0 onDoubleClick = (Function0) onDraw;
                    Object onClickState = composer2.rememberedValue();
                    if (onClickState == empty) {
                        onClickState = new IndicatorCallbacks(7);
                        composer2.updateRememberedValue(onClickState);
                    }
                    ProgressIndicators.linearIndicator(onDoubleClick, overlayFill, iconTint, shadowColor, 0.0f,
                            (SelectState) onClickState, composer2, 1772550);
                    UiModifier progressFill = boxScope.matchParentSize();
                    // Ordinal 1 shows one bar, with progress from onClick using selector 3, drawn
                    // in primaryColor.
                    StateProgress progressDraw = new StateProgress(onClick, 3);
                    Object progressClick = composer2.rememberedValue();
                    if (progressClick == empty) {
                        progressClick = new IndicatorCallbacks(8);
                        composer2.updateRememberedValue(progressClick);
                    }
                    ProgressIndicators.linearIndicator(progressDraw, progressFill, primaryColor, shadowColor,
                            0.0f, (SelectState) progressClick, composer2, 1772544);
                    composer2.end(true);
                    composer2.end(false);
                }
            } else {
                composer2.startReplaceGroup(-1535517309);
                UiModifier overlayModifier = SizeModifiers.height(
                        SizeModifiers.fillMaxWidth(modifier2, 1.0f),
                        8.0f);
                BoxLayoutPolicy overlayPolicy = BoxPolicies.rememberBoxPolicy(boxCollector, false);
                int overlayCompoundKey = Long.hashCode(composer2.compoundKeyHash);
                LocalValues overlayLocal = composer2.currentLocals();
                UiModifier overlayComposed = ComposeNodes.materializeModifier(composer2, overlayModifier);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(NodeFactories.layoutNodeFactory);
                } else {
                    composer2.useNode();
                }
                NodeUpdaters.update(rememberObserver, composer2, overlayPolicy);
                NodeUpdaters.update(compositionLocal, composer2, overlayLocal);
                KeyHashUpdater.applyCompositeKeyHash(overlayCompoundKey, composer2, applier, composer2);
                NodeUpdaters.update(modifier, composer2, overlayComposed);
                long shadowColor = ColorPresets.transparent;
                UiModifier overlayFill = boxScope.matchParentSize();
                Object onDraw = composer2.rememberedValue();
                if (onDraw == empty) {
                    onDraw = new FixedProgress(18);
                    composer2.updateRememberedValue(onDraw);
                }
                Function0 onClick2 = (Function0) onDraw;
                Object onClickState = composer2.rememberedValue();
                if (onClickState == empty) {
                    onClickState = new IndicatorCallbacks(4);
                    composer2.updateRememberedValue(onClickState);
                }
                ProgressIndicators.linearIndicator(onClick2, overlayFill, iconTint, shadowColor, 0.0f,
                        (SelectState) onClickState, composer2, 1772550);
                UiModifier progressFill = boxScope.matchParentSize();
                // For ordinal 0, a secondaryColor bar from onClick (selector 1) is drawn first,
                // then a primaryColor bar from onLongClick (selector 2) on top of it.
                StateProgress progressDraw = new StateProgress(onClick, 1);
                Object progressClick = composer2.rememberedValue();
                if (progressClick == empty) {
                    progressClick = new IndicatorCallbacks(5);
                    composer2.updateRememberedValue(progressClick);
                }
                ProgressIndicators.linearIndicator(progressDraw, progressFill, secondaryColor, shadowColor,
                        0.0f, (SelectState) progressClick, composer2, 1772544);
                UiModifier longClickFill = boxScope.matchParentSize();
                StateProgress longClickDraw = new StateProgress(this.onLongClick, 2);
                Object longClickState = composer2.rememberedValue();
                if (longClickState == empty) {
                    longClickState = new IndicatorCallbacks(6);
                    composer2.updateRememberedValue(longClickState);
                }
                ProgressIndicators.linearIndicator(longClickDraw, longClickFill, primaryColor, shadowColor,
                        0.0f, (SelectState) longClickState, composer2, 1772544);
                // Closes the bar box node and its replace group.
                composer2.end(true);
                composer2.end(false);
            }
            // Closes, in order, the outer bar box, the text column and the outer row; dropping any
            // one leaves the node nesting unbalanced.
            composer2.end(true);
            composer2.end(true);
            composer2.end(true);
        } else {
            // shouldExecute returned false, so the group is skipped without rebuilding any nodes.
            composer2.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
