/*
 * Draws a horizontal slider: a filled band with a bump around a round button, and a row of labels
 * that follow a curved track and change colour when the bump lifts them. The range to map
 * (mStartPosition to mEndPosition) and the label set chosen by waveType come through the
 * setStartPosition overloads. onLayout recentres the button and rebuilds the paints. onDraw first
 * builds both paths in drawBackGround, then places labels by measuring along the second path.
 * Dragging moves the button and reports an integer position through ScrollCallBack; setPosition
 * moves the button from code without reporting it.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 圆弧水波纹滑动条
 *
 */
public class WaveView extends View {

    /**
     * Labels for waveType 0, spread at equal steps over the range, so five labels give four
     * intervals.
     */
    private final String[] timeStrings = {
            "00:00", "06:00", "12:00", "18:00", "24:00"
    };
    /**
     * Only the length of this array is used: it sets the four steps that place the end label at
     * the far end of the range for waveType 4.
     */
    private final String[] timeSleepStrings = {
            "20:00", "02:00", "8:00", "14:00", "20:00"
    };
    /**
     * String resources for waveType 1: seven labels starting on Sunday, six equal steps apart.
     */
    private final int[] weekStrings = {
            R.string.sun,
            R.string.mon,
            R.string.tue,
            R.string.wed,
            R.string.thu,
            R.string.fri,
            R.string.sat
    };
    /**
     * String resources for waveType 3: twelve month labels, eleven equal steps apart.
     */
    private final int[] monthStrings = {
            R.string.january_short,
            R.string.february_short,
            R.string.march_short,
            R.string.april_short,
            R.string.may_short,
            R.string.june_short,
            R.string.july_short,
            R.string.august_short,
            R.string.september_short,
            R.string.october_short,
            R.string.november_short,
            R.string.december_short};

    /**
     * The position reported at the end of the range; the start maps to 0 and values in between are
     * truncated to int.
     */
    private int scaleNumber = 25;

    private float width;
    private float height;


    private ScrollCallBack scrollBack;
    private Paint mBackGroundPaint;
    private Paint mPaintButton;
    private Paint mTextPaint;

    private int colorButton;
    private int colorText;
    private int colorTextSelect;


    /**
     * Selects the label layout and whether positions carry the left margin: types 0, 2 and 4 use
     * it in touch handling and setPosition.
     */
    private int waveType;

    /**
     * Pixel x range the button maps over, measured from the left margin for the types that use it;
     * an end of 0 means not yet set and suppresses all labels.
     */
    private double mStartPosition = 0d;
    private double mEndPosition = 0d;

    /**
     * Both paths are rebuilt on every draw; only mPathLine is painted, while mTopPathLine is only
     * measured to place the labels.
     */
    private Path mPathLine;
    private android.graphics.Path mTopPathLine;

    private float touchX;

    // 睡眠的起始状态
    private String mStartString;
    /**
     * The start and end label texts shown by waveType 4, each stacked above a fixed caption.
     */
    private String mEndString;

    /**
     * For waveType 2 each bean supplies its own x offset and label text; the list reference is
     * kept as given.
     */
    private List<MonthDateBean> monthDateBeanList = new ArrayList<>();

    /**
     * Changes only the numbers reported from now on; it does not redraw or move the button.
     */
    public void setScaleNumber(int scaleNumber) {
        this.scaleNumber = scaleNumber;
    }

    // 圆心所在位置坐标，也是控制按钮圆的位置
    static class CircleBean {
        /**
         * Centre of the button in view pixels; cy stays at half the height from layout, and only
         * cx moves.
         */
        float cx;
        float cy;
        /**
         * Radius, taken from the circle_r attribute (default 9 px); it also scales the bump
         * heights and the label lift.
         */
        float r;

        public CircleBean(int x, int y) {
            cx = x;
            cy = y;
        }
    }

    /**
     * Shared by drawing, touch handling and getButtonCirclePosition, so moving cx anywhere moves
     * the bump and recolours the labels on the next draw.
     */
    private final CircleBean btnCircle = new CircleBean(0, 0);
    private Context mContext;

