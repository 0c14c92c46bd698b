package com.github.mikephil.charting.data;

import java.util.List;

/** MPAndroidChart stand-in: a row of bars. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
