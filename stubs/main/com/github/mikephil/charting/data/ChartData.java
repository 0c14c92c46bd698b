package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** MPAndroidChart stand-in: the data sets a chart draws. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... sets) {
        for (T set : sets) dataSets.add(set);
    }

    public void addDataSet(T set) {
        if (set != null) dataSets.add(set);
    }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : dataSets) {
            String l = set.getLabel();
            if (ignoreCase ? label.equalsIgnoreCase(l) : label.equals(l)) return set;
        }
        return null;
    }

    /**
     * Starts from 0, so all-negative data gives 0, where MPAndroidChart returns the true maximum.
     */
    public float getYMax() {
        float max = 0f;
        for (T set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public float getXMax() {
        float max = 0f;
        for (T set : dataSets) max = Math.max(max, set.getXMax());
        return max;
    }
}
