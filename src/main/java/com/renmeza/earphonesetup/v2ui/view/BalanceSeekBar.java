/*
 * Draws a grey vertical mark at the middle of the padded track before the normal seek bar drawing,
 * so the track and thumb paint over it.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Left/right sound balance slider: the middle of the bar (max / 2) is the centre, marked with a short line.
 */
public class BalanceSeekBar extends AppCompatSeekBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BalanceSeekBar(Context context) {
        this(context, null);
    }

    public BalanceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffbdbdbd);
        // The stroke is 2 dp turned into pixels, e.g. 6 px at density 3.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float h = getHeight() / 4f;
        // The mark spans from a quarter to three quarters of the view's height, centred
        // vertically.
        canvas.drawLine(x, getHeight() / 2f - h, x, getHeight() / 2f + h, mPaint);
        super.onDraw(canvas);
    }
}
