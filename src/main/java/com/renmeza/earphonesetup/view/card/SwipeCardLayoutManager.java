/*
 * Lays out RecyclerView items as a centered deck, with the last adapter item on top and at most
 * MAX_SHOW_COUNT cards attached. Each layout pass scraps every child and re-adds the visible
 * range. Cards below the top are scaled down and shifted so their lower edges peek out, and they
 * are disabled. TRANS_Y_GAP is static and set by each constructor from the display density, so all
 * instances share the latest value.
 */
package com.renmeza.earphonesetup.view.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "swipecard";
    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP_X = 0.1f;
    public static float SCALE_GAP_Y = 0.05f;
    public static int TRANS_Y_GAP;

    public SwipeCardLayoutManager(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 13 dp becomes pixels, for example 39 px at density 3.
        TRANS_Y_GAP = (int) (13.0f * scale);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The deck is rebuilt from scratch on every pass.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        int showItemCount;
        // Only the last MAX_SHOW_COUNT items are shown. For example, 6 items lay out positions 2
        // to 5, and 3 items lay out 0 to 2.
        if (itemCount < MAX_SHOW_COUNT) {
            showItemCount = 0;
        } else {
            showItemCount = itemCount - MAX_SHOW_COUNT;
        }
        for (int position = showItemCount; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Half of the leftover space on each axis centers the card.
            int dWidth = getWidth() - getDecoratedMeasuredWidth(view);
            int dHeight = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, dWidth / 2, dHeight / 2, dWidth / 2 + getDecoratedMeasuredWidth(view),
                    dHeight / 2 + getDecoratedMeasuredHeight(view));

            // Depth below the top card (the last item is on top)
            int item = itemCount - position - 1;
            if (item > 0) {
                view.setScaleX(1 - item * SCALE_GAP_X);
                // For example, at depth 1 a card gets scaleX 0.9, scaleY 0.95 and a shift of one
                // gap. At the deepest depth of 3 it reuses depth 2's vertical values: scaleY 0.9
                // and two gaps, with scaleX 0.7. So it sits hidden behind the third card.
                if (item < MAX_SHOW_COUNT - 1) {
                    view.setTranslationY(item * TRANS_Y_GAP);
                    view.setScaleY(1 - item * SCALE_GAP_Y);
                } else {
                    view.setTranslationY((item - 1) * TRANS_Y_GAP);
                    view.setScaleY(1 - (item - 1) * SCALE_GAP_Y);
                }
                // Only the top card stays enabled for touch.
                view.setEnabled(false);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
                view.setEnabled(true);
            }
        }
    }
}
