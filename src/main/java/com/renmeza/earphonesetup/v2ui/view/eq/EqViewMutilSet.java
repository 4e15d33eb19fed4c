/*
 * Draws an interactive equalizer graph and lets the user drag band points to change each band's
 * gain and, optionally, its frequency. The x axis is logarithmic from 20 Hz to 20 kHz and the y
 * axis is linear from minGain to maxGain. onMeasure fixes the plot bounds and the
 * frequency-to-pixel scale, and setPoints turns the EQParamBean list into screen points that
 * onDraw paints over a grid, together with a response curve sampled from eqAnalyzer. Touch
 * handling edits the beans and the point arrays in place and reports changes through
 * OnEqViewTouchEvent. setPoints must run again after a layout change, and onMeasure does this when
 * a list has been set.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.EQAnalyzerV2;
import com.renmeza.qcylibrary.dataBean.EQParamBean;

import java.util.ArrayList;
import java.util.Date;

public class EqViewMutilSet extends View {

    protected Context mContext;

    public EQAnalyzerV2 getEqAnalyzer() {
        return eqAnalyzer;
    }

    public void setEqAnalyzer(EQAnalyzerV2 eqAnalyzer) {
        this.eqAnalyzer = eqAnalyzer;
    }

    /**
     * Supplies the response curve through getEQLine. While it is null, refreshEQLine leaves the
     * curve samples unchanged.
     */
    private EQAnalyzerV2 eqAnalyzer;
    protected OnEqViewTouchEvent listener;
    protected ViewGroup parentView;

    public boolean isxTouchEnable() {
        return xTouchEnable;
    }

    public void setxTouchEnable(boolean xTouchEnable) {
        this.xTouchEnable = xTouchEnable;
    }

    /**
     * When true, a drag also moves the band horizontally and changes its frequency, and gains keep
     * one decimal. When false, only the gain changes and it is stored as a whole number.
     */
    private boolean xTouchEnable;

    /**
     * Offset of the 20 Hz origin on the log axis. Both x-from-frequency and frequency-from-x
     * formulas subtract or add it.
     */
    private static final double LOG20 = Math.log10(20);
    /**
     * Frequencies labelled under the x axis. Values divisible by 1000 are shown as "1K", "2K" and
     * so on.
     */
    private static final int[] FREQ_VALUES = {30, 50, 100, 200, 500, 1000, 2000, 4000, 8000, 16000};
    protected Paint fillPaint;//阴影背景画笔
    protected Paint linePaint;//线条画笔
    protected Paint bgPaint;//背景画笔
    protected Paint dbPaint;//分贝值画笔
    protected Paint freqPaint;//频率值画笔
    protected Paint touchPaint;//选择到的点画笔
    protected Paint pointPaint;//所有点的画笔
    /**
     * Index into eqParamBeans of the selected band, or -1 for no selection. Most editing methods
     * act on this band.
     */
    protected int touchIndex = -1;//触控到的点

    protected int minX;
    protected int maxX;
    protected int minY;
    protected int maxY;
    private int viewWidth;

    protected int maxGain = 8;
    protected int minGain = -8;
    protected int bandCount = 7;
    protected ArrayList<EQParamBean> eqParamBeans;
    /**
     * Y pixel of each band's gain point, parallel to eqParamBeans. setPoints reallocates it to
     * bandCount.
     */
    protected float[] points = new float[7];

    /**
     * X pixel of each band's frequency, parallel to points.
     */
    protected float[] fps_xs = new float[7];
    protected long lastTime = 0;

    /**
     * X pixels of the FREQ_VALUES labels, filled in onMeasure once there is usable width.
     */
    protected int[] xAxis = new int[7];
    /**
     * Pixels per decade of frequency. The axis spans three decades, from 20 Hz to 20 kHz, so with
     * 900 px of content one decade is 300 px. It stays 0 until the first measure with usable
     * width, and the touch code checks for 0 before dividing by it.
     */
    private double xPosDx = 0;

    private boolean isTouch;
    private long touchDownTime;


    public EqViewMutilSet(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EqViewMutilSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EqViewMutilSet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public EqViewMutilSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }


    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }


    /**
     * Builds the paints once. Colours that depend on the clickable state are set again on each
     * draw.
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
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setTextSize(SizeUtils.dp2px(10));
        pointPaint.setStrokeWidth(6);

        linePaint = new Paint();
        linePaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);


        touchPaint = new Paint();
        touchPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        // Keeps the RGB of the selected colour and replaces its alpha, so the halo behind the
        // selected point is translucent.
        touchPaint.setColor(touchPaint.getColor() & 0x00ffffff | 0x5f000000); //头两位表示透明度


        fillPaint = new Paint();
        // Placeholder gradient; onMeasure replaces it with one fitted to the real plot bounds.
        LinearGradient linearGradient = new LinearGradient(0, 600, 0, 200, 0x506ED200, 0x006ED200, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fifty evenly spaced sample columns for the response curve: their x pixels, the y pixels of
     * the curve, and the frequency under each column.
     */
    private int[] lineXAxis = new int[50];
    private float[] lineYAxis = new float[50];
    private int[] lineFreq = new int[50];
    private int curSelect = -1;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Plot bounds keep a 50 px margin inside the top and bottom padding so there is room for
        // the labels. All later pixel conversions depend on minX, maxX, minY and maxY.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int top = getPaddingTop();
        int bottom = getPaddingBottom();


        viewWidth = width;
        maxY = height - bottom - 50;
        minY = top + 50;

        minX = getPaddingStart();
        maxX = width - getPaddingEnd();

        if (width > getPaddingStart() + getPaddingEnd()) {
            xAxis = new int[FREQ_VALUES.length];
            // Maps 20 Hz to minX and 20000 Hz to maxX. With 900 px, 1000 Hz lands at (3 - 1.301) *
            // 300 ≈ 509 px from minX.
            xPosDx = (maxX - minX) / 3.0;//3为log10(1000)的值
            for (int i = 0; i < FREQ_VALUES.length; i++) {
                //x轴上频率的位置
                xAxis[i] = (int) ((Math.log10(FREQ_VALUES[i]) - Math.log10(20)) * xPosDx) + minX;
            }

            //分布频率参考线
            for (int i = 0; i < lineXAxis.length; i++) {
                //x轴上频率的位置
                lineXAxis[i] = (maxX - minX) * i / lineXAxis.length + minX;
                // Inverts the log mapping. With 900 px, column 25 sits 450 px in, so 10^(1.5 +
                // 1.301) ≈ 632 Hz.
                lineFreq[i] = (int) Math.pow(10, (lineXAxis[i] - minX) / xPosDx + LOG20);//根据X坐标位置的到频率值
            }
        }


        //LinearGradient:线性渐变;RadialGradient:径向渐变;SweepGradient:扫描渐变;ComposeShader:混合渐变;
        LinearGradient linearGradient = new LinearGradient(0, maxY, 0, (maxY + minY)  / 2, 0x506ED200, 0x056ED200, Shader.TileMode.CLAMP);
        // The fill fades from the bottom edge up to the 0 dB midline.
        fillPaint.setShader(linearGradient);

        // Bounds have just changed, so band pixels are recomputed from the stored beans.
        if (eqParamBeans != null) {
            setPoints(eqParamBeans);
        }
    }

    /**
     * 根据各频带的频率计算其在x轴上的位置
     */
    protected void resetXArray(int width, int bandCount) {
        // Both parameters are ignored: positions come from each bean's frequency and the xPosDx
        // set in onMeasure. fps_xs must already hold at least eqParamBeans.size() entries, which
        // setPoints ensures.
        if (eqParamBeans == null) {
            return;
        }

        for (int i = 0; i < eqParamBeans.size(); i++) {
            int frequencyBan = eqParamBeans.get(i).getFrequency();
            // Truncated to a whole pixel, then stored as a float.
            fps_xs[i] = (int) ((Math.log10(frequencyBan) - Math.log10(20)) * xPosDx) + minX;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any point still at 0 or below, for example before measuring, is parked on the 0 dB
        // midline. The integer division rounds the midline down.
        for (int i = 0; i < bandCount; i++) {
            if (points[i] <= 0) {
                points[i] = (minY + maxY) / 2;
            }
        }

        // Order matters: grid first, then the curve over it, then the band dots on top.
        drawBG(canvas);
        drawEQLine(canvas);
        drawPoint(canvas);


    }



    public int getTouchIndex() {
        return touchIndex;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // The dot colours depend on isClickable(), so the view is redrawn.
        postInvalidate();
    }

    // 如果想不平滑的话，尽量使用 lineTo() 的方法，因为相对于贝塞尔曲线，lineTo() 没有复杂的计算耗时。
    protected void drawEQLine2(Canvas canvas) {

        // Straight segments between the 50 curve samples, cheaper than the Bezier version in
        // drawEQLine.
        Log.e("drawEQLine2", "开始drawEQLine2");
        Path path = new Path();
        path.moveTo(lineXAxis[0], lineYAxis[0]);
        for (int i = 1; i < lineXAxis.length; i ++) {
            path.lineTo(lineXAxis[i], lineYAxis[i]);
        }
        canvas.drawPath(path, linePaint);
        path.close();
        Log.e("drawEQLine2", "结束drawEQLine2");

    }


    /**
     * Draws the response curve through the 50 samples as cubic Beziers, which gives a smooth line
     * through every sample.
     */
    protected void drawEQLine(Canvas canvas) {

        Path path = new Path();
        path.moveTo(lineXAxis[0], lineYAxis[0]);

        for (int i = 1; i < lineXAxis.length; i++) {
            // 第一个控制点
            float middlePointX_1;
            float middlePointY_1;

            // 第二个控制点
            float middlePointX_2;
            float middlePointY_2;

            // 当前线段的两个端点
            float p1_x;
            float p1_y;
            float p2_x;
            float p2_y; //当前点

            p1_x = lineXAxis[i - 1];
            p1_y = lineYAxis[i - 1];

            p2_x = lineXAxis[i];
            p2_y = lineYAxis[i];

            // 计算当前两点的控制点，也即第一个控制点和第二个控制点
            float dx1 = 0;
            float dx2 = 0;
            float dy1 = 0;
            float dy2 = 0;

            // The first control point follows the slope from the previous-but-one sample to the
            // current one, scaled by 0.2. At i == 1 it falls back to samples 0 and 1. With 18 px
            // spacing, dx1 is 36, so the control point sits 7.2 px past p1.
            dx1 = i >= 2 ? lineXAxis[i] - lineXAxis[i - 2] : lineXAxis[i] - lineXAxis[0];
            dy1 = i >= 2 ? lineYAxis[i] - lineYAxis[i - 2] : lineYAxis[i] - lineYAxis[0];

            // The second control point mirrors this using the next sample. At the last segment,
            // the end sample stands in for the missing next one.
            dx2 = i < lineXAxis.length - 1 ? lineXAxis[i + 1] - lineXAxis[i - 1] : lineXAxis[lineXAxis.length - 1] - lineXAxis[i - 1];
            dy2 = i < lineXAxis.length - 1 ? lineYAxis[i + 1] - lineYAxis[i - 1] : lineYAxis[lineXAxis.length - 1] - lineYAxis[i - 1];

            middlePointX_1 = p1_x + 0.2f * dx1;
            middlePointY_1 = p1_y + 0.2f * dy1;

            middlePointX_2 = p2_x - 0.2f * dx2;
            middlePointY_2 = p2_y - 0.2f * dy2;

            // 画圆弧
            path.cubicTo(middlePointX_1, middlePointY_1, middlePointX_2, middlePointY_2, p2_x, p2_y);
        }
        canvas.drawPath(path, linePaint);
        path.close();

    }


    /**
     * Same smoothing as drawEQLine, but through the band points. After stroking, the path is
     * closed down to maxY and filled with the gradient under the curve. It needs bandCount of at
     * least 1.
     */
    protected void drawLine(Canvas canvas) {
        //画线条
        Path path = new Path();
        path.moveTo(fps_xs[0], points[0]);
        for (int i = 1; i < bandCount; i++) {
            // 第一个控制点
            float middlePointX_1;
            float middlePointY_1;

            // 第二个控制点
            float middlePointX_2;
            float middlePointY_2;

            // 当前线段的两个端点
            float p1_x;
            float p1_y;
            float p2_x;
            float p2_y;

            p1_x = fps_xs[i - 1];
            p1_y = points[i - 1];

            p2_x = fps_xs[i];
            p2_y = points[i];


            // 计算当前两点的控制点，也即第一个控制点和第二个控制点
            float dx1 = 0;
            float dx2 = 0;
            float dy1 = 0;
            float dy2 = 0;

            dx1 = i >= 2 ? fps_xs[i] - fps_xs[i - 2] : fps_xs[i] - fps_xs[0];
            dy1 = i >= 2 ? points[i] - points[i - 2] : points[i] - points[0];

            dx2 = i < bandCount - 1 ? fps_xs[i + 1] - fps_xs[i - 1] : fps_xs[bandCount - 1] - fps_xs[i - 1];
            dy2 = i < bandCount - 1 ? points[i + 1] - points[i - 1] : points[bandCount - 1] - points[i - 1];

            middlePointX_1 = p1_x + 0.2f * dx1;
            middlePointY_1 = p1_y + 0.2f * dy1;

            middlePointX_2 = p2_x - 0.2f * dx2;
            middlePointY_2 = p2_y - 0.2f * dy2;

            // 画圆弧
            path.cubicTo(middlePointX_1, middlePointY_1, middlePointX_2, middlePointY_2, p2_x, p2_y);
        }
        canvas.drawPath(path, linePaint);
        // Extends the already stroked path to the bottom edge, so only the fill pass sees the
        // closed shape.
        path.lineTo(fps_xs[bandCount - 1], maxY);
        path.lineTo(fps_xs[0], maxY);
        path.close();
        canvas.drawPath(path, fillPaint);


    }


    //画圆点
    protected void drawPoint(Canvas canvas) {
        // Dots take the accent colour when the view accepts touches and a muted colour when it
        // does not.
        if (isClickable()) {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        } else {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
        }

        for (int i = 0; i < bandCount; i++) {
            //选中点的实时数据
            if (i == touchIndex) {
                // The selected band gets a larger translucent halo, drawn before its dot so the
                // dot stays on top.
                canvas.drawCircle(fps_xs[i], points[i], SizeUtils.dp2px(13), touchPaint);
            }
            canvas.drawCircle(fps_xs[i], points[i], SizeUtils.dp2px(10), pointPaint);

        }
    }


    /**
     * Draws the frequency labels, the dB labels and a reference grid. It relies on onMeasure for
     * xAxis and the plot bounds.
     */
    protected void drawBG(Canvas canvas) {
        //获取控件高度
        int height = getHeight();
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();


        //设置圆点颜色
        if (isClickable()) {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_card_selected));
        } else {
            pointPaint.setColor(mContext.getColor(R.color.ear_color_white_3));
        }

        //绘制频率值
        freqPaint.setColor(mContext.getColor(R.color.ear_color_white_4));
        for (int i = 0; i < xAxis.length; i++) {
            String freqStr = FREQ_VALUES[i] + "";
            // 1000 becomes "1K" and 16000 becomes "16K"; 500 stays "500".
            if (FREQ_VALUES[i] % 1000 == 0) {
                freqStr = FREQ_VALUES[i] / 1000 + "K";
            }
            canvas.drawText(freqStr, xAxis[i], height - 50, freqPaint);
        }
        //绘制分贝值
        canvas.drawText("0", minX - 20, (maxY + minY) / 2, freqPaint);
        canvas.drawText("+" + maxGain, minX - 20, minY, freqPaint);
        canvas.drawText(minGain + "", minX - 20, maxY, freqPaint);

        //绘制参考线
        freqPaint.setColor(mContext.getColor(R.color.ear_color_divider));
        //横向30等分，纵向10等分
        float xDx = (float) (maxX - minX) / 30;
        float yDx = (float) (maxY - minY) / 10;
        for (int i = 0; i < 31; i++) {
            canvas.drawLine(minX + i * xDx, minY, minX + i * xDx, maxY, freqPaint);
        }
        for (int i = 0; i < 11; i++) {
            canvas.drawLine(minX, minY + i * yDx, maxX, minY + i * yDx, freqPaint);
        }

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
     * Only applies strictly between 20 and 20000 Hz and only with a valid selection. It rebuilds
     * every point and reports the change through onTouchEnd, so a listener must be set first.
     */
    public void changeCurrentSelectFrequency(int freqValue) {
        if (eqParamBeans != null && touchIndex >= 0 && touchIndex < eqParamBeans.size() && freqValue > 20 && freqValue < 20000) {
            eqParamBeans.get(touchIndex).setFrequency(freqValue);
            setPoints(eqParamBeans);
            listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
        }
    }

    public void changeCurrentSelectGain(float gainValue) {
        // The range check is inclusive, so maxGain and minGain themselves are accepted.
        if (eqParamBeans != null && touchIndex >= 0 && touchIndex < eqParamBeans.size() && gainValue >= minGain && gainValue <= maxGain) {
            eqParamBeans.get(touchIndex).setGain(gainValue);
            setPoints(eqParamBeans);
            listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
        }
    }

    public void increaseCurrentSelectFrequency() {
        // Calls eqParamBeans.get(touchIndex) before any check, so it needs a valid selection.
        changeCurrentSelectFrequency(eqParamBeans.get(touchIndex).getFrequency() + 1);
    }

    public void reduceCurrentSelectFrequency() {
        changeCurrentSelectFrequency(eqParamBeans.get(touchIndex).getFrequency() - 1);
    }

    public void increaseCurrentSelectGain() {
        // The gain is cast to int before stepping, so 3.7 becomes 4 and -2.5 becomes -3. The value
        // snaps to a whole dB.
        changeCurrentSelectGain((int) eqParamBeans.get(touchIndex).getGain() + 1);
    }

    public void reduceCurrentSelectGain() {
        changeCurrentSelectGain((int) eqParamBeans.get(touchIndex).getGain() - 1);
    }

    /**
     * Adopts the list itself, not a copy, so edits made here also change the caller's beans. It
     * rebuilds both point arrays, recomputes the curve and schedules a redraw. A null list gives
     * zero bands.
     */
    public void setPoints(ArrayList<EQParamBean> points) {

        this.eqParamBeans = points;
        if (eqParamBeans == null) {
            bandCount = 0;
        } else {
            bandCount = eqParamBeans.size();
        }
        this.points = new float[bandCount];
        this.fps_xs = new float[bandCount];
        resetXArray(viewWidth, bandCount);

        for (int i = 0; i < bandCount; i++) {
            float gainValue = eqParamBeans.get(i).getGain();
            // Out-of-range gains are drawn at the edge of the plot; the bean keeps its value.
            if (gainValue > maxGain) {
                gainValue = maxGain;
            } else if (gainValue < minGain) {
                gainValue = minGain;
            }
            //计算纵坐标
            this.points[i] = (float) (maxY - minY) / (maxGain - minGain) * (maxGain - gainValue) + (float) minY;
        }

        refreshEQLine();
        postInvalidate();
    }

    //添加一个频带
    public void addEQParams(EQParamBean eqBean) {
        if (eqParamBeans == null || eqBean == null) {
            return;
        }
        eqParamBeans.add(eqBean);
        touchIndex = eqParamBeans.size() - 1;
        setPoints(eqParamBeans);
        listener.onTouchEnd(this, touchIndex, eqBean);

    }

    //删除当前选中的频段
    public void deleteEQParams() {
        // Deleting clears the selection, and the listener receives index -1 and a null bean.
        if (eqParamBeans == null || touchIndex < 0 || touchIndex >= eqParamBeans.size()) {
            return;
        }

        EQParamBean item = eqParamBeans.remove(touchIndex);
        if (item == null) {
            return;
        }
        touchIndex = -1;
        setPoints(eqParamBeans);
        listener.onTouchEnd(this, touchIndex, null);
    }

    public EQParamBean getCurSelectItem() {
        if (eqParamBeans == null || eqParamBeans.isEmpty() || touchIndex < 0 || touchIndex >= eqParamBeans.size()) {
            return null;
        }

        return eqParamBeans.get(touchIndex);

    }



    /**
     * Converts the analyzer's dB values at the 50 lineFreq columns into y pixels with the same
     * mapping as setPoints, without clamping. Only as many columns are written as the analyzer
     * returns, so it must return no more than 50.
     */
    private void refreshEQLine( ) {

        if (eqAnalyzer != null) {
            double[] eqLine = eqAnalyzer.getEQLine(lineFreq);
            for (int i = 0; i < eqLine.length; i++) {
                float eqLevel = (float) eqLine[i];
                lineYAxis[i] =  (maxGain - eqLevel) * (maxY - minY) / (maxGain - minGain) + minY;
            }
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A non-clickable view turns down the whole gesture, so onTouchEvent never runs.
        if (isClickable()) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        long curTime = System.currentTimeMillis();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time gates the move and up handling below.
                touchDownTime = curTime;
                if (listener != null) {
                    // Every press first reports index 0, before hit testing reports the real
                    // result.
                    listener.onTouchDown(this, 0);
                }

				if (parentView != null) {
					// Stops a scrolling parent from taking over the drag.
					parentView.requestDisallowInterceptTouchEvent(true);
				}
                int index = 0;
                for (; index < bandCount; index++) {
                    // Hit test is a 120 px square around each dot. The lowest index wins when dots
                    // overlap.
                    if (eqParamBeans != null && x > fps_xs[index] - 60 && x < fps_xs[index] + 60) {
                        if (y > points[index] - 60 && y < points[index] + 60) {
                            touchIndex = index;
                            if (listener != null) {
                                listener.onTouchDown(this, index);
                            }
                            postInvalidate();
                            // Returning true claims the gesture, so this view receives the MOVE
                            // and UP events.
                            return true;
                        }
                    }
                }
                touchIndex = -1;
                if (listener != null) {
                    listener.onTouchDown(this, -1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 100 ms of the press are ignored, as is any move without a
                // selection.
                if (curTime - touchDownTime > 100 && touchIndex != -1) {//按下100ms后的滑动才判定为有效滑动
                    if (y < minY) {
                        points[touchIndex] = minY;
                    } else if (y > maxY) {
                        points[touchIndex] = maxY;
                    } else {
                        points[touchIndex] = y;
                    }

                    //计算分贝值
                    float mGain1 = (maxY - points[touchIndex]) / ((maxY - minY) / (float) (maxGain - minGain)) + minGain;
                    // Truncates toward zero to one decimal, so -2.37 becomes -2.3.
                    float mGain = (int) (mGain1 * 10) ;
                    mGain = mGain / 10;

                    if (isxTouchEnable()) {
                        eqParamBeans.get(touchIndex).setGain(mGain);
                    } else {
                        // Without horizontal editing, the gain is truncated further to whole dB,
                        // so 3.9 becomes 3.
                        eqParamBeans.get(touchIndex).setGain((int) mGain);
                    }


                    if (xTouchEnable) {
                        if (x < minX) {
                            fps_xs[touchIndex] = minX;
                        } else if (x > maxX) {
                            fps_xs[touchIndex] = maxX;
                        } else {
                            fps_xs[touchIndex] = x;
                        }

                        if (xPosDx != 0) {
                            //计算频率
                            int freq = (int) Math.pow(10, (fps_xs[touchIndex] - minX) / xPosDx + LOG20);
                            eqParamBeans.get(touchIndex).setFrequency(freq);
                        }
                    }


                    if (listener != null) {
                        //间隔超过300ms才回调一次
                        long now = new Date().getTime();
                        if (now - lastTime > 300) {
                            lastTime = now;
                            listener.onTouchMove(this, touchIndex, eqParamBeans.get(touchIndex));
                        }
                    }

                    // Only the curve is recomputed; the point arrays were edited directly, so
                    // setPoints is not called.
                    refreshEQLine( );
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Applies the release position the same way as MOVE. A quick tap under 100 ms
                // changes nothing and sends no onTouchEnd.
                if (curTime - touchDownTime > 100 && touchIndex != -1) {//按下100ms后的滑动才判定为有效滑动
                    if (y < minY) {
                        points[touchIndex] = minY;
                    } else if (y > maxY) {
                        points[touchIndex] = maxY;
                    } else {
                        points[touchIndex] = y;
                    }

                    //计算分贝值
                    float mGain1 = (maxY - points[touchIndex]) / ((maxY - minY) / (float) (maxGain - minGain)) + minGain;
                    float mGain = (int) (mGain1 * 10) ;
                    mGain = mGain / 10;

                    if (isxTouchEnable()) {
                        eqParamBeans.get(touchIndex).setGain(mGain);
                    } else {
                        eqParamBeans.get(touchIndex).setGain((int) mGain);
                    }

                    if (xTouchEnable) {
                        if (x < minX) {
                            fps_xs[touchIndex] = minX;
                        } else if (x > maxX) {
                            fps_xs[touchIndex] = maxX;
                        } else {
                            fps_xs[touchIndex] = x;
                        }

                        if (xPosDx != 0) {
                            //计算频率
                            int freq = (int) Math.pow(10, (fps_xs[touchIndex] - minX) / xPosDx + LOG20);
                            eqParamBeans.get(touchIndex).setFrequency(freq);
                        }
                    }

                    if (listener != null) {
                        listener.onTouchEnd(this, touchIndex, eqParamBeans.get(touchIndex));
                    }
                }
                // Runs on every release, including taps, so the curve and the view are refreshed
                // after each gesture.
                refreshEQLine( );
                postInvalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    public void setListener(OnEqViewTouchEvent listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for the host. index is a position in the bean list or -1, and eqBean may be null
     * after a deletion.
     */
    public interface OnEqViewTouchEvent {

        void onTouchDown(EqViewMutilSet eqView, int index);

        void onTouchMove(EqViewMutilSet eqView, int index, EQParamBean eqBean);

        void onTouchEnd(EqViewMutilSet eqView, int index, EQParamBean eqBean);

        void onSaveAction(EqViewMutilSet eqView);

        void onDeleteAction(EqViewMutilSet eqView);

    }


}
