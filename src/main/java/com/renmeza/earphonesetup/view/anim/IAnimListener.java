/*
 * These callbacks are fired by AnimUtils as a scale-down animation is prepared, started and
 * finished.
 */
package com.renmeza.earphonesetup.view.anim;

public interface IAnimListener {
    void onAnimationPrepare();

    void onAnimationStart();

    void onAnimationEnd();
}
