// Stand-in for XPopupExt (com.lxj.xpopupext.popup.TimePickerPopup): a bottom popup picking a date with year, month
// and day wheels (ids year, month, day; hour/min/second hidden) within the date range; each turn reports the date to
// the listener, confirm (btnConfirm) hands it over and closes, cancel (btnCancel) closes.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerPopup extends BottomPopupView {
    protected int textColorCenter = 0xFF2a2a2a;
    private Calendar date = Calendar.getInstance();
    private Calendar start, end;
    private TimePickerListener listener;
    private WheelView year, month, day;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    public TimePickerPopup setDateRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** The wheels show plain numbers, without year/month/day labels. */
    public TimePickerPopup setShowLabel(boolean showLabel) {
        // The flag is ignored in this stub, unlike XPopupExt, where setShowLabel stores it and the
        // year, month and day wheels show their unit labels only while it is true.
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    private int firstYear() {
        return start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
    }

    private void setUp(WheelView wheel, List<String> items, int index) {
        wheel.setTextColorCenter(textColorCenter);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(Math.max(0, Math.min(index, items.size() - 1)));
        wheel.setOnItemSelectedListener(i -> changed());
    }

    /** Reads the wheels into the date (the day kept within its month), bounds it by the range and tells the listener. */
    private void changed() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, firstYear() + year.getCurrentItem());
        c.set(Calendar.MONTH, month.getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && c.before(start)) c = (Calendar) start.clone();
        if (end != null && c.after(end)) c = (Calendar) end.clone();
        date = c;
        fill();
        if (listener != null) listener.onTimeChanged(date.getTime());
    }

    private void fill() {
        int lastYear = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
        setUp(year, numbers(firstYear(), lastYear), date.get(Calendar.YEAR) - firstYear());
        setUp(month, numbers(1, 12), date.get(Calendar.MONTH));
        setUp(day, numbers(1, date.getActualMaximum(Calendar.DAY_OF_MONTH)), date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        year = PickerViews.find(this, "year");
        month = PickerViews.find(this, "month");
        day = PickerViews.find(this, "day");
        for (String hidden : new String[]{"hour", "min", "second"}) {
            View v = PickerViews.find(this, hidden);
            if (v != null) v.setVisibility(GONE);
        }
        fill();
        View cancel = PickerViews.find(this, "btnCancel");
        if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        View confirm = PickerViews.find(this, "btnConfirm");
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                if (listener != null) listener.onTimeConfirm(date.getTime(), v);
                dismiss();
            });
        }
    }
}
