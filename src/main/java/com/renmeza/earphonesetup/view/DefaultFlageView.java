/*
 * Draws a dark grey rounded rectangle with a light string resource centred in it. The text size is
 * recomputed on every draw as a quarter of the view width.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;

public class DefaultFlageView extends View {

    private Paint mPaint;
    private Paint mTextPaint;

    private Context mContext;

    public DefaultFlageView(Context context) {
        super(context);
        initView(context);
    }

    public DefaultFlageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultFlageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DefaultFlageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(0xFF505050);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(0xFFF7F8FC);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Only an initial size; onDraw overrides it every time.
        mTextPaint.setTextSize(32);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int minWidth = Math.min(width, height);
        // Scales text to the width. For example, a 120 px wide view uses 30 px text.
        mTextPaint.setTextSize(width / 4);
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // Centres the text box vertically; top is negative, so subtracting it moves from the box
        // top down to the baseline. For example, height 100, top -30 and bottom 8 give
        // (100-38)/2+30 = 61.
        int baseline = (height - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // Inset by 1 px on every side, with 3 px corner radii.
        canvas.drawRoundRect(1,1,width-1,height - 1,3,3,mPaint);
        canvas.drawText(mContext.getResources().getString(R.string.dialog_default_text), width/2, baseline, mTextPaint);
    }
}
