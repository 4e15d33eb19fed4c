/*
 * Gives IAnimListener empty default callbacks, so a subclass overrides only the animation phases
 * it needs.
 */
package com.renmeza.earphonesetup.view.anim;

public abstract class AbsAnimListener implements IAnimListener{

    @Override
    public void onAnimationPrepare() {

    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {

    }
}
