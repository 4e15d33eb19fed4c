/*
 * Drives a stack of swipeable cards on a RecyclerView through the project's ItemTouchHelper. While
 * a card is dragged, onChildDraw tilts the top card and grows the cards beneath it toward the next
 * level's scale and offset, using the layout manager's gap constants. A full drag therefore leaves
 * the stack looking shifted up one level. When a swipe completes, onSwiped moves the swiped item
 * to the front of the data list, refreshes the adapter and reports the position and direction to
 * an optional OnSwipeListener.
 */
package com.renmeza.earphonesetup.view;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.adapter.DialCardAdapter;
import com.renmeza.earphonesetup.v3ui.bean.DialCardBean;
import com.renmeza.earphonesetup.view.card.ItemTouchHelper;
import com.renmeza.earphonesetup.view.card.SwipeCardLayoutManager;

import java.util.List;

public class SwipeCardCallBack extends ItemTouchHelper.SimpleCallback {
    private static final String TAG = "SwipeCardCallBack";
    /**
     * List reordered in place by onSwiped before the adapter is told its whole data set changed.
     */
    private List<DialCardBean> mData;
    private DialCardAdapter adapter;
    /**
     * Largest tilt of the top card in degrees, reached once the drag covers half the RecyclerView
     * width.
     */
    private static final int MAX_ROTATION = 15;

    public SwipeCardCallBack(List<DialCardBean> data, DialCardAdapter adapter) {
        // swipe directions: left | right
        super(0, 12);
        this.mData = data;
        this.adapter = adapter;
    }

    OnSwipeListener mSwipeListener;

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.mSwipeListener = swipeListener;
    }


    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Returned to the helper as its swipe threshold; it is a fraction, unlike the pixel
        // distance from getThreshold.
        return 0.3f;
    }


    public float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Pixel drag distance at which the stacking effect is complete, half the RecyclerView
        // width; used only by onChildDraw here.
        return recyclerView.getWidth() * 0.5f;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering by drag is not supported, which matches the zero drag directions passed to
        // the superclass.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Clears the tilt applied during the drag, which the recycled view would otherwise keep.
        viewHolder.itemView.setRotation(0f);
        // For a list A,B,C,D with D swiped at position 3, the list becomes D,A,B,C.
        DialCardBean bean = mData.remove(viewHolder.getLayoutPosition());
        mData.add(0, bean);
        adapter.notifyDataSetChanged();

        // getLayoutPosition still reflects the last layout pass, so the listener receives the
        // position the card had before it was moved.
        notifyListener(viewHolder.getLayoutPosition(), direction);
    }

    private void notifyListener(int layoutPosition, int direction) {
        Log.w(TAG, "onSwiped: " + layoutPosition + " " + direction);
        if (null != mSwipeListener) {
            mSwipeListener.onSwiped(layoutPosition, direction);
        }
    }

    //    实现多个item,缩放，滑动叠加效果
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // The drag distance is divided by half the width and capped at 1; a 250 px drag on a 1000
        // px wide list gives 0.5.
        float ratio = (float) Math.sqrt(dX * dX + dY * dY) / getThreshold(recyclerView, viewHolder);

        if (ratio > 1) {
            ratio = 1;
        } else if (ratio < -1) {
            ratio = -1;
        }


        int count = recyclerView.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            // The last child has level 0 and is treated as the top card; higher levels lie deeper
            // in the stack.
            int level = count - i - 1;

            if (level > 0) {
                // At ratio 0 a card keeps its level's reduced scale, and at ratio 1 it reaches the
                // scale of the level above it.
                view.setScaleX(1 - level * SwipeCardLayoutManager.SCALE_GAP_X + ratio * (SwipeCardLayoutManager.SCALE_GAP_X));
                // Only levels below MAX_SHOW_COUNT - 1 also scale vertically and move in Y; the
                // deepest visible card changes width only.
                if (level < SwipeCardLayoutManager.MAX_SHOW_COUNT - 1) {
                    view.setScaleY(1 - level * SwipeCardLayoutManager.SCALE_GAP_Y + ratio * (SwipeCardLayoutManager.SCALE_GAP_Y));
                    view.setTranslationY(level * SwipeCardLayoutManager.TRANS_Y_GAP - ratio * SwipeCardLayoutManager.TRANS_Y_GAP);
                }

            } else {
                // Within 50 px either side of the start the top card stays upright; beyond that it
                // tilts toward the drag, for example 7.5 degrees at ratio 0.5.
                if (dX < -50) {
                    view.setRotation(-ratio * MAX_ROTATION);
                } else if (dX > 50) {
                    view.setRotation(ratio * MAX_ROTATION);
                } else {
                    view.setRotation(0f);
                }
            }

        }

    }

    public interface OnSwipeListener {
        /**
         * Receives the card's layout position before the move and the swipe direction flag.
         */
        void onSwiped(int index, int direction);

        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float ratio);
    }

}
