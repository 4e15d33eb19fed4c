/*
 * Plays a countdown from 3 down to 1 on one TextView. Each number gets a new one-second
 * AnimatorSet, and that set's end listener starts the next number by calling show again. The
 * callbacks come in this order: start, 3, repeat, 2, repeat, 1, end. The whole run takes about
 * three seconds, and state may be null.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * 运动开始前的 3、2、1 倒计时：每个数字放大淡出一秒，换数字时回调 repeat，结束后回调 end
 */
public class CountTimerUtil {

    private static final int COUNT = 3;

    public interface AnimationState {
        void start();

        void end();

        /** 换到下一个数字时 */
        void repeat();
    }

    public static void start(TextView textView, AnimationState state) {
        if (state != null) state.start();
        show(textView, COUNT, state);
    }

    /**
     * Each new set gives explicit start values, so the scale and alpha left over from the previous
     * number do not carry into the next one.
     */
    private static void show(TextView textView, int number, AnimationState state) {
        if (number <= 0) {
            if (state != null) state.end();
            return;
        }
        textView.setText(String.valueOf(number));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, "scaleX", 1.5f, 0.5f),
                ObjectAnimator.ofFloat(textView, "scaleY", 1.5f, 0.5f),
                ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.2f));
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This fires only when another number follows, that is after 3 and after 2. After
                // 1 the call with 0 goes straight to end.
                if (number > 1 && state != null) state.repeat();
                show(textView, number - 1, state);
            }
        });
        set.start();
    }
}
