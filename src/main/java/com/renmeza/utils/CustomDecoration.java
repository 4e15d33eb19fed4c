/*
 * Draws a drawable divider between RecyclerView items and reserves room for it: getItemOffsets
 * gives each item a gap the divider's size below it or to its right, and onDraw paints the divider
 * in that gap for each attached child except the last. The divider is shortened by inset at both
 * ends, left and right in a vertical list, top and bottom in a horizontal one.
 */
package com.renmeza.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：用 drawable 画在条目之间（最后一条不画），竖向列表左右各缩进 inset 像素
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the resource cannot be loaded; then nothing is drawn and no space is reserved.
     */
    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableId, int inset) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        // count - 1 skips the last attached child, which is the last visible one and not always
        // the adapter's last item.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // With a 1000 px wide list, 16 px padding on each side and inset 24, the divider
                // spans x 40 to 960.
                divider.setBounds(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight() - inset, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop() + inset,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        // The last item still gets this gap even though onDraw leaves it empty.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
}
