/*
 * Five fixed slots hold the played signal (black) and four recordings (blue, orange, green, red).
 * All are scaled by the largest absolute sample, so the loudest peak touches the top or bottom
 * edge. Zero sits on the middle line. x is the sample index over that array's length, so arrays of
 * different lengths each span the full width.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recorded test signals of the fit test drawn over time, one line each: the played signal and up to four recordings.
 */
public class FFTWave2 extends View {

    private static final int[] COLORS = {0xff000000, 0xff2879ff, 0xffffa911, 0xff65c466, 0xffff0000};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final double[][] curves = new double[5][];

    public FFTWave2(Context context) {
        this(context, null);
    }

    public FFTWave2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
    }

    public void setSingleDoubles(double[] values) {
        curves[0] = values;
    }

    public void setRec0(double[] values) {
        curves[1] = values;
    }

    public void setRec1(double[] values) {
        curves[2] = values;
    }

    public void setRec2(double[] values) {
        curves[3] = values;
    }

    public void setRec3(double[] values) {
        curves[4] = values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double peak = 0;
        for (double[] curve : curves) {
            for (int i = 0; curve != null && i < curve.length; i++) {
                peak = Math.max(peak, Math.abs(curve[i]));
            }
        }
        // Absent or all-zero data leaves the view blank, which also keeps the division by peak
        // below from being by zero.
        if (peak == 0) {
            return;
        }
        float mid = getHeight() / 2f;
        for (int c = 0; c < curves.length; c++) {
            double[] curve = curves[c];
            if (curve == null || curve.length == 0) {
                continue;
            }
            Path path = new Path();
            // Long arrays are thinned to about one point per pixel, e.g. 48000 samples on 1080 px
            // gives a step of 44. The inner max guards a zero width before layout.
            int step = Math.max(1, curve.length / Math.max(1, getWidth()));
            for (int i = 0; i < curve.length; i += step) {
                float x = (float) i / curve.length * getWidth();
                float y = (float) (mid - curve[i] / peak * mid);
                // i starts at 0, so each path begins with exactly one moveTo.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setColor(COLORS[c]);
            canvas.drawPath(path, mPaint);
        }
    }
}
