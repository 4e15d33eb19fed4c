/*
 * Fills the view with up to fifty translucent filled circles centred in it, which spread outward
 * and fade as they near half the view's larger side. rArray holds the radii. The animator's update
 * callback adds 3 px to each radius per frame and, when a circle passes that limit, sends it 180
 * px behind the last recycled one. onDraw turns each radius into a fading colour. An early
 * startAnimation is deferred through pendingStart until onSizeChanged supplies a size, and
 * detaching or stopScanAnimation cancels the animator. Animator start, end and repeat events go to
 * an optional Animation.AnimationListener with a null argument.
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

public class RippleShapeAnimationView extends View {
    private Context mContext;
    private Paint paint1, paint2, paint3, textPaint;
    private int r1, r2, r3;
    /**
     * Circle radii in pixels, 180 apart at start; entries at 0 or below are not drawn yet.
     */
    private int[] rArray = new int[50];
    private int qcyTop = 0;//Q字距顶部距离

    private ValueAnimator animatorRectToRound;
    private boolean isAnimation;
    private boolean pendingStart;

    private String qcyString = "Q";//当前打印的字符串
    private boolean isQCYChange;
    /**
     * Slot most recently moved to the back; the next recycled circle goes 180 px behind its
     * radius.
     */
    private int lastIndex;
    /**
     * Half the larger side when the animator was built; a different value on a repeat triggers a
     * rebuild.
     */
    private int oldWidth;

    private Animation.AnimationListener animationListener;

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public RippleShapeAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public RippleShapeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RippleShapeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RippleShapeAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // This colour is replaced on every draw, which writes a computed alpha into its top byte.
        paint1.setColor(0x33d9e0ea);
        paint1.setStrokeWidth(1);
        paint1.setStyle(Paint.Style.FILL);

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

        // Radii start at 0, -180, -360 and so on down to -8820, so at 3 px per frame a new circle
        // appears every 60 frames.
        for (int i = 1; i < rArray.length; i++) {
            rArray[i] = rArray[i - 1] - 180;
        }
        lastIndex = rArray.length - 1;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // np and max hold the same value, half the larger side, because integer halving keeps the
        // order of w and h.
        int np = Math.max(getHeight(), getWidth()) / 2;
        int max = Math.max(cx, cy);
        int alpha;
        for (int i = 0; i < rArray.length; i++) {
            if (rArray[i] <= 0) {
                continue;
            }
            // Alpha falls linearly from 255 at the centre to 0 at np; with np 500, a radius of 250
            // gives 127.
            alpha = (np - rArray[i]) * 255 / max;
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha <= 0) {
                alpha = 0;
            }
            if (alpha > 0) {
                alpha = alpha % 256;
                // Only 20% of that alpha is applied, at most 51, so 127 becomes 25.
                int v = (int) (alpha * 0.2);
                int r = v & 0Xff;

                // The alpha fills the top byte over the fixed RGB, so 25 gives 0x19d9e0ea.
                paint1.setColor((r << 24) | 0xd9e0ea);
                // Drawn 50dp beyond the stored radius, so a circle fades out when it is drawn 50dp
                // past half the larger side.
                canvas.drawCircle(cx, cy, rArray[i] + DensityUtil.dip2px(mContext, 50), paint1);
            }
        }
    }

    //开始动画
    public synchronized void startAnimation() {
        // Half the larger side. It is 0 before layout, so the start is deferred until the view
        // gets a size.
        int maxWidth = Math.max(getWidth(), getHeight()) / 2;
        Log.e("AnimationWatch", "startAnimation  " + maxWidth);
        if (maxWidth == 0) {
            pendingStart = true;
            return;
        }
        pendingStart = false;
        oldWidth = maxWidth;
        isAnimation = true;
        if (animatorRectToRound != null) {
            // Cancelling a running animator also fires its onAnimationEnd, so the listener sees an
            // end before the new start.
            stopScanAnimation();
        }
        // Circle motion comes from the fixed step in the update callback, so the range and the
        // 4000 ms duration mainly set how often the size is rechecked.
        animatorRectToRound = ValueAnimator.ofInt(0, maxWidth + 180);
        animatorRectToRound.setDuration(4000);
        animatorRectToRound.setRepeatCount(ValueAnimator.INFINITE);
        animatorRectToRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationStart  " + animation);
                if (null != animationListener) {
                    animationListener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationEnd  " + animation);
                if (null != animationListener) {
                    animationListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationCancel  " + animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (null != animationListener) {
                    animationListener.onAnimationRepeat(null);
                }
                int newmaxwidth = Math.max(getWidth(), getHeight()) / 2;
                // A resize rebuilds the animator, but rArray is kept, so the circles continue from
                // their current radii.
                if (oldWidth != newmaxwidth) {
                    startAnimation();
                }
            }
        });

        animatorRectToRound.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAnimation) {
                    // The limit is read on every frame, so a resize moves the recycle point at
                    // once, before the rebuild on the next repeat.
                    int np = Math.max(getHeight(), getWidth()) / 2;
                    for (int i = 0; i < rArray.length; i++) {
                        // With np 500, a circle at 501 takes the lastIndex radius minus 180 and
                        // becomes the new lastIndex.
                        if (rArray[i] > np) {
                            rArray[i] = rArray[lastIndex] - 180;
                            lastIndex = i;
                        } else {
                            // Growth is per update callback, so speed follows the frame rate, not
                            // the duration.
                            rArray[i] += 3;
                        }
                    }
                    invalidate();
                }
            }
        });
        animatorRectToRound.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a deferred start is resumed here; a resize while running is handled by
        // onAnimationRepeat.
        if (pendingStart && Math.max(w, h) / 2 != 0) {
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
