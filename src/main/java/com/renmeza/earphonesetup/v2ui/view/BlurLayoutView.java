package com.renmeza.earphonesetup.v2ui.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Shows a view over the whole window on a dimmed backdrop, placed at a rectangle given in screen
 * coordinates. A tap on the backdrop closes it.
 */
public class BlurLayoutView {

    private static final int BACKDROP_COLOR = Color.argb(0x99, 0, 0, 0);

    public static PopupWindow showBlurView(View anchor, View content, Rect rect) {
        FrameLayout backdrop = new FrameLayout(anchor.getContext());
        backdrop.setBackgroundColor(BACKDROP_COLOR);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        backdrop.addView(content, params);
        PopupWindow window = new PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setClippingEnabled(false);
        backdrop.setOnClickListener(v -> window.dismiss());
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        return window;
    }
}
