/*
 * Builds a ColumnCartesianLayer inside a composition and keeps it across calls.
 * rememberColumnCartesianLayer reads stored slots in a fixed sequence: the select state (only when
 * defaults bit 4 is set), the number formatter, the layer range, a holder, and finally the layer.
 * Each slot that reads as ComposerSlots.EMPTY gets a newly created object, which is handed to h0.
 * The layer is rebuilt only when an input check reports a change or no layer is stored yet.
 * getWidestSeriesColumn2 picks a column by series index and turns a MissingMethodError into a
 * logged warning and a null result.
 */
package unnamed;

import java.util.Objects;

public abstract class ColumnCartesianLayerKt {
    /**
     * Single local property handle; rememberColumnCartesianLayer only null-checks it around the
     * holder update.
     */
    public static final PropertyHandle[] properties = {new LocalPropertyHandle(ColumnCartesianLayerKt.class, "columnCartesianLayerWrapper", "<v#0>")};

    /**
     * seriesKey and extraStore must be non-null, even though only seriesIndex selects the column
     * from dataSeries.columns.
     */
    public static final Column getWidestSeriesColumn2(DataSeries dataSeries, Object seriesKey, int seriesIndex, ExtraStore extraStore) {
        try {
            seriesKey.getClass();
            extraStore.getClass();
            return (Column) ListUtils.elementAt(seriesIndex, dataSeries.columns);
        } catch (MissingMethodError e) {
            WarningLogger.warn("`ColumnProvider` must implement `getWidestSeriesColumn(seriesKey, seriesIndex, extraStore)` or the deprecated `getWidestSeriesColumn(seriesIndex, extraStore)`.", e);
            return null;
        }
    }

    public static final ColumnCartesianLayer rememberColumnCartesianLayer(DataSeries dataSeries, SelectState selectState, LayerDecoration decoration, ComposerImpl composerImpl, int changed, int defaults) {
        SelectState state;
        // With defaults bit 4 set, the selectState argument is ignored and a stored
        // SimpleSelectState(1) is used; it is created on the first call.
        if ((defaults & 4) != 0) {
            Object slot = composerImpl.K();
            EmptySlot empty = ComposerSlots.EMPTY;
            if (slot == empty) {
                slot = new SimpleSelectState(1);
                composerImpl.h0(slot);
            }
            state = (SelectState) slot;
        } else {
            state = selectState;
        }
        Object slot2 = composerImpl.K();
        EmptySlot empty2 = ComposerSlots.EMPTY;
        if (slot2 == empty2) {
            slot2 = new DecimalNumberFormatter(2, ".", "", "", "");
            composerImpl.h0(slot2);
        }
        NumberFormatter numberFormatter = (NumberFormatter) slot2;
        // Defaults bit 256 set gives a null layer mode; otherwise LayerMode.DEFAULT is used.
        LayerMode layerMode = (defaults & 256) != 0 ? null : LayerMode.DEFAULT;
        Object slot3 = composerImpl.K();
        if (slot3 == empty2) {
            slot3 = new LayerRange(0);
            composerImpl.h0(slot3);
        }
        LayerRange layerRange = (LayerRange) slot3;
        Object slot4 = composerImpl.K();
        if (slot4 == empty2) {
            slot4 = new ValueHolder(null);
            composerImpl.h0(slot4);
        }
        ValueHolder holder = (ValueHolder) slot4;
        // The non-short-circuit | makes every check call run, even after one reports a change. For
        // the select state, the changed bits under mask 896 decide: if they exceed 256 after XOR
        // with 384, state is checked through f; if the bits under 384 equal 256, the state counts
        // as changed outright.
        boolean anyChanged = composerImpl.f(dataSeries) | composerImpl.c(16.0f) | ((((changed & 896) ^ 384) > 256 && composerImpl.f(state)) || (changed & 384) == 256) | composerImpl.f(null) | composerImpl.d(VerticalPosition.Top.ordinal()) | composerImpl.f(numberFormatter) | composerImpl.c(0.0f) | composerImpl.f(decoration) | composerImpl.f(layerMode) | composerImpl.f(layerRange);
        Object slot5 = composerImpl.K();
        // Rebuilds when any input changed or when no layer has been stored yet.
        if (anyChanged || slot5 == empty2) {
            PropertyHandle[] handles = properties;
            PropertyHandle property = handles[0];
            holder.getClass();
            property.getClass();
            // A rebuilt layer keeps the cache of the one it replaces
            ColumnCartesianLayer previous = (ColumnCartesianLayer) holder.value;
            if (previous != null) {
                state.getClass();
                numberFormatter.getClass();
                layerRange.getClass();
                slot5 = new ColumnCartesianLayer(dataSeries, state, VerticalPosition.Top, numberFormatter, decoration, layerMode, layerRange, previous.i);
            } else {
                // On the first build a fresh LayerCache is created, and requireNonNull repeats the
                // null checks of the other branch.
                slot5 = new ColumnCartesianLayer(dataSeries, (SelectState) Objects.requireNonNull(state), VerticalPosition.Top, (NumberFormatter) Objects.requireNonNull(numberFormatter), decoration, layerMode, (LayerRange) Objects.requireNonNull(layerRange), new LayerCache());
            }
            handles[0].getClass();
            // Recording the layer in the holder lets the next rebuild find it as previous.
            holder.value = (ColumnCartesianLayer) slot5;
            composerImpl.h0(slot5);
        }
        return (ColumnCartesianLayer) slot5;
    }
}
