/*
 * Formats dates and builds calendar lists for day, week and month views, turns chart scales and
 * second counts into clock text, and parses stamps in fixed patterns. Display text follows the
 * default locale, with a separate branch for Chinese, Japanese and Korean, while parsing uses
 * English. List builders start from dayStart, so their calendars sit at local midnight, oldest
 * first.
 */
package com.renmeza.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期/时间格式化与日历计算（健康页面的日/周/月切换、同步起点、生理周期推算）
 */
public class TimeUtils {

    private static final String DEFAULT_DAY = "yyyyMMdd";
    private static final String DEFAULT_STAMP = "yyyy-MM-dd HH:mm:ss";

    private static boolean isCJK() {
        String language = Locale.getDefault().getLanguage();
        // Matches the language code only, so regional variants of these languages take the same
        // branch.
        return language.contains("zh") || language.contains("ja") || language.contains("ko");
    }

    /** 按格式输出日历时间，格式为空时为 yyyyMMdd */
    public static String TimeFormat(Calendar calendar, String format) {
        if (calendar == null) return "";
        // Month and day names follow the device language; timeFormatLocale pins them to English.
        return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_DAY : format, Locale.getDefault()).format(calendar.getTime());
    }

    public static String timeFormatLocale(Calendar calendar, String format) {
        if (calendar == null) return "";
        return new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime());
    }

    /** 毫秒时间戳转字符串，格式为空时为 yyyy-MM-dd HH:mm:ss */
    public static String TimeStampDate(long time, String format) {
        return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_STAMP : format, Locale.getDefault()).format(new Date(time));
    }

    public static Calendar getCalendarByString(String time, String format) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            // Empty or unparseable text gives null, so callers must check.
            Date date = new SimpleDateFormat(format, Locale.ENGLISH).parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** 两个日期相隔的天数（按自然日） */
    public static int getDayApart(Date start, Date end) {
        if (start == null || end == null) return 0;
        Calendar s = dayStart(start);
        Calendar e = dayStart(end);
        // Both ends move to local midnight and the difference is rounded, so a 23- or 25-hour day
        // across a daylight-saving change still counts as one. An earlier end gives a negative
        // count.
        return (int) Math.round((e.getTimeInMillis() - s.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 月份名：中日韩为“5月”，其它语言为缩写 “May” */
    public static String getMonth(Calendar calendar) {
        // MONTH is zero-based, hence + 1.
        if (isCJK()) return (calendar.get(Calendar.MONTH) + 1) + "月";
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getMonthDayByDefault(int day, String month) {
        if (isCJK()) return month + day + "日";
        return day + " " + month;
    }

    public static String getDateCompose(Calendar calendar) {
        return getMonthDayByDefault(calendar.get(Calendar.DAY_OF_MONTH), getMonth(calendar));
    }

    public static String getMonthCompose(Calendar calendar, Context context) {
        if (isCJK()) return calendar.get(Calendar.YEAR) + "年" + getMonth(calendar);
        return getMonth(calendar) + " " + calendar.get(Calendar.YEAR);
    }

    public static int getWeekNumberOfYear(Calendar calendar) {
        // Week numbering follows the calendar's own first-day-of-week and minimal-days settings.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** 今天往前共14天（含今天），旧的在前 */
    public static List<Calendar> get14Date() {
        return get14Date(new Date());
    }

    public static List<Calendar> get14Date(Date end) {
        List<Calendar> list = new ArrayList<>();
        // Index 0 is 13 days before end and index 13 is end's own day.
        for (int i = 13; i >= 0; i--) {
            Calendar calendar = dayStart(end);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            list.add(calendar);
        }
        return list;
    }

    /** 今天往前共7天（含今天），旧的在前 */
    public static List<Calendar> get7Date() {
        List<Calendar> list = get14Date(new Date());
        // Indices 7 to 13 are the last seven days, copied so the result does not share the backing
        // list.
        return new ArrayList<>(list.subList(7, 14));
    }

    /** 最近4个月（每月1号），旧的在前 */
    public static List<Calendar> get4Month() {
        List<Calendar> list = get12Month(new Date());
        // The last four of the twelve month starts, ending with the current month.
        return new ArrayList<>(list.subList(8, 12));
    }

    /** 最近8周（周日开始），每周7天，旧的在前 */
    public static List<List<Calendar>> get8Week() {
        return get8Week(new Date());
    }

    public static List<List<Calendar>> get8Week(Date end) {
        List<List<Calendar>> list = new ArrayList<>();
        Calendar sunday = dayStart(end);
        // SUNDAY is 1 and DAY_OF_WEEK runs 1 to 7, so a Wednesday (4) steps back three days to
        // this week's Sunday.
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        for (int w = 7; w >= 0; w--) {
            List<Calendar> week = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                Calendar calendar = (Calendar) sunday.clone();
                // With w from 7 down to 0, the first week starts 49 days before this Sunday and
                // the last is the current week, which may include future days.
                calendar.add(Calendar.DAY_OF_MONTH, d - w * 7);
                week.add(calendar);
            }
            list.add(week);
        }
        return list;
    }

    /** 最近12个月（每月1号），旧的在前 */
    public static List<Calendar> get12Month() {
        return get12Month(new Date());
    }

    public static List<Calendar> get12Month(Date end) {
        List<Calendar> list = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            Calendar calendar = dayStart(end);
            // Moving to the 1st before subtracting months avoids clamping a 31st into a shorter
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -i);
            list.add(calendar);
        }
        return list;
    }

    /** 当月第一个周日是几号 */
    public static int getFirstSundayNumberOfMonth(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = first.get(Calendar.DAY_OF_WEEK);
        // (8 - dayOfWeek) % 7 is the gap from the 1st to the next Sunday: a Sunday 1st gives 1, a
        // Monday 1st gives 7, and a Saturday 1st gives 2.
        return 1 + (Calendar.SATURDAY - dayOfWeek + 1) % 7;
    }

    public static int getDayNumberInMonth(Calendar calendar) {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 图表刻度（分钟，零点前为负）转 HH:mm */
    public static String getTimeByScale(int minutes) {
        // floorMod wraps into one day: -30 becomes 1410, shown as 23:30, and 1500 becomes 60,
        // shown as 01:00.
        minutes = Math.floorMod(minutes, 24 * 60);
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** 图表刻度（10分钟一格）转 HH:mm */
    public static String getTimeStringByScale(int scale) {
        return getTimeByScale(scale * 10);
    }

    /** 图表刻度（小时）转 HH:00-HH:00 */
    public static String getTimeStringByScaleHour(int hour) {
        // The end hour shows 24 rather than 00, so 23 gives 23:00-24:00 and 5 gives 05:00-06:00.
        return String.format(Locale.ENGLISH, "%02d:00-%02d:00", hour % 24, (hour + 1) % 24 == 0 ? 24 : (hour + 1) % 24);
    }

    /** 秒数转 HH:mm:ss */
    public static String formatseconds(long seconds) {
        // Hours do not wrap: 3725 gives 01:02:05 and 90000 gives 25:00:00.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** HH:mm:ss 或 mm:ss 转秒数 */
    public static int getSecondsFormat(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        int seconds = 0;
        for (String part : time.split(":")) {
            // Each part multiplies the running total by 60 first, so 01:02:05 gives 3725 and 02:05
            // gives 125; a non-numeric part throws NumberFormatException.
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /** 秒数转分钟数字符串 */
    public static String formatMins(int seconds) {
        // Integer division drops the remainder: 119 gives 1.
        return String.valueOf(seconds / 60);
    }

    /** yyyyMM 转 yyyy-MM */
    public static String formatBirthday(String birthday) {
        if (birthday == null || birthday.length() < 6) return birthday;
        // Characters after the sixth are dropped; null or shorter input is returned unchanged.
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6);
    }

    public static String formatYearMonth(int year, int month) {
        if (isCJK()) return year + "年" + month + "月";
        return String.format(Locale.ENGLISH, "%d-%02d", year, month);
    }

    public static String formatYearMonthDay(int year, int month, int day) {
        if (isCJK()) return year + "年" + month + "月" + day + "日";
        return String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day);
    }

    /** yyyyMMdd 往后推 days 天 */
    public static String getNext(String day, int days) {
        Calendar calendar = getCalendarByString(day, DEFAULT_DAY);
        // Unparseable input comes back unshifted.
        if (calendar == null) return day;
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return TimeFormat(calendar, DEFAULT_DAY);
    }

    /** yyyyMMdd 往前推 days 天 */
    public static String getPrevious(String day, int days) {
        return getNext(day, -days);
    }

    public static boolean isToday(String day, SimpleDateFormat format) {
        // The caller's format sets the granularity and must match how day was written.
        return format.format(new Date()).equals(day);
    }

    /** 当天零点（秒时间戳） */
    public static boolean isZeroTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        // The argument is in seconds; midnight is checked in the default time zone.
        calendar.setTimeInMillis(timeStamp * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0;
    }

    /** 今天已过去的分钟数 */
    public static int getMinsToday() {
        Calendar calendar = Calendar.getInstance();
        // 14:30 gives 870.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** 首页日期：中日韩 “5月12日 周二”，其它 “Tue, May 12” */
    public static String getWatchHomeDate(Date date) {
        if (date == null) return "";
        String pattern = isCJK() ? "M月d日 EEE" : "EEE, MMM d";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getWeekByDateString(String date, String format) throws ParseException {
        // Parse failures reach the caller as ParseException.
        Date d = new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(d);
    }

    /** 两段时间（yyyy-MM-dd HH:mm:ss）是否有交集 */
    public static boolean hasMixed(String start1, String end1, String start2, String end2) {
        long s1 = parseStamp(start1), e1 = parseStamp(end1), s2 = parseStamp(start2), e2 = parseStamp(end2);
        if (s1 < 0 || e1 < 0 || s2 < 0 || e2 < 0) return false;
        // Inclusive on both ends, so ranges touching at one instant overlap; any bound that fails
        // to parse gives false.
        return s1 <= e2 && s2 <= e1;
    }

    private static long parseStamp(String time) {
        if (TextUtils.isEmpty(time)) return -1;
        // The first pattern that parses wins, so a stamp without seconds fails the first pattern
        // and matches the second; -1 marks no match.
        for (String pattern : new String[]{DEFAULT_STAMP, "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyyMMddHHmm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }
}
