/*
 * Draws a square progress indicator made of a rounded outline and a rounded overlay. A clockwise
 * wedge starting at 12 o'clock is erased from the overlay in proportion to the percentage. The
 * view forces its height to its measured width. Each onDraw renders the overlay into a fresh
 * offscreen bitmap, clears the wedge with a CLEAR transfer mode, then copies the bitmap over the
 * outline. setPercentage is the only setter that triggers a redraw.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;

public class VoiceOTAPercentView extends View {

    private Paint mPaint;
    /**
     * Corner radius in pixels for both rounded rectangles.
     */
    private int radius;
    private RectF rectF;
    private int bgColor;
    private int progressColor;
    /**
     * Progress from 0 to 100, turned into degrees at 3.6 per unit.
     */
    private float progressPercent;
    private int startColor;
    private int endColor;
    public static final int WIDTH_RADIUS_RATIO = 8;
    private Context mContext;
    private boolean isGradient;
    private LinearGradient gradient;
    public static final int MAX = 100;


    public VoiceOTAPercentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VoiceOTAPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only this constructor reads XML attributes; the others keep zero colors and the default
        // radius.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        bgColor =  typedArray.getColor(R.styleable.CirclePercentView_circleBgColor,0xfff6f6f6);
        progressColor = typedArray.getColor(R.styleable.CirclePercentView_circleProgressColor,getResources().getColor(R.color.colorAccent));
        radius =  typedArray.getInt(R.styleable.CirclePercentView_circleRadiusValue,WIDTH_RADIUS_RATIO);
        isGradient =  typedArray.getBoolean(R.styleable.CirclePercentView_circleIsGradient,false);
        startColor = typedArray.getColor(R.styleable.CirclePercentView_circleStartColor,0xff3a3d4d);
        endColor =  typedArray.getColor(R.styleable.CirclePercentView_circleEndColor,getResources().getColor(R.color.colorAccent));
        typedArray.recycle();
        // init runs after the attributes are read, so its 8 dp radius replaces the radius
        // attribute.
        init();
    }

    public VoiceOTAPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both sides, so the view is square whatever height the parent
        // offers.
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change because it spans the view's full height, from startColor at
        // the top to endColor at the bottom.
        gradient = new LinearGradient(getWidth(), 0,
                getWidth(), getHeight(),
                startColor, endColor,
                Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //建立一个图层
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Inset by 4 px, half of the 8 px stroke, so the outline stays inside the view bounds.
        RectF rectF2 = new RectF(4,4,getWidth()-4,getHeight()-4);
        mPaint.setStrokeWidth(8);
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF2,radius,radius,mPaint); //画 bg
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bitmap);
        // saveLayer gives the CLEAR mode below its own layer to erase from.
        int state = can.saveLayer(0,0,width, height, null, Canvas.ALL_SAVE_FLAG);
        Paint paint = new Paint();
        paint.setColor(Integer.MAX_VALUE);
        // A new Paint fills by default, so the overlay is solid rather than stroked.
        can.drawRoundRect(rectF2,radius,radius,paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setColor(0xff66aaff);

        //绘制圆弧
        RectF rectF1 = new RectF(-width/2,-height/2,getWidth()+width/2,getHeight()+height/2);//圆弧的外切四边形
        // The oval is twice the view's size, more than the 1.41x needed to circumscribe it, so the
        // wedge reaches the corners; 25% sweeps 90 degrees and clears the top-right quarter.
        can.drawArc(rectF1,-90,progressPercent*3.6f,true,paint);//利用透明色绘制扇形，遮盖的矩形会被相应的扇形去掉一块
        //取消混合 (还原画笔空间)
        paint.setXfermode(null);
        //还原canvas状态
        can.restoreToCount(state);

        //把bitmap绘制到画布上
       canvas.drawBitmap(bitmap,0,0,mPaint);
    }

    /**
     * mPaint is shared by the outline and the bitmap copy; round caps and antialiasing apply to
     * the outline.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        radius = DimenUtil.dp2px(mContext,WIDTH_RADIUS_RATIO);
    }

    public void setPercentage(float percentage) {
        // No clamping: values of 100 or more sweep a full turn, which clears the whole overlay.
        this.progressPercent = percentage;
        invalidate();
    }


    public void setRadius(int radius) {
        // Stored only; it takes effect on the next redraw, since no invalidate is called.
        this.radius = radius;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        // The start and end colors reach the gradient only when onSizeChanged next rebuilds it.
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
