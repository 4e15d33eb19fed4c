/*
 * Draws three concentric progress rings for steps, calories and distance. Each ring is a grey
 * full-circle track with a coloured arc that starts at twelve o'clock, plus an icon centred on the
 * ring's top point. initRadius derives the radii from the view size; it runs on measure, on
 * attach, and again in onDraw whenever any radius is not positive. Callers set targets and current
 * values through the setters, and each setter schedules a redraw. The step arc must be drawn
 * first, because the angle it stores in a field can set the sweep of the other two rings.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;

public class WatchStepCircleView extends View {

    private Context mContext;

    /**
     * ARGB colours for the step, calorie and distance arcs and for the grey track that all three
     * rings share.
     */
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

    private Bitmap stepIcon;
    private Bitmap kcalIcon;
    private Bitmap distanceIcon;

    /**
     * Written by drawStepLine on every draw and read afterwards by drawKcalLine and
     * drawDistanceLine, which may reuse it as their own sweep.
     */
    private float stepAngle;//步数圆弧角度

    /**
     * The targets default to 100. The draw methods replace a non-positive target with 1 before
     * dividing by it.
     */
    private int maxStep = 100;// 最大步数   用于计算圆环显示的圆弧
    private int maxKcal = 100;
    private double maxDistance = 100d;
    private int curStep = 0;// 当前的步数
    private int curKcal = 0;
    private double curDistance = 0d;

    public WatchStepCircleView(Context context) {
        super(context);
        initView(context);
    }

    public WatchStepCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchStepCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WatchStepCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        stepIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.watch_icon_step);
        kcalIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.watch_icon_kcal);
        distanceIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.watch_icon_distance);
        // All tracks and arcs share this 15dp stroke width, which also sets the spacing between
        // rings in initRadius.
        lineWidth = DimenUtil.dp2px(mContext, 15);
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
        // The progress paints use ROUND caps, so arc ends are rounded and even a near-zero sweep
        // still shows as a dot. The track paint keeps flat BUTT ends.
        stepPaint.setStrokeCap(Paint.Cap.ROUND);     // 设置笔触样式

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
        // During the first measure pass getWidth and getHeight are still 0, so the radii can come
        // out negative here. onDraw repeats the calculation when that happens.
        initRadius();
    }

    /**
     * 初始化适合半径
     */
    private void initRadius(){
        // Each ring is inset from the one outside it by one stroke width plus 3dp, measured from
        // the smaller side minus horizontal padding; vertical padding is not subtracted. Example
        // at 2x density (lineWidth 30px, 3dp = 6px) in a 300px square with no padding: step 150-30
        // = 120, calories 150-60-6 = 84, distance 150-90-12 = 48.
        int needMeasure = Math.min(getWidth(), getHeight());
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
        // postInvalidate queues a redraw, and these setters can be called from a non-UI thread.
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
        this.maxDistance = maxDistance;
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
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // Recomputes the radii when layout had not produced usable sizes at the last initRadius
        // call, such as the zero-size first measure.
        if (stepRadius <= 0 || kcalRadius <= 0 || distanceRadius <= 0) {
            initRadius();
        }
        // 首先画底部轨道
        drawStepBg(canvas);
        drawKcalBg(canvas);
        drawDistanceBg(canvas);

        //画运动状态
        stepPaint.setAlpha(255);
        kcalPaint.setAlpha(255);
        distancePaint.setAlpha(255);
        // The step arc is drawn before the calorie and distance arcs because they read the
        // stepAngle it stores.
        drawStepLine(canvas);
        drawKcalLine(canvas);
        drawDistanceLine(canvas);
    }

    private void drawStepBg(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // Sweeps 360 degrees from -90 (the top) to draw a closed grey track under the step arc.
        canvas.drawArc(cx - stepRadius, cy - stepRadius, cx + stepRadius, cy + stepRadius, -90f, 360, false, bgPaint);
    }

    private void drawStepLine(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // A non-positive target is replaced with 1 in the field itself, so getMaxStep returns 1
        // afterwards.
        if (maxStep <= 0) {
            maxStep = 1;
        }
        // Example: 50 of 100 steps gives 180 degrees, half the ring clockwise from the top. A
        // count above the target gives a sweep over 360, which draws the full circle.
        stepAngle = (float) curStep * 360 / maxStep;
        // Zero or negative progress becomes a tiny positive sweep, so the round caps still draw a
        // dot at the top.
        if (stepAngle <= 0) {
            stepAngle = 0.001f;
        }
        canvas.drawArc(cx - stepRadius, cy - stepRadius, cx + stepRadius, cy + stepRadius, -90f, stepAngle, false, stepPaint); // 根据进度画圆弧
        //icon
        canvas.drawBitmap(stepIcon, cx - stepIcon.getWidth() / 2, cy - stepRadius - stepIcon.getHeight() / 2, stepPaint);
    }

    private void drawKcalBg(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        canvas.drawArc(cx - kcalRadius, cy - kcalRadius, cx + kcalRadius, cy + kcalRadius, -90f, 360, false, bgPaint);
    }

    private void drawKcalLine(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        if (maxKcal <= 0) {
            maxKcal = 1;
        }
        float kcalAngle = (float) curKcal * 360 / maxKcal;
        if (kcalAngle <= 0) {
            kcalAngle = 0.001f;
        }
        float diffStepAngle = 0;
        // The calorie arc uses its own angle when WatchUitls.isSupportCalTodayTarget() is true;
        // otherwise it repeats the step arc's sweep. With 60 of 100 kcal and 30 of 100 steps, the
        // second case draws 108 degrees instead of 216.
        if (WatchUitls.isSupportCalTodayTarget() || stepAngle <= 0){
            diffStepAngle = kcalAngle;
        } else {
            diffStepAngle = stepAngle;
        }
        canvas.drawArc(cx - kcalRadius, cy - kcalRadius, cx + kcalRadius, cy + kcalRadius, -90f, diffStepAngle, false, kcalPaint); // 根据进度画圆弧
        //icon
        canvas.drawBitmap(kcalIcon, cx - kcalIcon.getWidth() / 2, cy - kcalRadius - kcalIcon.getHeight() / 2, kcalPaint);
    }



    private void drawDistanceBg(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        canvas.drawArc(cx - distanceRadius, cy - distanceRadius, cx + distanceRadius, cy + distanceRadius, -90f, 360, false, bgPaint);
    }

    private void drawDistanceLine(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        if (maxDistance <= 0) {
            maxDistance = 1;
        }
        // Computed in double before the cast. For example, 2.5 of a 10 target gives 90 degrees.
        float distanceAngle = (float) (curDistance * 360 / maxDistance);
        if (distanceAngle <= 0) {
            distanceAngle = 0.001f;
        }

        float diffStepAngle = 0;
        // Same choice as the calorie ring, but controlled by
        // WatchUitls.isSupportDistanceTodayTarget().
        if (WatchUitls.isSupportDistanceTodayTarget() || stepAngle <= 0){
            diffStepAngle = distanceAngle;
        } else {
            diffStepAngle = stepAngle;
        }
        canvas.drawArc(cx - distanceRadius, cy - distanceRadius, cx + distanceRadius, cy + distanceRadius, -90f, diffStepAngle, false, distancePaint); // 根据进度画圆弧
        //icon
        canvas.drawBitmap(distanceIcon, cx - distanceIcon.getWidth() / 2, cy - distanceRadius - distanceIcon.getHeight() / 2, distancePaint);
    }

}
