/*
 * Draws a seek bar whose lower range is reserved by a minimum ANC value. The public setMax and
 * setProgress shift their arguments up by that minimum. An internal change listener moves any
 * progress at or below the minimum back to it, then passes each event on to the caller's listener.
 * Each draw adds evenly spaced tick marks along the top and bottom edges and the formatted level
 * text in the centre. The minimum comes from the anc_min attribute or from setMin, and must be set
 * before setMax or setProgress, since both read it at call time.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.renmeza.earphonesetup.R;

public class AncLevelSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    private static final String TAG = "AncLevelSeekBar";
    private Context mContext;
    private Paint textPaint;
    private Paint linePaint;
    private String mBaseMsg;
    private int minAnc;
    /**
     * Caller's listener; the listener actually installed on the parent class is the internal
     * wrapper, which forwards here after clamping.
     */
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public AncLevelSeekBar(Context context) {
        this(context, null, 0);
    }

    public AncLevelSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AncLevelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        textPaint = new Paint();
        textPaint.setColor(0xFF1F1F1F);
        textPaint.setTextSize(40);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setColor(0xFFACADB1);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);
        linePaint.setTextSize(100);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.anc_seekbar);
        // Defaults to 0 when the attribute is absent, which makes the offset methods act like
        // plain SeekBar calls.
        minAnc = typedArray.getInteger(R.styleable.anc_seekbar_anc_min, 0);
        mBaseMsg = context.getString(R.string.anc_level);

        //使progress生效
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress at or below the minimum is reset with withMin false, so the raw minimum
                // is applied rather than minimum plus minimum; the forwarded value is the clamped
                // one.
                if (progress <= AncLevelSeekBar.this.minAnc){
                    progress = AncLevelSeekBar.this.minAnc;
                    setProgress(progress,false);
                }
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //进度条的最大值
        int max = getMax();
        //当前进度值
        int progress = getProgress();
        // One tick per interior step: with max 5 and width 500 the ticks fall at x 100, 200, 300
        // and 400, with integer division truncating positions.
        for (int i = 1; i < max; i++) {
            canvas.drawLine(getWidth()*i/max,0,getWidth()*i/max,30,linePaint);
            canvas.drawLine(getWidth()*i/max,getHeight()-30,getWidth()*i/max,getHeight(),linePaint);
        }

        //绘制文字
        if (mBaseMsg !=null) {
            String msg = String.format(mBaseMsg,progress);
            Paint.FontMetrics metric = textPaint.getFontMetrics();
            // Offset from the vertical centre to the baseline that centres the glyph box from top
            // to bottom metric; horizontal centring comes from the CENTER alignment.
            float baseline = (metric.bottom - metric.top) / 2 - metric.bottom ;
            canvas.drawText(msg, getWidth() / 2, getHeight() / 2 + baseline, textPaint);
        }
    }

    public void setMin(int min) {
        minAnc = min;
    }
    /**
     * Routes through the offset version, so setMax(8) with a minimum of 2 sets the real maximum to
     * 10.
     */
    @Override
    public void setMax(int max) {
        setMax(max,true);
    }

    public void setMax(int max,boolean withMin) {
        if (withMin) {
            super.setMax(minAnc + max);
        }else {
            super.setMax(max);
        }
    }

    @Override
    public void setProgress(int progress) {
        setProgress(progress,true);
    }

    /**
     * With withMin true the value is shifted by the minimum, so setProgress(3) with a minimum of 2
     * stores 5; pass false to set the raw position.
     */
    public void setProgress(int progress,boolean withMin) {
        if (withMin){
            super.setProgress(minAnc + progress);
        }else {
            super.setProgress(progress);
        }
    }

    /**
     * Stores the listener instead of replacing the internal wrapper, so clamping keeps working
     * after a caller sets a listener.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.mOnSeekBarChangeListener = l;
    }

}
