/*
 * Clips a LinearLayout to a rounded rectangle whose radius is read only from the rllRadius
 * attribute. draw builds the clip path from the current size on every pass and then draws as
 * usual.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renmeza.earphonesetup.R;

/**
 * LinearLayout whose content is clipped to a rounded rectangle of the given corner radius (rllRadius).
 */
public class RoundLineLayout extends LinearLayout {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundLineLayout(Context context) {
        // With null attributes the radius stays 0, and there is no setter, so a layout built in
        // code always draws unclipped.
        this(context, null);
    }

    public RoundLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLineLayout);
            mRadius = a.getDimension(R.styleable.RoundLineLayout_rllRadius, 0);
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less skips the path and clip entirely.
        if (mRadius <= 0) {
            super.draw(canvas);
            return;
        }
        // Rebuilt on each draw from the current width and height, so the clip follows size
        // changes.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // The saved count is restored after drawing so the clip does not affect later drawing on
        // the shared canvas.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
