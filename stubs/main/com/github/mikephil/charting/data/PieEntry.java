package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: one pie slice of the given value. */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() { return getY(); }
}
