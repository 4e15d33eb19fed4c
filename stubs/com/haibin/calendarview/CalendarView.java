// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a month of weeks (WeekView rows, Sunday first)
// with the scheme days marked; it moves month by month and tells the listeners of the month and the day tapped.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private OnMonthChangeListener monthListener;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            WeekView week = new WeekView(context);
            week.mParent = this;
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        fill();
    }

    /** Lays the shown month's days (and the neighbouring days completing its weeks) into the rows. */
    private void fill() {
        java.util.Calendar day = (java.util.Calendar) shown.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int row = 0; row < 6; row++) {
            WeekView week = (WeekView) getChildAt(row);
            week.mItems.clear();
            week.mSelected = selected;
            for (int i = 0; i < 7; i++) {
                Calendar c = new Calendar();
                c.setYear(day.get(java.util.Calendar.YEAR));
                c.setMonth(day.get(java.util.Calendar.MONTH) + 1);
                c.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
                c.setCurrentMonth(day.get(java.util.Calendar.MONTH) == shown.get(java.util.Calendar.MONTH));
                Calendar scheme = schemes.get(c.toString());
                if (scheme != null) {
                    c.setScheme(scheme.getScheme() == null ? "" : scheme.getScheme());
                    c.setSchemeColor(scheme.getSchemeColor());
                }
                week.mItems.add(c);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            week.invalidate();
        }
    }

    /**
     * Tapping a day of a neighbouring month only selects it and keeps the shown month, unlike
     * CalendarView, which moves to that day's month.
     */
    void select(Calendar calendar) {
        selected = calendar;
        fill();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    /**
     * Months move here with no minimum or maximum range, so onCalendarOutOfRange is never called,
     * unlike CalendarView, which keeps a year range and reports days outside it.
     */
    private void moveMonth(int months) {
        int year = shown.get(java.util.Calendar.YEAR);
        shown.add(java.util.Calendar.MONTH, months);
        fill();
        if (monthListener != null) monthListener.onMonthChange(getCurYear(), getCurMonth());
        if (yearListener != null && year != getCurYear()) yearListener.onYearChange(getCurYear());
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        moveMonth((now.get(java.util.Calendar.YEAR) - getCurYear()) * 12 + now.get(java.util.Calendar.MONTH) + 1 - getCurMonth());
    }

    private int getCurYear() {
        return shown.get(java.util.Calendar.YEAR);
    }

    private int getCurMonth() {
        return shown.get(java.util.Calendar.MONTH) + 1;
    }

    /** The days to mark, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes == null ? new HashMap<>() : schemes;
        fill();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }
}
