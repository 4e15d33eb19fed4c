/*
 * Draws a battery icon whose outline colour and inner fill width follow a level from 0 to 100,
 * with an optional charging bolt on top. setBatteryValue sets the level, recolours the outline and
 * fill paints, and posts a redraw. onDraw then reads batteryValue and isChanage to choose between
 * the filled icon and a grey outline with no fill. setChanage keeps true only while the level is
 * in 1–100, so the level must be set before the charging flag. All paints are created in initView,
 * which every constructor calls, and the setters depend on them existing.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;

public class BatteryImageViewPop extends View {

    /**
     * Stroke paint for the body outline and terminal nub; recoloured by setBatteryValue.
     */
    private Paint mPaint;
    /**
     * Fill paint for the level bar; always given the same colour as mPaint.
     */
    private Paint mFillPaint;
    private Paint mChangePaint;
    private Paint mOffLinePaint;
    private Context mContext;

    private int batteryValue;

    private boolean isChanage;

    public int getBatteryValue() {
        return batteryValue;
    }

    /**
     * Colour bands: 1–10 uses lowBattery, 11–20 uses midBattery, and 21–100 uses a fixed green.
     * For example, 15 gives midBattery. Any other value (0, negative, over 100) clears the
     * charging flag and greys both paints.
     */
    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
        if(batteryValue > 0 && batteryValue <= 100) {
            if(batteryValue <= 10) {
                mPaint.setColor(mContext.getColor(R.color.lowBattery));
                mFillPaint.setColor(mContext.getColor(R.color.lowBattery));
            }else if(batteryValue <= 20){
                mPaint.setColor(mContext.getColor(R.color.midBattery));
                mFillPaint.setColor(mContext.getColor(R.color.midBattery));
            }else {
                mPaint.setColor(0xFF65C466);
                mFillPaint.setColor(0xFF65C466);
            }
        }else {
            isChanage = false;
            mPaint.setColor(0xFFE0E0E0);
            mFillPaint.setColor(0xFFE0E0E0);
        }
        // Replaces the white set in initView, so after the first call the bolt is drawn in black.
        mChangePaint.setColor(Color.BLACK);
        postInvalidate();
    }

    public BatteryImageViewPop(Context context) {
        super(context);
        initView(context);
    }

    public BatteryImageViewPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryImageViewPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BatteryImageViewPop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A level of 0 is the offline state: only the grey outline is drawn, with no fill.
        if(batteryValue != 0) {
            canvas.drawRoundRect(3,3,getWidth()-20,getHeight() - 3,5,5,mPaint);
            // The terminal nub is 2 px wide and 8 px tall, centred vertically, just right of the
            // body, which ends at width-20.
            canvas.drawRect(getWidth()-19,getHeight()/2-4,getWidth()-17,getHeight()/2+4,mPaint);
            // The bar starts at x=8, and its width is width-33 scaled by the level using integer
            // maths. For example, width 100 and level 50 give a right edge of 50*67/100+8 = 41.
            canvas.drawRoundRect(8,8,batteryValue * (getWidth()-33)/100+8,getHeight()-8,2,2,mFillPaint);
        }else {
            canvas.drawRoundRect(3,3,getWidth()-20,getHeight() - 3,5,5,mOffLinePaint);
            canvas.drawRect(getWidth()-19,getHeight()/2-4,getWidth()-17,getHeight()/2+4,mOffLinePaint);
        }
        // The bolt is a closed six-point polygon at the right edge, drawn over the nub area.
        if (isChanage) {
            Path path = new Path();
            path.moveTo(getWidth(), 9);
            path.lineTo(getWidth() - 10, getHeight() / 2 + 1);
            path.lineTo(getWidth() - 6, getHeight() / 2 + 1);
            path.lineTo(getWidth() - 10, getHeight() - 9);

            path.lineTo(getWidth(), getHeight() / 2 - 1);
            path.lineTo(getWidth() - 4, getHeight() / 2 - 1);
            path.close();//封闭
            canvas.drawPath(path, mChangePaint);
        }
    }

    private void initView(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(context.getColor(R.color.fullBattery));
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint();
        mFillPaint.setColor(context.getColor(R.color.fullBattery));
        mFillPaint.setStyle(Paint.Style.FILL);

        mChangePaint = new Paint();
        mChangePaint.setColor(Color.WHITE);
        mChangePaint.setStyle(Paint.Style.FILL);

        mOffLinePaint = new Paint();
        mOffLinePaint.setColor(0xFFA0A0A0);
        mOffLinePaint.setStrokeWidth(4);
        mOffLinePaint.setStyle(Paint.Style.STROKE);
    }

    public boolean isChanage() {
        return isChanage;
    }

    /**
     * Does not request a redraw, so the bolt appears or disappears on the next draw.
     */
    public void setChanage(boolean chanage) {
        if(batteryValue > 0 && batteryValue <= 100) {
            isChanage = chanage;
        }else {
            isChanage = false;
        }
    }
    /**
     * Leaves the paint colours unchanged; onDraw uses mOffLinePaint whenever the level is 0.
     */
    public void setOffLine() {
        isChanage = false;
        batteryValue = 0;
        postInvalidate();
    }
}
