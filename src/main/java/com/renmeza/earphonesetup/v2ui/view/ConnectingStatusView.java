/*
 * Spins the image by animating its rotation property from 0 to 360 degrees once a second,
 * repeating without end and at an even speed. One animator is created on first need and reused.
 * Stopping cancels it and resets the angle so the icon rests upright.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Status icon that turns round while the earphone is still switching (connecting) and stands still once it is done.
 */
public class ConnectingStatusView extends AppCompatImageView {

    private ObjectAnimator rotation;

    public ConnectingStatusView(Context context) {
        super(context);
    }

    public ConnectingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConnecting(boolean connecting) {
        if (connecting) {
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
                rotation.setDuration(1000);
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
            }
            // Repeated true calls leave a running spin alone instead of restarting it from 0.
            if (!rotation.isStarted()) {
                rotation.start();
            }
        } else {
            if (rotation != null) {
                rotation.cancel();
            }
            // Cancelling leaves the icon at whatever angle it had reached, so the angle is reset
            // here.
            setRotation(0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation repeats forever and never ends by itself, so it is cancelled once the view
        // leaves the window.
        if (rotation != null) {
            rotation.cancel();
        }
    }
}
