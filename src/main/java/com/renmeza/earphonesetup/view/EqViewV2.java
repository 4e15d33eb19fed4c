/*
 * Draws an equalizer editor: one vertical line and a round handle per band, with frequency labels
 * and gain numbers along the bottom, and lets the user drag a handle up or down to change that
 * band's gain. setPoints turns byte gains into y pixels between minY and maxY using the shared
 * gain range. onMeasure fixes that range and the band x positions, then replays the last gains.
 * onDraw paints lines, labels and handles from the points and fps_xs arrays. Touches report drag
 * start, throttled moves and the final value through OnEqViewTouchEvent, converting y back to a
 * gain. setFeqs must be called before setPoints, which reads the label count.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.utils.LogToFile;

import java.util.Date;

public class EqViewV2 extends View {
    protected Context mContext;
    //底框画笔
    protected Paint bgPaint;
    //数值画笔
    protected Paint dbPaint;
    //曲线画笔
    protected Paint linePaint;
    //曲线下方填充
    protected Paint fillPaint;
    //指示圈
    protected Paint pointPaint;
    //实心拖动圈
    protected Paint touchPaint;

    /**
     * Optional; touch callbacks are only issued while it is set.
     */
    protected OnEqViewTouchEvent listener;

    /**
     * Pixel y of the lowest gain (-gain), with minY below holding the highest (+gain); y grows
     * downward, and both sit 50 px inside the vertical padding.
     */
    protected int maxY;
    protected int minY;

    /**
     * Per instance, so setPoints on one instance changes only its own band count.
     */
    protected int bandCount = 7;
    //控制曲线的
    protected float[] points = new float[bandCount];
    /**
     * Pixel x of each band, filled by resetXArray; stays all zero until the view has a width.
     */
    protected int[] fps_xs = new int[bandCount];

    /**
     * Gains from the last setPoints call or drag report, in the same units the listener receives.
     */
    protected byte[] gainValues;
    protected byte curGain;


    /**
     * Index of the band being dragged, or -1 when no drag is active; setPoints does nothing while
     * it is not -1.
     */
    protected int touchIndex = -1;

    protected ViewGroup parentView;
    private String[] feqs;

    /**
     * Static, so this half-range of gains is shared by every instance, and setGain on one view
     * rescales the others on their next setPoints.
     */
    protected static int gain = 6;

    /**
     * Width from the last onMeasure; while it is 0, resetXArray leaves every x position at 0.
     */
    private int viewWidth;

    public EqViewV2(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    public EqViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public EqViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public EqViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        initView();
    }

    protected void initView() {
        //底框数据初始化
        bgPaint = new Paint();
        bgPaint.setColor(0xFFF5F5F5);
        bgPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setTextSize(30);
        bgPaint.setStrokeWidth(6);

        dbPaint = new Paint();
        dbPaint.setColor(0xFFC6C6CC);
        dbPaint.setTextAlign(Paint.Align.CENTER);
        dbPaint.setTextSize(10 * BaseActivity.SCREEN_DENSITY);
        dbPaint.setStrokeWidth(1);

        //指示圈
        pointPaint = new Paint();
        pointPaint.setColor(mContext.getColor(R.color.colorAccent));
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setTextSize(10 * BaseActivity.SCREEN_DENSITY);
        pointPaint.setStrokeWidth(6);

        linePaint = new Paint();
        linePaint.setColor(0xFF6ED200);
        //线条样式
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);

        touchPaint = new Paint();
        touchPaint.setColor(0x5FFFAD00);

        fillPaint = new Paint();
        // onMeasure replaces this gradient with one fitted to the measured maxY and minY.
        Shader shader = new LinearGradient(0, 600, 0, 200, 0x506ED200, 0x006ED200, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int pl = getPaddingTop();
        int pb = getPaddingBottom();
        viewWidth = widthSize;

        // Example: height 700 with no padding gives maxY 650 and minY 50, a 600-pixel range.
        maxY = heightSize - pb - 50;
        minY = pl + 50;

        // The fill under the curve fades from alpha 0x50 at the bottom line to 0x05 at the middle
        // line, and clamps beyond.
        Shader shader = new LinearGradient(0, maxY, 0, (maxY + minY) / 2, 0x506ED200, 0x056ED200, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        // Replays the stored gains so points and x positions follow the new size; like any
        // setPoints call, it is skipped during a drag.
        if (gainValues != null) {
            setPoints(gainValues);
        }
    }

    protected void resetXArray(int width, int bandCount) {
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        if (width > pl + pr && bandCount > 0) {
            // Bands are spaced evenly from the left padding: with width 1080 and 60 px padding on
            // each side, 960 / 6 = 160 gives x = 60, 220, ..., 1020 for seven bands. Integer
            // division can leave the last band a few pixels short of the right padding.
            int min = (width - pr - pl) / (bandCount - 1);
            fps_xs[0] = pl;
            for (int i = 1; i < bandCount; i++) {
                fps_xs[i] = fps_xs[i - 1] + min;
            }
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Valid points lie in [minY, maxY] and minY is at least 50, so a zero or negative entry,
        // as in the initial all-zero array, counts as unset and is parked on the middle line.
        for (int i = 0;i <points.length; i++){
            if (points[i] <= 0) {
                points[i] = (minY + maxY) / 2;
            }
        }


        drawBG(canvas);
        drawPoint(canvas);

    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Clickability picks the handle and line colour, so changing it forces a redraw.
        postInvalidate();
    }

    //绘画出多个点构成的曲线
    protected void drawLine(Canvas canvas) {
        // Builds a smooth curve through the handles. Each segment is a cubic whose control points
        // lie 0.2 of the way along the slope between neighbouring handles, and an end handle
        // stands in for a missing neighbour.
        Path curvePath = new Path();
        curvePath.moveTo(fps_xs[0], points[0]);

        for (int index = 1; index < bandCount; index++) {
            float P0x = 0;
            float P0y = 0;
            if (index >= 2) {
                P0y = points[index - 2];
            } else {
                P0y = points[0];
            }


            float p1x, p1y, p2x, p2y;

            p1x = fps_xs[index - 1];
            p1y = points[index - 1];

            p2x = fps_xs[index];
            p2y = points[index];


            float p3x = 0;
            float p3y = 0;

            if (index < bandCount - 1) {
                p3y = points[index + 1];
            } else {
                p3y = points[bandCount - 1];
            }

            if (index < bandCount - 1) {
                p3x = fps_xs[index + 1] - fps_xs[index - 1];
            } else {
                p3x = fps_xs[bandCount - 1] - fps_xs[index - 1];

            }

            if (index >= 2) {
                P0x = fps_xs[index] - fps_xs[index - 2];

            } else {
                P0x = fps_xs[index] - fps_xs[0];

            }
            /* 计算控制点1 */
            float c1x = p1x + P0x * 0.2F;
            // Control point 1 leaves p1 along the direction from the previous handle to p2.
            // Control point 2 enters p2 along the direction from p1 to the next handle. So
            // neighbouring segments share one tangent at each handle.
            float c1y = p1y + (p2y - P0y) * 0.2F;
            /* 计算控制点2 */
            float c2x = p2x - p3x * 0.2F;
            float c2y = p2y - (p3y - p1y) * 0.2F;

            curvePath.cubicTo(c1x,
                    c1y,
                    c2x,
                    c2y,
                    fps_xs[index],
                    points[index]);


        }


        // The open curve is stroked first; the same path is then closed down to maxY at both ends,
        // so the gradient fills only the area under the curve.
        canvas.drawPath(curvePath, linePaint);
        curvePath.lineTo(fps_xs[bandCount - 1], maxY);
        curvePath.lineTo(fps_xs[0], maxY);
        curvePath.close();
        canvas.drawPath(curvePath, fillPaint);

    }

    //绘制指示圈
    protected void drawPoint(Canvas canvas){


        // Handles use the accent colour when the view accepts touches, and gray otherwise.
        if (this.isClickable()) {
            pointPaint.setColor(mContext.getColor(R.color.colorAccent));
        } else {
            pointPaint.setColor(mContext.getColor(R.color.v2_gray3));
        }



       for (int i = 0;i < bandCount;i++){
           //触点原点
           if (i == touchIndex) {
               // The band being dragged gets a wider translucent ring under its 10 dp handle.
               canvas.drawCircle(fps_xs[i], points[i], 13 * BaseActivity.SCREEN_DENSITY, touchPaint);
           }

           //定位圈
           canvas.drawCircle(fps_xs[i], points[i], 10 * BaseActivity.SCREEN_DENSITY, pointPaint);
       }

    }



    //绘制刻度线和数值
    protected void drawBG(Canvas canvas) {
        int height = getHeight();
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();

        //绘制竖线
        if (this.isClickable()) {
            pointPaint.setColor(mContext.getColor(R.color.colorAccent));
        } else {
            pointPaint.setColor(mContext.getColor(R.color.v2_gray3));
        }


        for (int i = 0; i < bandCount; i++) {
            // Each band's line is split at its handle: bgPaint above it, the handle colour below
            // it, and it reaches 50 px past minY and maxY.
            canvas.drawLine(fps_xs[i], minY - 50, fps_xs[i], points[i], bgPaint);
            canvas.drawLine(fps_xs[i],points[i],fps_xs[i], maxY + 50,pointPaint);

            // A label is drawn only where the array has an entry for the band: frequency 50 px and
            // gain 10 px above the bottom edge.
            if (null != feqs && feqs.length > i) {
                canvas.drawText(feqs[i], fps_xs[i], height - 50, dbPaint);
            }
            if (null != gainValues && gainValues.length > i) {
                canvas.drawText(gainValues[i] + "",    fps_xs[i], height - 10, pointPaint);
            }
        }

    }

    public float[] getPoints() {
        // Returns the live array, so a caller's changes show on the next draw.
        return points;
    }

    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setPoints(byte[] ps) {
        // Ignores outside updates during a drag, so the handle under the finger is not moved away.
        if (touchIndex != -1) {
            return;
        }
        if (ps == null) {
            bandCount = 0;
        } else {
            bandCount = ps.length;
        }
        // Bands beyond the number of frequency labels are dropped; feqs must already be set.
        if (bandCount > feqs.length) {
            bandCount = feqs.length;
        }
        // New arrays on every call, so a different band count resizes points, x positions and
        // stored gains together.
        points = new float[bandCount];
        fps_xs = new int[bandCount];
        gainValues = new byte[bandCount];
        resetXArray(viewWidth, bandCount);
        for (int i = 0; i < bandCount; i++) {
            gainValues[i] = ps[i];
            // Integer arithmetic maps +gain to minY and -gain to maxY. With gain 6 and the 50..650
            // range, 0 gives 6 * 600 / 12 + 50 = 350, 3 gives 200 and -6 gives 650.
            points[i] = (gain - ps[i]) * (maxY - minY) / (2 * gain) + minY;

        }
        postInvalidate();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When not clickable, touches are refused before onTouchEvent, so nothing can be dragged.
        if (this.isClickable()) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    protected long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (listener != null) {
                    // On every press the listener first gets index 0, then a second call with the
                    // hit band's index, or -1 on a miss.
                    listener.onTouchDown(this,0);
                }
                if (parentView != null) {
                    // Stops a scrolling parent from taking over the gesture while a handle may be
                    // dragged.
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                for (int i = 0; i < bandCount; i++) {
                    // Each handle has a hit box of 60 px in every direction; the first band in
                    // order that matches wins, and returning true keeps the later move and up
                    // events coming here.
                    if (x > fps_xs[i] - 60 && x < fps_xs[i] + 60 && y > points[i] - 60 && y < points[i] + 60) {
                        touchIndex = i;

                        if (y < minY) {
                            points[touchIndex] = minY;
                        } else if (y > maxY) {
                            points[touchIndex] = maxY;
                        } else {
                            points[touchIndex] = y;
                        }
                        if (listener != null) {
                            listener.onTouchDown(this,i);
                        }
                        postInvalidate();
                        return true;
                    }
                }
                if (listener != null) {
                    listener.onTouchDown(this,-1);
                }
                touchIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchIndex != -1) {
                    if (y < minY) {
                        points[touchIndex] = minY;
                    } else if (y > maxY){
                        points[touchIndex] = maxY;
                    } else {
                        points[touchIndex] = y;
                    }
                    if (listener != null) {

                        long time = new Date().getTime();

                        // Gain reports are throttled to one per 300 ms of wall-clock time, while
                        // the handle itself is redrawn on every move.
                        if (time - lastTime > 300) {
                            lastTime = time;

                            float ft = maxY - points[touchIndex];
                            int y1 = maxY - minY;

                            // Inverse of setPoints, where y1 / (2 * gain) is integer division
                            // giving pixels per gain step. With the 50..650 range that is 50: y =
                            // 200 gives ft = 450, g = 9 and gain 3, while y = 210 gives 2.8, which
                            // the cast cuts toward zero to 2.
                            float g = ft / (y1 / (2 * gain));
                            byte gb = (byte) (g - gain);
                            curGain = gb;

                            if (null == gainValues) {
                                gainValues = new byte[bandCount];
                            }
                            gainValues[touchIndex] = gb;

                            listener.onTouchMove(this,touchIndex,gb);


                        }




                    }
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchIndex != -1) {
                    if (y < minY) {
                        points[touchIndex] = minY;
                    } else if (y > maxY){
                        points[touchIndex] = maxY;
                    } else {
                        points[touchIndex] = y;
                    }
                    if (listener != null) {
                        float g = (maxY - points[touchIndex] );
                        // Same conversion as during a move, applied to the final clamped position.
                        byte gb = (byte) (g / ((maxY - minY) / (2 * gain)) - gain);
                        curGain = gb;

                        if (null == gainValues) {
                            gainValues = new byte[bandCount];
                        }
                        gainValues[touchIndex] = gb;
                        int index = touchIndex;
                        LogToFile.e("EqualizerEND", "rrr");

                        // Index and gain are copied into finals because touchIndex is reset to -1
                        // just below, before the callback runs.
                        byte finalGb = gb;
                        EqViewV2 th = this;
                        // onTouchEnd is delivered 300 ms later through a Handler on the calling
                        // thread's looper, not inline.
                        new Handler().postDelayed(() -> {
                            listener.onTouchEnd(th, index,finalGb);
                        },300);


                    }
                    touchIndex = -1;

                }
                postInvalidate();
                break;
        }
        return super.onTouchEvent(event);
    }


    public void setListener(OnEqViewTouchEvent listener) {
        this.listener = listener;
    }

    public void setFeqs(String[] frqs) {
        feqs = frqs;
    }


    /**
     * Drag callbacks; value is a gain in the same units as the bytes passed to setPoints.
     */
    public interface OnEqViewTouchEvent {
        void onTouchDown(EqViewV2 view, int index);

        void onTouchMove(EqViewV2 view, int index, int value);

        void onTouchEnd(EqViewV2 view, int index, int value);

        void onDeleteAction(EqViewV2 view);

        void onSaveAction(EqViewV2 view);
    }
}
