/*
 * Adds fixed gaps between the items of a RecyclerView that uses a LinearLayoutManager, and can
 * fill those gaps with a solid color. getItemOffsets gives each interior item half the gap on both
 * sides and gives the first and last items only their inner half, so two neighbours together leave
 * the full gap. When a color was passed in, onDraw paints a bar over each gap, choosing the bar
 * direction from the layout manager's orientation. Both paths cast the layout manager to
 * LinearLayoutManager.
 */
package com.renmeza.earphonesetup.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    /**
     * Stays null when the one-argument constructor is used, and that turns off all drawing in
     * onDraw.
     */
    private Paint mPaint;
    /**
     * Half of the requested gap in pixels, because each neighbouring item supplies one half.
     */
    protected float mSpace;
    protected int bgColor;
    private int mOrientation;//方向

    /**
     * @param space 间距大小（单位px）
     */
    public LinearSpaceItemDecoration(int space) {
        // For example, a space of 10 gives 5 px per side. A space of 1 gives 0.5, which is raised
        // to 1 so the gap does not truncate to zero. An odd space such as 7 gives 3.5, which is
        // used as 3 per side.
        mSpace = space / 2f;
        if (mSpace < 1 && mSpace > 0) mSpace = 1;
    }

    public LinearSpaceItemDecoration(int space, int color) {
        mSpace = space / 2f;
        bgColor = color;
        mPaint = new Paint();
        mPaint.setColor(color);
        if (mSpace < 1 && mSpace > 0) mSpace = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mPaint != null) {
            // A horizontal list has its gaps between columns, so it gets vertical bars; a vertical
            // list gets horizontal bars.
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                drawVerticalLine(c, parent, state);
            } else {
                drawHorizontalLine(c, parent, state);
            }
        }

    }

    public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each bar spans the parent's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        View child;
        int top;
        int bottom;
        int childCount = parent.getChildCount();
        // The loop stops before the last child, so no bar is drawn after it. Each bar starts just
        // below the child's bottom margin and covers both halves of the gap.
        for (int i = 0; i < childCount - 1; i++) {
            child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            top = child.getBottom() + params.bottomMargin;
            // The bar height is twice the truncated half-gap, so it matches the two offsets
            // exactly. For example, a space of 7 gives 3 + 3 = 6 px.
            bottom = top + 2 * (int) mSpace;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        View child;
        int left;
        int right;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This is the horizontal counterpart: each bar starts right after the child's right
            // margin, spans the parent's padded height, and is 2 * (int) mSpace wide.
            left = child.getRight() + params.rightMargin;
            right = left + 2 * (int) mSpace;
            c.drawRect(left, top, right, bottom, mPaint);
        }

    }

    /**
     * 这里在父类的基础上做修改，
     * 将第一个item的top和最后一项item的bottom作为特例，不然会出现顶部和底部有空隙的情况
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // The first item gets only its trailing offset and the last only its leading one, so no
        // gap appears at the list edges. With a single item, the position-0 branch applies.
        int position = parent.getChildLayoutPosition(view);
        if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position == 0) {
                outRect.right = (int) mSpace;
            } else if (position == manager.getItemCount() - 1) {
                outRect.left = (int) mSpace;
            } else {
                outRect.right = (int) mSpace;
                outRect.left = (int) mSpace;
            }
        } else {
            if (position == 0) {
                outRect.bottom = (int) mSpace;
            } else if (position == manager.getItemCount() - 1) {
                outRect.top = (int) mSpace;
            } else {
                outRect.bottom = (int) mSpace;
                outRect.top = (int) mSpace;
            }
        }
    }
}
