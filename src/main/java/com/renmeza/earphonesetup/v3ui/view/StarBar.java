/*
 * Draws starCount stars in a row. Each star is first painted grey, then an amber copy is clipped
 * to the filled part of that star. Size, gap and count default to 16 dp, 4 dp and 5, and XML
 * attributes of the app's RatingBar styleable can override them. setStarMark stores the mark and
 * redraws the view.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;

/**
 * Row of starCount stars filled up to the mark (e.g. 3.5 of 5), for the sleep quality of a week or month.
 */
public class StarBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int starCount = 5;
    private float starSize;
    private float starDistance;
    private float starMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starDistance = 4 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
            starCount = a.getInt(R.styleable.RatingBar_starCount, starCount);
            starSize = a.getDimension(R.styleable.RatingBar_starSize, starSize);
            starDistance = a.getDimension(R.styleable.RatingBar_starDistance, starDistance);
            a.recycle();
        }
    }

    public void setStarMark(float mark) {
        // The mark is clamped to 0..starCount using the count at the time of the call. For
        // example, 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(starCount, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width covers every star plus the gaps between them. For 5 stars of 16 dp with 4 dp
        // gaps this is 5×16 + 4×4 = 96 dp.
        int width = (int) (starCount * starSize + (starCount - 1) * starDistance);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starCount; i++) {
            float left = i * (starSize + starDistance);
            buildStar(left);
            mPaint.setColor(0xffe0e0e0);
            canvas.drawPath(mStar, mPaint);
            // This is the share of star i that gets filled. With a mark of 3.5, stars 0 to 2 get
            // 1, star 3 gets 0.5, and star 4 gets 0, so star 4 is skipped.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // restoreToCount removes this clip again, so it does not cut off the stars drawn
                // after it.
                int save = canvas.save();
                canvas.clipRect(left, 0, left + starSize * fill, starSize);
                mPaint.setColor(0xffffb400);
                canvas.drawPath(mStar, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Rebuilds the shared mStar path at the given x position, so it has to run before each star is
     * drawn.
     */
    private void buildStar(float left) {
        mStar.reset();
        float cx = left + starSize / 2;
        float cy = starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices spaced 36° apart, starting at -90° so the first outer point sits
            // straight above the centre. Outer and inner radii alternate, with the inner one at
            // 0.4 of the outer.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
