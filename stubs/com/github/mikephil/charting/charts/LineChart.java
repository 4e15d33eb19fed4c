// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): each data set as a straight, stepped or
// smoothed line, filled down to its fill position when asked, with circles and highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = linePath(set, line, count);
            if (line != null && line.isDrawFilledEnabled()) {
                float fillY = line.getFillFormatter() != null ? line.getFillFormatter().getFillLinePosition(set, this)
                        : getAxis(set.getAxisDependency()).mAxisMinimum;
                Path fill = new Path(path);
                fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), py(fillY, set.getAxisDependency()));
                fill.lineTo(px(set.getEntryForIndex(0).getX()), py(fillY, set.getAxisDependency()));
                fill.close();
                int fillSave = canvas.save();
                canvas.clipPath(fill);
                Drawable d = line.getFillDrawable();
                if (d != null) {
                    d.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    d.draw(canvas);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(line.getFillColor());
                    mPaint.setAlpha(line.getFillAlpha());
                    canvas.drawPath(fill, mPaint);
                }
                canvas.restoreToCount(fillSave);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            mPaint.setPathEffect(line == null ? null : line.getDashPathEffect());
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (line != null && line.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getCircleColor());
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(px(e.getX()), py(e.getY() * mPhaseY, set.getAxisDependency()), line.getCircleRadius(), mPaint);
                }
            }
        }
        drawHighlights(canvas);
        canvas.restoreToCount(save);
    }

    private Path linePath(ILineDataSet set, LineDataSet line, int count) {
        Path path = new Path();
        LineDataSet.Mode mode = line == null ? LineDataSet.Mode.LINEAR : line.getMode();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY() * mPhaseY, set.getAxisDependency());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (mode == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                // For CUBIC_BEZIER both control points here are level with their own end points,
                // which gives flat tangents at each entry, unlike the library, which slopes them
                // along the neighbouring entries.
                float c = (x - prevX) * (mode == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : line.getCubicIntensity() * 2);
                path.cubicTo(prevX + c, prevY, x - c, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        return path;
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXValue(h.getX());
            if (e == null) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(line == null ? 1f : line.getHighlightLineWidth() * getResources().getDisplayMetrics().density);
            float x = px(e.getX());
            float y = py(e.getY(), set.getAxisDependency());
            if (line == null || line.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            if (line == null || line.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }
}
