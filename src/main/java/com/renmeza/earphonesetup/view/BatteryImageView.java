/*
 * Draws a battery icon whose fill width and colour follow a 0 to 100 value, with a bolt beside it
 * while charging. setBatteryValue picks the fill colour and requests a redraw. setChanage accepts
 * charging only for a value within 1 to 100. onDraw chooses between the full, partial and grey
 * empty shapes based on the stored value.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class BatteryImageView extends View {
    private Context mContext;
    private Paint mPaint,mKuanPaint,mFillPaint,mChangePaint,mOffLinePaint,mOffLineFillPaint;
    /**
     * Percentage from 0 to 100. A value of 0 draws only the grey outline and cap.
     */
    private int batteryValue;
    private boolean isChanage;

    public int getBatteryValue() {
        return batteryValue;
    }
    /**
     * Colour bands are 1 to 10 low, 11 to 20 mid and 21 to 100 full. A value outside 1 to 100
     * greys the paints and clears charging. postInvalidate lets this be called off the UI thread.
     */
    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
        if(batteryValue <=0 || batteryValue > 100){
            mPaint.setColor(0xffe2e2e2);
            mFillPaint.setColor(0xffe2e2e2);
            isChanage = false;
        }else{
            if(batteryValue <= 10){
                mFillPaint.setColor(mContext.getColor(R.color.lowBattery));
            }else if(batteryValue <= 20){
                mFillPaint.setColor(mContext.getColor(R.color.midBattery));
            }else{
                mFillPaint.setColor(mContext.getColor(R.color.fullBattery));
            }
        }
        // The bolt is drawn black on every call, replacing the white set in initView.
        mChangePaint.setColor(0xff000000);
        postInvalidate();
    }

    public BatteryImageView(Context context) {
        super(context);
        initView(context);
    }

    public BatteryImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BatteryImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any nonzero value takes this branch; only 100 draws the body and terminal cap fully
        // filled.
        if(batteryValue != 0){
            if(batteryValue == 100){
                canvas.drawRoundRect(27,3,getWidth()-25,getHeight()-3,6,6,mFillPaint);
                canvas.drawArc(getWidth()-27,getHeight()/2-5,getWidth()-17,getHeight()/2+5,-90,180,true,mFillPaint);
            }else{
                canvas.drawRoundRect(27,3,getWidth()-25,getHeight()-3,6,6,mKuanPaint);
                canvas.drawArc(getWidth()-27,getHeight()/2-5,getWidth()-17,getHeight()/2+5,-90,180,true,mOffLineFillPaint);
                // The fill width scales with the value inside a 32px inset on each side. With
                // width 164 and value 50, the bar spans 32 to 32+50*100/100 = 82.
                canvas.drawRoundRect(32,8,(32+(batteryValue*(getWidth()-64)/100)),getHeight()-8,4,4,mFillPaint);
            }
            if(isChanage){
                // Lightning bolt shown while charging
                Path path = new Path();
                // The bolt sits in the rightmost 13px, right of the terminal cap at getWidth()-27
                // to getWidth()-17. It is two slanted strokes joined by short horizontal steps at
                // mid-height.
                path.moveTo(getWidth()-3,9);
                path.lineTo(getWidth()-13,getHeight()/2+1);
                path.lineTo(getWidth()-9,getHeight()/2+1);
                path.lineTo(getWidth()-13,getHeight()-9);
                path.lineTo(getWidth()-3,getHeight()/2-1);
                path.lineTo(getWidth()-7,getHeight()/2-1);
                path.close();
                canvas.drawPath(path,mChangePaint);
            }
        }else{
            canvas.drawRoundRect(27,3,getWidth()-25,getHeight()-3,6,6,mOffLinePaint);
            canvas.drawArc(getWidth()-27,getHeight()/2-5,getWidth()-17,getHeight()/2+5,-90,180,true,mOffLineFillPaint);
        }
    }

    private void initView(Context context){
        mContext = context;
        mKuanPaint = new Paint();
        mKuanPaint.setColor(0xff89898e);
        mKuanPaint.setStrokeWidth(1);
        mKuanPaint.setStyle(Paint.Style.STROKE);

        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint();
        mFillPaint.setColor(mContext.getColor(R.color.fullBattery));
        mFillPaint.setStyle(Paint.Style.FILL);

        mChangePaint = new Paint();
        mChangePaint.setColor(0xffffffff);
        mChangePaint.setStyle(Paint.Style.FILL);

        mOffLinePaint = new Paint();
        mOffLinePaint.setColor(0xffe2e2e2);
        mOffLinePaint.setStrokeWidth(2);
        mOffLinePaint.setStyle(Paint.Style.STROKE);

        mOffLineFillPaint = new Paint();
        mOffLineFillPaint.setColor(0xffe2e2e2);
        mOffLineFillPaint.setStrokeWidth(2);
        mOffLineFillPaint.setStyle(Paint.Style.FILL);
    }

    public boolean isChanage() {
        return isChanage;
    }

    public void setChanage(boolean chanage) {
        // Charging applies only to a valid reading, so setBatteryValue must be called before this.
        if(batteryValue > 0 && batteryValue <= 100){
            isChanage = chanage;
        }else{
            isChanage = false;
        }
    }

    public void setOffLine(){
        isChanage = false;
        // Unlike setBatteryValue(0), this leaves the paint colours unchanged; onDraw uses the
        // separate offline paints for 0 anyway.
        batteryValue = 0;
        postInvalidate();
    }
}
