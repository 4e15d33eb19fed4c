// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData): the data sets of a chart and their combined ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float xMin, xMax;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public ChartData() {
        this(new ArrayList<T>());
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the ranges after entries changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        Arrays.fill(yMin, Float.MAX_VALUE);
        Arrays.fill(yMax, -Float.MAX_VALUE);
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            int a = set.getAxisDependency().ordinal();
            yMin[a] = Math.min(yMin[a], set.getYMin());
            yMax[a] = Math.max(yMax[a], set.getYMax());
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /**
     * A null set is added here, and the recomputation then throws on it; MPAndroidChart returns
     * early on null.
     */
    public void addDataSet(T set) {
        mDataSets.add(set);
        notifyDataChanged();
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** Y range of the sets drawn against one axis; the other axis's range when that axis has none. */
    public float getYMin(YAxis.AxisDependency axis) {
        int a = axis.ordinal();
        return yMin[a] == Float.MAX_VALUE ? yMin[1 - a] : yMin[a];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int a = axis.ordinal();
        return yMax[a] == -Float.MAX_VALUE ? yMax[1 - a] : yMax[a];
    }

    /**
     * Only the highlight's x is used; MPAndroidChart also uses its y to choose among entries that
     * share that x.
     */
    public Entry getEntryForHighlight(Highlight h) {
        T set = getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }
}
