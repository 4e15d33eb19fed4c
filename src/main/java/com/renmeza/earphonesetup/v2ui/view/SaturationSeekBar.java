/*
 * Seek bar that paints its own rounded track, filled with a horizontal gradient from white to
 * curColor, before letting AppCompatSeekBar draw its normal content on top. setCurColor stores the
 * color and calls postInvalidate, so the next draw uses the new gradient.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.renmeza.earphonesetup.utils.DimenUtil;

public class SaturationSeekBar extends AppCompatSeekBar {
    private Context mContext;
    private int curColor;

    private Paint bgPaint;
    private Paint topPaint;
    private Paint topPaint2;
    private Paint thumbPaint;

    private int radius;

    public SaturationSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public SaturationSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SaturationSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getCurColor() {
        return curColor;
    }

    public void setCurColor(int curColor) {
        this.curColor = curColor;
        postInvalidate();
    }

    private void initView(Context context) {
        mContext = context;
        // Starting value only; onDraw resets it to half the view height on each draw.
        radius = DimenUtil.dp2px(context, 12);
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
        radius = getHeight() /2;
        // The gradient runs across the padded width only; CLAMP extends the edge colors beyond it.
        LinearGradient linearGradient = new LinearGradient(getPaddingLeft(), 0, getWidth()-getPaddingRight(), 0,
                0xFFFFFFFF, curColor, Shader.TileMode.CLAMP);
        bgPaint.setShader(linearGradient);
        // With height 48, radius is 24, so the track spans y 12 to 36 and has corner radius 12;
        // the track is always half the view height, centered.
        canvas.drawRoundRect(getPaddingLeft(), getHeight()/2 - radius/2, getWidth()-getPaddingRight(), getHeight()/2 + radius/2, radius/2, radius/2, bgPaint);

        // Called after the track is painted, so the stock progress and thumb drawing appear over
        // the gradient.
        super.onDraw(canvas);
    }
}
