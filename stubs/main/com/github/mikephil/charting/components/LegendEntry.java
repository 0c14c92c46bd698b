/*
 * Lacks MPAndroidChart's form size and line fields.
 */
package com.github.mikephil.charting.components;

/** MPAndroidChart stand-in: one legend item (form and label). */
public class LegendEntry {
    public String label;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public int formColor;

    public LegendEntry() {
    }

    public LegendEntry(String label, Legend.LegendForm form, int formColor) {
        this.label = label;
        this.form = form;
        this.formColor = formColor;
    }
}
