/*
 * Chooses how Fresco loads an image from a string path. Names ending in .gif get a controller that
 * plays the animation automatically. Null and strings starting with http, HTTP or asset: go
 * straight to SimpleDraweeView, and any other string is loaded as a local file path.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class GIFSimpleDraweeView extends SimpleDraweeView {
    public GIFSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public GIFSimpleDraweeView(Context context) {
        super(context);
    }

    public GIFSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GIFSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GIFSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageURI(String uri) {
        // The .gif check is case-sensitive and runs before the scheme check, so a remote .gif URL
        // also gets the autoplay controller.
        if (uri != null && uri.endsWith(".gif")) {
            Uri u = Uri.parse(uri);

            setController(Fresco.newDraweeControllerBuilder()
                    .setUri(u)
                    .setAutoPlayAnimations(true)
                    .build());

        } else if(uri == null || uri.startsWith("http") || uri.startsWith("HTTP") || uri.startsWith("asset:")) {
            super.setImageURI(uri);
        } else {
            //本地图片需要在前面加前缀
            super.setImageURI( "file://" + uri);
        }


    }
}
