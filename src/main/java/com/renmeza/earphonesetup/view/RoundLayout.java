/*
 * Clips a ConstraintLayout and everything it draws to a rounded rectangle. The radius comes from
 * the rlRadius attribute or from setRadius, and draw rebuilds the clip path from the current size
 * on each pass before handing off to normal drawing.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;

/**
 * ConstraintLayout whose content and background are clipped to a rounded rectangle of the given corner radius (px).
 */
public class RoundLayout extends ConstraintLayout {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
            mRadius = a.getDimension(R.styleable.RoundLayout_rlRadius, 0);
            a.recycle();
        }
        // ViewGroups set the will-not-draw flag by default, and with it set and no background the
        // framework can skip draw(), so the clip below would never apply.
        setWillNotDraw(false);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less, which is the default without the attribute, draws unclipped and
        // skips building the path.
        if (mRadius <= 0) {
            super.draw(canvas);
            return;
        }
        // The rectangle is rebuilt on every draw from the current size, so a resize is picked up
        // without any size-change hook.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Restoring to this saved count undoes the clip after drawing, so it does not carry over
        // to anything drawn later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
