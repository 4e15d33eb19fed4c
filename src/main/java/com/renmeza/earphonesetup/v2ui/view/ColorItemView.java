/*
 * Draws a round colour swatch. When custom mode is on it draws the multi-colour bitmap scaled into
 * the circle's bounding square; otherwise it fills a circle in the front colour. When the view is
 * selected it adds an outer ring in the front colour. The radius is half the smaller side minus 9
 * dp, and the ring sits 4 dp outside it.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.R;

public class ColorItemView extends View {

    private int frontColor;
    private boolean isCustom;
    /**
     * Decoded once at construction and reused on every draw.
     */
    private Bitmap customBitmap;
    private Paint mPaint = new Paint();

    public ColorItemView(Context context) {
        super(context);
        initView(context);
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        customBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_multi_color);
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getFrontColor() {
        return frontColor;
    }

    /**
     * Also fixes the ring stroke at 3 dp; postInvalidate allows this to be called from any thread.
     */
    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        mPaint.setColor(frontColor);
        mPaint.setStrokeWidth(SizeUtils.dp2px(3));
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // For a 120 by 100 px view at a density where 9 dp is 27 px, the radius is 50 - 27 = 23
        // px.
        int radius = Math.min(getWidth(),getHeight())/2 - SizeUtils.dp2px(9);
        // setCustom does not redraw by itself, so the change shows on the next draw.
        if (isCustom && customBitmap != null){
            Rect src = new Rect(0,0,customBitmap.getWidth(),customBitmap.getHeight());
            // The bitmap is stretched to a square with sides twice the radius, centred in the
            // view.
            Rect dst = new Rect(getWidth()/2-radius,getHeight()/2-radius,getWidth()/2+radius,getHeight()/2+radius);
            canvas.drawBitmap(customBitmap,src,dst,mPaint);
        }else {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
        }

        // The ring uses the front colour paint in stroke style at the radius plus 4 dp; the fill
        // branch sets the fill style again before its next circle.
        if (isSelected()){
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth()/2,getHeight()/2,radius+ SizeUtils.dp2px(4), mPaint);
        }
    }
}
