/*
 * Draws five vertical bars rising from the bottom edge and animates each one up and back down on
 * its own random rhythm. Each bar has a ValueAnimator chain that writes a height field, which
 * onDraw reads. When an animator ends, its end listener starts a fresh one with a new random
 * duration, so the chain loops while isAnimation is true and the view is VISIBLE. Only
 * setVisibility(VISIBLE) starts the chains, and hiding or detaching the view clears the flag so
 * each chain stops at its next end.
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

public class BalanceAnimationView2 extends View {
    private int height1,height2,height3,height4,height5;
    private Paint mPaint;
    /**
     * Set only in setVisibility and cleared on hide or detach. Every end listener checks it before
     * starting the next cycle.
     */
    private boolean isAnimation;
    /**
     * Latest animator of each chain, replaced every cycle and kept so setVisibility can tell
     * whether a chain is still running.
     */
    ValueAnimator animatorRectToRound1,animatorRectToRound2,animatorRectToRound3,animatorRectToRound4,animatorRectToRound5;
    private Context mContext;
    public BalanceAnimationView2(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BalanceAnimationView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BalanceAnimationView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public BalanceAnimationView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(6);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mContext.getColor(R.color.v2_qcy_yellow));

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            // The flag keeps repeated VISIBLE calls from starting extra chains. A chain still
            // running after a quick hide and show is left alone: once the flag is set again its
            // end listener carries on, and starting another would give two chains driving one
            // height.
            if(!isAnimation) {
                isAnimation = true;
                if (animatorRectToRound1 == null || !animatorRectToRound1.isRunning()) {
                    startAnimation();
                }
                if (animatorRectToRound2 == null || !animatorRectToRound2.isRunning()) {
                    startAnimation2();
                }
                if (animatorRectToRound3 == null || !animatorRectToRound3.isRunning()) {
                    startAnimation3();
                }
                if (animatorRectToRound4 == null || !animatorRectToRound4.isRunning()) {
                    startAnimation4();
                }
                if (animatorRectToRound5 == null || !animatorRectToRound5.isRunning()) {
                    startAnimation5();
                }
            }
        }else{
            // Nothing is cancelled here. Each chain stops when its current cycle ends, or at once
            // for bar 1, whose update listener cancels it.
            isAnimation = false;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 200 and 10px padding on each side the inner width is 180, so x1=10, x2=55,
        // x3=100, x4=145 and x5=190. x3 is the centre of the whole view, which matches the content
        // centre only when both paddings are equal.
        int x1 = getPaddingStart();
        int x2 = getPaddingStart()+(getWidth()-getPaddingStart()-getPaddingEnd())/4;
        int x3 = getWidth()/2;
        int x4 = getWidth()-getPaddingEnd()-(getWidth()-getPaddingStart()-getPaddingEnd())/4;
        int x5 = getWidth()-getPaddingEnd();
        // Each line runs up from the bottom edge by twice its bar's height.
        canvas.drawLine(x1,getHeight()-height1*2,x1,getHeight(),mPaint);
        canvas.drawLine(x2,getHeight()-height2*2,x2,getHeight(),mPaint);
        canvas.drawLine(x3,getHeight()-height3*2,x3,getHeight(),mPaint);
        canvas.drawLine(x4,getHeight()-height4*2,x4,getHeight(),mPaint);
        canvas.drawLine(x5,getHeight()-height5*2,x5,getHeight(),mPaint);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAnimation = false;
    }

    private void startAnimation(){
        // Bar 1 goes from 0 to 5dp and back in one cycle. The cycle lasts 100ms plus a random
        // share of 500ms, so 100 to 599ms, drawn anew each cycle to keep the bar out of step with
        // the others.
        animatorRectToRound1 = ValueAnimator.ofInt(0, SizeUtils.dp2px(5), 0);
        animatorRectToRound1.setDuration(100+(long)(500*Math.random()));
        animatorRectToRound1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.e("BalanceAnimation","startAnimation  "+isAnimation+" "+getVisibility());
                // This restart is what makes the loop. Since cancel also ends the animator, this
                // check is what stops a cancelled or hidden chain from restarting.
                if(isAnimation && getVisibility() == VISIBLE)
                    startAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               // Bar 1's update is the only one that calls invalidate, so its frames also redraw
               // the heights that bars 2 to 5 have stored. When animation is off or the view is
               // hidden, it cancels its own animator instead.
               if(isAnimation && getVisibility() == VISIBLE){
                   height1 = (int)animation.getAnimatedValue();
                   invalidate();
               }else{
                   animatorRectToRound1.cancel();
               }
            }
        });
        animatorRectToRound1.start();
    }
    private void startAnimation2(){
        // Bars 2 and 4 peak at 8dp with 200 to 899ms cycles, between the 5dp outer bars and the
        // 12dp centre bar.
        animatorRectToRound2 = ValueAnimator.ofInt(0, SizeUtils.dp2px(8), 0);
        animatorRectToRound2.setDuration(200+(long)(700*Math.random()));
        animatorRectToRound2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && getVisibility() == VISIBLE)
                    startAnimation2();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores the height only; onDraw shows it on the view's next redraw.
                height2 = (int)animation.getAnimatedValue();
            }
        });
        animatorRectToRound2.start();
    }
    private void startAnimation3(){
        // The centre bar is the tallest and slowest: a 12dp peak and 300 to 1199ms per cycle.
        animatorRectToRound3 = ValueAnimator.ofInt(0, SizeUtils.dp2px(12), 0);
        animatorRectToRound3.setDuration(300+(long)(900*Math.random()));
        animatorRectToRound3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && getVisibility() == VISIBLE)
                    startAnimation3();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height3 = (int)animation.getAnimatedValue();
            }
        });
        animatorRectToRound3.start();
    }
    private void startAnimation4(){
        animatorRectToRound4 = ValueAnimator.ofInt(0, SizeUtils.dp2px(8), 0);
        animatorRectToRound4.setDuration(200+(long)(700*Math.random()));
        animatorRectToRound4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && getVisibility() == VISIBLE)
                    startAnimation4();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height4 = (int)animation.getAnimatedValue();
            }
        });
        animatorRectToRound4.start();
    }
    private void startAnimation5(){
        // Mirrors bar 1 on the right edge with its own random duration.
        animatorRectToRound5 = ValueAnimator.ofInt(0, SizeUtils.dp2px(5), 0);
        animatorRectToRound5.setDuration(100+(long)(500*Math.random()));
        animatorRectToRound5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isAnimation && getVisibility() == VISIBLE)
                    startAnimation5();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorRectToRound5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height5 = (int)animation.getAnimatedValue();
            }
        });
        animatorRectToRound5.start();
    }
}
