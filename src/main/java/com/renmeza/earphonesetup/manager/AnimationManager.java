/*
 * Loads an animation resource with the context given at construction, runs it on a view and calls
 * back with that view when it ends. simpleAnimation uses a tween Animation started through
 * View.startAnimation. simpleObjectAnimation inflates an Animator, targets the view and starts it.
 */
package com.renmeza.earphonesetup.manager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 动画管理: plays a view animation (res/anim) or a property animation (res/animator) on a view
 * and tells the listener when it has ended.
 */
public class AnimationManager {

    public interface AnimationFinishListener {
        void onAnimationFinish(View view);
    }

    private final Context mContext;

    /**
     * mContext is used only to load the animation resources by ID.
     */
    public AnimationManager(Context context) {
        mContext = context;
    }

    public void simpleAnimation(View view, int animId, AnimationFinishListener listener) {
        Animation animation = AnimationUtils.loadAnimation(mContext, animId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is allowed; the animation still runs and nothing is called back.
                if (listener != null) {
                    listener.onAnimationFinish(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    public void simpleObjectAnimation(View view, int animatorId, AnimationFinishListener listener) {
        Animator animator = AnimatorInflater.loadAnimator(mContext, animatorId);
        // Without setTarget the inflated animator would have no object whose properties it
        // changes.
        animator.setTarget(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinish(view);
                }
            }
        });
        animator.start();
    }
}
