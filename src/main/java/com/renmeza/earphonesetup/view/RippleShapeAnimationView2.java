/*
 * Draws concentric rings that grow outward from the view's centre and fade as they near the edge,
 * repeating until stopped. startAnimation runs an infinitely repeating ValueAnimator. Its update
 * callback advances every ring radius in rArray by 2 px per frame and requests a redraw. onDraw
 * then paints each positive radius as a filled circle whose alpha falls with distance from the
 * centre. A start requested before layout is remembered in pendingStart and replayed from
 * onSizeChanged, a size change seen on an animation repeat rebuilds the animator for the new
 * bounds, and detaching from the window cancels it.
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

/**
 * 圆环动画自定义View
 */
public class RippleShapeAnimationView2 extends View {
    private Context mContext;
    private ValueAnimator animatorRectToRound;
    /**
     * Ring radii in pixels; negative entries are rings still waiting to appear, which onDraw skips
     * until they grow past zero.
     */
    private int[] rArray = new int[20];
    private Paint paint1, paint2, paint3;
    private Paint textPaint;

    private int r1, r2, r3;

    private int qcyTop = 0;
    private String qcyString = "Q";
    /**
     * Receives start, end and repeat events forwarded from the ValueAnimator; the Animation
     * argument passed to it is always null.
     */
    private Animation.AnimationListener animationListener;
    private boolean isAnimation;
    /**
     * Set when startAnimation ran before the view had a size; onSizeChanged checks it to start
     * once a size is known, and stopScanAnimation clears it.
     */
    private boolean pendingStart;

    /**
     * Index of the ring holding the smallest radius, which is the most recently recycled one; the
     * next ring to pass the edge is placed circlesdistance behind it.
     */
    private int lastIndex;
    /**
     * Pixel gap between neighbouring rings; at 2 px per frame a new ring crosses zero about every
     * 25 frames.
     */
    private int circlesdistance = 50;
    private int duration = 2000;
    /**
     * Half the larger view dimension when the animator was built; compared on each repeat to
     * detect a resize.
     */
    private int oldWidth;
    private boolean isQCYChange;

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public RippleShapeAnimationView2(Context context) {
        super(context);
        initView(context);
    }

    public RippleShapeAnimationView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RippleShapeAnimationView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RippleShapeAnimationView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void initView(Context mContext) {
        this.mContext = mContext;

        paint1 = new Paint();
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

        // Staggers the start radii as 0, -50, -100 ... -950, so only ring 0 is visible at first
        // and the others emerge one gap apart.
        for (int i = 1; i < rArray.length; i++) {
            rArray[i] = rArray[i - 1] - circlesdistance;
        }
        lastIndex = rArray.length - 1;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;


        int totalHeight = Math.max(getHeight(), getWidth());
        int mid = totalHeight / 2;
        int center = Math.max(centerX, centerY);

        for (int i = 0; i < rArray.length; i++) {
            if (rArray[i] > 0) {
                // For a 400x300 view, mid and center are both 200; a ring of radius 50 gets
                // (150*255)/200 = 191, scaled by 0.2 below to 38, so rings start faint and vanish
                // as the radius reaches mid.
                int alpha = ((mid - rArray[i]) * 255) / (center);
                if (alpha > 255) {
                    alpha = 255;
                } else {
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                }
                if (alpha > 0) {
                    alpha = alpha % 256;
                    int alp = (int) (((double) alpha) * (0.2));
                    // Keeps the fixed RGB part and puts the computed alpha in the top byte of the
                    // ARGB color.
                    paint1.setColor(0xd9e0ea | (alp & 0xff) << 24);
                    // The circle is drawn 5 dp larger than the stored radius.
                    canvas.drawCircle(centerX, centerY, rArray[i] + DensityUtil.dip2px(mContext, 5), paint1);
                }
            }

        }
    }


    /**
     * Builds and starts a fresh animator sized to the current view, cancelling any previous one
     * first. It is also re-entered from onSizeChanged and from the animator's own repeat callback.
     */
    public synchronized void startAnimation() {
        int i = Math.max(getWidth(), getHeight());
        int totalHeight = i / 2;
        Log.e("AnimationWatch", "startAnimation  " + totalHeight);
        // Before layout the size is 0, so the start is deferred until the view gets a size.
        if (totalHeight == 0) {
            pendingStart = true;
            return;
        }
        pendingStart = false;
        oldWidth = totalHeight;
        isAnimation = true;
        if (animatorRectToRound != null) {
            // Cancelling the old animator fires its end event, so animationListener sees an end
            // before the new start.
            stopScanAnimation();
        }
        // The animated value itself is never read; the animator only paces frames and repeats
        // every 2000 ms, and each repeat is where a size change is checked.
        animatorRectToRound = ValueAnimator.ofInt(0, totalHeight + circlesdistance);
        animatorRectToRound.setDuration(duration);
        animatorRectToRound.setRepeatCount(ValueAnimator.INFINITE);
        animatorRectToRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationStart  " + animation);
                if (animationListener != null) {
                    animationListener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationEnd  " + animation);
                if (animationListener != null) {
                    animationListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("BalanceAnimation", "onAnimationCancel  " + animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationRepeat(null);
                }

                int i = Math.max(getWidth(), getHeight());
                int totalHeight = i / 2;

                // A resize since the start rebuilds the animator from inside its own callback, so
                // the recycling bound matches the new half-size.
                if (oldWidth != totalHeight) {
                    startAnimation();
                }
            }
        });
        animatorRectToRound.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isAnimation) {
                    // Rings beyond half the larger dimension are recycled: each gets the smallest
                    // radius minus circlesdistance and becomes the new smallest, while all other
                    // rings grow by 2 px.
                    int totalHeight = Math.max(getHeight(), getWidth()) / 2;
                    for (int i = 0; i < rArray.length; i++) {
                        if (rArray[i] > totalHeight) {
                            rArray[i] = rArray[lastIndex] - circlesdistance;
                            lastIndex = i;
                        } else {
                            rArray[i] += 2;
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
        // Only a start that was deferred for lack of size is replayed here; resizes during a
        // running animation are picked up on the next repeat.
        if (pendingStart && Math.max(w, h) / 2 != 0) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animator so it stops calling back into a detached view.
        stopScanAnimation();
    }

    public void stopScanAnimation() {
        // Clearing pendingStart keeps a deferred start from firing on a later size change; nulling
        // the field makes the next startAnimation build a new animator.
        pendingStart = false;
        if (animatorRectToRound != null) {
            animatorRectToRound.cancel();
        }
        animatorRectToRound = null;
    }
}
