/*
 * SeekBar whose track is replaced by a rounded bar filled with a horizontal hue gradient. The bar
 * is drawn before the standard SeekBar drawing, so the thumb and progress appear over it. initView
 * precomputes 37 gradient stops, one for every 10 degrees of hue from 0 to 360 inclusive, and
 * onDraw builds a new shader from them on each frame.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.renmeza.earphonesetup.utils.DimenUtil;

public class HueSeekBar extends AppCompatSeekBar {
    private Context mContext;
    /**
     * 37 entries because the loop includes both 0 and 360 degrees.
     */
    private int[] colorValue = new int[37];
    private float colorPos[] = new float[37];
    private int radius;
    private Paint thumbPaint;
    private Paint bgPaint;
    private Paint topPaint;
    private Paint topPaint2;

    public HueSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public HueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HueSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Index and position both come from the angle: 90 degrees lands at index 9 and position
        // 0.25, and 360 lands at index 36 and position 1.0.
        for (int angle = 0; angle <= 360; angle = angle + 10) {
            int color = Color.HSVToColor(new float[]{angle, 100, 100});
            colorValue[angle / 10] = color;
            colorPos[angle / 10] = angle / 360f;
        }

        radius = DimenUtil.dp2px(mContext, 12);

        bgPaint = new Paint();
        bgPaint.setColor(0xFFF2F2F2);
        bgPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xFF000000);
        thumbPaint.setStyle(Paint.Style.FILL);

        topPaint = new Paint();
        topPaint.setColor(0xFFACADB1);
        topPaint.setTextSize(40);
        topPaint.setTextAlign(Paint.Align.CENTER);

        topPaint2 = new Paint();
        topPaint2.setColor(0xFFFFAD00);
        topPaint2.setTextSize(40);
        topPaint2.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Replaces the dp-based radius from initView with half the view height on every draw.
        radius = (getHeight() / 2);
        LinearGradient lg = new LinearGradient(this.getPaddingLeft(), 0, this.getWidth() - this.getPaddingRight(), 0,
                colorValue, colorPos, Shader.TileMode.CLAMP);
        bgPaint.setShader(lg);
        // The bar is radius tall, centred vertically, with corners of radius/2, so its ends are
        // semicircles. Example: height 48 gives radius 24, a bar from y 12 to 36, and corners of
        // 12.
        canvas.drawRoundRect(this.getPaddingLeft(), getHeight() / 2 - radius / 2, this.getWidth() - this.getPaddingRight(), getHeight() / 2 + radius / 2, radius / 2, radius / 2, bgPaint);
        // Calling super after the bar keeps the thumb drawn on top of it.
        super.onDraw(canvas);
    }

}
