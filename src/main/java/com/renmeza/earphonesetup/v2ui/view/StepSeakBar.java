/*
 * Draws a stepped slider on top of whatever the base SeekBar draws. It shows a rounded track, a
 * dot and text label for each valueList entry, a filled part up to the thumb, and a round thumb.
 * The internal change listener keeps progress at least 1 and forwards every event to seekListener.
 * Callers therefore register through setSeekListener, because calling setOnSeekBarChangeListener
 * would replace the clamping listener.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.KeyValueBean;
import com.renmeza.earphonesetup.utils.DimenUtil;

import java.util.ArrayList;

public class StepSeakBar extends AppCompatSeekBar {

    private Paint bgPaint;
    private Paint thumbPaint;
    private Paint topPaint;
    private Paint topPaint2;
    private SeekBar.OnSeekBarChangeListener seekListener;
    /**
     * Thumb radius in pixels, from 6 dp. The thumb is a 2*radius square drawn with radius-sized
     * corners, which makes it a circle.
     */
    private int radius;
    private Context mContext;
    /**
     * Labels for the tick marks. Entry i is drawn at the position of progress i+1, matching the
     * minimum progress of 1. A null list draws no ticks.
     */
    private ArrayList<KeyValueBean> valueList;
    private int cmdID;

    public StepSeakBar(Context context) {
        super(context);
        initView(context);
    }

    public StepSeakBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepSeakBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getCmdID() {
        return cmdID;
    }

    public void setCmdID(int cmdID) {
        this.cmdID = cmdID;
    }

    public SeekBar.OnSeekBarChangeListener getSeekListener() {
        return seekListener;
    }

    public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setValueList(ArrayList<KeyValueBean> valueList) {
        this.valueList = valueList;
    }

    private void initView(Context context) {
        this.mContext = context;
        this.radius = DimenUtil.dp2px(mContext,6);
        bgPaint = new Paint();
        bgPaint.setColor(mContext.getColor(R.color.ear_color_card2));
        bgPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(mContext.getColor(R.color.mainBlack));
        thumbPaint.setStyle(Paint.Style.FILL);

        topPaint = new Paint();
        topPaint.setColor(mContext.getColor(R.color.mainBlack));
        topPaint.setTextSize(40);
        topPaint.setTextAlign(Paint.Align.CENTER);

        topPaint2 = new Paint();
        topPaint2.setColor(0xFF17181A);
        topPaint2.setTextSize(40);
        topPaint2.setTextAlign(Paint.Align.CENTER);

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, and seekListener is told 1. setProgress(1) also
                // re-enters this callback through the base class, so seekListener can receive 1
                // from that nested call as well.
                if (progress <= 0){
                    seekBar.setProgress(1);
                    if (seekListener!=null){
                        seekListener.onProgressChanged(seekBar,seekBar.getProgress(),fromUser);
                    }
                }else{
                    if (seekListener!=null){
                        seekListener.onProgressChanged(seekBar,progress,fromUser);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekListener!=null){
                    seekListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the clamp at the end of a drag so the final value is never below 1.
                if (seekBar.getProgress() <= 0){
                    seekBar.setProgress(1);
                }
                if (seekListener!=null){
                    seekListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress(); //  当前的实际进度值
        float sidew2 = radius*2;
        // Width of one step in pixels, with 2*radius set aside so the thumb fits at both ends.
        // Example: width 300, no padding, radius 18 and max 4 give (300-36)/4 = 66, so progress 2
        // puts the thumb's left edge at 132.
        float pW = (getWidth() - sidew2-getPaddingStart()-getPaddingEnd())/getMax();
        float left = pW*progress+getPaddingStart();
        // 当前位置超过最右侧，不让其按照规则绘制，手动调整
        if (left+sidew2>=getWidth()){
            left = getWidth()-sidew2;
        }
        float right = (left + sidew2);
        int barh = SizeUtils.dp2px(4);
        // Centres the 4 dp track on the thumb, whose top sits at the top padding.
        int top = getPaddingTop()+(radius-barh/2);
        int bottom= top + barh;
        // 将总的进度槽绘制一次
        canvas.drawRoundRect(getPaddingLeft(),top,getWidth()-getPaddingRight(),bottom,barh/2,barh/2, bgPaint);

        // 绘制所有的刻度点
        if (valueList!=null){
            for (int i=0; i<valueList.size(); i++){
                // 刻度点前边的偏移量
                float dx = pW*(i+1);
                canvas.drawCircle(dx+getPaddingStart()+radius,top+barh/2,barh/2,topPaint2);
                String valueItem;
                valueItem = valueList.get(i).getStringValue();
                // 绘制文字
                canvas.drawText(valueItem,dx+getPaddingStart()+radius,top+barh+radius+40,topPaint2);
            }
        }


        // The filled part runs from the left padding to the thumb centre, so its end is hidden
        // under the thumb.
        canvas.drawRoundRect(getPaddingLeft(),top,left+radius,bottom,barh/2,barh/2, topPaint);

        // Drawn last so the thumb covers the track, ticks and filled part beneath it.
        canvas.drawRoundRect(left, getPaddingTop(), right, getPaddingTop() + radius*2, radius, radius, thumbPaint);



    }
}
