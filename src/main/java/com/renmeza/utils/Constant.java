/*
 * Holds shared constants: mood levels, date pattern strings, placeholder text, temperature unit
 * symbols, integer codes from 1001 to 1004, and two separate numeric schemes for kinds of health
 * data.
 */
package com.renmeza.utils;

public class Constant {

	// Mood.
	public static final int MOOD_POSITIVE = 2;
	/**
	 * Mood levels rise from negative (0) to positive (2), so they can be compared numerically.
	 */
	public static final int MOOD_NORMAL = 1;
	public static final int MOOD_NEGATIVE = 0;

	// Date format.
	public static final String DATE_FORMAT_YEAR_MONTH_DAY = "yyyyMMdd";
	public static final String DATE_FORMAT_YEAR_MONTH = "yyyyMM";
	/**
	 * MMM and MMMM produce month names and EEE and EEEE weekday names, so text formatted with
	 * these patterns depends on the locale.
	 */
	public static final String DATE_FORMAT_MONTH_YEAR = "MMM yyyy";
	public static final String DATE_FORMAT_DAY_MONTH_YEAR = "dd MMM yyyy";
	public static final String DATE_FORMAT_YEAR_MONTH2 = "yyyy MMM";
	/**
	 * Precision ends at minutes, giving twelve digits that run from year to minute with no
	 * separators.
	 */
	public static final String DATE_FORMAT_SEN = "yyyyMMddHHmm";
	/**
	 * HH uses the 24-hour clock, so hour values run from 00 to 23.
	 */
	public static final String DATE_HOUR_MIN_SEN = "HH:mm:ss";
	public static final String DATE_MONTH = "MMMM";
	public static final String DATE_MONTH_SHORT = "MMM";
	public static final String DATE_WEEK  = "EEEE";
	public static final String DATE_WEEK_SHORT  = "EEE";
	public static final String DATE_DAY_MONTH  = "MMMdd";
	public static final String DATE_DAY_MONTH2  = "yyyy-MM-dd";
	/**
	 * This is a date literal in the same yyyy-MM-dd form as TIME_FORMAT_YEAR, so it parses with
	 * that pattern.
	 */
	public static final String START_FORMAT_TIME  = "1902-01-01";
	public static final String TIME_FORMAT_YEAR  = "yyyy-MM-dd";
	public static final String TIME_FORMAT_YEAR_TIME  = "yyyy-MM-dd HH:mm:ss";

	public static final String EMPTY_DATA = "--";
	/**
	 * Placeholder text shaped like two readings split by a slash.
	 */
	public static final String EMPTY_BLOOD_PRESSURE_DATA = "---/--";

	public final static String COLOR = "color";
	public final static String COLOR_ID = "colorId";

	public final static String TMP_CELSIUS = "℃";
	public final static String TMP_FAHRENHEIT = "℉";

	/**
	 * The four codes 1001 to 1004 are distinct, so a result can be told apart by its code.
	 */
	public static final int CAMERA_ALBUM_REQUEST = 1001;
	public static final int CAMERA_RESULT = 1002;
	public static final int ALBUM_RESULT = 1003;
	public static final int IMAGE_REQUEST_CODE = 1004;
	public static final String ANDROID_RESOURCE = "android.resource://";

	/**
	 * These codes and the FAQ_ codes below are separate schemes in which the same number can mean
	 * different kinds; for example, 2 is RATE_AUTO_CHECK here but OXYGEN there.
	 */
	public static final int DATA_TYPE_RATE_AUTO_CHECK = 2;
	public static final int DATA_TYPE_OXYGEN = 3;
	public static final int DATA_TYPE_SLEEP = 4;
	public static final int DATA_TYPE_STEP = 5;
	public static final int DATA_TYPE_BPV = 6;
	public static final int DATA_TYPE_PRESSURE = 7;
	public static final int DATA_TYPE_SPORT = 8;
	public static final int DATA_TYPE_BREATHE = 11;

	public static final int FAQ_DATA_TYPE_BPV = 1;
	public static final int FAQ_DATA_TYPE_OXYGEN = 2;
	public static final int FAQ_DATA_TYPE_SLEEP = 3;
	public static final int FAQ_DATA_TYPE_STEP = 4;
	public static final int FAQ_DATA_TYPE_WEIGHT = 5;
	public static final int FAQ_DATA_TYPE_RATE = 6;
	public static final int FAQ_DATA_TYPE_PRESSURE = 7;
	public static final int FAQ_DATA_TYPE_MOOD = 9;
	public static final int FAQ_DATA_TYPE_BREATHE = 11;
}
