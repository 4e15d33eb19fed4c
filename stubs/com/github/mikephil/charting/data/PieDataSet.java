// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float selectionShift = 18f;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * The value is neither clamped nor converted here; MPAndroidChart limits it to 0–20 dp, then
     * converts it to pixels.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }
}