    public WaveView(Context context) {
        super(context);
        mContext = context;
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The attributes are read once here; the one-argument constructor skips this, so the
        // colours and type keep Java defaults (0).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.waveView);
        colorButton = typedArray.getColor(R.styleable.waveView_button_color, Color.BLACK);
        btnCircle.r = typedArray.getDimension(R.styleable.waveView_circle_r, 9);
        colorText = typedArray.getColor(R.styleable.waveView_text_color, Color.WHITE);
        colorTextSelect = typedArray.getColor(R.styleable.waveView_color_text_select, Color.BLACK);
        // A missing wave_type falls back to 0, the 24-hour time label layout.
        waveType = typedArray.getColor(R.styleable.waveView_wave_type, 0);
        typedArray.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Any layout pass puts the button back in the centre, so a position set earlier through
        // setPosition is lost on relayout.
        width = right - left;
        height = bottom - top;

        btnCircle.cx = width / 2;
        btnCircle.cy = height / 2;

        // Paints are created here rather than in init, so nothing can be drawn before the first
        // layout.
        initPaints();
        touchX = 0;

    }

    /**
     * Ignored unless end is positive and differs from the current end, so repeated calls with the
     * same end do not redraw, even when start changes.
     */
    public void setStartPosition(double start, double end) {

        if(end > 0 && end != mEndPosition) {
            this.mStartPosition = start;
            this.mEndPosition = end;

            invalidate();
        }
    }

    /**
     * Sets all four values and redraws with no checks; an end of 0 hides every label.
     */
    public void setStartPosition(double start, double end, String startString, String endString) {
        this.mStartPosition = start;
        this.mEndPosition = end;
        this.mStartString = startString;
        this.mEndString = endString;

        invalidate();
    }

    /**
     * Changes only the waveType 4 texts and leaves the range as it is.
     */
    public void setStartPosition(String startString, String endString) {
        this.mStartString = startString;
        this.mEndString = endString;

        invalidate();
    }

    /**
     * Same guard as the two-argument form; cx also moves the button, relative to the range origin.
     */
    public void setStartPosition(double start, double end, float cx) {

        if(end > 0 && end != mEndPosition) {
            this.mStartPosition = start;
            this.mEndPosition = end;


            // The margin is added for types 0 and 2 but not 4, unlike setPosition, which also adds
            // it for type 4.
            if(waveType == 0 || waveType == 2) {
                btnCircle.cx = DimenUtil.dp2px(mContext, 20) + cx;
            } else
                btnCircle.cx = cx;

            invalidate();
        }
    }

    /**
     * Checks only that end is positive, so the list is replaced even when the range stays the
     * same.
     */
    public void setStartPosition(double start, double end, List<MonthDateBean> list) {

        if(end > 0) {
            this.mStartPosition = start;
            this.mEndPosition = end;
            this.monthDateBeanList = list;

            invalidate();
        }
    }

    private void initPaints() {
        mBackGroundPaint = new Paint();
        mBackGroundPaint.setColor(mContext.getColor(R.color.color_F1F3F5));
        mBackGroundPaint.setAntiAlias(true);
        mBackGroundPaint.setDither(true);
        mBackGroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackGroundPaint.setStrokeWidth(2);

        mPaintButton = new Paint();
        mPaintButton.setColor(colorButton);
        mPaintButton.setAntiAlias(true);
        mPaintButton.setDither(true);
        mPaintButton.setStyle(Paint.Style.FILL);
        mPaintButton.setStrokeWidth(5);
        // Rounds the corners of paths drawn with this paint; the button itself is drawn as a
        // circle.
        mPaintButton.setPathEffect(new CornerPathEffect(10));


        mTextPaint = new Paint();
        mTextPaint.setColor(colorText);
        mTextPaint.setStrokeWidth(5);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(5);
        mTextPaint.setTextSize(30);
    }


    /**
     * Labels lifted onto the bump take the selected colour, all others the normal one.
     */
    private void setTextPaintStyle(boolean isSelect) {
        if (isSelect) {
            mTextPaint.setColor(colorTextSelect);
        } else {
            mTextPaint.setColor(colorText);
        }
    }


