// Stand-in for NCalendar (com.necer.calendar.BaseCalendar): a month page of days within a date interval, paged month
// by month; a tap on an enabled day selects it. The listener hears the shown month and the selected date.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends View {
    private LocalDate start = new LocalDate(1901, 1, 1);
    private LocalDate end = new LocalDate(2099, 12, 31);
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected = LocalDate.now();
    private final CalendarPainter painter = new InnerPainter(this);
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    /** Dates as yyyy-MM-dd: the first and last that can be shown, and the one selected at first. */
    public void setDateInterval(String startFormatDate, String endFormatDate, String defaultSelectFormatDate) {
        start = LocalDate.parse(startFormatDate);
        end = LocalDate.parse(endFormatDate);
        if (defaultSelectFormatDate != null && !defaultSelectFormatDate.isEmpty()) selected = LocalDate.parse(defaultSelectFormatDate);
        month = selected.withDayOfMonth(1);
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        notifyChange(null, DateChangeBehavior.INITIALIZE);
    }

    private void notifyChange(LocalDate clicked, DateChangeBehavior behavior) {
        invalidate();
        if (listener != null) listener.onCalendarChange(this, month, clicked, behavior);
    }

    /**
     * Months change only through toLastPager and toNextPager in this stub, which has no swipe; the
     * library's calendar is a ViewPager that also turns the month on a swipe.
     */
    private void page(int months) {
        LocalDate next = month.plusMonths(months);
        if (next.isAfter(end) || next.plusMonths(1).minusDays(1).isBefore(start)) return;
        month = next;
        notifyChange(null, DateChangeBehavior.PAGE);
    }

    public void toLastPager() {
        page(-1);
    }

    public void toNextPager() {
        page(1);
    }

    /** The first day drawn: the Sunday on or before the first of the month. */
    private LocalDate firstCell() {
        return month.minusDays(month.getDayOfWeek() % 7);
    }

    private RectF cell(int index) {
        float w = getWidth() / 7f;
        float h = getHeight() / 6f;
        return new RectF(index % 7 * w, index / 7 * h, index % 7 * w + w, index / 7 * h + h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (6 * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LocalDate day = firstCell();
        for (int i = 0; i < 42; i++, day = day.plusDays(1)) {
            painter.onDrawDay(canvas, cell(i), day, day.getMonthOfYear() == month.getMonthOfYear(), day.equals(selected),
                    !day.isBefore(start) && !day.isAfter(end));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int index = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
            LocalDate day = firstCell().plusDays(Math.max(0, Math.min(41, index)));
            // A tap on a day of the previous or next month selects it here without turning the
            // page and reports CLICK; the library turns to that month and reports CLICK_PAGE.
            if (!day.isBefore(start) && !day.isAfter(end)) {
                selected = day;
                notifyChange(day, DateChangeBehavior.CLICK);
            }
        }
        return true;
    }
}
