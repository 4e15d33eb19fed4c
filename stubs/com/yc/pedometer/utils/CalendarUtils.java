// Stands in for the UTE pedometer SDK's date helpers (com.yc.pedometer.utils.CalendarUtils): days as "yyyyMMdd".
package com.yc.pedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /** Today shifted by {@code dayOffset} days, as yyyyMMdd. */
    public static String getCalendar(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    public static String getCalendar() {
        return getCalendar(0);
    }

    /** Now as yyyyMMddHHmm. */
    public static String getCalendarAndTime() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Calendar.getInstance().getTime());
    }
}
