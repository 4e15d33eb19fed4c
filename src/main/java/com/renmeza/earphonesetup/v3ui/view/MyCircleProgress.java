/*
 * A circular press-and-hold control. Touching down starts a Handler-driven runnable that raises a
 * step counter from 0 to 100. It takes one step every TimeProgressCompleted/100 ms, and each step
 * redraws an arc of mCurrent/mMax of a full turn over a black disc with centered text. On release,
 * a short tap resets the arc and reports onClick, and a hold shorter than TimeProgressCompleted
 * resets it. A longer hold leaves the arc drawn, and the runnable reports onLongClickFinish when
 * the counter reaches 100. ACTION_CANCEL, or a release that moved far on both axes, also resets.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.renmeza.earphonesetup.R;

public class MyCircleProgress extends View implements View.OnTouchListener {

    private static final String TAG = "MyCircleProgress";

    private int mHeight;
    private int mWidth;

    private Paint mPaint;
    private RectF mRectF;

    private Paint mCenterPaint;

    private long mCurrent = 0;
    private long mMax = 100;

    /**
     * Stroke width of the arc in pixels; onDraw also insets the arc by half of it so the whole
     * stroke stays inside the disc.
     */
    private int mArcWidth = 20;
    private int cx;
    private int cy;

    private Shader mShader;

    private int[] mShaderColors = {0xFFFF6458, 0xFFFFD554};

    private String mTxt = "Start";
    private Rect mRect;
    private Paint mTextPaint;

    private int mDownX;

    private int mDownY;

    private int mMoveX;

    private int mMoveY;

    private long mLastDownTime;

    /**
     * Presses released within this many milliseconds count as a tap; longer ones go to the hold
     * checks.
     */
    private int MAX_TIME = 500;

    /**
     * A release is dropped only when it moved more than this many pixels on both axes.
     */
    private int MAX_MOVE = 10;

    private int mUpX;
    private int mUpY;
    private long mLastUpTime;

    private int TimeProgressCompleted = 3000;//长按完成所需时间（毫秒）

    /**
     * Bound to the looper of the thread that builds the view, so ProgressRunnable steps run on
     * that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    private ProgressRunnable mRunnable = null;

    /**
     * Step counter shared by startProgress, which zeroes it, and ProgressRunnable, which raises it
     * to 100.
     */
    private long progress = 0;

    public OnCircleTouchListener mOnCircleTouchListener;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleProgress);
        mTxt = a.getString(R.styleable.circleProgress_msg);
        if (TextUtils.isEmpty(mTxt)) {
            mTxt = "Start";
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mRect = new Rect();
        mCenterPaint = new Paint();
        mCenterPaint.setColor(Color.BLACK);
        mCenterPaint.setStrokeWidth(3);
        mCenterPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);

        // The view registers itself for touches, so a caller that sets another OnTouchListener
        // replaces the press-and-hold logic.
        setOnTouchListener(this);
    }

    /**
     * Stores the raw value and redraws; with the default max of 100, a value of 25 sweeps 90
     * degrees.
     */
    public void setProgress(long current) {
        mCurrent = current;
        invalidate();
    }

    /**
     * Changes only the divisor used when drawing; nothing is redrawn here, and ProgressRunnable
     * still stops its counter at 100 whatever the max is.
     */
    public void setMax(int max) {
        mMax = max;
    }

    /**
     * Unlike setTxtAtOnce, this does not invalidate, so the new text appears only on the next
     * redraw.
     */
    public void setTxt(String txt) {
        mTxt = txt;
    }

    public void setTxtAtOnce(String txt) {
        mTxt = txt;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getDisplayMetrics());
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getDisplayMetrics());
        // Example: wrap_content inside a 150dp-wide parent gives AT_MOST, so the width is
        // min(200dp, 150dp) = 150dp.
        mWidth = measureHandler(widthMeasureSpec, defaultWidth);
        mHeight = measureHandler(heightMeasureSpec, defaultHeight);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mArcWidth);
        mPaint.setColor(Color.GRAY);

        // Center and radius both come from the width, so the drawing is sized to the width. At 400
        // px wide, the radius is 200, the arc radius is 190, and the 20 px stroke spans 180 to 200
        // from the center.
        float radius = mWidth / 2f;
        float padding = mArcWidth / 2f;
        cx = mWidth / 2;
        cy = mWidth / 2;
        float arcRadius = radius - padding;

        canvas.drawCircle(cx, cy, radius, mCenterPaint);

        mPaint.setColor(getResources().getColor(R.color.color_FFAD00, null));
        mRectF.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);

        // The sweep starts at 270 degrees (12 o'clock) and runs clockwise, so 50 of 100 gives 180
        // degrees. This local value is in degrees and is separate from the step counter field.
        float progress = getProgress(true) * 360;
        canvas.drawArc(mRectF, 270, progress, false, mPaint);

        if (!TextUtils.isEmpty(mTxt)) {
            String text = mTxt;
            mTextPaint.setStrokeWidth(0);
            mTextPaint.setTextSize(40);
            mTextPaint.getTextBounds(text, 0, text.length(), mRect);
            // Text bounds are measured on every draw, so x = radius - width/2 centers the text
            // horizontally and a baseline at radius + height/2 roughly centers it vertically.
            canvas.drawText(text, radius - mRect.width() / 2f, radius + mRect.height() / 2f, mTextPaint);
        }
    }

    /**
     * Returns mCurrent/mMax in float arithmetic, negated when b is false; a zero max yields an
     * infinite or NaN fraction.
     */
    private float getProgress(boolean b) {
        float progress = (mCurrent * 1f / mMax);
        progress = b ? progress : progress * -1f;
        return progress;
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the default at the given size, and UNSPECIFIED
     * uses the default.
     */
    private int measureHandler(int widthMeasureSpec, int defaultSize) {
        int measureSize = defaultSize;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            measureSize = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            measureSize = Math.min(defaultSize, specSize);
        } else {
            measureSize = defaultSize;
        }
        return measureSize;
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Restarts the counter at zero and posts the first step at once. A runnable is created only
     * when none is held, and stopProgress clears the held one.
     */
    public void startProgress() {
        progress = 0;
        if (mRunnable == null)
            mRunnable = new ProgressRunnable();
        mHandler.postDelayed(mRunnable, 0);
    }

    /**
     * Removing callbacks cancels the pending step so the counter stops. Nulling the runnable makes
     * the next start build a fresh one. Without reset, the arc keeps its current sweep.
     */
    public void stopProgress(boolean reset) {
        if (reset) {
            setProgress(0);
        }
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownTime = System.currentTimeMillis();//开始点击时间
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                startProgress();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = (int) event.getX();
                mMoveY = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "---------ACTION_CANCEL");
                stopProgress(true);
                break;
            case MotionEvent.ACTION_UP:
                mLastUpTime = System.currentTimeMillis();
                mUpX = (int) event.getX();
                mUpY = (int) event.getY();

                // Movement along only one axis, however large, still goes on to the timing checks.
                if (Math.abs(mUpX - mDownX) > MAX_MOVE && Math.abs(mUpY - mDownY) > MAX_MOVE) {
                    Log.e(TAG, "---------触摸点变化较大，不会判断为双击或长按");
                    stopProgress(true);
                } else {
                    // Press length decides the outcome: 300 ms is a tap (reset, then onClick), and
                    // 1200 ms is a hold cut short, which resets. At 3000 ms or more nothing is
                    // stopped, and onLongClickFinish comes from the runnable at 100.
                    long temp = mLastUpTime - mLastDownTime;
                    Log.e(TAG, "mLastUpTime:" + mLastUpTime + ",mLastDownTime:" + mLastDownTime + ",MAX_TIME:" + MAX_TIME + ",temp:" + temp);
                    if (temp > MAX_TIME) {
                        Log.e(TAG, "长按");
                        if (temp < TimeProgressCompleted) {
                            Log.e(TAG, "长按时间太短，重置");
                            stopProgress(true);
                        }
                    } else {
                        Log.e(TAG, "单击");
                        stopProgress(true);
                        if (mOnCircleTouchListener != null) {
                            mOnCircleTouchListener.onClick(this);
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setOnCircleTouchListener(OnCircleTouchListener listener) {
        this.mOnCircleTouchListener = listener;
    }

    /**
     * onClick fires after a short tap has reset the arc; onLongClickFinish fires from
     * ProgressRunnable when the counter reaches 100.
     */
    public interface OnCircleTouchListener {
        void onClick(View view);
        void onLongClickFinish(View view);
    }

    private class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            // Each step adds 1 and reposts after TimeProgressCompleted/100 ms, which is 30 ms by
            // default, so 100 steps take about 3000 ms. At 100 the runnable stops reposting and
            // reports completion once.
            progress += 1;

            setProgress(progress);

            if (progress < 100) {
                mHandler.postDelayed(this, (long) (TimeProgressCompleted / 100f));
            } else {
                Log.e(TAG, "长按完成:" + progress);
                if (mOnCircleTouchListener != null)
                    mOnCircleTouchListener.onLongClickFinish(MyCircleProgress.this);
            }
        }
    }

}
