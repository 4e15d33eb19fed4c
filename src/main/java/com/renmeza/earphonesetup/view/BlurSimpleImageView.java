/*
 * Draws a Fresco picture blurred by a 25 px render effect, which is applied once in the
 * constructor.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Picture view (Fresco) shown blurred, as the backdrop of the theme screen.
 */
public class BlurSimpleImageView extends SimpleDraweeView {

    public BlurSimpleImageView(Context context) {
        this(context, null);
    }

    public BlurSimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // RenderEffect exists from Android 12 (API 31) on; on older versions the picture shows
        // unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP));
        }
    }
}
