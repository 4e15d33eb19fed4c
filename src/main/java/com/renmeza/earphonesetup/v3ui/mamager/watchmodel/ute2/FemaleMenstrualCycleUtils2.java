/*
 * Builds a day-by-day cycle calendar of creak entries from dateYMD. Each day is labelled
 * menstruation if it falls within the first days days, else ovulation if it falls in a ten-day
 * window around a computed ovulation day, else safety. Dates pass through the helper as yyyyMMdd
 * strings, and membership is tested by string equality.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2;

import android.text.TextUtils;

import com.evterio.mvvmlibs.tools.Logs;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FemaleMenstrualCycleUtils2 {

    public static final int TYPE_MENSTRUA = 0;
    public static final int TYPE_OVULATE = 1;
    public static final int TYPE_SAFETY = 2;

    /**
     * Example: with creak 28 and days 5, offsets 0 to 4 are menstruation. The ovulation day is
     * offset 14, so offsets 9 to 18 are ovulation and the rest are safety. A creak of zero or less
     * yields an empty list.
     */
    public static List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String dateYMD, int days, int creak){
        List<String> menstruaList = new ArrayList<>();
        List<String> ovulateList = new ArrayList<>();
        List<FemaleMenstrualCycleInfo> cycleList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String nextCycleDate = getNextCycleDate(dateYMD, i);
            Logs.i("menstruaDate = " + nextCycleDate);
            menstruaList.add(nextCycleDate);
        }
        // ovulation day: 14 days before the next cycle start
        String ovulationDay = getNextCycleDate(getNextCycleDate(dateYMD, creak), -1    * 14);
        Logs.i("var10000 = " + ovulationDay);
        String ovulateStart = getNextCycleDate(ovulationDay, -5);
        Logs.i("ovulateStart = " + ovulateStart);
        String ovulateEnd = getNextCycleDate(ovulationDay, 4);
        // Ten days run from five before the ovulation day to four after it.
        for (int i = 0; i < 10; i++) {
            String nextCycleDate = getNextCycleDate(ovulateStart, i);
            Logs.i("nextCycleDate = " + nextCycleDate);
            ovulateList.add(nextCycleDate);
        }
        for (int i = 0; i < creak; i++) {
            String nextCycleDate = getNextCycleDate(dateYMD, i);
            int type = TYPE_SAFETY;
            // Menstruation is tested first, so a day in both windows is labelled menstruation.
            if (menstruaList.contains(nextCycleDate)){
                type = TYPE_MENSTRUA;
            }else if (ovulateList.contains(nextCycleDate)){
                type = TYPE_OVULATE;
            }
            cycleList.add(new FemaleMenstrualCycleInfo(nextCycleDate, type));
        }
        return cycleList;
    }


    /**
     * Shifts a yyyyMMdd date by dayIndex days, where a negative value moves backward, and returns
     * the same format; null or empty input returns null.
     */
    private static String getNextCycleDate(String startTime, int dayIndex) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        if (TextUtils.isEmpty(startTime)) {
            return null;
        }
        Date startDate = null;
        try {
            startDate = formatter.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The offset is applied in calendar days so that daylight-saving changes do not shift
        // the date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
        Date nextDate = calendar.getTime();
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(nextDate);
    }

}
