/*
 * Only smoothScrollToPosition changes: it builds a LinearSmoothScroller that spends 100 ms per
 * inch of travel and starts it toward the target row.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smooth scrolling is slower than the default one.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The speed is 100 ms per inch divided by screen dpi, e.g. about 0.21 ms per pixel
                // at 480 dpi.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // Negative positions are clamped to the first row.
        scroller.setTargetPosition(Math.max(0, position));
        startSmoothScroll(scroller);
    }
}
