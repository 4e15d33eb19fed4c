/*
 * Draws a battery icon whose look depends on batteryValue. At 0 it shows a grey outline; at 100 it
 * fills the whole body and nub; any other value gets a thin frame with an inner bar proportional
 * to the charge. setBatteryValue picks the fill colour by level and posts a redraw. setChanage
 * toggles a lightning bolt but accepts true only for a level in 1..100, so it must follow
 * setBatteryValue. setOffLine returns to the 0 state, and all paints are built once in initView
 * and recoloured in place.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;

public class WatchBatteryImageView extends View {
    private Paint mPaint,mKuanPaint;
    private Paint mFillPaint, mChangePaint,mOffLinePaint;
    private Paint mOffLineFillPaint;
    private Context mContext;
    private int batteryValue;
    /**
     * When true and batteryValue is non-zero, onDraw adds the bolt shape.
     */
    private boolean isChanage;

    public int getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
        // Levels 1..19 use color_battery_20, 20..49 color_battery_30 and 50..100 color_battery_60.
        // Any other value, including 0, greys the paints and clears the bolt flag.
        if (batteryValue > 0 && batteryValue <= 100) {
            if (batteryValue < 20) {
                mFillPaint.setColor(mContext.getColor(R.color.color_battery_20));
            }else if (batteryValue < 50) {
                mFillPaint.setColor(mContext.getColor(R.color.color_battery_30));
            } else {
                mFillPaint.setColor(mContext.getColor(R.color.color_battery_60));
            }
        }else {
            mPaint.setColor(0xFFE2E6E2);
            mFillPaint.setColor(0xFFE2E6E2);
            isChanage=false;
        }
        // The bolt paint starts white in initView and is black from the first call here on.
        mChangePaint.setColor(0xFF000000);
        postInvalidate();
    }

    public WatchBatteryImageView(Context context) {
        super(context);
        initView(context);
    }

    public WatchBatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchBatteryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WatchBatteryImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All shapes use fixed pixel offsets: the body runs from x 27 to width - 25, and the nub
        // is a right half-circle 10 px across, centred vertically at x width - 22.
        if (batteryValue == 0) {
            canvas.drawRoundRect(27, 3, getWidth() - 25, getHeight() - 3, 6, 6, mOffLinePaint);
            canvas.drawArc(getWidth() - 27, getHeight() / 2 - 5, getWidth() - 17, getHeight() / 2 + 5, -90, 180, true, mOffLineFillPaint);
        } else if (batteryValue == 100) {
            canvas.drawRoundRect(27, 3, getWidth() - 25, getHeight() - 3, 6, 6, mFillPaint);
            canvas.drawArc(getWidth() - 27, getHeight() / 2 - 5, getWidth() - 17, getHeight() / 2 + 5, -90, 180, true, mFillPaint);
        } else {
            canvas.drawRoundRect(27, 3, getWidth() - 25, getHeight() - 3, 6, 6, mKuanPaint);
            canvas.drawArc(getWidth() - 27, getHeight() / 2 - 5, getWidth() - 17, getHeight() / 2 + 5, -90, 180, true, mOffLineFillPaint);
            // The inner bar sits 5 px inside the frame, with its right edge at 32 + value * (width
            // - 64) / 100 in integer math. For width 200 at 50, that gives 32 + 6800 / 100 = 100.
            canvas.drawRoundRect(32, 8, 32 + (batteryValue * (getWidth() - 64) / 100), getHeight() - 8, 4, 4, mFillPaint);
        }
        // The bolt is a closed six-point zigzag between x width - 13 and width - 3, spanning y 9
        // to height - 9.
        if (batteryValue != 0 && isChanage) {
            Path path = new Path();
            path.moveTo(getWidth() - 3, 9);
            path.lineTo(getWidth() - 13, getHeight() / 2 + 1);
            path.lineTo(getWidth() - 9, getHeight() / 2 + 1);
            path.lineTo(getWidth() - 13, getHeight() - 9);
            path.lineTo(getWidth() - 3, getHeight() / 2 - 1);
            path.lineTo(getWidth() - 7, getHeight() / 2 - 1);
            path.close();
            canvas.drawPath(path, mChangePaint);
        }
    }

    private void initView(Context context) {
        mContext = context;
        mKuanPaint=new Paint();
        mKuanPaint.setColor(0xFF89898E);
        mKuanPaint.setStrokeWidth(1);
        mKuanPaint.setStyle(Paint.Style.STROKE);

        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint();
        mFillPaint.setColor(mContext.getColor(R.color.color_battery_60));
        mFillPaint.setStyle(Paint.Style.FILL);

        mChangePaint = new Paint();
        mChangePaint.setColor(0xFFFFFFFF);
        mChangePaint.setStyle(Paint.Style.FILL);

        mOffLinePaint = new Paint();
        mOffLinePaint.setColor(0xFFE2E6E2);
        mOffLinePaint.setStrokeWidth(2);
        mOffLinePaint.setStyle(Paint.Style.STROKE);

        mOffLineFillPaint = new Paint();
        mOffLineFillPaint.setColor(0xFFE2E6E2);
        mOffLineFillPaint.setStrokeWidth(2);
        mOffLineFillPaint.setStyle(Paint.Style.FILL);
    }

    public boolean isChanage() {
        return isChanage;
    }

    public void setChanage(boolean chanage) {
        // Out-of-range levels force the flag off; no redraw is posted here, so the bolt changes on
        // the next draw.
        if (batteryValue > 0 && batteryValue <= 100) {
            isChanage = chanage;
        }else isChanage=false;
    }

    /**
     * Leaves paint colours as they are; onDraw's 0 branch uses only the offline paints and skips
     * the bolt.
     */
    public void setOffLine() {
        isChanage = false;
        batteryValue = 0;
        postInvalidate();
    }
}
