/*
 * Makes a ListView take the full height of its rows instead of a scrolling viewport. onMeasure
 * always passes AT_MOST with a very large limit, so the list can be placed inside a scrolling
 * parent. isTop and isBottom report from the visible positions whether the list is at either end.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListview extends ListView {
    float down = 0;
    float y;

    public AutoHeightListview(Context context) {
        super(context);
    }

    public AutoHeightListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoHeightListview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2, a size that still fits in a MeasureSpec.
        int hightSize = 0x1FFFFFFF;
        int hightSpec = MeasureSpec.AT_MOST;
        int hight = measureHight(hightSize, heightMeasureSpec);
        // In AT_MOST mode ListView adds up its children's heights up to the limit. Even an EXACTLY
        // parent spec is turned into AT_MOST here.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(hight, hightSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * EXACTLY gives the parent size, AT_MOST gives the smaller of the two sizes, and UNSPECIFIED
     * keeps maxSize.
     */
    private int measureHight(int maxSize, int measureSpec) {
        int specHightValue = maxSize;
        int specHightMode = MeasureSpec.getMode(measureSpec);
        if (specHightMode == MeasureSpec.EXACTLY) {
            specHightValue = MeasureSpec.getSize(measureSpec);
        } else if (specHightMode == MeasureSpec.AT_MOST) {
            specHightValue = Math.min(maxSize, MeasureSpec.getSize(measureSpec));
        }
        return specHightValue;
    }

    public boolean isBottom() {
        // Example: first visible 5, 5 children and 10 items gives 10 >= 10, so true.
        if (getFirstVisiblePosition() + getChildCount() >= getCount()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTop() {
        // Checks only the adapter position, not whether the first row is fully shown.
        if (getFirstVisiblePosition() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
