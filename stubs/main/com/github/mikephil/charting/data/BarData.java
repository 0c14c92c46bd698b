package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: the data of a BarChart. */
public class BarData extends ChartData<BarDataSet> {
    public BarData() {
    }

    public BarData(BarDataSet... sets) {
        super(sets);
    }
}
