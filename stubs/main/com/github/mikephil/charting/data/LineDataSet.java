/*
 * Keeps line style settings as plain fields; enableDashedLine ignores phase, unlike
 * MPAndroidChart, which builds a dash effect with it.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** MPAndroidChart stand-in: a line through its entries. */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private float dashLength;
    private float dashSpace;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
    }

    public boolean isDashedLineEnabled() { return dashLength > 0f; }
    public float getDashLength() { return dashLength; }
    public float getDashSpace() { return dashSpace; }
}
