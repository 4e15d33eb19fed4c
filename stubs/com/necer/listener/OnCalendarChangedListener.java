// Stand-in for NCalendar (com.necer.listener.OnCalendarChangedListener): the shown month (its first day) and the
// selected date, after a click, a page move or the first layout.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, LocalDate month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
