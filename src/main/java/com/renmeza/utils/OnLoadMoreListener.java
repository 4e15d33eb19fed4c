/*
 * Scroll listener that calls onLoadMore once per list size when the user scrolls a
 * GridLayoutManager list to within five items of its end. onScrollStateChanged records the latest
 * scroll state, and onScrolled checks it, so scrolling while the list is idle never triggers a
 * load. Lists with any other layout manager are ignored.
 */
package com.renmeza.utils;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Latest state from onScrollStateChanged; it starts at 0, which equals SCROLL_STATE_IDLE.
     */
    private int mScrollState;
    /**
     * Item count at the last trigger. A new trigger needs the count to differ, so an empty load
     * result blocks further calls until the count changes.
     */
    private int lastItemCount;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mScrollState = newState;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int itemCount = layoutManager.getItemCount();
            // An empty list never triggers a load, which also keeps the near-end threshold from
            // going negative.
            if (itemCount <= 0)
                return;
            Log.d("OnLoadMoreListener ", "itemCount " + itemCount);
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            Log.d("OnLoadMoreListener ", "lastVisibleItem " + lastVisibleItem);

            // With 20 items the threshold is 15: last visible position 15 triggers a load, 14 does
            // not. After it fires, lastItemCount is 20, so further scrolling at 20 items is
            // ignored.
            if (lastItemCount != itemCount && (lastVisibleItem >= itemCount - 5) && (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING || mScrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
                lastItemCount = itemCount;
                onLoadMore();
            }
        }

    }

    public abstract void onLoadMore();
}
