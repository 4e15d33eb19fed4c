/*
 * Draws six thin concentric rings, centred horizontally 100dp below the top, that grow outward one
 * pixel per animation frame. Each ring drops back behind the others once its radius passes 200 px.
 * rArray holds the radii: the animator's update callback advances them and onDraw paints them.
 * startAnimation needs a laid-out view. If it is called earlier, it sets pendingStart and
 * onSizeChanged starts it later, while detaching or stopScanAnimation cancels it. An optional
 * Animation.AnimationListener receives the animator's start, end and repeat events with a null
 * argument.
 */
package com.renmeza.earphonesetup.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.renmeza.utils.DensityUtil;

public class RippleLineAnimationView2 extends View {
    public static final String TAG = "RippleLineAnimationView";
    private Context mContext;
    private Paint paint1, paint2, paint3, textPaint;
    private int r1, r2, r3;
    /**
     * Ring radii in pixels, kept 50 apart; entries at 0 or below are rings waiting to appear.
     */
    private int[] rArray = new int[6];
    private int qcyTop = 0;//Q字距顶部距离

    private ValueAnimator animatorRectToRound;
    private boolean isAnimation;
    private boolean pendingStart;

    private String qcyString = "Q";//当前打印的字符串
    private boolean isQCYChange;
    /**
     * Slot most recently sent to the back; the next recycled ring is placed 50 px behind its
     * radius.
     */
    private int lastIndex;
    /**
     * Half the smaller side when the animator was built, compared on each repeat to detect a
     * resize.
     */
    private int oldWidth;

    private int circlesdistance = 50; //波纹之间的距离
    private int duration = 2000;//动画时长

    private Animation.AnimationListener animationListener;

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public RippleLineAnimationView2(Context context) {
        super(context);
        initView(context);
    }

    public RippleLineAnimationView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RippleLineAnimationView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RippleLineAnimationView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void initView(Context context) {
        mContext = context;
        paint1 = new Paint();
        paint1.setColor(0xff555555);
        paint1.setStrokeWidth(1);
        paint1.setStyle(Paint.Style.STROKE);

        paint2 = new Paint();
        paint2.setColor(0xff000000);
        paint2.setStrokeWidth(3);
        paint2.setStyle(Paint.Style.STROKE);

        paint3 = new Paint();
        paint3.setColor(0xff000000);
        paint3.setStrokeWidth(3);
        paint3.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(0xff000000);
        textPaint.setTextSize(80);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Radii start at 0, -50, -100, -150, -200, -250, so rings emerge one after another every
        // 50 frames.
        for (int i = 1; i < rArray.length; i++) {
            rArray[i] = rArray[i - 1] - circlesdistance;
        }
        // The last slot is furthest behind at start, so the first recycled ring goes 50 px behind
        // it.
        lastIndex = rArray.length - 1;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = (int) DensityUtil.dip2px(mContext, 100);
        int alpha;
        for (int i = 0; i < rArray.length; i++) {
            if (rArray[i] <= 0) {
                continue;
            }
            // Opacity depends on the slot, not the radius: slot 0 gets 0 and is skipped below,
            // while slots 1 to 5 get 50 to 250.
            alpha = (i * 50);
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha <= 0) {
                alpha = 0;
            }
            if (alpha > 0) {
                paint1.setAlpha(alpha);

                // Drawn 25dp beyond the stored radius, so a new ring appears 25dp out from the
                // centre.
                canvas.drawCircle(cx, cy, rArray[i] + DensityUtil.dip2px(mContext, 25), paint1);
            }
        }
    }

    //开始动画
    public synchronized void startAnimation() {
        // Half the smaller side. Before layout this is 0, so the start is deferred until the view
        // gets a size.
        int viewWidth = Math.min(getWidth(), getHeight()) / 2;
        Log.e("AnimationWatch", "startAnimation  " + viewWidth);
        if (viewWidth == 0) {
            pendingStart = true;
            return;
        }
        pendingStart = false;
        // Remembered so that onAnimationRepeat can rebuild the animator after a resize.
        oldWidth = viewWidth;
        isAnimation = true;
        if (animatorRectToRound != null) {
            // Cancelling a running animator also fires its onAnimationEnd, so the listener sees an
            // end before the new start.
            stopScanAnimation();
        }
        // Ring motion comes from the fixed step in the update callback, so the range and the 2000
        // ms duration mainly set how often onAnimationRepeat rechecks the size.
        animatorRectToRound = ValueAnimator.ofInt(0, viewWidth + circlesdistance);
        animatorRectToRound.setDuration(duration);
        animatorRectToRound.setRepeatCount(ValueAnimator.INFINITE);
        animatorRectToRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e(TAG, "onAnimationStart  " + animation);
                if (null != animationListener) {
                    animationListener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e(TAG, "onAnimationEnd  " + animation);
                if (null != animationListener) {
                    animationListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e(TAG, "onAnimationCancel  " + animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (null != animationListener) {
                    animationListener.onAnimationRepeat(null);
                }
                int newWidth = Math.min(getWidth(), getHeight()) / 2;
                Log.e(TAG, "onAnimationRepeat--viewWidth:" + newWidth + "--oldWidth:" + oldWidth);
                // A resize rebuilds the animator, but rArray is kept, so the rings carry on from
                // their current radii.
                if (oldWidth != newWidth) {
                    startAnimation();
                }
            }
        });

        animatorRectToRound.addUpdateListener(animation -> {
            if (isAnimation) {
                for (int i = 0; i < rArray.length; i++) {
                    // A ring past 200 px moves 50 px behind the last recycled ring (to -99 if that
                    // one is at -49) and becomes the new lastIndex.
                    if (rArray[i] > 200) {
                        rArray[i] = rArray[lastIndex] - circlesdistance;
                        lastIndex = i;
                    } else {
                        // Growth is one pixel per update callback, so ring speed follows the frame
                        // rate, not the duration.
                        rArray[i]++;
                    }
                }
                invalidate();
            }
        });
        animatorRectToRound.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a deferred start is resumed here; a resize while running is handled on the next
        // repeat.
        if (pendingStart && Math.min(w, h) / 2 != 0) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScanAnimation();
    }

    /**
     * 停止动画
     */
    public void stopScanAnimation() {
        // Clearing the flag stops a later size change from starting a view that was stopped.
        pendingStart = false;
        if (animatorRectToRound != null) {
            animatorRectToRound.cancel();
        }
        animatorRectToRound = null;
    }
}
