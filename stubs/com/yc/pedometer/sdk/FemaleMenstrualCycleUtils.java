// Stands in for the UTE pedometer SDK's cycle planner (com.yc.pedometer.sdk.FemaleMenstrualCycleUtils): one entry
// per day of a cycle from its start (yyyyMMdd): the first days are menstruation (type 0), a ten-day window around
// the ovulation day (14 days before the next start) is ovulation (type 1), the rest is safe (type 2).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.FemaleMenstrualCycleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FemaleMenstrualCycleUtils {
    public static final int TYPE_MENSTRUATION = 0;
    public static final int TYPE_OVULATION = 1;
    public static final int TYPE_SAFE = 2;

    public static List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String start, int duration, int cycle) {
        List<FemaleMenstrualCycleInfo> out = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(start));
        } catch (ParseException | NullPointerException e) {
            return out;
        }
        int ovulation = cycle - 14;
        for (int i = 0; i < cycle; i++) {
            int type = i < duration ? TYPE_MENSTRUATION
                    : (i >= ovulation - 5 && i <= ovulation + 4) ? TYPE_OVULATION : TYPE_SAFE;
            FemaleMenstrualCycleInfo info = new FemaleMenstrualCycleInfo(format.format(day.getTime()), type);
            out.add(info);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }
}
