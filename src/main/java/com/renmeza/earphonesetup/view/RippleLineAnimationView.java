package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scan screens' ripple animation: the same view as {@link RippleLineAnimationView2}.
 */
public class RippleLineAnimationView extends RippleLineAnimationView2 {

    public RippleLineAnimationView(Context context) {
        super(context);
    }

    public RippleLineAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
