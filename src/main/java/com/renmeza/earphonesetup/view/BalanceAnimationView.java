/*
 * Draws five vertical rounded bars centred on the view's middle line, each growing and shrinking
 * on its own random timer like a level meter. Setting the view VISIBLE starts one self-restarting
 * ValueAnimator chain per bar. Making it invisible or detaching it clears isAnimation, so each
 * chain stops when its current run ends. The view being visible by default does not start
 * anything; only an explicit setVisibility(VISIBLE) does.
 */
package com.renmeza.earphonesetup.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.R;

public class BalanceAnimationView extends View {

    private Paint mPaint;
    private Context mContext;

    /**
     * Half-heights in pixels: each bar reaches this far above and below the centre.
     */
    private int height1;
    private int height2;
    private int height3;
    private int height4;
    private int height5;

    /**
     * True while chains may restart; set only by setVisibility and cleared on hide or detach.
     */
    private boolean isAnimation;

    /** Bumped each time the bars are started; older chains stop restarting once it changes. */
    private int mGeneration;

    public BalanceAnimationView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BalanceAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BalanceAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public BalanceAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Only changes the paint; the new colour shows on the next draw.
     */
    public void setColor(int color){
        mPaint.setColor(color);
    }

    private void initView(){
        mPaint = new Paint();
        // Stroke width and cap are in pixels; the round cap adds rounded ends to each bar.
        mPaint.setStrokeWidth(6);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mContext.getColor(R.color.v2_qcy_yellow));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A call with VISIBLE starts one chain per bar unless they are already running. Chains
        // from an earlier start do not restart after a new start.
        if(visibility == VISIBLE){
            if(!isAnimation){
                isAnimation = true;
                mGeneration++;
                startAnimation();
                startAnimation2();
                startAnimation3();
                startAnimation4();
                startAnimation5();
            }
        }else{
            isAnimation = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x1 = getPaddingStart();
        // Example: width 100 with no padding puts the bars at x 0, 25, 50, 75 and 100; the middle
        // bar uses half the full width and ignores padding.
        int x2 = getPaddingStart() + (getWidth() - getPaddingStart() - getPaddingEnd())/4;
        int x3 = getWidth()/2;
        int x4 = getWidth() - getPaddingEnd() - (getWidth() - getPaddingStart() - getPaddingEnd())/4;
        int x5 = getWidth() - getPaddingEnd();

        // A bar with half-height 12 dp is drawn 24 dp long, centred vertically.
        canvas.drawLine(x1,getHeight()/2 - height1,x1,getHeight()/2 + height1,mPaint);
        canvas.drawLine(x2,getHeight()/2 - height2,x2,getHeight()/2 + height2,mPaint);
        canvas.drawLine(x3,getHeight()/2 - height3,x3,getHeight()/2 + height3,mPaint);
        canvas.drawLine(x4,getHeight()/2 - height4,x4,getHeight()/2 + height4,mPaint);
        canvas.drawLine(x5,getHeight()/2 - height5,x5,getHeight()/2 + height5,mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the restart cycle, so no chain continues once the view leaves the window.
        isAnimation = false;
    }

    /**
     * Bar 1 rises to 5 dp and falls back to 0 over 100 to 600 ms, then starts a new run with a new
     * random duration.
     */
    private void startAnimation(){
        final int generation = mGeneration;
        ValueAnimator animatorRectToRound = ValueAnimator.ofInt(0, SizeUtils.dp2px(5),0);
        animatorRectToRound.setDuration((long) (100 + Math.random()*500));
        animatorRectToRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.e("BalanceAnimation","startAnimation  "+isAnimation+" "+getVisibility());
                // The generation must still match, so an older chain stops even if the bars were
                // started again. After a cancel, onAnimationEnd also runs, but this check fails,
                // so nothing restarts.
                if(isAnimation && generation == mGeneration && getVisibility() == VISIBLE){
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Bar 1 cancels its run at once when stopped; the other bars play out their
                // current run.
                if(!isAnimation || generation != mGeneration || getVisibility() != VISIBLE){
                    animatorRectToRound.cancel();
                }else{
                    height1 = (int) animation.getAnimatedValue();
                    // Only bar 1 calls invalidate. The heights of the other bars appear on screen
                    // through these redraws.
                    invalidate();
                }
            }
        });
        animatorRectToRound.start();
    }

    /**
     * Bar 2 peaks at 8 dp over 200 to 900 ms.
     */
    private void startAnimation2(){
        final int generation = mGeneration;
        ValueAnimator animator = ValueAnimator.ofInt(0, SizeUtils.dp2px(8),0);
        animator.setDuration((long) (200 + Math.random()*700));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && generation == mGeneration && getVisibility() == VISIBLE){
                    startAnimation2();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores the height without redrawing; it is drawn on bar 1's next invalidate.
                height2 = (int) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    /**
     * The middle bar is the tallest, peaking at 12 dp over 300 to 1200 ms.
     */
    private void startAnimation3(){
        final int generation = mGeneration;
        ValueAnimator animator = ValueAnimator.ofInt(0, SizeUtils.dp2px(12),0);
        animator.setDuration((long) (300 + Math.random()*900));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && generation == mGeneration && getVisibility() == VISIBLE){
                    startAnimation3();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height3 = (int) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    /**
     * Bar 4 mirrors bar 2: 8 dp over 200 to 900 ms.
     */
    private void startAnimation4(){
        final int generation = mGeneration;
        ValueAnimator animator = ValueAnimator.ofInt(0, SizeUtils.dp2px(8),0);
        animator.setDuration((long) (200 + Math.random()*700));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && generation == mGeneration && getVisibility() == VISIBLE){
                    startAnimation4();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height4 = (int) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    /**
     * Bar 5 mirrors bar 1: 5 dp over 100 to 600 ms.
     */
    private void startAnimation5(){
        final int generation = mGeneration;
        ValueAnimator animator = ValueAnimator.ofInt(0, SizeUtils.dp2px(5),0);
        animator.setDuration((long) (100 + Math.random()*500));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && generation == mGeneration && getVisibility() == VISIBLE){
                    startAnimation5();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height5 = (int) animation.getAnimatedValue();
            }
        });
        animator.start();
    }
}
