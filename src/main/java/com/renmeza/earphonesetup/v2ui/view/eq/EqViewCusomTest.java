/*
 * Draws an equalizer chart as a custom view. The chart has a log-frequency grid from 63 Hz to 8
 * kHz, gain labels, a legend for the left and right ear, and up to two curves read from
 * EQAnalyzerV2 instances, each drawn as a smoothed Bezier path with circle markers. onMeasure
 * fixes the plot rectangle and the pixels-per-decade factor that the frequency and gain mappings
 * below depend on. It then re-runs setPoints so cached band positions follow the new size. A
 * separate EQParamBean list drives the touch hit test and the selected-band edits, which report
 * back through OnEqViewTouchEvent, while ripple animators post a redraw on every tick.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.EQAnalyzerV2;
import com.renmeza.qcylibrary.dataBean.EQParamBean;

import java.util.ArrayList;
import java.util.HashMap;

public class EqViewCusomTest extends View {

    /**
     * Position of the last ACTION_DOWN; ACTION_UP counts a release within 60 px of it on both axes
     * as a tap.
     */
    private float oldX, oldY;

    /**
     * Frequencies of the vertical grid lines; the first and last entries set the left and right
     * ends of the log-scale x axis, so changing them rescales every curve.
     */
    private static final int[] FREQ_VALUES = {63, 125, 250, 500, 1000,
            2000, 4000, 8000};
    private static final double LOG20 = Math.log10(20);
    /**
     * Optional container that is asked not to intercept touches once a press starts on this view.
     */
    protected ViewGroup parentView;
    protected Paint bgPaint, dbPaint, pointPaint, touchPaint, freqPaint, fillPaint, linePaint, linePaint2, pointFillPaint;
    protected Context mContext;

    /**
     * Index into eqParamBeans of the selected band, or -1 when none; the selection edits and the
     * ripple in drawPoint key off it.
     */
    protected int touchIndex = -1;
    /**
     * Plot rectangle in pixels, set in onMeasure; the gain and frequency mappings place values
     * inside it.
     */
    protected int minX, maxX, minY, maxY;
    // db related min and max value
    protected int maxGain = 8;
    protected int minGain = -8;
    /**
     * Number of editable bands; setPoints resets it to the list size (0 for a null list) and
     * reallocates points and fps_xs to match, and the draw and hit-test loops run up to it.
     */
    protected int bandCount = 7;
    // x axis and y axis relared coordinate of each point.
    protected float[] points = new float[bandCount];
    /**
     * Pixel x of each band in eqParamBeans, filled by resetXArray from the band's frequency.
     */
    protected float[] fps_xs = new float[bandCount];
    /**
     * Editable bands; the list object passed to setPoints is kept and edited in place by the
     * change methods.
     */
    protected ArrayList<EQParamBean> eqParamBeans;
    protected long lastTime = 0;
    /**
     * Pixel x of each grid frequency; it starts with seven zero slots and is replaced by an array
     * sized to FREQ_VALUES once the view is measured with usable width.
     */
    protected int[] xAxis = new int[bandCount];
    /**
     * Pixels per decade of frequency; it stays 0 until the first measure with usable width.
     */
    private double xPosDx = 0;
    private int viewWidth;

    /**
     * Fifty evenly spaced sample columns for the first analyzer's continuous response; lineFreq
     * holds the frequency under each column and lineYAxis its y row.
     */
    private int[] lineXAxis = new int[50];
    private float[] lineYAxis = new float[50];
    /**
     * Filled by index from the second analyzer's parameter gains in refreshEQLine.
     */
    private float[] lineYAxis2 = new float[50];
    private int[] lineFreq = new int[50];
    private int curSelect = -1;
    /**
     * Selected bands, keyed by the index written as a decimal string; only true is ever stored, so
     * the size is the number of distinct selected bands.
     */
    private HashMap<String, Boolean> checkBoolList = new HashMap<>();


    /**
     * Each constructor stores the context and builds the paints; initView relies on field
     * initializers such as ripples and rippleCount, which Java runs before the constructor body.
     */
    public EqViewCusomTest(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EqViewCusomTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EqViewCusomTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public EqViewCusomTest(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public EQAnalyzerV2 getEqAnalyzer() {
        return eqAnalyzer;
    }

    public void setEqAnalyzer(EQAnalyzerV2 analyzer) {
        this.eqAnalyzer = analyzer;
    }

    public boolean isxTouchEnable() {
        return xTouchEnable;
    }

    public void setxTouchEnable(boolean xTouchEnable) {
        this.xTouchEnable = xTouchEnable;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Creates every Paint used for drawing and preallocates one Ripple per rippleCount; the list
     * must hold at least rippleCount entries because createRippleWave indexes it directly.
     */
    protected void initView() {
        bgPaint = new Paint();
        bgPaint.setColor(mContext.getColor(R.color.ear_color_black_0));
        bgPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setTextSize(30);
        bgPaint.setStrokeWidth(6);

        dbPaint = new Paint();
        dbPaint.setColor(mContext.getColor(R.color.ear_color_white_2));
        dbPaint.setTextAlign(Paint.Align.CENTER);
        dbPaint.setTextSize(SizeUtils.dp2px(10));
        dbPaint.setStrokeWidth(1);

        freqPaint = new Paint();
        freqPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
        freqPaint.setTextAlign(Paint.Align.CENTER);
        freqPaint.setTextSize(SizeUtils.dp2px(10));
        freqPaint.setStrokeWidth(1);

        pointPaint = new Paint();
        pointPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setTextSize(SizeUtils.dp2px(10));
        pointPaint.setStrokeWidth(6);

        pointFillPaint = new Paint();
        pointFillPaint.setColor(mContext.getColor(R.color.white));
        pointFillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(mContext.getColor(R.color.color_line_red));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        linePaint2 = new Paint();
        linePaint2.setColor(mContext.getColor(R.color.ear_color_card_selected));
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setStrokeWidth(4);

        touchPaint = new Paint();
        touchPaint.setColor(Color.WHITE);

        fillPaint = new Paint();
        // Initial gradient with fixed pixel coordinates; onMeasure replaces it with one tied to
        // the measured plot.
        Shader mShader = new LinearGradient(
                0, 600,
                0, 200,
                0x506ED200, 0x006ED200,
                Shader.TileMode.CLAMP);
        fillPaint.setShader(mShader);
        fillPaint.setStyle(Paint.Style.FILL);

        // 初始化波纹画笔
        ripplePaint = new Paint();
        ripplePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(0xffd1e4e7);
        
        // 初始化波纹集合
        for (int i = 0; i < rippleCount; i++) {
            ripples.add(new Ripple(0, 0));
        }
    }


    /**
     * Derives the plot rectangle with a 50 px margin inside the top and bottom padding, then lays
     * out the log-scale x axis. Band y values depend on minY and maxY, so the stored bands are
     * laid out again through setPoints at the end.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        viewWidth = width;
        int containerHeight = height - paddingBottom;
        this.maxY = containerHeight - 50;
        this.minY = paddingTop + 50;
        this.minX = getPaddingStart();
        this.maxX = width - getPaddingEnd();

        // Skips the x layout when padding leaves no width, which would make xPosDx zero or
        // negative; the earlier xAxis and line arrays are then kept.
        if (width > getPaddingStart() + getPaddingEnd()) {
            xAxis = new int[FREQ_VALUES.length];
            // With maxX - minX = 1000, the span log10(8000) - log10(63) is about 2.104, giving
            // roughly 475.2 px per decade.
            xPosDx = (this.maxX - minX) / (Math.log10(FREQ_VALUES[FREQ_VALUES.length - 1]) - Math.log10(FREQ_VALUES[0]));
            for (int i = 0, size = FREQ_VALUES.length; i < size; i++) {
                // In that example 1000 Hz sits (3 - 1.799) × 475.2 ≈ 570 px right of minX; the
                // cast truncates to whole pixels.
                xAxis[i] = (int) ((Math.log10(FREQ_VALUES[i]) - Math.log10(FREQ_VALUES[0])) * xPosDx) + minX;
            }

            for (int i = 0, size = lineXAxis.length; i < size; i++) {
                // Integer division spaces the 50 columns by (maxX - minX)/50, so the last column
                // falls one step short of maxX.
                lineXAxis[i] = minX + i * (maxX - minX) / lineXAxis.length;
                // Inverts the x mapping to get the frequency under each column; column 0 gives 63
                // Hz, and the int cast truncates.
                lineFreq[i] = (int) Math.pow(10, (lineXAxis[i] - minX) / xPosDx + Math.log10(FREQ_VALUES[0]));
            }
        }

        // The fill gradient fades from alpha 0x50 at the plot bottom to 0x05 at its vertical
        // middle, and CLAMP holds the end colours beyond those rows.
        Shader mShader = new LinearGradient(
                0, this.maxY,
                0, (this.maxY + this.minY) / 2,
                0x506ED200, 0x056ED200,
                Shader.TileMode.CLAMP);
        fillPaint.setShader(mShader);
        if (eqParamBeans != null) {
            setPoints(eqParamBeans);
        }
    }

    /**
     * A null eqParamBeans leaves fps_xs untouched; otherwise fps_xs is at least as long as it. setPoints
     * reallocates fps_xs to the list size before calling this.
     */
    protected void resetXArray(int totalWidth, int count) {
        if (eqParamBeans == null) {
            return;
        }
        for (int i = 0; i < eqParamBeans.size(); i++) {
            int freq = eqParamBeans.get(i).getFrequency();
            // Uses the same log mapping as xAxis, so a band at a grid frequency lines up with its
            // grid line; while xPosDx is still 0, every band lands on minX.
            fps_xs[i] = (int) ((Math.log10(freq) - Math.log10(FREQ_VALUES[0])) * xPosDx) + minX;
        }
    }

    /**
     * Draws the grid and legend first, then the first analyzer's curve, then the second's, so the
     * second sits on top where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < bandCount; i++) {
            // Bands whose y is zero or negative are moved to the vertical middle of the plot; this
            // writes into points, so the change persists for hit testing too.
            if (points[i] <= 0) {
                points[i] = (minY + maxY) / 2;
            }
        }

        drawBG(canvas);
        if (eqAnalyzer != null) {
            drawEQLine1(canvas);
        }
        if (eqAnalyzer2 != null) {
            drawEQLine2(canvas);
        }
    }

    public int getTouchIndex() {
        return touchIndex;
    }

    /**
     * Redraws after the change because drawBG reads isClickable() when choosing a paint colour.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        postInvalidate();
    }

    /**
     * Strokes the 50-column response as a chain of cubic Bezier segments. The first control point
     * leans forward from the previous sample along the line from the sample before it to the
     * current one. The second leans back from the current sample along the line from the previous
     * sample to the next. Both use a 0.2 scale, and at the ends the missing neighbour is replaced
     * by the end sample itself.
     */
    protected void drawEQLine(Canvas canvas) {
        Path path = new Path();
        path.moveTo(lineXAxis[0], lineYAxis[0]);
        float prevY, y;
        float preControlPointX, preControlPointY, afterControlPointX, afterControlPointY;
        float Dx, Dy, ADx, ADy;
        float scale = 0.2f;
        for (int i = 1, size = lineYAxis.length; i < size; i++) {
            prevY = lineYAxis[i - 1];
            y = lineYAxis[i];
            if (i >= 2) {
                Dx = lineXAxis[i] - lineXAxis[i - 2];
                Dy = lineYAxis[i] - lineYAxis[i - 2];
            } else {
                Dx = lineXAxis[i] - lineXAxis[0];
                Dy = lineYAxis[i] - lineYAxis[0];
            }
            if (i < lineXAxis.length - 1) {
                ADx = lineXAxis[i + 1] - lineXAxis[i - 1];
                ADy = lineYAxis[i + 1] - lineYAxis[i - 1];
            } else {
                ADx = lineXAxis[lineXAxis.length - 1] - lineXAxis[i - 1];
                ADy = lineYAxis[lineYAxis.length - 1] - lineYAxis[i - 1];
            }
            // Example: samples at x 0, 20 and 40 give, for i = 2, Dx = 40 and a first control x of
            // 20 + 8 = 28.
            preControlPointX = lineXAxis[i - 1] + Dx * scale * 1f;
            afterControlPointX = lineXAxis[i] - ADx * scale * 1f;
            preControlPointY = prevY + Dy * scale * 1f;
            afterControlPointY = y - ADy * scale * 1f;
            path.cubicTo(preControlPointX, preControlPointY,
                    afterControlPointX, afterControlPointY,
                    lineXAxis[i], y);
        }

        // Clipping to the plot rectangle keeps curve overshoot, or samples beyond the gain range,
        // from painting over the labels.
        canvas.save();
        canvas.clipRect(minX, minY, maxX, maxY);
        canvas.drawPath(path, linePaint);
        path.close();
        canvas.restore();
    }

    /**
     * Plots the first analyzer's parameter points: each parameter's frequency and clamped gain
     * become a marker, joined by the same 0.2-scaled Bezier smoothing as drawEQLine and stroked
     * with linePaint. An empty parameter list fails at the first moveTo because index 0 does not
     * exist.
     */
    protected void drawEQLine1(Canvas canvas) {
        ArrayList<EQParamBean> list = eqAnalyzer.getParamList();
        // These local arrays shadow the 50-column fields of the same name, so the cached response
        // is not used here.
        float lineXAxis[] = new float[list.size()];
        float lineYAxis[] = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lineXAxis[i] = (int) ((Math.log10(list.get(i).getFrequency()) - Math.log10(FREQ_VALUES[0])) * xPosDx) + minX;
            float db = list.get(i).getGain();
            // Clamping keeps markers inside the plot even when a parameter's gain is outside
            // [minGain, maxGain].
            if(db > maxGain){
                db = maxGain;
            }else if(db < minGain){
                db = minGain;
            }
            lineYAxis[i] = (maxGain - db) * (maxY - minY) / (maxGain - minGain) + minY;
        }
        Path path = new Path();
        path.moveTo(lineXAxis[0], lineYAxis[0]);
        float prevY, y;
        float preControlPointX, preControlPointY, afterControlPointX, afterControlPointY;
        float Dx, Dy, ADx, ADy;
        float scale = 0.2f;
        for (int i = 1, size = lineYAxis.length; i < size; i++) {
            prevY = lineYAxis[i - 1];
            y = lineYAxis[i];
            if (i >= 2) {
                Dx = lineXAxis[i] - lineXAxis[i - 2];
                Dy = lineYAxis[i] - lineYAxis[i - 2];
            } else {
                Dx = lineXAxis[i] - lineXAxis[0];
                Dy = lineYAxis[i] - lineYAxis[0];
            }
            if (i < lineXAxis.length - 1) {
                ADx = lineXAxis[i + 1] - lineXAxis[i - 1];
                ADy = lineYAxis[i + 1] - lineYAxis[i - 1];
            } else {
                ADx = lineXAxis[lineXAxis.length - 1] - lineXAxis[i - 1];
                ADy = lineYAxis[lineYAxis.length - 1] - lineYAxis[i - 1];
            }
            preControlPointX = lineXAxis[i - 1] + Dx * scale * 1f;
            afterControlPointX = lineXAxis[i] - ADx * scale * 1f;
            preControlPointY = prevY + Dy * scale * 1f;
            afterControlPointY = y - ADy * scale * 1f;
            path.cubicTo(preControlPointX, preControlPointY,
                    afterControlPointX, afterControlPointY,
                    lineXAxis[i], y);
        }

        canvas.save();
        canvas.clipRect(minX, minY, maxX, maxY);
        canvas.drawPath(path, linePaint);
        path.close();
        canvas.restore();

        // pointPaint is shared and recoloured by several draw methods, so each sets its colour
        // right before use; this red matches the left legend dot drawn in drawBG.
        pointPaint.setColor(mContext.getColor(R.color.color_line_red));
        for (int i = 0; i < lineYAxis.length; i++) {
            canvas.drawCircle(lineXAxis[i], lineYAxis[i], SizeUtils.dp2px(2), pointFillPaint);
            canvas.drawCircle(lineXAxis[i], lineYAxis[i], SizeUtils.dp2px(4), pointPaint);
        }
    }

    /**
     * Same construction as drawEQLine1 for the second analyzer, stroked with linePaint2 and marked
     * in the colour of the right legend dot.
     */
    protected void drawEQLine2(Canvas canvas) {
        ArrayList<EQParamBean> list = eqAnalyzer2.getParamList();
        float lineXAxis[] = new float[list.size()];
        float lineYAxis[] = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lineXAxis[i] = (int) ((Math.log10(list.get(i).getFrequency()) - Math.log10(FREQ_VALUES[0])) * xPosDx) + minX;
            float db = list.get(i).getGain();
            if(db > maxGain){
                db = maxGain;
            }else if(db < minGain){
                db = minGain;
            }
            lineYAxis[i] = (maxGain - db) * (maxY - minY) / (maxGain - minGain) + minY;
        }
        Path path = new Path();
        path.moveTo(lineXAxis[0], lineYAxis[0]);
        float prevY, y;
        float preControlPointX, preControlPointY, afterControlPointX, afterControlPointY;
        float Dx, Dy, ADx, ADy;
        float scale = 0.2f;
        for (int i = 1, size = lineYAxis.length; i < size; i++) {
            prevY = lineYAxis[i - 1];
            y = lineYAxis[i];
            if (i >= 2) {
                Dx = lineXAxis[i] - lineXAxis[i - 2];
                Dy = lineYAxis[i] - lineYAxis[i - 2];
            } else {
                Dx = lineXAxis[i] - lineXAxis[0];
                Dy = lineYAxis[i] - lineYAxis[0];
            }
            if (i < lineXAxis.length - 1) {
                ADx = lineXAxis[i + 1] - lineXAxis[i - 1];
                ADy = lineYAxis[i + 1] - lineYAxis[i - 1];
            } else {
                ADx = lineXAxis[lineXAxis.length - 1] - lineXAxis[i - 1];
                ADy = lineYAxis[lineYAxis.length - 1] - lineYAxis[i - 1];
            }
            preControlPointX = lineXAxis[i - 1] + Dx * scale * 1f;
            afterControlPointX = lineXAxis[i] - ADx * scale * 1f;
            preControlPointY = prevY + Dy * scale * 1f;
            afterControlPointY = y - ADy * scale * 1f;
            path.cubicTo(preControlPointX, preControlPointY,
                    afterControlPointX, afterControlPointY,
                    lineXAxis[i], y);
        }

        canvas.save();
        canvas.clipRect(minX, minY, maxX, maxY);
        canvas.drawPath(path, linePaint2);
        path.close();
        canvas.restore();

        pointPaint.setColor(mContext.getColor(R.color.ear_color_target));
        for (int i = 0; i < lineYAxis.length; i++) {
            canvas.drawCircle(lineXAxis[i], lineYAxis[i], SizeUtils.dp2px(2), pointFillPaint);
            canvas.drawCircle(lineXAxis[i], lineYAxis[i], SizeUtils.dp2px(4), pointPaint);
        }
    }

    /**
     * Draws the editable bands at fps_xs and points, with checked bands in the selected colour and
     * the others in a muted one. The touched band also gets the ripple, a white fill and a ripple
     * start. createRippleWave returns at once while animators already run, so calling it every
     * frame does not stack animations.
     */
    protected void drawPoint(Canvas canvas) {
        for (int i = 0; i < bandCount; i++) {

            // Keys are decimal strings of the index, matching setPointChecked; an absent key
            // counts as unchecked.
            boolean isChecked = checkBoolList.getOrDefault("" + i, false);

            if (Boolean.TRUE.equals(isChecked)) {
                pointPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
            } else {
                pointPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
            }

            if (i == touchIndex) {
                drawRipple(canvas, fps_xs[i], points[i]);
                canvas.drawCircle(fps_xs[i], points[i], SizeUtils.dp2px(7), touchPaint);
                createRippleWave(0);
            }
            canvas.drawCircle(fps_xs[i], points[i], SizeUtils.dp2px(7), pointPaint);
        }
    }

    /**
     * Draws the axis labels, grid lines and the two-colour legend. freqPaint's colour and
     * alignment are changed several times in sequence, so each text call depends on the setting
     * made just before it.
     */
    protected void drawBG(Canvas canvas) {
        // Baseline for the frequency caption, 70 px below the plot bottom.
        int height = maxY + 70;
        String gridLineText;

        if (isClickable()) {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        } else {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_white_3));
        }
        freqPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
        // Pixels per 1 dB, a vertical length despite the name; 400 px over a 16 dB range gives 25
        // px.
        float xAxisUnitAbsLength = (maxY - minY) * 1.0f / (maxGain - minGain);

        //绘制x轴上面的文字
        for (int i = 0; i < xAxis.length; i++) {
            gridLineText = "" + FREQ_VALUES[i];
            // Whole kilohertz values are shortened, so 1000 becomes 1K and 8000 becomes 8K, while
            // 63 to 500 keep their digits.
            if (FREQ_VALUES[i] % 1000 == 0) {
                gridLineText = FREQ_VALUES[i] / 1000 + "K";
            }
            canvas.drawText(gridLineText, xAxis[i], maxY + 20, freqPaint);
        }
        freqPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mContext.getString(R.string.txt_eqedit_gaintip), minX-30, minY - 50, freqPaint);
        freqPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mContext.getString(R.string.txt_eqedit_freqtip), maxX, height, freqPaint);

        //绘制y轴上面的文字
        for (int i = minGain; i <= maxGain; i++) {
            // Only even gains are labelled; with ±8 that gives -8, -6, …, 0, +2, …, +8, with a
            // plus sign only above zero.
            if(0 == i%2){
                if (i > 0) {
                    gridLineText = "+" + i;
                } else {
                    gridLineText = "" + i;
                }
                // minGain lands on maxY, and each step up moves one dB unit toward minY.
                float y0 = maxY - (i - minGain) * xAxisUnitAbsLength;
                canvas.drawText(gridLineText, minX - 30, y0, freqPaint);
            }
        }

        freqPaint.setTextAlign(Paint.Align.CENTER);
        //绘制竖直部分坐标轴
        freqPaint.setColor(mContext.getColor(R.color.ear_color_divider));
        for (float gridLineX : xAxis) {
            canvas.drawLine(gridLineX, minY, gridLineX, maxY, freqPaint);
        }

        // Eleven horizontal lines one dB unit apart, starting at minY and going down.
        for (int i = 0; i < 11; i++) {
            canvas.drawLine(minX, minY + i * xAxisUnitAbsLength, maxX, minY + i * xAxisUnitAbsLength, freqPaint);
        }


        // The left legend dot uses the first curve's marker colour and sits beside the left-ear
        // label; the right one uses the second curve's colour beside the right-ear label, both
        // placed relative to the view's centre and bottom.
        pointPaint.setColor(mContext.getColor(R.color.color_line_red));
        canvas.drawCircle(getWidth() / 2 - SizeUtils.dp2px(60), getHeight() - SizeUtils.dp2px(20), SizeUtils.dp2px(4), pointPaint);
        pointPaint.setColor(mContext.getColor(R.color.ear_color_target));
        canvas.drawCircle(getWidth() / 2 + SizeUtils.dp2px(20), getHeight() - SizeUtils.dp2px(20), SizeUtils.dp2px(4), pointPaint);

        freqPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
        freqPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mContext.getString(R.string.v2_common_leftear), getWidth() / 2 - SizeUtils.dp2px(50), getHeight() - SizeUtils.dp2px(17), freqPaint);
        canvas.drawText(mContext.getString(R.string.v2_common_rightear), getWidth() / 2 + SizeUtils.dp2px(30), getHeight() - SizeUtils.dp2px(17), freqPaint);

    }


    private boolean isTouch;
    private long touchDownTime;


    // ===== 波纹动画相关 =====
    // 波纹画笔
    private Paint ripplePaint;
    // 波纹数量
    private int rippleCount = 3;
    // 波纹集合
    private ArrayList<Ripple> ripples = new ArrayList<>();
    // 白色定点填充比例（比空心定点小）
    private float whiteCircleRatio = 0.25f;
    /**
     * One AnimatorSet per ripple, kept so stopRippleAnimation can cancel them.
     */
    private ArrayList<AnimatorSet> animatorSets = new ArrayList<>();
    /**
     * Set while ripple animators run; it gates both drawing in drawRipple and starting in
     * createRippleWave.
     */
    private boolean isRippleAnimating = false;
    private boolean isCountdownAnimation = false;
    
    /**
     * Mutable animation state for one ripple ring, written by animator callbacks and read by
     * drawRipple on the next frame.
     */
    private class Ripple {
        float scale; // 波纹半径比例（0-1）
        float alpha; // 波纹透明度（0-1）
        
        public Ripple(float scale, float alpha) {
            this.scale = scale;
            this.alpha = alpha;
        }
    }
    
    /**
     * Draws each ripple as a filled circle centred on the touched band, or nothing when no
     * animation runs. The radius grows from 10 dp to 15 dp with scale, and alpha maps onto 0–255:
     * scale 0.5 gives 12.5 dp, and the 0.7 peak alpha gives 178.
     */
    protected void drawRipple(Canvas canvas, float cx, float cy) {
        if (!isRippleAnimating) {
            return;
        }
        // 定点半径
        int touchRadus = SizeUtils.dp2px(15);
        int touchSmallRadus = SizeUtils.dp2px(10);
        
        // 绘制波纹
        for (Ripple ripple : ripples) {
            // 计算波纹当前半径
            float maxRippleRadius = touchSmallRadus + (touchRadus - touchSmallRadus);
            float rippleRadius = touchSmallRadus + (maxRippleRadius - touchSmallRadus) * ripple.scale;
            
            // 设置波纹透明度
            ripplePaint.setAlpha((int) (255 * ripple.alpha));
            
            // 绘制波纹
            canvas.drawCircle(cx, cy, rippleRadius, ripplePaint);
        }
    }
    
    /**
     * Cancels and forgets every running set and clears the flag so the next createRippleWave can
     * start afresh; it does nothing when idle.
     */
    private void stopRippleAnimation() {
        if(isRippleAnimating){
            isRippleAnimating = false;
            for(AnimatorSet set : animatorSets){
                set.cancel();
            }
            animatorSets.clear();
        }
    }
    
    /**
     * Starts one endlessly repeating 3-second set per ripple, in which scale runs 0 to 1 while
     * alpha rises from 0 to 0.7 and falls back to 0. Start delays of 0, 350 and 700 ms plus delay
     * stagger the rings. The flag is set before starting, so repeated calls from drawPoint return
     * early.
     */
    private void createRippleWave(long delay) {
        if(isRippleAnimating){
            return;
        }
        isRippleAnimating = true;
        
        for (int i = 0; i < rippleCount; i++) {
            final Ripple ripple = ripples.get(i);
            
            // 创建波纹动画
            ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0, 1);
            final long duraition = 3000;
            scaleAnimation.setDuration(duraition);
            scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ripple.scale = (float) animation.getAnimatedValue();
                    // Each animator tick posts a redraw; this continues until stopRippleAnimation
                    // cancels the sets.
                    postInvalidate();
                }
            });
            
            // 创建波纹透明度动画，从0升到0.7再降为0
            ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 0.7f, 0);
            alphaAnimation.setDuration(duraition);
            alphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ripple.alpha = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });

            // 合并为动画集（同时执行放大和渐隐）
            AnimatorSet rippleAnim = new AnimatorSet();
            scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rippleAnim.playTogether(scaleAnimation, alphaAnimation);
            rippleAnim.setStartDelay((i * 350) + delay);
            rippleAnim.start();

            animatorSets.add(rippleAnim);
        }
    }

    /**
     * Forgets all checked bands, which resets getCheckedCount to 0.
     */
    public void clsPointChecked() {
        checkBoolList.clear();
    }

    /**
     * Checking the same index again overwrites one entry, so the count stays per distinct band.
     */
    private void setPointChecked(int index) {
        checkBoolList.put("" + index, true);
    }

    public float[] getPoints() {
        return points;
    }

    public int getMaxGain() {
        return maxGain;
    }

    public void setMaxGain(int maxGain) {
        this.maxGain = maxGain;
    }

    public int getMinGain() {
        return minGain;
    }

    public void setMinGain(int minGain) {
        this.minGain = minGain;
    }

    /**
     * Sets the selected band's frequency when the list exists, the selection is in range and the
     * value lies strictly between 20 and 20000 Hz, so 20 and 20000 themselves are ignored. The
     * bands are then laid out again through setPoints and the band is reported via onTouchEnd, so
     * a listener must already be set.
     */
    public void changeCurrentSelectFrequency(int value){
        if(eqParamBeans == null){
            return;
        }
        if (touchIndex < 0 || touchIndex >= eqParamBeans.size()) {
            return;
        }
        if(value <= 20 || value >= 20000){
            return;
        }
        eqParamBeans.get(touchIndex).setFrequency(value);
        setPoints(eqParamBeans);
        listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
    }

    /**
     * Works like changeCurrentSelectFrequency but for gain, and the accepted range is inclusive,
     * so minGain and maxGain themselves are allowed.
     */
    public void changeCurrentSelectGain(float value){
        if(eqParamBeans == null){
            return;
        }
        if (touchIndex < 0 || touchIndex >= eqParamBeans.size()) {
            return;
        }
        if(value < minGain || value > maxGain){
            return;
        }
        eqParamBeans.get(touchIndex).setGain(value);
        setPoints(eqParamBeans);
        listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
    }

    /**
     * Steps by 1 Hz; these step methods read eqParamBeans.get(touchIndex) before any check, so
     * they need a non-null list and a valid selection.
     */
    public void increaseCurrentSelectFrequency(){
        changeCurrentSelectFrequency(eqParamBeans.get(touchIndex).getFrequency() + 1);
    }

    public void reduceCurrentSelectFrequency(){
        changeCurrentSelectFrequency(eqParamBeans.get(touchIndex).getFrequency() - 1);
    }

    /**
     * The gain is truncated toward zero before the step, so 2.5 becomes 3 and -2.5 becomes -1.
     */
    public void increaseCurrentSelectGain(){
        changeCurrentSelectGain((int)eqParamBeans.get(touchIndex).getGain() + 1);
    }

    /**
     * With the same truncation, reducing 2.5 gives 1 and reducing -2.5 gives -3.
     */
    public void reduceCurrentSelectGain(){
        changeCurrentSelectGain((int)eqParamBeans.get(touchIndex).getGain() - 1);
    }

    /**
     * Stores the list, rebuilds both per-band arrays at its size, fills x from frequency and y
     * from clamped gain, then recomputes the analyzer line. The parameter named points is the bean
     * list, while this.points is the float y array. A null list gives zero bands instead of
     * failing.
     */
    public void setPoints(ArrayList<EQParamBean> points) {
        this.eqParamBeans = points;
        if(eqParamBeans == null){
            bandCount = 0;
        }else{
            bandCount = points.size();
        }
        this.points = new float[bandCount];
        this.fps_xs = new float[bandCount];
        resetXArray(viewWidth, bandCount);
        for (int i = 0; i < bandCount; i++) {
            float db = points.get(i).getGain();
            if(db > maxGain){
                db = maxGain;
            }else if(db < minGain){
                db = minGain;
            }
            // With ±8 dB, minY 100 and maxY 500, +8 dB gives 100, 0 dB gives 300 and -8 dB gives
            // 500; float arithmetic keeps fractional rows.
            this.points[i] = (maxGain - db) * (maxY - minY) / (maxGain - minGain) + minY;
        }
        refreshEQLine();
        postInvalidate();
    }

    public int getCheckedCount() {
        return checkBoolList.size();
    }

    /**
     * Selects and checks a band from code, lays out the bands again and reports the band through
     * onTouchEnd; it needs a non-null list, an index within it and a listener, since none of these
     * is checked.
     */
    public void setTouchIndex(int touchIndex) {
        this.touchIndex = touchIndex;
        setPointChecked(touchIndex);
        setPoints(eqParamBeans);
        listener.onTouchEnd(this, this.touchIndex, eqParamBeans.get(touchIndex));
        postInvalidate();
    }

    /**
     * Returns null instead of throwing when there are no bands or no valid selection.
     */
    public EQParamBean getCurSelectItem() {
        if(eqParamBeans == null || eqParamBeans.isEmpty()){
            return null;
        }
        if (touchIndex < 0 || touchIndex >= eqParamBeans.size()) {
            return null;
        }
        return eqParamBeans.get(touchIndex);
    }

    /**
     * Source of the first curve, and the only source for the 50-column response in refreshEQLine.
     */
    private EQAnalyzerV2 eqAnalyzer;
    /**
     * Optional second curve, drawn only when non-null.
     */
    private EQAnalyzerV2 eqAnalyzer2;

    /**
     * Single-curve form, which clears the second analyzer.
     */
    public void setViewFinish(EQAnalyzerV2 eqAnalyzer){
        setViewFinish(eqAnalyzer, null);
    }

    /**
     * Replaces both analyzers, stops any ripple and, when a first analyzer is given, clears the
     * selection; the cached line and the display are then refreshed.
     */
    public void setViewFinish(EQAnalyzerV2 eqAnalyzer, EQAnalyzerV2 eqAnalyzer2){
        this.eqAnalyzer = eqAnalyzer;
        this.eqAnalyzer2 = eqAnalyzer2;
        stopRippleAnimation();
        if(this.eqAnalyzer != null){
            touchIndex = -1;
        }
        refreshEQLine();
        postInvalidate();
    }

    /**
     * Recomputes cached y rows: the first analyzer's response is sampled at the 50 lineFreq
     * columns, and each parameter gain of the second analyzer fills lineYAxis2 by index. Neither
     * is clamped, so values beyond the gain range fall outside the plot. Both arrays hold 50
     * entries, so the response length and parameter count must not exceed that.
     */
    private void refreshEQLine(){
        if(eqAnalyzer != null){
            double[] db = eqAnalyzer.getEQLine(lineFreq);
            for(int i = 0; i < db.length; i++){
                float temp = (float)db[i];
                lineYAxis[i] = (maxGain - temp) * (maxY - minY) / (maxGain - minGain) + minY;
            }
        }
        if(eqAnalyzer2 != null){
            for(int i = 0; i < eqAnalyzer2.getParamsCount(); i++){
                float db = eqAnalyzer2.getParamItem(i).getGain();
                lineYAxis2[i] = (maxGain - db) * (maxY - minY) / (maxGain - minGain) + minY;
            }
        }
    }

    private boolean xTouchEnable;

    /**
     * A non-clickable view refuses every event, so onTouchEvent never runs and the gesture stays
     * with the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(isClickable()){
            return super.dispatchTouchEvent(event);
        }else{
            return false;
        }

    }

    /**
     * Handles only press and release: a press selects the first band whose marker lies within 60
     * px on both axes, and a release near the press point confirms it. Other actions fall through
     * to View's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long curTime = System.currentTimeMillis();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldX = x;
                oldY = y;
                touchDownTime = curTime;
                if (parentView != null) {
                    // Keeps a scrolling parent from taking over a gesture that begins here.
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                for (int i = 0; i < bandCount; i++) {
                    // The hit box is 120 × 120 px centred on the band; bands are tried in index
                    // order, so the lowest index wins where boxes overlap.
                    if (eqParamBeans != null && x > fps_xs[i] - 60 && x < fps_xs[i] + 60) {
                        if (y > points[i] - 60 && y < points[i] + 60) {
                            touchIndex = i;
                            if (listener != null) {
                                listener.onTouchDown(this, touchIndex);
                            }
                            postInvalidate();
                            // Returning true claims the gesture, so the release comes back to this
                            // view.
                            return true;
                        }
                    }
                }

                // A press that misses every band clears the selection and still notifies the
                // listener, passing -1.
                touchIndex = -1;
                if (listener != null) {
                    listener.onTouchDown(this, touchIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
                // The tap test compares the release with the press position, not with the band; a
                // finger that slid more than 60 px on either axis does not check the band.
                if (touchIndex != -1 && x > oldX - 60 && x < oldX + 60 && y > oldY - 60 && y < oldY + 60) {
                    // 手指落点范围内抬起
                    setPointChecked(touchIndex);
                    if (listener != null) {
                        listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
                    }
                }

                // The line refresh runs on every release, whether it was a tap or not.
                refreshEQLine();
                postInvalidate();

                break;
        }
        return super.onTouchEvent(event);
    }

    protected OnEqViewTouchEvent listener;

    public void setListener(OnEqViewTouchEvent l) {
        listener = l;
    }

    /**
     * Callbacks from this view. onTouchDown fires on each press that reaches onTouchEvent, with
     * the hit index or -1. onTouchEnd fires with the affected band after a tap, a selection from
     * code, or a frequency or gain change.
     */
    public interface OnEqViewTouchEvent {
        void onTouchDown(EqViewCusomTest eqView, int touchIndex);

        void onTouchMove(EqViewCusomTest eqView, int touchIndex, EQParamBean params);

        void onTouchEnd(EqViewCusomTest eqView, int touchIndex, EQParamBean params);
    }
}
