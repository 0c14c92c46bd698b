/*
 * Composes the year picker pane inside a lazy item. It opens a column layout node labelled for
 * accessibility with the localized pane title, then draws a fixed-height year grid and a divider
 * inside it. The semantics setter and the year click handler are kept in composer slots and
 * rebuilt only when their inputs change. The startNode and endNode calls must stay paired around
 * the child content.
 */
package unnamed;

import com.synodor.app.trafficmonitor.R;

/**
 * The constructor captures the values the grid needs, and invoke reads them on every
 * recomposition.
 */
public final class YearPickerPane implements ComposableFunction {
    public final long containerColor;
    public final MutableState yearState;
    public final CoroutineScope pickerScope;
    public final DateSelector dateSelector;
    public final IndexRange dateRange;
    public final YearSelection onYearSelected;
    public final PickerState pickerState;
    public final PickerTheme pickerTheme;
    public final PickerDecorations pickerDecorations;

    public YearPickerPane(long containerColor, MutableState yearState, CoroutineScope pickerScope, DateSelector dateSelector, IndexRange dateRange, YearSelection onYearSelected, PickerState pickerState, PickerTheme pickerTheme, PickerDecorations pickerDecorations) {
        this.containerColor = containerColor;
        this.yearState = yearState;
        this.pickerScope = pickerScope;
        this.dateSelector = dateSelector;
        this.dateRange = dateRange;
        this.onYearSelected = onYearSelected;
        this.pickerState = pickerState;
        this.pickerTheme = pickerTheme;
        this.pickerDecorations = pickerDecorations;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        LazyItemScope itemScope = (LazyItemScope)scope;
        Composer it = (Composer)composer;
        ((Number)changedFlags).intValue();
        String yearTitle = MiscUtils.getString2(R.string.m3c_date_picker_year_picker_pane_title, it);
        boolean titleChanged = it.changed(yearTitle);
        Object semanticsBlock = it.rememberedValue();
        EmptyMarker empty = ComposerKeys.EMPTY;
        // The semantics setter is rebuilt only when the localized title changes or the slot is
        // still empty.
        if (titleChanged || semanticsBlock == empty) {
            semanticsBlock = new SemanticsSetter(yearTitle, 4);
            it.updateRememberedValue(semanticsBlock);
        }

        SelectState semanticsSetter = (SelectState)semanticsBlock;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        ModifierChain semanticsModifier = SemanticsModifierKt.semantics(modifier, false, semanticsSetter);
        ColumnPolicy policy = ColumnLayouts.columnPolicy(Arrangements.TOP, Alignments.START, it, 0);
        int hash = PaintFactory.compositeKeyHash(it);
        LocalMap locals = it.currentLocals();
        ModifierChain materialized = ModifierMaterializer.materialize(it, semanticsModifier);
        NodeFactories.companion.getClass();
        // When inserting, a new LayoutNode is created; otherwise the existing node is reused. The
        // node stays open until endNode below.
        it.startNode();
        if (it.inserting) {
            it.createNode(LayoutNode.FACTORY);
        } else {
            it.useNode();
        }

        Updaters.set(DateUtilsKt.setMeasurePolicy, it, policy);
        Updaters.set(DateUtilsKt.setLocals, it, locals);
        HashSetter setHash = DateUtilsKt.setHash;
        // The composite hash is written only on insert or when the remembered hash differs.
        if (it.inserting || !Equality.areEqual(it.rememberedValue(), hash)) {
            HashUpdaters.applyHash(hash, it, hash, setHash);
        }

        Updaters.set(DateUtilsKt.setModifier, it, materialized);
        ContentPadding padding = YearPicker.contentPadding;
        // The grid height is 336 minus the header height; a header of 64, for example, leaves 272.
        ModifierChain gridModifier = KeyEventUtil.padding(Sizes.requiredHeight(modifier, 336.0F - Dimens.headerHeight), 12.0F, 0.0F, 2);
        MutableState yearState = this.yearState;
        boolean yearChanged = it.changed(yearState);
        CoroutineScope pickerScope = this.pickerScope;
        // The non-short-circuit | makes every changed and changedInstance call run on each
        // composition, so the slots they record stay in the same order.
        boolean scopeChanged = yearChanged | it.changedInstance(pickerScope);
        DateSelector dateSelector = this.dateSelector;
        boolean selectorChanged = scopeChanged | it.changed(dateSelector);
        IndexRange dateRange = this.dateRange;
        boolean rangeChanged = selectorChanged | it.changedInstance(dateRange);
        YearSelection onYearSelected = this.onYearSelected;
        boolean inputsChanged = rangeChanged | it.changed(onYearSelected);
        Object clickBlock = it.rememberedValue();
        // The click handler is rebuilt when any of its five inputs changed or the slot is still
        // empty.
        if (inputsChanged || clickBlock == empty) {
            YearClickHandler handler = new YearClickHandler(pickerScope, yearState, dateSelector, dateRange, onYearSelected, 2);
            it.updateRememberedValue(handler);
            clickBlock = handler;
        }

        SelectState onYearClick = (SelectState)clickBlock;
        long containerColor = this.containerColor;
        PickerState pickerState = this.pickerState;
        PickerTheme pickerTheme = this.pickerTheme;
        PickerDecorations pickerDecorations = this.pickerDecorations;
        // The grid receives the remembered click handler together with the picker's state, theme,
        // date range and decorations.
        YearPicker.yearGrid(gridModifier, containerColor, onYearClick, pickerState, pickerTheme, dateRange, pickerDecorations, it, 6);
        // The divider takes its color from the picker decorations.
        UiHelpers.divider(null, 0.0F, pickerDecorations.dividerColor, it, 0, 3);
        it.endNode(true);
        return Unit.INSTANCE;
    }
}
