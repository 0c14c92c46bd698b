package com.github.mikephil.charting.components;

import java.util.List;

/** MPAndroidChart stand-in: the legend, computed from the chart's data sets or set by the caller. */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private LegendEntry[] computed = new LegendEntry[0];
    private LegendEntry[] custom;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    /** The entries shown: the custom ones when set, else those computed from the data. */
    public LegendEntry[] getEntries() {
        return custom != null ? custom : computed;
    }

    public void setCustom(LegendEntry[] entries) { custom = entries; }

    public void setCustom(List<LegendEntry> entries) { custom = entries.toArray(new LegendEntry[0]); }

    /** Drops the custom entries, so the entries are computed from the data again. */
    public void resetCustom() { custom = null; }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    /** Called by the chart when its data changes. */
    public void setComputedEntries(LegendEntry[] entries) { computed = entries; }
}
