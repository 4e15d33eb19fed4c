// Stand-in for PagerGridLayoutManager's PagerGridSnapHelper (com.gcssloop.PagerGridSnapHelper): a fling or drag
// settles on the start of a page.
package com.gcssloop;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {
    private static int pageSize(RecyclerView.LayoutManager lm) {
        return lm instanceof PagerGridLayoutManager ? Math.max(1, ((PagerGridLayoutManager) lm).getOnePageSize()) : 1;
    }

    private static boolean horizontal(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        return horizontal(lm) ? new int[]{lm.getDecoratedLeft(target) - lm.getPaddingLeft(), 0}
                : new int[]{0, lm.getDecoratedTop(target) - lm.getPaddingTop()};
    }

    /** The first item of the page whose start is nearest. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (lm.getPosition(child) % pageSize(lm) != 0) continue;
            int distance = Math.abs(horizontal(lm) ? lm.getDecoratedLeft(child) - lm.getPaddingLeft() : lm.getDecoratedTop(child) - lm.getPaddingTop());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (!(lm instanceof LinearLayoutManager) || lm.getItemCount() == 0) return RecyclerView.NO_POSITION;
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;
        int size = pageSize(lm);
        int page = first / size;
        int velocity = horizontal(lm) ? velocityX : velocityY;
        // Any positive velocity turns one page on, and a negative one keeps the page of the first
        // visible item, while the library's helper turns a page either way only past a fling
        // threshold.
        if (velocity > 0) page++;
        int target = page * size;
        return Math.max(0, Math.min(target, (lm.getItemCount() - 1) / size * size));
    }
}
