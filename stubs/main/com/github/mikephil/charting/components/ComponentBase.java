package com.github.mikephil.charting.components;

import android.graphics.Color;

/** MPAndroidChart stand-in: a chart part that can be hidden and has a text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.DKGRAY;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
}
