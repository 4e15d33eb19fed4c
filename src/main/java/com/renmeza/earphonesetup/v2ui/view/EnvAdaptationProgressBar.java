/*
 * Draws a stepped progress bar by hand on top of the ProgressBar's own drawing. It draws a
 * full-width rounded track, a filled part up to the thumb's centre, a round thumb, and a text
 * label under the thumb chosen from valueStrings by the current progress. The paints are built
 * once in initView and reused on every onDraw, and the thumb size comes from radius.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.utils.DimenUtil;

public class EnvAdaptationProgressBar extends ProgressBar {
    private Context mContext;
    private int radius;
    private Paint thumbPaint;
    private Paint bgPaint;
    private Paint topPaint;
    private Paint topPaint2;
    /**
     * Labels are indexed by progress value, so progress n shows valueStrings[n]; progress outside
     * the array shows no label.
     */
    private String[] valueStrings = new String[] {"","弱","中","强"};

    public EnvAdaptationProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public EnvAdaptationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnvAdaptationProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;

        // Thumb radius: the thumb is a 2*radius square drawn with corner radius equal to radius,
        // so it renders as a circle.
        radius = DimenUtil.dp2px(mContext, 5);

        bgPaint = new Paint();
        bgPaint.setColor(0xFFF1F6FB);
        bgPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xFFE1E2E2);
        thumbPaint.setStyle(Paint.Style.FILL);

        topPaint = new Paint();
        topPaint.setColor(0xFFE1E2E2);
        topPaint.setTextSize(40);
        topPaint.setTextAlign(Paint.Align.CENTER);

        topPaint2 = new Paint();
        topPaint2.setColor(0xFF17181A);
        topPaint2.setTextSize(40);
        topPaint2.setTextAlign(Paint.Align.CENTER);
    }


    public String[] getValueStrings() {
        return valueStrings;
    }

    /**
     * The array is stored as passed, not copied, so later changes to it show on the next draw;
     * null turns labels off.
     */
    public void setValueStrings(String[] valueStrings) {
        this.valueStrings = valueStrings;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int prog = this.getProgress();
        // Maps progress onto the width minus one thumb diameter, so at max the thumb ends at the
        // right edge. Example: width 300, radius 15, max 3 and progress 2 give 2 * 270 / 3 = 180,
        // a thumb spanning 180..210.
        float leftPos = (float) prog * ((float) (this.getWidth() - 2 * radius) / (float) this.getMax());
        // Keeps the thumb from running past the right edge, e.g. when progress exceeds max.
        if (leftPos + 2 * radius >= this.getWidth()) {
            leftPos = this.getWidth() - 2 * radius;
        }

        int height = radius;
        int barH = SizeUtils.dp2px(4);
        // Centres the 4dp track on the thumb's vertical centre, which sits radius below the top
        // padding.
        int top = this.getPaddingTop() + height - barH/2;
        canvas.drawRoundRect(this.getPaddingLeft(), top, this.getWidth() - this.getPaddingRight(), top + barH, barH / 2, barH / 2, bgPaint);
        // The filled part ends at leftPos + radius, which is the thumb's centre.
        canvas.drawRoundRect(this.getPaddingLeft(), top, leftPos + radius, top + barH, barH / 2, barH / 2, topPaint);
        canvas.drawRoundRect(leftPos, this.getPaddingTop(), leftPos + radius * 2, this.getPaddingTop() + radius * 2, radius, radius, thumbPaint);

        if (valueStrings!=null) {
            if (prog>=0 && prog< valueStrings.length) {
                String description = valueStrings[prog];
                // The label is centred under the thumb, at the track's bottom plus radius plus 40
                // px.
                canvas.drawText(description, leftPos + radius, top + radius + barH + 40, topPaint2);
            }
        }
    }
}
