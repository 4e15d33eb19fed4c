// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): slices sized by the entries' share of
// the total, an optional hole with its centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawRoundedSlices;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing in this stub, unlike the library, where this recomputes the slice angles,
     * legend and offsets; here the angles are worked out afresh by getDrawAngles on each draw.
     */
    @Override
    public void notifyDataSetChanged() {
    }

    private RectF circle() {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        return new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
    }

    /** Sweep angles of the slices in entry order, summing to 360 (times the animation phase). */
    public float[] getDrawAngles() {
        // The animation phase is part of the returned angles here, unlike the library, whose own
        // draw angles leave it out and apply it only while rendering.
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mPhaseY;
        }
        return angles;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF oval = circle();
        float[] angles = getDrawAngles();
        float start = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            mPaint.setColor(mData.getDataSet().getColor(i));
            canvas.drawArc(oval, start, angles[i], true, mPaint);
            start += angles[i];
        }
        if (drawHole) {
            float r = oval.width() / 2f;
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(oval.centerX(), oval.centerY(), r * transparentCircleRadius / 100f, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), r * holeRadius / 100f, mPaint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY(), mPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return new float[]{getWidth() / 2f, getHeight() / 2f};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        RectF oval = circle();
        double angle = Math.toDegrees(Math.atan2(y - oval.centerY(), x - oval.centerX()));
        float a = (float) (((angle - rotationAngle) % 360 + 360) % 360);
        float[] angles = getDrawAngles();
        for (int i = 0; i < angles.length; i++) {
            if (a < angles[i]) return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            a -= angles[i];
        }
        return null;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        drawRoundedSlices = enabled;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return drawRoundedSlices;
    }

    public boolean isDrawEntryLabels() {
        return drawEntryLabels;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }
}
