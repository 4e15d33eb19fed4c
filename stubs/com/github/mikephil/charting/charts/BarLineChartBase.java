// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarLineChartBase): a chart with an x axis and two
// y axes; values map linearly to the content area left after the axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF mContent = new RectF();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The x range covered by the data; bar charts widen it by half a bar. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) return;
        float[] x = dataXRange();
        mXAxis.calculate(x[0], x[1], 0f);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT), 0.1f);
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT), 0.1f);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Lays out the content area inside the labels of the enabled axes. */
    protected void calculateOffsets() {
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        // Both y axes are measured with the left axis's text size, and no room is kept for the
        // legend, unlike MPAndroidChart.
        float left = labelsShown(mAxisLeft) ? widestLabel(mAxisLeft) + dp(5) : dp(5);
        float right = labelsShown(mAxisRight) ? widestLabel(mAxisRight) + dp(5) : dp(5);
        float label = dp(mXAxis.getTextSize()) + dp(5);
        boolean x = labelsShown(mXAxis);
        // Any position but BOTTOM reserves label room at the top and any but TOP at the bottom, so
        // BOTH_SIDED and the inside positions reserve both; MPAndroidChart reserves none for the
        // inside positions.
        float top = x && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM ? label : dp(5);
        float bottom = x && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? label : dp(5);
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private boolean labelsShown(com.github.mikephil.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(YAxis axis) {
        float w = 0;
        for (float v : axis.getLabelValues()) w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(v)));
        return w;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /** Pixel x of an x value. */
    protected float px(float x) {
        return mContent.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * mContent.width();
    }

    /** Pixel y of a y value on one axis. */
    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis a = getAxis(dependency);
        return mContent.bottom - (y - a.mAxisMinimum) / (a.mAxisMaximum - a.mAxisMinimum) * mContent.height();
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        calculateOffsets();
        return new MPPointD(px(x), py(y, axis));
    }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        calculateOffsets();
        YAxis a = getAxis(axis);
        double vx = mXAxis.mAxisMinimum + (x - mContent.left) / mContent.width() * (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        double vy = a.mAxisMinimum + (mContent.bottom - y) / mContent.height() * (a.mAxisMaximum - a.mAxisMinimum);
        return new MPPointD(vx, vy);
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : mData.getEntryForHighlight(h);
    }

    /** The entry nearest in x to the touch, among the data sets with highlighting enabled. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Only the x distance counts and no stack index is set, so isHighlighted in BarChart
        // matches every segment and a tap lights the whole stacked bar; MPAndroidChart's bar
        // highlighter picks the touched segment.
        if (mData == null) return null;
        float value = (float) getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT).x;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(value) : null;
            if (e != null && Math.abs(px(e.getX()) - x) < bestDistance) {
                bestDistance = Math.abs(px(e.getX()) - x);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return new float[]{px(e.getX()), py(e.getY(), mData.getDataSetByIndex(h.getDataSetIndex()).getAxisDependency())};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null && mData.getEntryCount() > 0) {
            calculateOffsets();
            if (drawGridBackground) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(240, 240, 240));
                canvas.drawRect(mContent, mPaint);
            }
            // Grid, axes and limit lines are all drawn before the data, so bars cover the limit
            // lines; MPAndroidChart draws limit lines over the data unless they are set behind it.
            drawXAxis(canvas);
            drawYAxis(canvas, mAxisLeft);
            drawYAxis(canvas, mAxisRight);
        }
        super.onDraw(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // BOTH_SIDED and the inside positions get labels only outside one edge here, where
        // MPAndroidChart draws them on both sides or inside the content area.
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float lineY = bottom ? mContent.bottom : mContent.top;
        for (float v : mXAxis.getLabelValues()) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(v), x, bottom ? lineY + dp(mXAxis.getTextSize()) + dp(2) : lineY - dp(3), mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
        drawLimitLines(canvas, mXAxis.getLimitLines(), null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : axis.getLabelValues()) {
            float y = py(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(v), left ? mContent.left - dp(3) : mContent.right + dp(3), y + dp(3), mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        drawLimitLines(canvas, axis.getLimitLines(), axis.getAxisDependency());
    }

    /** Limit lines of the x axis (dependency null) are vertical, those of a y axis horizontal. */
    private void drawLimitLines(Canvas canvas, Iterable<LimitLine> lines, YAxis.AxisDependency dependency) {
        for (LimitLine l : lines) {
            if (!l.isEnabled()) continue;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(l.getLineColor());
            p.setStrokeWidth(dp(l.getLineWidth()));
            p.setPathEffect(l.getDashPathEffect());
            float pos = dependency == null ? px(l.getLimit()) : py(l.getLimit(), dependency);
            if (dependency == null) canvas.drawLine(pos, mContent.top, pos, mContent.bottom, p);
            else canvas.drawLine(mContent.left, pos, mContent.right, pos, p);
            if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                p.setPathEffect(null);
                p.setStyle(Paint.Style.FILL);
                p.setColor(l.getTextColor());
                p.setTextSize(dp(l.getTextSize()));
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                p.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = dependency == null ? pos : right ? mContent.right : mContent.left;
                float y = dependency == null ? mContent.top + p.getTextSize() : top ? pos - dp(2) : pos + p.getTextSize();
                canvas.drawText(l.getLabel(), x, y, p);
            }
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * These drag, scale and pinch-zoom flags are only stored; this stub has no panning or zooming,
     * while MPAndroidChart's touch listener acts on them.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }
}
