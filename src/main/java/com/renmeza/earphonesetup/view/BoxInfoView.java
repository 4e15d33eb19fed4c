/*
 * Draws a circle with a centred "B" whose look follows setOnLine. When online it shows a filled
 * blue circle with a white letter; when offline, a grey 2 px ring with a grey letter.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "B" badge of the charging box: filled with its colour while that part is online, grey outline when
 * it is offline.
 */
public class BoxInfoView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0xff2879ff;
    private boolean mOnLine;

    public BoxInfoView(Context context) {
        super(context);
    }

    public BoxInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLine(boolean onLine) {
        mOnLine = onLine;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the smaller side, so the badge stays round in a non-square view.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setStyle(mOnLine ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mOnLine ? mColor : 0xffc4c4c4);
        // A radius of r - 1 keeps the 2 px stroke, which is centred on the path, inside the view;
        // a 40 px view gives r 20 and a circle of radius 19.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - 1, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOnLine ? 0xffffffff : 0xffc4c4c4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(r);
        // Shifting the baseline by half of ascent plus descent centres the letter vertically.
        canvas.drawText("B", getWidth() / 2f, getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }
}
