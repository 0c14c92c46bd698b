package com.github.mikephil.charting.components;

/** MPAndroidChart stand-in: the x axis, labelled below the chart. */
public class XAxis extends AxisBase {
}
