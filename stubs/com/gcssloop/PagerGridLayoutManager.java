// Stand-in for PagerGridLayoutManager (com.gcssloop.PagerGridLayoutManager): pages of rows x columns items; in the
// page direction each item takes 1/columns (horizontal) or 1/rows (vertical) of the RecyclerView.
package com.gcssloop;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PagerGridLayoutManager extends LinearLayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation == HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        this.rows = rows;
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    /** Items on one page. */
    int getOnePageSize() {
        return rows * columns;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            child.getLayoutParams().width = (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(1, columns);
        } else {
            child.getLayoutParams().height = (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, rows);
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
