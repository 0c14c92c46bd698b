package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: one bar at x with height y. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
