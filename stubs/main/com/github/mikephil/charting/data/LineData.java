package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: the data of a LineChart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
