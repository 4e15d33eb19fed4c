// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IDataSet): what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getEntries();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is nearest to the given x, or null when the set is empty. */
    T getEntryForXValue(float x);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    int getColor(int index);

    int getHighLightColor();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    String getLabel();
}
