// Stand-in for CalendarView (com.haibin.calendarview.WeekView): one row of seven days. Subclasses draw the selected
// and scheme backgrounds and the texts with the paints given here; the default draws the number and the scheme text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete row with default drawing in onDrawSelected, onDrawScheme and onDrawText, unlike
 * CalendarView's WeekView, which is abstract and leaves those three methods to its subclasses.
 */
public class WeekView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = paint(Color.parseColor("#333333"), 15);
    protected final Paint mCurMonthLunarTextPaint = paint(Color.parseColor("#999999"), 10);
    protected final Paint mCurDayTextPaint = paint(Color.parseColor("#FF4081"), 15);
    protected final Paint mCurDayLunarTextPaint = paint(Color.parseColor("#FF4081"), 10);
    protected final Paint mSelectTextPaint = paint(Color.WHITE, 15);
    protected final Paint mSelectedLunarTextPaint = paint(Color.WHITE, 10);
    protected final Paint mSchemeTextPaint = paint(Color.WHITE, 15);
    protected final Paint mSchemeLunarTextPaint = paint(Color.WHITE, 10);
    protected final Paint mSelectedPaint = paint(Color.parseColor("#5C6BC0"), 0);
    protected final Paint mSchemePaint = paint(Color.parseColor("#FF7043"), 0);
    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    CalendarView mParent;

    public WeekView(Context context) {
        super(context);
    }

    private Paint paint(int color, float sp) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; true lets the scheme background be drawn too. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSelectedPaint);
        return false;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        Paint number = isSelected ? mSelectTextPaint : hasScheme ? mSchemeTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine - mItemHeight / 8f, number);
        canvas.drawText(calendar.getLunar(), x + mItemWidth / 2f, mTextBaseLine + mItemHeight / 10f,
                hasScheme ? mSchemeLunarTextPaint : mCurMonthLunarTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        mSchemePaint.setAlpha(255);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = c.getScheme() != null;
            boolean selected = mSelected != null && c.toString().equals(mSelected.toString());
            if (hasScheme) mSchemePaint.setColor(c.getSchemeColor());
            boolean drawScheme = !selected || onDrawSelected(canvas, c, x, hasScheme);
            if (hasScheme && drawScheme) onDrawScheme(canvas, c, x);
            onDrawText(canvas, c, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mParent != null && getWidth() > 0) {
            int index = (int) (event.getX() / (getWidth() / 7f));
            if (index >= 0 && index < mItems.size()) mParent.select(mItems.get(index));
        }
        return true;
    }
}
