/*
 * Stores one heart rate sample as a LitePal row, identified by calendar day and minute of day. Two
 * constructors copy from SDK records, and the static factory converts a timestamp in seconds into
 * that day and minute key, reusing any stored row with the same key. saveToDB then inserts, or for
 * an existing key overwrites rate and uploadStatus on the stored row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.Expose;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.RateOneDayInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class RateDayDataBean extends LitePalSupport {

    @Expose
    private long id;
    @Expose
    private String calendar;
    @Expose
    private int time;
    @Expose
    private int rate;

    /**
     * Has a setter but no getter here; within this class only saveToDB reads it.
     */
    private int uploadStatus;

    public RateDayDataBean() {
    }

    public RateDayDataBean(Rate24HourDayInfo rate24HourDayInfo) {
        this.calendar = rate24HourDayInfo.getCalendar();
        this.time = rate24HourDayInfo.getTime();
        this.rate = rate24HourDayInfo.getRate();
    }

    public RateDayDataBean(RateOneDayInfo rateOneDayInfo) {
        this.calendar = rateOneDayInfo.getCalendar();
        this.time = rateOneDayInfo.getTime();
        this.rate = rateOneDayInfo.getRate();
    }

    //历史的心率 转 本地规格的
    public static RateDayDataBean getRateDayDateBean(EARateSourceData rateSourceData) {
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        long timestamp = rateSourceData.getTime_stamp();
        Date date = new Date(timestamp * 1000);

        String calendar = sdf_date.format(date);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        // Same local day and minute split as in the oxygen bean: a timestamp at 00:01:59 gives
        // time 1, because the leftover seconds are dropped.
        int minutes = (int) ((date.getTime() - (startCalendar.getTime().getTime())) / (60 * 1000));

        // When a row already exists, only rate is replaced, in memory; the caller still has to
        // save the returned object.
        RateDayDataBean rateDayDataBean = LitePal.where("calendar = ? and time = ?", calendar, minutes + "").findFirst(RateDayDataBean.class, false);
        if (rateDayDataBean != null) {
            rateDayDataBean.rate = rateSourceData.getHr_value();
        } else {
            rateDayDataBean = new RateDayDataBean();
            rateDayDataBean.calendar = calendar;
            rateDayDataBean.time = minutes;
            rateDayDataBean.rate = rateSourceData.getHr_value();
        }
        return rateDayDataBean;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void saveToDB() {
        // Looks up by calendar and time rather than by row id, so a new object for an already
        // stored minute updates that row instead of adding a duplicate.
        RateDayDataBean lh = LitePal.where("calendar = ? and time = ?", calendar, time + "").findFirst(RateDayDataBean.class);
        if (lh == null) {
            save();
        } else {
            lh.setUploadStatus(uploadStatus);
            lh.setRate(rate);
            lh.save();
        }
    }

    @Override
    public String toString() {
        return "RateDayDataBean{" +
                "id=" + id +
                ", calendar='" + calendar + '\'' +
                ", time=" + time +
                ", rate=" + rate +
                '}';
    }
}
