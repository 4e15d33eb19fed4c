/*
 * Draws a horizontal gradient bar behind the standard SeekBar drawing, from opaque black at the
 * left padding to curColor at the right padding. setCurColor stores the end colour and schedules a
 * redraw. Because it uses postInvalidate, it may be called off the UI thread.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ValueSeekBar extends AppCompatSeekBar {

    private Paint bgPaint;
    private Paint topPaint;
    private Paint topPaint2;
    private Paint thumbPaint;
    private int radius;
    private Context mContext;
    /**
     * End colour of the gradient as ARGB. Until it is set, it is 0, which is fully transparent.
     */
    private int curColor;

    public int getCurColor() {
        return curColor;
    }

    public void setCurColor(int curColor) {
        this.curColor = curColor;
        postInvalidate();
    }



    public ValueSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public ValueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ValueSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        bgPaint = new Paint();
        bgPaint.setColor(0xFFF2F2F2);
        bgPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xFFFFFFFF);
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
        // The bar is half the view height, centred vertically, with fully rounded ends. A height
        // of 40 gives radius 20, a bar from y 10 to 30, and corner radius 10.
        this.radius = getHeight()/2;
        // A new gradient is built on each draw, so it picks up the latest curColor and width.
        LinearGradient linearGradient = new LinearGradient(getPaddingLeft(), 0, getWidth()-getPaddingRight(), 0, 0xFF000000, curColor, Shader.TileMode.CLAMP);
        bgPaint.setShader(linearGradient);
        canvas.drawRoundRect(getPaddingLeft(), getHeight()/2-radius/2,getWidth()-getPaddingRight(), getHeight()/2+radius/2, radius/2, radius/2, bgPaint);

        // Called after the bar so the base progress and thumb appear on top of it.
        super.onDraw(canvas);
    }
}
