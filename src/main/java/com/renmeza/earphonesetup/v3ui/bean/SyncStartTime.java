/*
 * One LitePal row per watch mac holding upload progress strings. Every progress field starts empty
 * and every getter turns null into empty, so callers can test isEmpty() without a null check even
 * when a stored column is null. saveToDB matches on mac, so saving a second object for the same
 * watch updates that watch's row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import org.litepal.crud.LitePalSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每块手表（按 mac）各类数据最后上传到服务器的日期（yyyyMMdd），空字符串表示还没有上传过；
 * sportWatch 为最后一次从手表读取运动记录的时间
 */
public class SyncStartTime extends LitePalSupport {

    private String mac;
    private String stepService = "";
    private String sleepService = "";
    private String rateService = "";
    private String oxygenService = "";
    private String bloodPressureService = "";
    private String moodPressureService = "";
    private String breathRateService = "";
    private String sportService = "";
    /** 最后一次从手表读取运动记录的时间（yyyyMMddHHmm），空为还没读过 */
    private String sportWatch = "";

    public SyncStartTime() {
    }

    /**
     * Only mac is set; every progress field keeps its empty default.
     */
    public SyncStartTime(String mac) {
        this.mac = mac;
    }

    /** yyyyMMdd（或 yyyy-MM-dd HH:mm:ss）转日期，解析不了时为当前时间 */
    public static Date getDate(String time) {
        // Tries the date-time form first, then the day form; an eight-digit day string fails the
        // first pattern and parses to midnight of that day with the second. Each call makes its
        // own SimpleDateFormat, so no formatter is shared between threads.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyyMMdd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        // Null, empty or unparseable input ends here, and the caller cannot tell this from a real
        // parse.
        return new Date();
    }

    /** 按 mac 保存或更新 */
    public boolean saveToDB() {
        return saveOrUpdate("mac = ?", mac);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public String getMac() {
        return mac;
    }

    public String getStepService() {
        return nonNull(stepService);
    }

    public String getSleepService() {
        return nonNull(sleepService);
    }

    public String getRateService() {
        return nonNull(rateService);
    }

    public String getOxygenService() {
        return nonNull(oxygenService);
    }

    public String getBloodPressureService() {
        return nonNull(bloodPressureService);
    }

    public String getMoodPressureService() {
        return nonNull(moodPressureService);
    }

    public String getBreathRateService() {
        return nonNull(breathRateService);
    }

    public String getSportService() {
        return nonNull(sportService);
    }

    public String getSportWatch() {
        return nonNull(sportWatch);
    }
}
