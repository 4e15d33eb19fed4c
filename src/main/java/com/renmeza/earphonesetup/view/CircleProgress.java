/*
 * A spinner: a ring of radial ticks in a background colour, with a fading trail of brighter ticks
 * sweeping around it. The constructors read colours, tick spacing, stroke width and tick length
 * from attributes, then create two paints with round caps. onMeasure fixes the centre and radius
 * that drawLine uses. onDraw draws every tick in the background paint and overdraws those near
 * mProgressValue with decreasing alpha. startUpdateAnimation drives mProgressValue in a repeating
 * loop, and the attach and detach hooks restart and cancel that animator.
 */
package com.renmeza.earphonesetup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.utils.DensityUtil;

public class CircleProgress extends View {
    private int mBackColor;

    private int mProgressColor;

    private float mStrokeWidth;

    //半径
    private float mRadius;

    private float mWidth;

    private float mHeight;

    /**
     * Angular step between ticks in degrees; the default 10 gives 36 ticks.
     */
    private int mDensity;

    private Paint mBGPaint;

    private Paint mProgressPaint;

    private float mProgressValue = 0;

    private Context mContext;

    /**
     * Tick length, subtracted directly from the radius in pixels.
     */
    private int mLength;

    private int pointX;

    private int pointY;

    private ValueAnimator mAnimator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from XML fall back to grey, blue, 10, 1 and 10.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.mCircleProgress);
        mBackColor = t.getColor(R.styleable.mCircleProgress_cBackColor, Color.GRAY);
        mDensity = t.getInt(R.styleable.mCircleProgress_cProgressDensity, 10);
        mProgressColor = t.getColor(R.styleable.mCircleProgress_cProgressColor, Color.BLUE);
        // Stroke width is read as a float in dp and converted to pixels in init.
        mStrokeWidth = t.getFloat(R.styleable.mCircleProgress_cStrokeWidth, 1);
        mLength = t.getInt(R.styleable.mCircleProgress_cLength, 10);
        t.recycle();
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.mCircleProgress);
        mBackColor = t.getColor(R.styleable.mCircleProgress_cBackColor, Color.GRAY);
        mDensity = t.getInt(R.styleable.mCircleProgress_cProgressDensity, 10);
        mProgressColor = t.getColor(R.styleable.mCircleProgress_cProgressColor, Color.BLUE);
        mStrokeWidth = t.getFloat(R.styleable.mCircleProgress_cStrokeWidth, 1);
        mLength = t.getInt(R.styleable.mCircleProgress_cLength, 10);
        t.recycle();
        init();
    }

    private void init() {
        mContext = getContext();
        mBGPaint = new Paint();
        mBGPaint.setColor(mBackColor);
        mBGPaint.setStrokeWidth(DensityUtil.dip2px(mContext, mStrokeWidth));
        mBGPaint.setStrokeCap(Paint.Cap.ROUND);
        mBGPaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(DensityUtil.dip2px(mContext, mStrokeWidth));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than EXACTLY (wrap_content, unspecified) falls back to 120 dp per side.
        if (mWidthMode == MeasureSpec.EXACTLY) {
            mWidth = mWidthSize;
        } else {
            mWidth = (int) DensityUtil.dip2px(mContext, 120);
        }
        if (mHeightMode == MeasureSpec.EXACTLY) {
            mHeight = mHeightSize;
        } else {
            mHeight = (int) DensityUtil.dip2px(mContext, 120);
        }
        int tempPadding = Math.max(getPaddingLeft(), getPaddingRight());
        int dialPadding = Math.max(getPaddingTop(), getPaddingBottom());
        int mPadding = Math.max(dialPadding, tempPadding);
        // Uses the largest of the four paddings. For example, 300x200 with padding 10 gives a
        // radius of 100-10 = 90.
        mRadius = Math.min(mWidth, mHeight) / 2 - mPadding;
        pointX = (int) (mWidth / 2);
        pointY = (int) (mHeight / 2);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // i runs from 180 down to just above -180. Because drawLine uses sin for x and cos for y,
        // 180 is straight up and smaller angles move clockwise (90 is to the right).
        for (int i = 180; i > -180; i -= mDensity) {
            double k = i * Math.PI / 180.0;
            drawLine(canvas, k, mBGPaint);
            for (int j = 0; j < 20; j++) {
                // Band j is the 3.6° slice (100 progress = 360°) lying j slices behind the head at
                // 180-p*3.6. For example, p=10 puts the tick at 150 in band 1. Progress values
                // from 100 to 120 push the head out of range, so the 20-band tail sweeps off
                // before the next cycle.
                if (i >= (180f - (mProgressValue - j) * 360f / (100f)) && i < 180f - (mProgressValue - (j + 1)) * 360f / (100f)) {
                    // Alpha falls linearly from 255 at j=0 to 12 at j=19. Band 1 gets 19*255/20 =
                    // 242.
                    mProgressPaint.setAlpha((20 - j) * 255 / 20);
                    drawLine(canvas, k, mProgressPaint);
                    break;
                }
            }

        }
        super.onDraw(canvas);
    }

    private void drawLine(Canvas canvas, double k, Paint paint) {
        DensityUtil.dip2px(mContext, mLength);
        // Ticks run from the inner radius mRadius-mLength out to mRadius.
        float mCRadius = mRadius - mLength;
        int sx = (int) (Math.sin(k) * mCRadius);
        int sy = (int) (Math.cos(k) * mCRadius);
        int ox = (int) (Math.sin(k) * mRadius);
        int oy = (int) (Math.cos(k) * mRadius);
        canvas.drawLine(pointX + sx, pointY + sy, pointX + ox, pointY + oy, paint);
    }

    public float getProgressValue() {
        return mProgressValue;
    }

    public void setProgressValue(float mProgressValue) {
        // Progress is driven only by startUpdateAnimation()
    }

    /**
     * Cancels any earlier animator so that only one drives the value. ofInt yields Integer values,
     * hence the cast below.
     */
    public void startUpdateAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 120);
        mAnimator = animator;
        animator.setDuration(2000);
        // Loops 0→120 every 2 seconds until cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgressValue = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that was cancelled on detach. Nothing starts if
        // startUpdateAnimation was never called.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


}
