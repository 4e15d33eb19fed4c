/*
 * Draws a vertical meter of evenly spaced horizontal bars, filled from the bottom up in proportion
 * to progress / max, and lets the user set the level by touch. The constructors read colours,
 * stroke width, interval and max, and build both paints once. onTouchEvent maps the touch Y to a
 * progress value and reports it to the listener. onMessageReceive, subscribed through EventBus
 * only while the view is attached, updates max and progress from volume notifications. Both paths
 * end in postInvalidate.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeProgressView extends View {
    private int max;

    private Paint progressPaint;

    private Paint bgPaint;

    private float progress;

    private int progressColor;

    private int bgColor;

    private int radius;

    private int stokeWidth;

    private int interval;

    /**
     * Receives values from touch gestures only; setProgress and EventBus updates never call it.
     */
    private OnVolumeProgressChangeListener listener;

    /**
     * Last integer value sent to the listener, used by ACTION_MOVE to skip repeats.
     */
    private int oldProgress;

    public interface OnVolumeProgressChangeListener {
        void onProgressChange(VolumeProgressView view, int progress);
    }

    public VolumeProgressView(Context context) {
        super(context);
        bgColor = 0xFFCFCFCF;
        progressColor = getResources().getColor(R.color.colorAccent);
        radius = 0;
        stokeWidth = 3;
        interval = 8;
        max = 100;
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(stokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(stokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangeListener(OnVolumeProgressChangeListener l) {
        listener = l;
    }

    public VolumeProgressView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so the styled constructor handles XML inflation.
        this(context, attrs, 0);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * Paints are configured only in the constructors, so this setter, like setBgColor and
     * setStokeWidth, stores the field without changing what onDraw paints.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getStokeWidth() {
        return stokeWidth;
    }

    public void setStokeWidth(int stokeWidth) {
        this.stokeWidth = stokeWidth;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Paint getProgressPaint() {
        return progressPaint;
    }

    public void setProgressPaint(Paint progressPaint) {
        this.progressPaint = progressPaint;
    }

    public VolumeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the same default the one-argument constructor uses; the
        // array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VolumeProgressView, defStyleAttr, 0);
        bgColor = a.getColor(R.styleable.VolumeProgressView_volumeColor, 0xFFCFCFCF);
        progressColor = a.getColor(R.styleable.VolumeProgressView_volumeProgressColor, getResources().getColor(R.color.colorAccent));
        radius = a.getInt(R.styleable.VolumeProgressView_volumeRadius, 0);
        stokeWidth = a.getInt(R.styleable.VolumeProgressView_volumeWidth, 3);
        interval = a.getInt(R.styleable.VolumeProgressView_volumeInterval, 8);
        max = a.getInt(R.styleable.VolumeProgressView_volumeMax, 100);
        a.recycle();
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(stokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(stokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getProgress() {
        return (int) progress;
    }

    /**
     * Shares the view's lock with onDraw, so a call through here cannot change progress during a
     * draw; postInvalidate allows calls from any thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mBottom = getHeight() - getPaddingBottom();
        int mTop = getPaddingTop();
        int mLeft = getPaddingLeft();
        int mRight = getWidth() - getPaddingRight();

        // shang is the number of bars that fit, and interval must be non-zero for this integer
        // division: 200 px of height with interval 8 gives 25 bars.
        int shang = (mBottom - mTop) / interval;
        // jintu is the index of the top filled bar: 25 bars at progress 40 of max 100 gives (int)
        // (25 * 40 / 100) = 10.
        int jintu = (int) (shang * progress / max);
        for (int i = 0; i < shang; i++) {
            // Bars 0 through jintu use the progress paint, so bar 0 is filled even at progress 0.
            if (i <= jintu) {
                int r = jintu - i;
                // The inset grows by one pixel per bar below the top filled bar, capped at 5: with
                // jintu 10, bar 10 spans the full width, bar 9 is inset by 1, and bars 5 and lower
                // are inset by 5.
                r = r > 5 ? 5 : r;
                canvas.drawLine(mLeft + r, mBottom - interval * i, mRight - r, mBottom - interval * i, progressPaint);
            } else
                canvas.drawLine(mLeft + 5, mBottom - interval * i, mRight - 5, mBottom - interval * i, bgPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mBottom = getHeight() - getPaddingBottom();
        int mTop = getPaddingTop();
        // Distance from the bottom edge is scaled to max: with height 200, no padding and max 100,
        // a touch at y 50 gives (200 - 50) * 100 / 200 = 75. It is not clamped, so touches above
        // the top padding exceed max and touches below the bottom go negative.
        progress = ((mBottom - event.getY()) * max / (mBottom - mTop));
        switch (event.getAction()) {
            // Reports only when the integer value changes, so dragging within one step sends no
            // repeat callbacks.
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    if (oldProgress != (int) progress) {
                        oldProgress = (int) progress;
                        listener.onProgressChange(this, oldProgress);
                    }
                }
                postInvalidate();
                return true;
            // Returning true claims the gesture, so the view keeps receiving MOVE and UP events.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    {
                        oldProgress = (int) progress;
                        listener.onProgressChange(this, oldProgress);
                    }
                }
                postInvalidate();
                return true;
            // UP always reports the final value, then returns the superclass result.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    {
                        oldProgress = (int) progress;
                        listener.onProgressChange(this, oldProgress);
                    }
                }
                postInvalidate();
                break;
        }


        return super.onTouchEvent(event);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Must be paired with the unregister on detach; registration relies on the @Subscribe
        // method below.
        EventBus.getDefault().register(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage message) {
        // The payload is an int array holding left volume, right volume and maximum at indices 0,
        // 1 and 2; the meter shows the louder channel.
        if (message.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_VOLUME) {
            int lvol = ((int[]) message.getObj())[0];
            int rvol = ((int[]) message.getObj())[1];
            setMax(((int[]) message.getObj())[2]);
            setProgress(Math.max(lvol, rvol));
        }
    }
}
