/*
 * Draws the same step, calorie and distance gauges as nested half-rings. Each ring has a grey
 * 180-degree track, with a coloured arc rising from its left end over the top toward the right.
 * The centre sits at the bottom middle of the view, so the height only needs to be half the width.
 * initRadius sets the radii on measure, on attach, and in onDraw when any radius is not positive;
 * the setters store values and schedule a redraw. A value of zero or less draws a short vertical
 * tick at the ring's left end instead of an arc. The step angle stored during drawing can set the
 * sweep of the other two rings.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;

public class WatchStepSemCircleView extends View {

    private Context mContext;

    private int stepColor = 0xFF2879FF;
    private int kcalColor = 0xFFFF6A4C;
    private int distanceColor = 0xFFFFA911;
    private int bgColor = 0xFFF2F4F5;

    private Paint stepPaint;
    private Paint kcalPaint;
    private Paint distancePaint;
    private Paint bgPaint;

    private int stepRadius;
    private int kcalRadius;
    private int distanceRadius;
    private int lineWidth;

    /**
     * The shared centre of the half-rings. It is set at the start of each onDraw and read by every
     * draw helper; cy is the view's bottom edge.
     */
    private int cx;
    private int cy;
    private float stepAngle;//步数圆弧角度

    /**
     * The step target defaults to 1000, while calories and distance default to 100.
     */
    private int maxStep = 1000;// 最大步数   用于计算圆环显示的圆弧
    private int maxKcal = 100;
    private double maxDistance = 100d;
    private int curStep = 0;// 当前的步数
    private int curKcal = 0;
    private double curDistance = 0d;

    public WatchStepSemCircleView(Context context) {
        super(context);
        initView(context);
    }

    public WatchStepSemCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchStepSemCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WatchStepSemCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        // A 10dp stroke shared by all rings and tracks, which also sets the spacing between rings
        // in initRadius.
        lineWidth = DimenUtil.dp2px(mContext, 10);
        //底部轴
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(lineWidth); // 画笔大小
        bgPaint.setStyle(Paint.Style.STROKE); // 设置绘制模式  空心
        bgPaint.setColor(bgColor); // 画笔颜色  灰色
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.BUTT);

        //步数
        stepPaint = new Paint();
        stepPaint.setStrokeWidth(lineWidth); // 画笔大小
        stepPaint.setStyle(Paint.Style.STROKE); // 设置绘制模式  空心
        stepPaint.setColor(stepColor); // 画笔颜色
        stepPaint.setAntiAlias(true);         // 消除锯齿
        // drawStepLine sets this cap again on every draw in both branches, so this starting value
        // is never the one used.
        stepPaint.setStrokeCap(Paint.Cap.BUTT);     // 设置笔触样式

        //卡路里
        kcalPaint = new Paint();
        kcalPaint.setStrokeWidth(lineWidth); // 画笔大小
        kcalPaint.setStyle(Paint.Style.STROKE); // 设置绘制模式  空心
        kcalPaint.setColor(kcalColor); // 画笔颜色
        kcalPaint.setAntiAlias(true);         // 消除锯齿
        kcalPaint.setStrokeCap(Paint.Cap.ROUND);     // 设置笔触样式

        //距离
        distancePaint = new Paint();
        distancePaint.setStrokeWidth(lineWidth); // 画笔大小
        distancePaint.setStyle(Paint.Style.STROKE); // 设置绘制模式  空心
        distancePaint.setColor(distanceColor); // 画笔颜色
        distancePaint.setAntiAlias(true);         // 消除锯齿
        distancePaint.setStrokeCap(Paint.Cap.ROUND);     // 设置笔触样式
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In the first measure pass the width and height are still 0, so the radii may be negative
        // until onDraw recomputes them.
        initRadius();
    }

    /**
     * 初始化适合半径
     */
    private void initRadius(){
        // A half-circle of radius r needs width 2r but only height r, so the width is compared
        // with twice the height. Example at 2x density (lineWidth 20px, 3dp = 6px) in a 400x150
        // view with no padding: needMeasure 300, step 150-20 = 130, calories 150-40-6 = 104,
        // distance 150-60-12 = 78.
        int needMeasure = Math.min(getWidth(), getHeight() * 2);
        stepRadius = (needMeasure - this.getPaddingLeft() - this.getPaddingRight()) / 2 - lineWidth;

        kcalRadius = (needMeasure - this.getPaddingLeft() - this.getPaddingRight()) / 2
                - lineWidth - lineWidth - DimenUtil.dp2px(mContext, 3);

        distanceRadius = (needMeasure - this.getPaddingLeft() - this.getPaddingRight()) / 2
                - lineWidth - lineWidth - lineWidth - DimenUtil.dp2px(mContext, 6);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRadius();
    }

    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
        postInvalidate();
    }

    public int getMaxKcal() {
        return maxKcal;
    }

    public void setMaxKcal(int maxKcal) {
        this.maxKcal = maxKcal;
        postInvalidate();
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        // A non-positive distance target is ignored and the previous target kept. Step and calorie
        // targets are only clamped later, when drawn.
        if (maxDistance > 0){
            this.maxDistance = maxDistance;
        }
        postInvalidate();
    }

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
        postInvalidate();
    }

    public int getCurKcal() {
        return curKcal;
    }

    public void setCurKcal(int curKcal) {
        this.curKcal = curKcal;
        postInvalidate();
    }

    public double getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(double curDistance) {
        this.curDistance = curDistance;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        cx = getWidth() / 2;
        // cy is the bottom edge, so the flat side of each half-ring lies along the bottom of the
        // view.
        cy = getHeight();

        if (stepRadius <= 0 || kcalRadius <= 0 || distanceRadius <= 0) {
            initRadius();
        }
        // 首先画底部轨道
        drawStepBg(canvas);
        drawKcalBg(canvas);
        drawDistanceBg(canvas);

        //画运动状态
        drawStepLine(canvas);
        drawKcalLine(canvas);
        drawDistanceLine(canvas);
    }

    private void drawStepBg(Canvas canvas) {
        // Starting at -180 (the left end) and sweeping 180 degrees clockwise traces the upper
        // half.
        canvas.drawArc(cx - stepRadius, cy - stepRadius, cx + stepRadius, cy + stepRadius, -180, 180, false, bgPaint);
    }

    private void drawStepLine(Canvas canvas) {
        stepPaint.setAlpha(255);
        if (maxStep <= 0) {
            maxStep = 1;
        }
        // Example: 500 of the default 1000 steps gives 90 degrees, which reaches the top of the
        // half-ring.
        stepAngle = (float) curStep * 180 / maxStep;
        // Keeps stepAngle positive for the calorie and distance rings that read it, even though
        // zero steps draw a tick instead of an arc.
        if (stepAngle <= 0) {
            stepAngle = 0.001f;
        }
        // With no steps, a 10px vertical tick with flat ends is drawn upward from the bottom edge
        // at the ring's left end. The cap is set on every draw because the same paint draws a
        // rounded arc otherwise.
        if (curStep <= 0) {
            stepPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(cx - stepRadius, getHeight(), cx - stepRadius, getHeight() - 10, stepPaint);
        } else {
            stepPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(cx - stepRadius, cy - stepRadius, cx + stepRadius, cy + stepRadius, -180, stepAngle, false, stepPaint); // 根据进度画圆弧
        }
    }

    private void drawKcalBg(Canvas canvas) {
        canvas.drawArc(cx - kcalRadius, cy - kcalRadius, cx + kcalRadius, cy + kcalRadius, -180, 180, false, bgPaint);
    }

    private void drawKcalLine(Canvas canvas) {
        kcalPaint.setAlpha(255);
        if (maxKcal <= 0) {
            maxKcal = 1;
        }
        float kcalAngle = (float) curKcal * 180 / maxKcal;
        if (kcalAngle <= 0) {
            kcalAngle = 0.001f;
        }
        float diffStepAngle = 0;
        // The calorie arc uses its own angle when isSupportCalTodayTarget() is true; otherwise it
        // copies the step sweep. With 80 of 100 kcal and 250 of 1000 steps, the result is 144
        // degrees in the first case and 45 degrees in the second.
        if (WatchUitls.isSupportCalTodayTarget() || stepAngle <= 0){
            diffStepAngle = kcalAngle;
        } else {
            diffStepAngle = stepAngle;
        }
        // Whether the tick or an arc is drawn depends only on curKcal, even when the sweep is
        // copied from the step arc.
        if (curKcal <= 0) {
            kcalPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(cx - kcalRadius, getHeight(), cx - kcalRadius, getHeight() - 10, kcalPaint);
        } else {
            kcalPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(cx - kcalRadius, cy - kcalRadius, cx + kcalRadius, cy + kcalRadius, -180, diffStepAngle, false, kcalPaint); // 根据进度画圆弧
        }
    }



    private void drawDistanceBg(Canvas canvas) {
        canvas.drawArc(cx - distanceRadius, cy - distanceRadius, cx + distanceRadius, cy + distanceRadius, -180, 180, false, bgPaint);
    }

    private void drawDistanceLine(Canvas canvas) {
        distancePaint.setAlpha(255);
        if (maxDistance <= 0) {
            maxDistance = 1;
        }
        // Computed in double before the cast. For example, 2.5 of the default 100 gives 4.5
        // degrees.
        float distanceAngle = (float) (curDistance * 180 / maxDistance);
        if (distanceAngle <= 0) {
            distanceAngle = 0.001f;
        }

        float diffStepAngle = 0;
        // Same choice as the calorie ring, but controlled by isSupportDistanceTodayTarget().
        if (WatchUitls.isSupportDistanceTodayTarget() || stepAngle <= 0){
            diffStepAngle = distanceAngle;
        } else {
            diffStepAngle = stepAngle;
        }
        // The tick is chosen by curDistance alone, whatever sweep was selected above.
        if (curDistance <= 0) {
            distancePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(cx - distanceRadius, getHeight(), cx - distanceRadius, getHeight() - 10, distancePaint);
        } else {
            distancePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(cx - distanceRadius, cy - distanceRadius, cx + distanceRadius, cy + distanceRadius, -180, diffStepAngle, false, distancePaint); // 根据进度画圆弧
        }
    }

}
