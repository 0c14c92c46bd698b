package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: the data of a PieChart. */
public class PieData extends ChartData<PieDataSet> {
    public PieData() {
    }

    public PieData(PieDataSet... sets) {
        super(sets);
    }
}
