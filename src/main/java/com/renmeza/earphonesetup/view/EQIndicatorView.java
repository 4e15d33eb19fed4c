/*
 * Draws one bitmap marker along the top edge, centred on an x value pushed in through setXValue.
 * Positions just past the left or right margin pin the marker to that margin, and positions
 * further out hide it.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;

public class EQIndicatorView extends View {
    protected Context mContext;

    protected Paint bgPaint;
    private Bitmap image;
    public EQIndicatorView(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    public EQIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public EQIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();

    }



    public EQIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        initView();
    }

    protected void initView() {
        //底框数据初始化
        bgPaint = new Paint();
        bgPaint.setColor(0xF0D5D5D5);
        bgPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setTextSize(30);
        bgPaint.setStrokeWidth(1);

        // Decoded once per instance and drawn unscaled at y = 0.
        image = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.pic_flage_eqview);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

       // Left edge that centres the bitmap on xValue.
       int x = xValue - image.getWidth()/2;

        int w =  (int) (getWidth() / 3.5 - 24 );
        // Example at width 1080: w = 284, so a left edge between -92 and 50 is pinned at 50, one
        // between 980 and 1122 is pinned at 980, one from 50 to 980 is drawn where it is, and
        // anything else draws nothing.
        if(x <50 && x > 50 - w /2) {
            //左边界
            canvas.drawBitmap(image,50,0, bgPaint);
        } else if( x > getWidth() - 100 && x < getWidth() - 100 + w / 2) {
            //右
            canvas.drawBitmap(image,getWidth() - 100,0, bgPaint);
        } else if (x >=50 && x <= getWidth() - 100) {
            canvas.drawBitmap(image,x,0, bgPaint);
        }

    }

    private int xValue;

    public void setXValue(int x) {
        // postInvalidate schedules the redraw on the UI thread, so this can be called from
        // animation callbacks.
        xValue = x;
        postInvalidate();
    }

}
