/*
 * Draws a round progress dial: a filled, shadowed centre circle, a background arc, a progress arc
 * that can carry a sweep gradient, and up to four centred text lines. initAttrs reads the XML
 * attributes and initPaint turns them into paints; onMeasure picks the size, onSizeChanged derives
 * radius, centre, arc bounds, text baselines and shader, and onDraw paints circle, arcs and text
 * in that order. Progress is mPercent, a fraction of mSweepAngle, driven from 0 to 1 by the
 * animator from startAnimator and fixed by stop or stopAnimator. The text setters only change
 * fields and request a redraw.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;

/**
 * 带渐变圆弧的圆形进度视图
 */

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressView";

    private final Context mContext;
    //外圆弧（比内圆弧长一点）-->白色
    private Paint mBgArcPaint;
    //内圆弧 --> 渐变颜色
    private Paint mArcPaint;
    //圆弧的区域
    private RectF mArcRectF;

    private Paint mCirclePaint;

    //动画
    private ValueAnimator mAnimator;

    private SweepGradient mSweepGradient;
    /**
     * Centre of the whole view, w/2 and h/2 without regard to padding; shared by the arcs, the
     * circle, the text and the gradient.
     */
    private Point mCenterPoint;

    private CharSequence mHint;
    private String mValueTip;
    private String mValue;
    private CharSequence mUnit;

    private TextPaint mHintPaint;
    private TextPaint mValuePaint;
    private TextPaint mValueTipPaint;
    private TextPaint mUnitPaint;

    private int mBgArcColor;
    private float mBgArcWidth;
    private float mArcWidth;
    private int mCircleColor;
    private int mHintColor;
    private int mValueColor;
    private int mValueTipColor;
    private int mUnitColor;

    private float mHintSize;
    private float mValueSize;
    private float mValueTipSize;
    private float mUnitSize;
    /**
     * Text baselines in y, recomputed on every size change from mCenterPoint and mRadius.
     */
    private float mHintOffset;
    private float mValueOffset;
    private float mValueTipOffset;
    private float mUnitOffset;
    private float mStartAngle;
    private float mSweepAngle;
    private float mDefaultSize;
    /**
     * Inner edge of the thicker arc stroke; the arc path itself runs half a stroke further out.
     */
    private float mRadius;
    /**
     * Fraction of mSweepAngle drawn as progress, 0 to 1 while animating, or whatever stop and
     * stopAnimator are given.
     */
    private float mPercent;
    private long mAnimTime;

    /**
     * Holds at least two colours when non-null, as SweepGradient requires.
     */
    private int[] mGradientColors;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mAnimator = new ValueAnimator();
        mArcRectF = new RectF();
        mCenterPoint = new Point();

        // initPaint reads the sizes and colours set by initAttrs, so this order has to stay.
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        //默认尺寸
        mDefaultSize = ta.getDimension(R.styleable.CircleProgressBar_defaultSize,
                ConvertUtils.dp2px(240));
        //提示文本
        mHint = ta.getString(R.styleable.CircleProgressBar_hint);
        mHintColor = ta.getColor(R.styleable.CircleProgressBar_hintColor,
                mContext.getColor(R.color.color_999999));

        mHintSize = ta.getDimension(R.styleable.CircleProgressBar_hintSize,
                ConvertUtils.sp2px(14));
        //进度值
        mValue = ta.getString(R.styleable.CircleProgressBar_value);
        mValueColor = ta.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        mValueSize = ta.getDimension(R.styleable.CircleProgressBar_valueSize,
                ConvertUtils.sp2px(40));
        //值提示消息
        mValueTip = ta.getString(R.styleable.CircleProgressBar_valueTip);
        mValueTipColor = ta.getColor(R.styleable.CircleProgressBar_valueTipColor, Color.BLACK);
        mValueTipSize = ta.getDimension(R.styleable.CircleProgressBar_valueTipSize,
                ConvertUtils.sp2px(16));
        //单位
        mUnit = ta.getString(R.styleable.CircleProgressBar_unit);
        mUnitColor = ta.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        mUnitSize = ta.getDimension(R.styleable.CircleProgressBar_unitSize,
                ConvertUtils.sp2px(15));
        //圆弧
        mArcWidth = ta.getDimension(R.styleable.CircleProgressBar_arcWidth,
                ConvertUtils.dp2px(6));
        // Canvas angles in degrees, clockwise from 3 o'clock; the defaults run from 135 to 405,
        // leaving a 90° gap at the bottom.
        mStartAngle = ta.getFloat(R.styleable.CircleProgressBar_startAngle, 135);
        mSweepAngle = ta.getFloat(R.styleable.CircleProgressBar_sweepAngle, 270);
        // Without arcColors, mGradientColors stays null and onSizeChanged sets no SweepGradient.
        int gradientArcId = ta.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        if (gradientArcId != 0) {
            try {
                int[] colors = getResources().getIntArray(gradientArcId);
                // A one-entry array is doubled to meet SweepGradient's two-colour minimum; an
                // empty array falls back to reading the id as a single colour, also doubled.
                if (colors.length == 0) {
                    int color = getResources().getColor(gradientArcId, null);
                    mGradientColors = new int[]{color, color};
                } else if (colors.length == 1) {
                    mGradientColors = new int[]{colors[0], colors[0]};
                } else {
                    mGradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                // Any missing resource surfaces as a new exception carrying this message; the
                // original one is not chained.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }

        mBgArcColor = ta.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        // Defaults to the progress arc width, so both strokes match unless bgArcWidth is given.
        mBgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_bgArcWidth, mArcWidth);
        //内部圆
        mCircleColor = ta.getColor(R.styleable.CircleProgressBar_circleColor, Color.WHITE);

        //动画
        mAnimTime = ta.getInt(R.styleable.CircleProgressBar_animTime, 2000);

        // Must come after the last read; the TypedArray is not touched again.
        ta.recycle();
    }

    private void initPaint() {
        //include hint value valueTip unit
        mHintPaint = new TextPaint();
        mHintPaint.setAntiAlias(true);
        mHintPaint.setTextSize(mHintSize);
        mHintPaint.setColor(mHintColor);
        mHintPaint.setTextAlign(Paint.Align.CENTER);

        mValuePaint = new TextPaint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setTextSize(mValueSize);
        mValuePaint.setColor(mValueColor);
        mValuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        mValueTipPaint = new TextPaint();
        mValueTipPaint.setAntiAlias(true);
        mValueTipPaint.setTextSize(mValueTipSize);
        mValueTipPaint.setColor(mValueTipColor);
        mValueTipPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mValueTipPaint.setTextAlign(Paint.Align.CENTER);

        mUnitPaint = new TextPaint();
        mUnitPaint.setAntiAlias(true);
        mUnitPaint.setTextSize(mUnitSize);
        mUnitPaint.setColor(mUnitColor);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);

        //圆弧
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        // This colour is covered by the shader set in onSizeChanged when arcColors is set.
        mArcPaint.setColor(mBgArcColor);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //中间圆
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setShadowLayer(ConvertUtils.dp2px(10), 0, 0, mContext.getColor(R.color.color_F6F7F9));
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both axes use the same default, so an unconstrained view comes out square.
        int width = againMeasure(widthMeasureSpec, mDefaultSize);
        int height = againMeasure(heightMeasureSpec, mDefaultSize);

        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default by it, and UNSPECIFIED keeps the
     * default; with a 720 px default and AT_MOST 500, the result is 500.
     */
    public int againMeasure(int spec, float defaultSize) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);

        float measureSize = defaultSize; //自定义的测量长度
        if (mode == MeasureSpec.EXACTLY) {
            measureSize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            measureSize = Math.min(defaultSize, size);
        }
        return (int) measureSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizing by the thicker stroke keeps both arcs inside the view.
        float maxStrokeWidth = Math.max(mArcWidth, mBgArcWidth);
        //默认长度
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        //有几率变为0，0 - (int)maxStrokeWidth = 负数
        mRadius = (size - 2 * (int) maxStrokeWidth) / 2.0f;

        //默认长度中心坐标
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;

        //圆弧区域
        mArcRectF.left = mCenterPoint.x - mRadius - maxStrokeWidth / 2;
        mArcRectF.top = mCenterPoint.y - mRadius - maxStrokeWidth / 2;
        mArcRectF.right = mCenterPoint.x + mRadius + maxStrokeWidth / 2;
        mArcRectF.bottom = mCenterPoint.y + mRadius + maxStrokeWidth / 2;
        //数据显示
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint) / 2.0f;
        mValueTipOffset = mCenterPoint.y + getBaselineOffsetFromY(mValueTipPaint) / 2.0f;
        mHintOffset = (mCenterPoint.y - mRadius * 0.38f) + getBaselineOffsetFromY(mHintPaint);
        mUnitOffset = (mCenterPoint.y + mRadius * 0.25f) + getBaselineOffsetFromY(mUnitPaint);

        if (mGradientColors != null) {
            // Rebuilt on each size change so the gradient stays centred on the current centre
            // point.
            mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, mGradientColors, null);
            mArcPaint.setShader(mSweepGradient);
        }
    }

    /**
     * y轴基线偏移量
     */
    private float getBaselineOffsetFromY(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // With ascent −30 and descent 8 this returns 22.
        return Math.abs(fontMetrics.ascent) - fontMetrics.descent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle goes first so the arcs and the text paint over it.
        drawCircle(canvas);
        drawArc(canvas);
        drawText(canvas);
    }

    //画背景弧形和渐变弧形
    private void drawArc(Canvas canvas) {
        // save and restore keep the rotation from reaching drawText.
        canvas.save();
        float sweep = mSweepAngle * mPercent;
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        // After rotating by mStartAngle, angle 0 is the dial start; with sweep 270 and percent
        // 0.5, the progress arc runs from 2.25 for 135 degrees and the background arc from 135 for
        // 137 degrees.
        canvas.drawArc(mArcRectF, sweep, mSweepAngle - sweep + 2.0f, false, mBgArcPaint);
        canvas.drawArc(mArcRectF, 2.25f, sweep, false, mArcPaint);
        canvas.restore();
    }

    //画中间的圆形
    private void drawCircle(Canvas canvas) {
        // The radius is a fixed 163 dp / 2 and does not follow mRadius or the view size.
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, ConvertUtils.dp2px(163) / 2f, mCirclePaint);
    }

    private void drawText(Canvas canvas) {
        // Null fields are skipped; an empty string passes the check but draws nothing.
        if (mValue != null) {
            canvas.drawText(mValue, mCenterPoint.x, mValueOffset, mValuePaint);
        }
        if (mValueTip != null) {
            canvas.drawText(mValueTip, mCenterPoint.x, mValueTipOffset, mValueTipPaint);
        }
        //画hint
        if (mHint != null) {
            canvas.drawText(mHint.toString(), mCenterPoint.x, mHintOffset, mHintPaint);
        }
        //画unit
        if (mUnit != null) {
            canvas.drawText(mUnit.toString(), mCenterPoint.x, mUnitOffset, mUnitPaint);
        }
    }

    public void startAnimator() {
        // Each call cancels the previous animator before replacing it. With 10000 restarts,
        // the arc sweeps from 0 to 1 repeatedly.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setDuration(mAnimTime);
        // Each frame stores the animated fraction and invalidates, so onDraw redraws the arcs at
        // the new progress.
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.setRepeatCount(10000);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }

    /**
     * Cancels at once and freezes progress at percent, a fraction of the sweep.
     */
    public void stop(float percent) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPercent = percent;
            invalidate();
        }
    }

    /**
     * Sets the running animator's values to the single percent and redraws, then cancels it 500 ms
     * later on the main thread instead of at once.
     */
    public void stopAnimator(float percent) {
        if (mAnimator != null) {
            mAnimator.setFloatValues(percent);
            invalidate();
            // The lambda cancels the animator captured here, so one started within these 500 ms
            // keeps running.
            ValueAnimator animator = mAnimator;
            ThreadUtils.getMainHandler().postDelayed(() -> animator.cancel(), 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a view that is no longer
        // attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Clears mValue to an empty string, so only the tip text shows.
     */
    public void setValueTip(String tip) {
        this.mValueTip = tip;
        mValue = "";
        invalidate();
    }

    /**
     * When hasTip is false, the tip is cleared to an empty string and only the value shows.
     */
    public void setValue(String value, boolean hasTip) {
        this.mValue = value;
        if (!hasTip) {
            mValueTip = "";
        }
        invalidate();
    }

    public void setValue(String value, int size) {
        // The offset comes from the paint's metrics before the new size is applied, plus 20 px;
        // size is taken in dp, not sp.
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint) / 2.0f + 20.0f;
        mValuePaint.setTextSize(ConvertUtils.dp2px(size));
        this.mValue = value;
        invalidate();
    }

}
