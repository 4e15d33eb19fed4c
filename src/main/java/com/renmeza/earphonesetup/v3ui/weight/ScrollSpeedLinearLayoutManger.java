/*
 * Replaces the smooth scroll of a LinearLayoutManager with one whose speed comes from a fixed time
 * per inch of screen, so a scroll to a far item takes longer. Plain layout and instant scrolls are
 * unchanged.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition scrolls more slowly, so the calendar strip glides to the chosen day.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    // 每像素滑动的毫秒数
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 100 ms divided by the screen density: at 480 dpi that is about
                // 0.21 ms per pixel, so 1000 px take about 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // A negative position is clamped to the first item.
        scroller.setTargetPosition(Math.max(0, position));
        startSmoothScroll(scroller);
    }
}
