/*
 * Draws a ring gauge. The constructor sets the Paint to a round-capped stroke 3 dp wide,
 * setPercentage clamps and stores the charge, and onDraw paints a full track ring first and then
 * the charge arc over it in the same rectangle.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round battery gauge around the watch picture: a grey ring and an arc from 12 o'clock for the charge (0 to 100),
 * red below 20 %.
 */
public class WatchBatteryView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float percentage;

    public WatchBatteryView(Context context) {
        this(context, null);
    }

    public WatchBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPercentage(float percentage) {
        // Clamped so the arc never sweeps past a full circle or backwards; 130 becomes 100 and -5
        // becomes 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the ring from being cut off at the view's
        // edges.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(0xffe6e6e6);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(percentage < 20 ? 0xffff4d4f : 0xff52c41a);
        // Angle 0 points at 3 o'clock and angles grow clockwise, so -90 starts at 12 o'clock; 3.6
        // degrees per percent means 25 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(mRect, -90, percentage * 3.6f, false, mPaint);
    }
}
