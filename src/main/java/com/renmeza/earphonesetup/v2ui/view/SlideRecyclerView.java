/*
 * onInterceptTouchEvent records the down point and the row under the finger. It takes over the
 * gesture once the finger moves mostly sideways past the touch slop on a row that has a menu.
 * onTouchEvent then scrolls that row's content with the finger, clamped to the menu width, and on
 * release snaps it fully open or shut. mOpenItem keeps the one open row between gestures.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose rows slide left to show a menu (e.g. a delete button): the menu is the last child of the row,
 * laid out past its right edge. One row is open at a time; a tap elsewhere or {@link #closeMenu()} closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * How far, in pixels, the finger must travel sideways before a move counts as a slide.
     */
    private final int mTouchSlop;
    private View mOpenItem;
    private View mTouchItem;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closes the open row, if any. */
    public void closeMenu() {
        if (mOpenItem != null) {
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }

    private static int menuWidth(View item) {
        // A row that is not a group or has a single child gets width 0 and never slides; the width
        // is read from the laid-out last child.
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    private View itemUnder(float x, float y) {
        Rect frame = new Rect();
        // The search runs from the last-drawn child, so where children overlap the top one wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mSliding = false;
                mTouchItem = itemUnder(e.getX(), e.getY());
                // A touch anywhere but the open row, including empty space, closes it. Returning
                // true keeps that tap from reaching the child under it.
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                // dx is measured from the down point, not from the last move. Horizontal travel
                // must exceed vertical, so vertical drags stay with the list.
                if (mTouchItem != null && menuWidth(mTouchItem) > 0 && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(dy)) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Gestures that are not a slide get normal list handling.
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        int width = menuWidth(mTouchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left by n px raises scrollX by n, revealing the menu. E.g. with
                // width 200 and scrollX 150, a further 80 px left gives 230, clamped to 200.
                int x = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(width, x)), 0);
                mLastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens, e.g. with width 200, scrollX 120 opens
                // and 90 shuts. Dragging the open row shut clears mOpenItem.
                if (mTouchItem.getScrollX() > width / 2) {
                    mTouchItem.scrollTo(width, 0);
                    mOpenItem = mTouchItem;
                } else {
                    mTouchItem.scrollTo(0, 0);
                    if (mOpenItem == mTouchItem) {
                        mOpenItem = null;
                    }
                }
                mSliding = false;
                return true;
            default:
                // Other actions during a slide are consumed so the list does not react to them.
                return true;
        }
    }
}
