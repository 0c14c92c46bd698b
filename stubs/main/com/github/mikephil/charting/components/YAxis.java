/*
 * Lacks MPAndroidChart's axis minimum and maximum settings.
 */
package com.github.mikephil.charting.components;

/** MPAndroidChart stand-in: a y axis. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }
}
