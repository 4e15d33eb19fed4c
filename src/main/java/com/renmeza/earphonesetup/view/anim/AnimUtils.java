/*
 * Runs the scale-and-fade transition between activities, plus a shrink-out for a single view.
 * startActivity puts an enable flag and a pivot into the intent and turns off the system
 * transition. The pivot is the on-screen center of the source view, or the screen center. The
 * opened activity then calls animScaleUp to grow its content view from that pivot.
 * animScaleDown(Activity, listener) shrinks the content back toward the same pivot, read from
 * getIntent(), and reports prepare, start and end to the listener. Layout requests on the content
 * ViewGroup are held back through reflection while these animations play. If the activity was not
 * started with the enable flag, animScaleUp does nothing and animScaleDown reports end at once.
 */
package com.renmeza.earphonesetup.view.anim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.blankj.utilcode.util.ScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnimUtils {
    /**
     * These intent extra keys are written by intentWrapper and read back by both activity
     * animations.
     */
    public static final String ACTIVITY_ANIMATION_ENABLE = "activity_animation_enable";
    public static final String ACTIVITY_ANIMATION_PIVOTX = "activity_animation_pivotx";
    public static final String ACTIVITY_ANIMATION_PIVOTY = "activity_animation_pivoty";

    /**
     * These are phase codes that notifyAnimState maps onto the IAnimListener callbacks.
     */
    private static final int ANIM_STATE_PREPARE = 1;
    private static final int ANIM_STATE_START = 2;
    private static final int ANIM_STATE_END = 3;
    private static final Interpolator sScaleInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * The extras are added before launching. The pending transition is then zeroed, so the system
     * window animation does not play on top of the content scale.
     */
    public static void startActivity(Activity activity, Intent intent, View from) {
        activity.startActivity(intentWrapper(intent, from));
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Grows the content view from the pivot carried in intent. The enable check reads
     * activity.getIntent() instead, and the method returns without animating when that flag is
     * absent.
     */
    public static void animScaleUp(final Activity activity, Intent intent) {
        if (canAnimation(activity)) {
            return;
        }
        final View view = activity.findViewById(android.R.id.content);
        if (view == null) {
            return;
        }
        // Missing pivot extras fall back to the screen center. For example, a 1080x1920 screen
        // gives a pivot of (540, 960).
        int centerX = ScreenUtils.getScreenWidth() / 2;
        int centerY = ScreenUtils.getScreenHeight() / 2;
        final ViewGroup viewGroup = (ViewGroup) view;
        int pivotX = intent.getIntExtra(ACTIVITY_ANIMATION_PIVOTX, centerX);
        int pivotY = intent.getIntExtra(ACTIVITY_ANIMATION_PIVOTY, centerY);

        AnimationSet animationSet = new AnimationSet(true);
        // Width grows from 0.8 to 1 and height from 0.2 to 1, around the pivot given in absolute
        // pixels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.f, 0.2f, 1.0f, pivotX, pivotY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.f);
        animationSet.setDuration(350);
        // Fill-after keeps the final transform until onAnimationEnd clears the animation.
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(sScaleInterpolator);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Layout requests are held back while the scale runs and resumed when it ends.
                AnimUtils.suppressLayout(true, viewGroup);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimUtils.suppressLayout(false, viewGroup);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Starting from a one-shot pre-draw listener waits until the view is measured and about to
        // draw. It also skips restarting if this same set is already running. Returning true lets
        // the frame draw.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (view.getAnimation() == animationSet && !animationSet.hasEnded()) {
                    return true;
                }
                view.startAnimation(animationSet);
                return true;
            }
        });
    }

    /**
     * Shrinks the content view back toward the pivot it was opened from. The listener sees
     * prepare, then start, then end. When animation is not enabled or there is no content view,
     * only end is reported, so the caller can go on at once.
     */
    public static void animScaleDown(final Activity activity, final IAnimListener listener) {
        if (canAnimation(activity)) {
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }
        final View view = activity.findViewById(android.R.id.content);
        if (view == null) {
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }
        notifyAnimState(listener, ANIM_STATE_PREPARE);
        final ViewGroup viewGroup = (ViewGroup) view;
        int centerX = ScreenUtils.getScreenWidth() / 2;
        int centerY = ScreenUtils.getScreenHeight() / 2;
        int pivotX = activity.getIntent().getIntExtra(ACTIVITY_ANIMATION_PIVOTX, centerX);
        int pivotY = activity.getIntent().getIntExtra(ACTIVITY_ANIMATION_PIVOTY, centerY);

        // Width shrinks to 0.8, height to 0.1 and alpha to 0.1, the reverse of animScaleUp.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.1f, pivotX, pivotY);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(350);
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(sScaleInterpolator);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notifyAnimState(listener, ANIM_STATE_START);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyAnimState(listener, ANIM_STATE_END);
                // This runs after end has been reported, so a transition begun from
                // onAnimationEnd, such as finishing, gets no system animation.
                activity.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // The animation starts at once rather than waiting for a pre-draw pass.
        suppressLayout(true, viewGroup);
        view.startAnimation(animationSet);
    }

    /**
     * Shrinks and fades a single view to nothing. The pivot sits near its lower-left, and the
     * listener is called as in the activity version.
     */
    public static void animScaleDown(View view, IAnimListener listener) {
        // Size is read immediately, so a view not yet laid out gets a pivot of (0, 0).
        int originX = view.getWidth();
        int originY = view.getHeight();

        notifyAnimState(listener, ANIM_STATE_PREPARE);

        // For example, a 400x300 view gets the pivot (100, 272), since 300 / 1.1 truncates to 272.
        int pivotX = originX / 4;
        int pivotY = (int) (originY / 1.1);

        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, pivotX, pivotY);
        scaleAnimation.setDuration(200);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notifyAnimState(listener, ANIM_STATE_START);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyAnimState(listener, ANIM_STATE_END);
                // Clearing the animation drops the filled-after transform once the listener has
                // been told.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (view.getAnimation() == animationSet && !animationSet.hasEnded()) {
                    return true;
                }
                view.startAnimation(animationSet);
                return true;
            }
        });
    }

    // Returns true when the starting intent did not request the scale animation.
    private static boolean canAnimation(Activity activity) {
        // A null intent also counts as not requested.
        return !(activity.getIntent() != null
                && activity.getIntent().getBooleanExtra(ACTIVITY_ANIMATION_ENABLE, false));
    }

    /**
     * This mutates the given intent and returns that same object.
     */
    private static Intent intentWrapper(Intent intent, View from) {
        int[] position = new int[2];
        calculatePivotXY(from, position);
        intent.putExtra(ACTIVITY_ANIMATION_ENABLE, true);
        intent.putExtra(ACTIVITY_ANIMATION_PIVOTX, position[0]);
        intent.putExtra(ACTIVITY_ANIMATION_PIVOTY, position[1]);
        return intent;
    }

    /**
     * Writes the center of from in screen pixels. For example, a view at (100, 200) sized 80x40
     * gives (140, 220). A null view gives the screen center.
     */
    private static void calculatePivotXY(View from, int[] position) {
        int centerX = ScreenUtils.getScreenWidth() / 2;
        int centerY = ScreenUtils.getScreenHeight() / 2;
        if (from != null) {
            from.getLocationOnScreen(position);
            position[0] = position[0] + from.getWidth() / 2;
            position[1] = position[1] + from.getHeight() / 2;
        } else {
            position[0] = centerX;
            position[1] = centerY;
        }
    }

    /**
     * A null listener is ignored, and any code other than the three phases does nothing.
     */
    private static void notifyAnimState(IAnimListener listener, int code) {
        if (listener != null) {
            switch (code) {
                case ANIM_STATE_PREPARE:
                    listener.onAnimationPrepare();
                    break;
                case ANIM_STATE_START:
                    listener.onAnimationStart();
                    break;
                case ANIM_STATE_END:
                    listener.onAnimationEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Calls ViewGroup.suppressLayout reflectively. If the method cannot be found or invoked, the
     * stack trace is printed and the animation runs without suppression.
     */
    private static void suppressLayout(boolean suppress, ViewGroup viewGroup) {
        try {
            Method method = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class);
            method.setAccessible(true);
            method.invoke(viewGroup, suppress);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
