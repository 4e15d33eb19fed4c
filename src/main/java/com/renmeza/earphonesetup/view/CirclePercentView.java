/*
 * Draws a progress ring whose colours come from XML attributes or defaults. setPercentage stores a
 * clamped value and redraws. onDraw paints the full background circle first and then the progress
 * arc over it, both with the same round-capped stroke.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;

/**
 * Round progress ring of the firmware update screens: a background circle and an arc from 12 o'clock that covers
 * percentage (0 to 100) of the ring, in one colour or a gradient.
 */
public class CirclePercentView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int bgColor = 0xfff6f6f6;
    private int progressColor = 0xff2879ff;
    private int startColor = 0xff3a3d4d;
    private int endColor = 0xff2879ff;
    private boolean isGradient;
    private float strokeWidth;
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ring thickness is fixed at 8 dp; no attribute changes it.
        strokeWidth = DimenUtil.dp2px(context, 8);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
            bgColor = a.getColor(R.styleable.CirclePercentView_circleBgColor, bgColor);
            progressColor = a.getColor(R.styleable.CirclePercentView_circleProgressColor, progressColor);
            isGradient = a.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
            startColor = a.getColor(R.styleable.CirclePercentView_circleStartColor, startColor);
            endColor = a.getColor(R.styleable.CirclePercentView_circleEndColor, endColor);
            a.recycle();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPercentage(float percentage) {
        // The value is clamped to 0 to 100, so 120 draws a full ring and -5 an empty one.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring uses a square of the smaller side, centred and inset by half the stroke so the
        // stroke is not clipped. A 200x100 px view with a 24 px stroke gives the rect
        // (62,12)-(138,88).
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2;
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        mPaint.setStrokeWidth(strokeWidth);
        // The shader must be cleared here, or a gradient from the last frame would tint the
        // background circle.
        mPaint.setShader(null);
        mPaint.setColor(bgColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        if (isGradient) {
            // The gradient runs across the whole view diagonal, so the arc's colour depends on
            // where it lies, not on how far it has progressed.
            mPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor,
                    Shader.TileMode.CLAMP));
        } else {
            mPaint.setColor(progressColor);
        }
        // -90 degrees is 12 o'clock, and the sweep is clockwise at 3.6 degrees per percent, so 25%
        // gives 90 degrees.
        canvas.drawArc(mRect, -90, percentage * 3.6f, false, mPaint);
    }
}