    private void drawBackGround(Canvas canvas) {
        mPathLine = new Path();
        mTopPathLine = new android.graphics.Path();

        // The band starts at half the height, which equals cy, so the path is flat until the bump
        // starts at 3r left of the button.
        mPathLine.moveTo(0, height / 2);
        mPathLine.lineTo(btnCircle.cx - btnCircle.r * 3, btnCircle.cy);
        // Two cubics form a bump of 1.5r that spans cx±3r; with r=9 its peak is 13.5 px above
        // centre, leaving 4.5 px over the circle's top edge.
        mPathLine.cubicTo(btnCircle.cx - btnCircle.r, btnCircle.cy ,btnCircle.cx - btnCircle.r, btnCircle.cy - btnCircle.r * 3 / 2,
                btnCircle.cx, btnCircle.cy - btnCircle.r * 3 / 2);
        mPathLine.cubicTo(btnCircle.cx + btnCircle.r, btnCircle.cy - btnCircle.r * 3 / 2, btnCircle.cx + btnCircle.r, btnCircle.cy,
                btnCircle.cx + btnCircle.r * 3, btnCircle.cy);

        // The label track has a narrower (cx±2r) but taller (2r) bump, so labels lift earlier and
        // higher than the painted edge.
        mTopPathLine.moveTo(0, height / 2);
        mTopPathLine.lineTo(btnCircle.cx - btnCircle.r * 2, btnCircle.cy);
        mTopPathLine.quadTo(btnCircle.cx - btnCircle.r, btnCircle.cy - btnCircle.r * 2,
                btnCircle.cx, btnCircle.cy - btnCircle.r * 2);
        mTopPathLine.quadTo(btnCircle.cx + btnCircle.r, btnCircle.cy - btnCircle.r * 2,
                btnCircle.cx + btnCircle.r * 2, btnCircle.cy);

        // Once this line is added the track reaches the right edge, so distances along it are
        // valid across the whole width.
        mTopPathLine.lineTo(width, btnCircle.cy);

        // Closes the shape down to the bottom edge so the fill covers everything under the wavy
        // line.
        mPathLine.lineTo(width, height / 2);
        mPathLine.lineTo(width, height);
        mPathLine.lineTo(0, height);
        mPathLine.close();

        canvas.drawPath(mPathLine, mBackGroundPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run before drawText, which measures the mTopPathLine built here.
        drawBackGround(canvas);

        canvas.drawCircle(btnCircle.cx, btnCircle.cy, btnCircle.r, mPaintButton);
        drawText(canvas);
    }

    /**
     * Distances passed to getPosTan are path lengths; they equal x coordinates only left of the
     * bump, and only pos[1], the track height, is used.
     */
    private void drawText(Canvas canvas) {

        // Skips all labels until a range has been set.
        if (mEndPosition == 0) {
            return;
        }


        PathMeasure pathMeasure = new PathMeasure(mTopPathLine, false);

        float[] pos = new float[2];
        float[] tan = new float[2];
        if(waveType == 0) {
            int totalScale = timeStrings.length;
            // For example, start 0 and end 400 give step 100, placing labels at x = margin + 0,
            // 100, 200, 300, 400.
            double step = (mEndPosition - mStartPosition) / (totalScale - 1);

            for(int i = 0; i < totalScale; i++) {
                int left = DimenUtil.dp2px(mContext, 20);
                float mTextLength = mTextPaint.measureText(timeStrings[i]);


                // The track is sampled half a label width right of the label's anchor point, while
                // the text is drawn centred on that anchor.
                pathMeasure.getPosTan((float) (left + i * step + mStartPosition + mTextLength / 2), pos, tan);

                // Despite its name this holds the y of the track, which rises above cy - r only on
                // the bump.
                float dx = pos[1];
                if (dx < btnCircle.cy - btnCircle.r) {
                    setTextPaintStyle(true);
                } else {
                    setTextPaintStyle(false);
                }
                // The baseline sits r above the track, so labels on the bump are raised with it.
                canvas.drawText(timeStrings[i],(float)(i * step + left + mStartPosition - mTextLength / 2), dx - btnCircle.r, mTextPaint);
            }
        } else if(waveType == 1) {
            // Same scheme as type 0 but with no margin: seven labels six steps apart.
            int totalScale = weekStrings.length;
            double step = (mEndPosition - mStartPosition) / (totalScale - 1);

            for(int i = 0; i < totalScale; i++) {
                String str = mContext.getString(weekStrings[i]);
                float mTextLength = mTextPaint.measureText(str);

                pathMeasure.getPosTan((float) (i * step + mStartPosition + mTextLength / 2), pos, tan);

                float dx = pos[1];
                if (dx < btnCircle.cy - btnCircle.r) {
                    setTextPaintStyle(true);
                } else {
                    setTextPaintStyle(false);
                }
                canvas.drawText(str,(float)(i * step + mStartPosition - mTextLength / 2), dx - btnCircle.r, mTextPaint);
            }
        } else if(waveType == 2) {
            int left = DimenUtil.dp2px(mContext, 20);
            for(int i = 0; i < monthDateBeanList.size(); i++) {
                MonthDateBean bean = monthDateBeanList.get(i);
                // Holds half the label width, so the sample point and the drawn text both centre
                // on the bean's x plus the margin.
                float mTextLength = mTextPaint.measureText(bean.getXValueString()) / 2;
                pathMeasure.getPosTan(bean.getXValue() + left, pos, tan);

                float dx = pos[1];
                if (dx < btnCircle.cy - btnCircle.r) {
                    setTextPaintStyle(true);
                } else {
                    setTextPaintStyle(false);
                }
                canvas.drawText(bean.getXValueString(),bean.getXValue() + left - mTextLength, dx - btnCircle.r, mTextPaint);
            }
        } else if(waveType == 3) {
            // Same scheme as type 1, with twelve labels eleven steps apart.
            int totalScale = monthStrings.length;
            double step = (mEndPosition - mStartPosition) / (totalScale - 1);

            for(int i = 0; i < totalScale; i++) {
                String str = mContext.getString(monthStrings[i]);
                float mTextLength = mTextPaint.measureText(str);

                pathMeasure.getPosTan((float) (i * step + mStartPosition + mTextLength / 2), pos, tan);

                float dx = pos[1];
                if (dx < btnCircle.cy - btnCircle.r) {
                    setTextPaintStyle(true);
                } else {
                    setTextPaintStyle(false);
                }
                canvas.drawText(str,(float)(i * step + mStartPosition - mTextLength / 2), dx - btnCircle.r, mTextPaint);
            }
        } else if(waveType == 4) {
            int totalScale = timeSleepStrings.length;
            double step = (mEndPosition - mStartPosition) / (totalScale - 1);

            int left = DimenUtil.dp2px(mContext, 20);
            // mStartString must be set through a setStartPosition overload before this layout is
            // drawn.
            float mTextLength = mTextPaint.measureText(mStartString);

            pathMeasure.getPosTan((float) (left + mStartPosition + mTextLength / 2), pos, tan);

            float dx = pos[1];
            if (dx < btnCircle.cy - btnCircle.r) {
                setTextPaintStyle(true);
            } else {
                setTextPaintStyle(false);
            }

            // On the bump the pair of lines is pushed 20 px down. The colour was already chosen
            // from the unshifted height.
            if(dx < btnCircle.cy - btnCircle.r) {
                dx = pos[1] + 20;
            }

            // The time text sits 30 px above the caption drawn under it, both centred on the same
            // x.
            canvas.drawText(mStartString,(float)(mStartPosition + left - mTextLength / 2),
                    dx - btnCircle.r - 30, mTextPaint);


            String sleepRecordString = mContext.getString(R.string.sleep_record);
            mTextLength = mTextPaint.measureText(sleepRecordString);
            canvas.drawText(sleepRecordString,(float)(mStartPosition + left - mTextLength / 2),
                    dx - btnCircle.r, mTextPaint);


            mTextLength = mTextPaint.measureText(mEndString);
            // step times four equals end minus start, so this samples at margin + end; for
            // example, start 50 and end 450 put the end label at margin + 450.
            pathMeasure.getPosTan((float) (left + step * (totalScale - 1) + mStartPosition + mTextLength / 2), pos, tan);

            dx = pos[1];
            if (dx < btnCircle.cy - btnCircle.r) {
                setTextPaintStyle(true);
            } else {
                setTextPaintStyle(false);
            }

            if(dx < btnCircle.cy - btnCircle.r) {
                dx = pos[1] + 20;
            }

            String getUpString = mContext.getString(R.string.get_up);
            float getUpLength = mTextPaint.measureText(getUpString);

            canvas.drawText(mEndString,(float)(left + step * (totalScale - 1) + mStartPosition - mTextLength / 2),
                    dx - btnCircle.r - 30, mTextPaint);

            canvas.drawText(getUpString,(float)(left + step * (totalScale - 1) + mStartPosition - getUpLength / 2),
                    dx - btnCircle.r, mTextPaint);

        }
    }


    /**
     * Uses the same formula as a drag for types 0 and 2. For type 4 it gives a scaled value, while
     * a drag reports raw pixels. Example: scaleNumber 25, start 0, end 600, cx = margin + 300
     * gives 12.5, truncated to 12.
     */
    public int getButtonCirclePosition(){
        int scale;
        if(waveType == 0 || waveType == 2 || waveType == 4) {
            scale = (int) (scaleNumber * ((btnCircle.cx - mStartPosition - DimenUtil.dp2px(mContext, 20)) / (mEndPosition - mStartPosition)));
        } else {
            scale = (int) (scaleNumber * ((btnCircle.cx - mStartPosition) / (mEndPosition - mStartPosition)));
        }
        return scale;
    }


    /**
     * Every event is consumed, including those outside the range, so parent views never get these
     * touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        if(waveType == 0 || waveType == 2 || waveType == 4) {
            // Touches left of the start or right of the end, margin included for types 0, 2 and 4,
            // are dropped without moving the button.
            if (touchX - mStartPosition - DimenUtil.dp2px(mContext, 20) < 0 || touchX > mEndPosition + DimenUtil.dp2px(mContext, 20)) {
                return true;
            }
        } else {
            if (touchX - mStartPosition < 0 || touchX > mEndPosition) {
                return true;
            }
        }

        // Only moves drag the button; a down or up event inside the range does nothing beyond
        // being consumed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            btnCircle.cx = touchX;


            int scale;
            if(waveType == 0 || waveType == 2) {
                scale = (int) (scaleNumber * ((btnCircle.cx - mStartPosition - DimenUtil.dp2px(mContext, 20)) / (mEndPosition - mStartPosition)));
            } else if(waveType == 4){
                // Type 4 reports the raw pixel offset from the range start, not a scaled value:
                // for start 0 and a touch at margin + 150 it reports 150.
                scale = (int) (btnCircle.cx - mStartPosition - DimenUtil.dp2px(mContext, 20));
            } else {
                scale = (int) (scaleNumber * ((touchX - mStartPosition) / (mEndPosition - mStartPosition)));
            }
            // A callback must be set through setScrollBack before any drag reaches this line.
            scrollBack.scrollMove(scale);
            invalidate();
        }
        return true;
    }

    public void setPosition(float XValue) {
        // Negative inputs are clamped to 0; there is no upper bound, and the callback is not told.
        if (XValue < 0) XValue = 0;
        if(waveType == 0 || waveType == 2 || waveType == 4) {
            btnCircle.cx = DimenUtil.dp2px(mContext, 20) + XValue;
        } else
            btnCircle.cx = XValue;
        invalidate();
    }

    public void setScrollBack(ScrollCallBack scrollBack) {
        this.scrollBack = scrollBack;
    }

    /**
     * Gets the position computed for each in-range drag move.
     */
    public interface ScrollCallBack {
        void scrollMove(int position);
    }

}
