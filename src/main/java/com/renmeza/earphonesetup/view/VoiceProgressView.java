/*
 * Draws a horizontal progress bar with a percentage label above the end of its filled part. init
 * builds the three paints once, from whichever constructor runs. onDraw recomputes all geometry
 * from the current width and height on each pass. setProgressValue stores a new value and posts an
 * invalidate, so the next pass picks it up.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.utils.DensityUtil;

public class VoiceProgressView extends View {
    private Paint mBGPaint, mProgressPaint, mTextPaint;
    private Context mContext;

    private float mProgressValue = 0f;//0-100

    public VoiceProgressView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VoiceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public VoiceProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public VoiceProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        mBGPaint = new Paint();
        mBGPaint.setColor(0x1107C78F);
        // The track and progress paints share one stroke width and round caps, so the filled
        // segment lies exactly over the track.
        mBGPaint.setStrokeWidth(DensityUtil.dip2px(mContext,10));
        mBGPaint.setStrokeCap(Paint.Cap.ROUND);
        mBGPaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mContext.getColor(R.color.colorAccent));
        mProgressPaint.setStrokeWidth(DensityUtil.dip2px(mContext,10));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(mContext.getColor(com.renmeza.earphonesetup.R.color.color_primary));
        // Text size is 25 raw pixels, while both stroke widths go through dip2px.
        mTextPaint.setTextSize(25f);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both lines sit dip2px(10) above the bottom edge, with 35 px insets on each side; the
        // track always spans the full inset width.
        canvas.drawLine(35, getHeight() - DensityUtil.dip2px(mContext,10), getWidth() - 35, getHeight() - DensityUtil.dip2px(mContext,10), mBGPaint);
        // The end x scales the inset width by progress: with width 500 and progress 40, (500 - 70)
        // * 40 / 100 + 35 = 207.
        canvas.drawLine(35, getHeight() - DensityUtil.dip2px(mContext,10), (getWidth() - 70) * getProgressValue() / 100 + 35, getHeight() - DensityUtil.dip2px(mContext,10), mProgressPaint);

        // A float concatenates as for example "40.0%", and the centred label shares the x of the
        // filled segment's end.
        canvas.drawText(getProgressValue() + "%", (getWidth() - 70) * getProgressValue() / 100 + 35, getHeight() - DensityUtil.dip2px(mContext,25), mTextPaint);
        super.onDraw(canvas);
    }

    public float getProgressValue() {
        return mProgressValue;
    }

    /**
     * The value is stored as given, with no clamping; postInvalidate lets callers on any thread
     * request the redraw.
     */
    public void setProgressValue(float progressValue) {
        mProgressValue = progressValue;
        postInvalidate();
    }
}
