/*
 * Builds the status bar configuration dialog and its settings list in Compose, with the body
 * chosen by kind. Kind 0 wraps a rounded surface, 92% of the width, around a kind 1 instance built
 * from the same fields. Kind 1 lays out a scrolling column with a headline, value rows for period,
 * network and unit, and a row holding cancel and save buttons. Kind 2 passes a remembered
 * list-content object to a lazy column. The kind 2 constructor reuses the same untyped fields for
 * other values, so each branch casts them back to what its constructor stored.
 */
package unnamed;

import android.content.Context;

import com.synodor.app.trafficmonitor.R;

import java.util.Map;

public final class StatusBarConfigContent implements FoldOperation {
    // The fields are shared by all kinds; kind 2 keeps its own values in them
    public final int kind;
    /**
     * In kinds 0 and 1 the three label maps turn stored values into display text. Kind 2 keeps a
     * modifier, a context and a holder in them instead.
     */
    public final Object periodLabels;
    public final MutableState dialogState;
    public final Object networkLabels;
    public final Object unitLabels;
    public final Object periodState;
    public final State networkState;
    public final Object unitState;
    public final Object content;
    public final Object callback;

    /**
     * Used for kinds 0 and 1. content is the dismiss callback and callback is the save function.
     */
    public StatusBarConfigContent(Map periodLabels, MutableState dialogState, Map networkLabels, Map unitLabels, MutableState periodState,
            MutableState networkState, MutableState unitState, SelectCallback content, ComposableFunction callback, int kind) {
        this.kind = kind;
        this.periodLabels = periodLabels;
        this.dialogState = dialogState;
        this.networkLabels = networkLabels;
        this.unitLabels = unitLabels;
        this.periodState = periodState;
        this.networkState = networkState;
        this.unitState = unitState;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Always builds kind 2. It stores the list modifier, context, holder, selection callback, view
     * model and states in slots named for kinds 0 and 1.
     */
    public StatusBarConfigContent(Modifier modifier, Context context, ContextHolder holder, SelectState onSelect, MutableState firstState,
            SettingsViewModel viewModel, MutableState secondState, MutableState thirdState, MutableState dialogState) {
        this.kind = 2;
        this.periodLabels = modifier;
        this.networkLabels = context;
        this.unitLabels = holder;
        this.periodState = onSelect;
        this.networkState = firstState;
        this.unitState = viewModel;
        this.content = secondState;
        this.callback = thirdState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        ModifierScope modifier = ModifierScope.INSTANCE;
        State networkState = this.networkState;
        EmptyMarker empty = ComposerConstants.empty;
        Unit result = Unit.INSTANCE;
        Object callback = this.callback;
        Object content = this.content;
        Object unitState = this.unitState;
        Object periodState = this.periodState;
        Object unitLabels = this.unitLabels;
        Object networkLabels = this.networkLabels;
        Object periodLabels = this.periodLabels;
        switch (kind) {
            case 0:
                {
                    Map periodMap = (Map) periodLabels;
                    Map networkMap = (Map) networkLabels;
                    Map unitMap = (Map) unitLabels;
                    MutableState period = (MutableState) periodState;
                    MutableState network = (MutableState) networkState;
                    MutableState unit = (MutableState) unitState;
                    SelectCallback onDismiss = (SelectCallback) content;
                    ComposableFunction onSave = (ComposableFunction) callback;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    // Here the mask is 3. changed 2 makes the second argument false and lets the
                    // composer skip, while 0, 1 or 3 force a run.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The surface's content is a new kind 1 instance that shares this
                        // instance's maps, states and callbacks, so the dialog body reads and
                        // writes the same selections.
                        SurfaceKt.surface(Dimens.fillMaxWidth(modifier, 0.92F), Shapes.rounded(28.0F), ((ColorPalette) composer.consume(ThemeKeys.localColors)).surface, 0L, 0.0F, null,
                                ComposableLambdas.lambda(-293157150, new StatusBarConfigContent(periodMap, this.dialogState, networkMap, unitMap, period, network, unit, onDismiss, onSave, 1), composer),
                                composer, 12582918, 120);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
            case 1:
                {
                    Map periodMap = (Map) periodLabels;
                    Map networkMap = (Map) networkLabels;
                    Map unitMap = (Map) unitLabels;
                    State period = (MutableState) periodState;
                    State network = (MutableState) networkState;
                    State unit = (MutableState) unitState;
                    SelectCallback onDismiss = (SelectCallback) content;
                    ComposableFunction onSave = (ComposableFunction) callback;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The column is padded by 24 and scrolls vertically with a remembered
                        // scroll state, so tall content stays reachable inside the dialog.
                        Modifier scrolled = Scrolling.verticalScroll(Paddings.padding(modifier, 24.0F), Scrolling.rememberScrollState(composer));
                        // Children of the column are spaced 18 apart.
                        ColumnPolicy policy = TextStyles.columnPolicy(new SpacedArrangement(18.0F, true, new AlignmentLambda(4)), IntArrayPool.start, composer, 6);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ComposeUtils.materialize(composer, scrolled);
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        ComposerCallback nodeFactory = ComposerCallbacks.restart;
                        // A node is created only while inserting and is reused on recomposition.
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The setters are kept in locals so the nested button row below can reuse
                        // them.
                        NodeSetter measurePolicySetter = NodeSetters.measurePolicy;
                        Updater.set(measurePolicySetter, composer, policy);
                        ValueSetter localsSetter = NodeSetters.locals;
                        Updater.set(localsSetter, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter keyHashSetter = NodeSetters.keyHash;
                        Updater.set(keyHashSetter, composer, boxedKeyHash);
                        Updater.updateKeyHash(composer);
                        ValueSetter modifierSetter = NodeSetters.modifier;
                        Updater.set(modifierSetter, composer, materialized);
                        String title = StringResources.get(R.string.pref_title_show_status_bar_config, composer);
                        TextStyle titleStyle = ((Theme) composer.consume(Typography.localTheme)).headline;
                        Text.label(title, null, ((ColorPalette) composer.consume(ThemeKeys.localColors)).onSurface, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0,
                                0, 131066);
                        String periodLabel = StringResources.get(R.string.pref_show_status_bar_config_label_period, composer);
                        // The map turns the stored value into display text. A value missing from
                        // the map is shown as the raw string.
                        String periodText = (String) periodMap.get((String) period.getValue());
                        if (periodText == null) {
                            periodText = (String) period.getValue();
                        }
                        // Each row's handler wraps the same dialogState with a different variant
                        // number (9, 11 or 13). Each handler is remembered and rebuilt only when
                        // dialogState changes.
                        MutableState dialogState = this.dialogState;
                        boolean periodChanged = composer.changed(dialogState);
                        Object onPeriodClick = composer.rememberedValue();
                        if (periodChanged || onPeriodClick == empty) {
                            onPeriodClick = new StateSetLambda(dialogState, 9);
                            composer.updateRememberedValue(onPeriodClick);
                        }
                        SettingRows.valueRow(periodLabel, periodText, (SelectCallback) onPeriodClick, composer, 0);
                        String networkLabel = StringResources.get(R.string.pref_show_status_bar_config_label_network, composer);
                        String networkText = (String) networkMap.get((String) network.getValue());
                        if (networkText == null) {
                            networkText = (String) network.getValue();
                        }
                        boolean networkChanged = composer.changed(dialogState);
                        Object onNetworkClick = composer.rememberedValue();
                        if (networkChanged || onNetworkClick == empty) {
                            onNetworkClick = new StateSetLambda(dialogState, 11);
                            composer.updateRememberedValue(onNetworkClick);
                        }
                        SettingRows.valueRow(networkLabel, networkText, (SelectCallback) onNetworkClick, composer, 0);
                        String unitLabel = StringResources.get(R.string.pref_show_status_bar_config_label_unit, composer);
                        String unitText = (String) unitMap.get((String) unit.getValue());
                        if (unitText == null) {
                            unitText = (String) unit.getValue();
                        }
                        boolean unitChanged = composer.changed(dialogState);
                        Object onUnitClick = composer.rememberedValue();
                        if (unitChanged || onUnitClick == empty) {
                            onUnitClick = new StateSetLambda(dialogState, 13);
                            composer.updateRememberedValue(onUnitClick);
                        }
                        SettingRows.valueRow(unitLabel, unitText, (SelectCallback) onUnitClick, composer, 0);
                        // A full-width row with spaced, vertically centered children holds the two
                        // dialog buttons.
                        Modifier rowModifier = Dimens.fillMaxWidth(modifier, 1.0F);
                        VerticalAlignment centerVertical = IntArrayPool.centerVertical;
                        RowPolicy rowPolicy = RowPolicies.rowPolicy(LayoutPacking.spacedPool, centerVertical, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap rowLocals = composer.currentLocals();
                        Modifier rowMaterialized = ComposeUtils.materialize(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(measurePolicySetter, composer, rowPolicy);
                        Updater.set(localsSetter, composer, rowLocals);
                        KeyHashes.update(rowKeyHash, composer, keyHashSetter, composer);
                        Updater.set(modifierSetter, composer, rowMaterialized);
                        // Cancel passes onDismiss straight to the button.
                        ButtonKt.textButton(onDismiss, null, false, null, null, null, DialogButtonContents.cancel, composer, 805306368, 510);
                        // The save handler captures onSave and all three states and is rebuilt
                        // when any of them changes. The non-short-circuit | keeps every changed()
                        // call running.
                        boolean saveChanged = composer.changed(onSave) | composer.changed(period) | composer.changed(network) | composer.changed(unit);
                        Object onSaveClick = composer.rememberedValue();
                        if (saveChanged || onSaveClick == empty) {
                            onSaveClick = new SaveLambda(onSave, period, network, unit, 4);
                            composer.updateRememberedValue(onSaveClick);
                        }
                        ButtonKt.textButton((SelectCallback) onSaveClick, null, false, null, null, null, DialogButtonContents.save, composer, 805306368, 510);
                        // The first end closes the button row and the second closes the outer
                        // column, so both must stay, in this order.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
            default:
                {
                    // These casts undo the kind 2 constructor: periodLabels holds the modifier,
                    // networkLabels the context, unitLabels the holder, and so on.
                    Modifier listModifier = (Modifier) periodLabels;
                    Context context = (Context) networkLabels;
                    ContextHolder holder = (ContextHolder) unitLabels;
                    SelectState onSelect = (SelectState) periodState;
                    SettingsViewModel viewModel = (SettingsViewModel) unitState;
                    State secondState = (State) content;
                    State thirdState = (State) callback;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        InsetValues contentPadding = Paddings.paddingValues(0.0F, 12.0F, 0.0F, 0.0F, 13);
                        // The list content is rebuilt when any captured input changes. The
                        // context, holder and view model are compared by instance, and the others
                        // with changed().
                        boolean inputsChanged = composer.changedInstance(context) | composer.changedInstance(holder) | composer.changed(onSelect);
                        State firstState = this.networkState;
                        boolean moreChanged = inputsChanged | composer.changed(firstState) | composer.changedInstance(viewModel) | composer.changed(secondState) | composer.changed(thirdState);
                        MutableState dialogState = this.dialogState;
                        boolean allChanged = moreChanged | composer.changed(dialogState);
                        Object listContent = composer.rememberedValue();
                        if (allChanged || listContent == empty) {
                            // StatusBarContent captures all eight inputs, including the state kept
                            // in networkState.
                            listContent = new StatusBarContent(context, holder, onSelect, viewModel, firstState, secondState, thirdState, dialogState);
                            composer.updateRememberedValue(listContent);
                        }
                        // The remembered content is passed to the lazy column as its content
                        // argument, together with the list modifier and the padding.
                        LazyLists.column(listModifier, null, contentPadding, null, null, null, false, null, (SelectState) listContent, composer, 384, 506);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return result;
                }
        }
    }
}
