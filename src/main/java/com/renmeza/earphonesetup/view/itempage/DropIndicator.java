/*
 * Keeps the coloured dot's place as a float page index, position, which onDraw turns into an x
 * coordinate. Two paths move it: onPageScrolled follows drag offsets, and onPageSelected animates
 * it when userChange is set. onPageScrollStateChanged clears userChange once the pager is idle, so
 * the flag covers a single change. None of these callbacks arrive until setViewPager is called,
 * and setTabNum decides how many dots are laid out.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;

/**
 * Page dots under a ViewPager: one dot per page (tabNum) and a coloured dot that follows the pages while the user
 * drags them, or glides to the new page when the page is changed from code (setUserChange(true) first).
 */
public class DropIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = 0xffd8d8d8;
    private int indicatorColor = 0xff2879ff;
    private float radius;
    private int duration = 300;
    private int tabNum;
    /**
     * Fractional page index; 1.5 puts the dot halfway between the second and third circles.
     */
    private float position;
    private boolean userChange;
    private ViewPager viewPager;
    private ValueAnimator animator;

    public DropIndicator(Context context) {
        this(context, null);
    }

    public DropIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropIndicator);
            circleColor = a.getColor(R.styleable.DropIndicator_circle_color, circleColor);
            indicatorColor = a.getColor(R.styleable.DropIndicator_indicator_color, indicatorColor);
            radius = a.getDimension(R.styleable.DropIndicator_radius, radius);
            duration = a.getInt(R.styleable.DropIndicator_duration, duration);
            a.recycle();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops it from still moving this dot after a new pager
        // is set.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts at the pager's current page so the dot is placed correctly before any scroll
        // happens.
        position = viewPager.getCurrentItem();
        invalidate();
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
        // The dot count changes the measured width, so a new layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /** Number of dots, with the coloured dot on the given page. */
    public void setTabNum(int selectPage, int tabNum) {
        setTabNum(tabNum);
        // Clamped into the page range; selectPage 5 with 3 tabs gives 2, and with 0 tabs min gives
        // -1 and max lifts it to 0.
        position = Math.max(0, Math.min(selectPage, tabNum - 1));
        invalidate();
    }

    /** The next page change comes from code, not from a drag: the dot moves there in one glide. */
    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets four radii of width, two for the dot and two for the gap, with at least
        // one slot so an empty indicator still has a size; radius 6 and 5 tabs give 120 by 24, and
        // resolveSize lets the parent's limits win.
        int width = (int) (radius * 4 * Math.max(tabNum, 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabNum <= 0) {
            return;
        }
        float gap = radius * 4;
        // Centres the row: the distance from the first to the last centre is gap times (tabNum -
        // 1); with width 120, gap 24 and 5 tabs that span is 96, so the first centre is at 12.
        float start = (getWidth() - gap * (tabNum - 1)) / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(circleColor);
        for (int i = 0; i < tabNum; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, mPaint);
        }
        mPaint.setColor(indicatorColor);
        // The same spacing formula applied to a fractional position places the dot between two
        // circles during a drag.
        canvas.drawCircle(start + gap * position, cy, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        // While a change from code is pending, drag offsets are ignored so they do not fight the
        // glide animation.
        if (!userChange) {
            position = page + positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int page) {
        if (!userChange) {
            return;
        }
        // Cancelling the previous animator keeps two glides from writing position at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        // The glide starts from wherever the dot is now, not from the last whole page.
        animator = ValueAnimator.ofFloat(position, page);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Clearing the flag only when the pager settles lets the whole animated change finish
        // before drags are tracked again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            userChange = false;
        }
    }
}
