// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart): bars (stacked when an entry has several
// values) of the data's bar width, from zero to each value; a highlighted bar is drawn in the highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float[] dataXRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        int save = canvas.save();
        canvas.clipRect(mContent);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float base = 0f;
                // Each stacked value is piled on the one before whatever its sign, so a stack of 5
                // and -2 ends at 3; MPAndroidChart stacks negative values downward from zero,
                // apart from the positive ones.
                for (int k = 0; k < vals.length; k++) {
                    // Only mPhaseY scales the bars, so animateX leaves them unchanged here, while
                    // MPAndroidChart reveals them entry by entry.
                    float top = base + vals[k] * mPhaseY;
                    int stackIndex = e.isStacked() ? k : -1;
                    boolean high = isHighlighted(s, e, stackIndex);
                    if (high) {
                        mPaint.setColor(set instanceof DataSet ? ((DataSet<?>) set).getHighLightColor(i) : set.getHighLightColor());
                        mPaint.setAlpha(set.getHighLightAlpha());
                    } else {
                        mPaint.setColor(set.getColor(e.isStacked() ? k : i));
                    }
                    canvas.drawRect(px(e.getX() - half), py(Math.max(base, top), set.getAxisDependency()),
                            px(e.getX() + half), py(Math.min(base, top), set.getAxisDependency()), mPaint);
                    base = top;
                }
            }
        }
        canvas.restoreToCount(save);
    }

    private boolean isHighlighted(int dataSetIndex, Entry e, int stackIndex) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()
                    && (stackIndex < 0 || h.getStackIndex() < 0 || h.getStackIndex() == stackIndex)) {
                return mData.getDataSetByIndex(dataSetIndex).isHighlightEnabled();
            }
        }
        return false;
    }
}
