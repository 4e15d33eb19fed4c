/*
 * Builds a day-by-day list for one cycle and tags each date string, in yyyyMMdd form, as
 * menstruation, ovulation or safe. It lists the bleeding days from the start date and places
 * ovulation 14 days before the next cycle start. It marks a ten-day window that begins five days
 * before that day, then labels every day of the cycle by looking it up in those lists.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.text.TextUtils;

import com.yc.pedometer.info.FemaleMenstrualCycleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//女性生理周期
public class MenstrualCycleUtils {

    //月经
    public static final int TYPE_MENSTRUA = 0;
    //排卵
    public static final int TYPE_OVULATE = 1;


    //安全期
    public static final int TYPE_SAFETY = 2;

    /**
     * Returns menstruationCycleDays entries, day 0 first, and menstruation wins when a day is in
     * both lists. Example with a 28-day cycle and 5 bleeding days: days 0–4 are menstruation, the
     * next start is day 28, ovulation is day 14, the window is days 9–18, and the rest are safe. A
     * cycle length of zero or less gives an empty list.
     */
    public static List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String startDate, int menstruationDays, int menstruationCycleDays) {

        List<String> menstruation_list = new ArrayList<String>();//经期
        List<String> ovulation_list = new ArrayList<String>();//排卵期

        List<FemaleMenstrualCycleInfo> femaleCycleInfoArray = new ArrayList<>();

        for (int d = 0; d < menstruationDays; d++) {
            menstruation_list.add(dateFormat(startDate, d));
        }
        //下次经期开始日
        String midDate = dateFormat(startDate, menstruationCycleDays);
        //下次经期前14天为排卵日
        String tpmDay = dateFormat(midDate, -14);
        //排卵期从排卵日前5天开始
        String day = dateFormat(tpmDay, -5);
        dateFormat(tpmDay, 4);
        //循环添加排卵期
        int ovulationDays = 10;
        // The window is always ten days whatever the cycle length. For a 20-day cycle it covers
        // days 1–10, and days 1–4 stay menstruation.
        for (int i = 0; i < ovulationDays; i++) {
            String string = dateFormat(day, i);
            ovulation_list.add(string);
        }
        for (int j = 0; j < menstruationCycleDays; j++) {
            String item = dateFormat(startDate, j);
            int type = TYPE_SAFETY;
            if (menstruation_list.contains(item)) {
                type = TYPE_MENSTRUA;
            } else if (ovulation_list.contains(item)) {
                type = TYPE_OVULATE;
            }

            FemaleMenstrualCycleInfo femaleMenstrualCycleInfo = new FemaleMenstrualCycleInfo(item, type);
            femaleCycleInfoArray.add(femaleMenstrualCycleInfo);
        }

        return femaleCycleInfoArray;
    }

    /**
     * Parses oldTime as yyyyMMdd, moves it r days (negative values go back) and formats it the
     * same way; an empty or null input returns null. Calendar rolls months and years, so adding 5
     * to the 30th of a 31-day month gives the 4th of the next month.
     */
    private static String dateFormat(String oldTime, int r) { // yyyyMMdd格式时间累加
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);

        Date nowDate = null;
        if (TextUtils.isEmpty(oldTime)) {
            return null;
        }

        try {
            nowDate = sdf.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar day arithmetic keeps the local date correct across clock changes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        calendar.add(Calendar.DAY_OF_MONTH, r);
        Date newDate2 = calendar.getTime();
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(newDate2);
    }
}
