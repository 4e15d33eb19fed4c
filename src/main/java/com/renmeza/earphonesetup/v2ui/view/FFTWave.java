/*
 * Each curve is a pair of arrays, frequencies in Hz and levels in dB, set through the setters,
 * which store them without asking for a redraw. Both curves share one vertical scale taken from
 * the finite levels of both, so their heights compare directly. x places each frequency by its log
 * distance from 20 Hz.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frequency response of the fit test: level (dB) over frequency, 20 Hz to 20 kHz on a log scale, for the left
 * (blue) and the right (orange) earbud.
 */
public class FFTWave extends View {

    private static final double MIN_F = 20;
    private static final double MAX_F = 20000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double[] xArray;
    private double[] singleDoubles;
    private double[] xArray2;
    private double[] singleDoubles2;

    public FFTWave(Context context) {
        this(context, null);
    }

    public FFTWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
    }

    public void setxArray(double[] xArray) {
        this.xArray = xArray;
    }

    public void setSingleDoubles(double[] singleDoubles) {
        this.singleDoubles = singleDoubles;
    }

    public void setxArray2(double[] xArray2) {
        this.xArray2 = xArray2;
    }

    public void setSingleDoubles2(double[] singleDoubles2) {
        this.singleDoubles2 = singleDoubles2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One shared range: the lowest and highest finite dB over both curves.
        double[] range = range(singleDoubles, singleDoubles2);
        drawCurve(canvas, xArray, singleDoubles, range, 0xff2879ff);
        drawCurve(canvas, xArray2, singleDoubles2, range, 0xffffa911);
    }

    private static double[] range(double[]... curves) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (double[] curve : curves) {
            for (int i = 0; curve != null && i < curve.length; i++) {
                if (!Double.isInfinite(curve[i]) && !Double.isNaN(curve[i])) {
                    min = Math.min(min, curve[i]);
                    max = Math.max(max, curve[i]);
                }
            }
        }
        // With no finite value at all, max stays below min and the range falls back to 0..1. The
        // span is at least 1 dB so drawCurve never divides by zero, e.g. a flat curve at -30 dB
        // gets -30..-29.
        return max < min ? new double[]{0, 1} : new double[]{min, Math.max(max, min + 1)};
    }

    private void drawCurve(Canvas canvas, double[] f, double[] db, double[] range, int color) {
        // A curve missing either array is skipped; arrays of unequal length are cut to the shorter
        // one.
        if (f == null || db == null) {
            return;
        }
        Path path = new Path();
        boolean started = false;
        // Three decades (log10 of 1000), the full width of the plot.
        double logSpan = Math.log10(MAX_F / MIN_F);
        for (int i = 0; i < Math.min(f.length, db.length); i++) {
            // Points outside 20 Hz..20 kHz or with non-finite levels are dropped, and the line
            // joins straight across the gap; the first kept point, not index 0, starts the path.
            if (f[i] < MIN_F || f[i] > MAX_F || Double.isInfinite(db[i]) || Double.isNaN(db[i])) {
                continue;
            }
            // E.g. 632 Hz is about 1.5 decades above 20 Hz, so it lands near half the width; 20 Hz
            // is at 0 and 20 kHz at the right edge.
            float x = (float) (Math.log10(f[i] / MIN_F) / logSpan * getWidth());
            // The range's top is the view's top, e.g. with range -40..-20, -30 dB falls at half
            // height.
            float y = (float) ((range[1] - db[i]) / (range[1] - range[0]) * getHeight());
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
        }
        mPaint.setColor(color);
        canvas.drawPath(path, mPaint);
    }
}
