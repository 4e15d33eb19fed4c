/*
 * Keeps one blood oxygen sample as a LitePal row, looked up by calendar day and minute of day. Two
 * factories convert source records into this form: the timestamp one reuses a stored row for the
 * same minute when it exists, the other always builds a new object. Neither factory saves;
 * saveToDB does the insert or update, and equals and hashCode compare calendar, startDate and
 * time, so two samples at the same moment are equal whatever their oxygenValue.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.renmeza.earphonesetup.v3ui.bean.easource.EAOxygenSourceData;
import com.renmeza.utils.TimeUtils;
import com.yc.nadalsdk.bean.FitnessOxygenData;
import com.yc.pedometer.info.OxygenInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class OxygenDataBean extends LitePalSupport {

    private long id;
    private int oxygenValue;
    private String calendar; // 20200922
    /**
     * Both factories format it as yyyyMMddHHmm00, with the seconds always written as the literal
     * 00.
     */
    private String startDate;
    private int time; // 当天0点起的分钟数

    /**
     * Not set by the constructors or factories; saveToDB copies it onto an existing row.
     */
    private int uploadStatus;

    public OxygenDataBean() {
    }

    public OxygenDataBean(OxygenInfo oxygenInfo) {
        this.oxygenValue = oxygenInfo.getOxygenValue();
        this.calendar = oxygenInfo.getCalendar();
        this.startDate = oxygenInfo.getStartDate();
        this.time = oxygenInfo.getTime();
    }


    //历史的血氧数据 转 本地规格的
    public static OxygenDataBean getOxygenDateBean(EAOxygenSourceData oxygenSourceData) {
        // Both formats use the device's default time zone, as does Calendar.getInstance below, so
        // calendar, startDate and minutes all describe the same local time.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat sdf_startDate = new SimpleDateFormat("yyyyMMddHHmm00", Locale.ENGLISH);
        long timestamp = oxygenSourceData.getTime_stamp();
        // The source timestamp is in seconds, hence the multiplication to milliseconds.
        Date date = new Date(timestamp * 1000);

        String calendar = sdf_date.format(date);
        String startDate = sdf_startDate.format(date);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        // Minutes since local midnight, with the seconds dropped by integer division: 10:13:45 on
        // 2020-09-22 gives calendar "20200922", startDate "20200922101300" and 36825000 / 60000 =
        // 613.
        int minutes = (int) ((date.getTime() - (startCalendar.getTime().getTime())) / (60 * 1000));


        // When a row is found, only oxygenValue and startDate are replaced in memory, and the
        // returned object still has to be saved.
        OxygenDataBean oxygenDateBean = LitePal.where("calendar = ? and time = ?", calendar, minutes + "").findFirst(OxygenDataBean.class, false);
        if (oxygenDateBean != null) {
            oxygenDateBean.oxygenValue = oxygenSourceData.getBlood_oxygen_value();
            oxygenDateBean.startDate = startDate;
        } else {
            oxygenDateBean = new OxygenDataBean();
            oxygenDateBean.calendar = calendar;
            oxygenDateBean.time = minutes;
            oxygenDateBean.startDate = startDate;
            oxygenDateBean.oxygenValue = oxygenSourceData.getBlood_oxygen_value();
        }
        return oxygenDateBean;
    }

    /**
     * Takes calendar and time as given and rebuilds startDate by parsing getCalendarTime as
     * yyyy-MM-dd HH:mm and reformatting it, e.g. "2020-09-22 10:13" becomes "20200922101300". No
     * lookup is done, so the result is always a new, unsaved object.
     */
    public static OxygenDataBean getOxygenDateBean(FitnessOxygenData bean) {
        OxygenDataBean oxygenDateBean = new OxygenDataBean();
        oxygenDateBean.setCalendar(bean.getCalendar());
        oxygenDateBean.setTime(bean.getTime());
        oxygenDateBean.setStartDate(TimeUtils.timeFormatLocale(TimeUtils.getCalendarByString(bean.getCalendarTime(), "yyyy-MM-dd HH:mm"), "yyyyMMddHHmm00"));
        oxygenDateBean.setOxygenValue(bean.getOxygenValue());
        return oxygenDateBean;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }


    public void saveToDB() {
        // Looks up by calendar and time; a new key is inserted, while an existing row only
        // receives this object's uploadStatus and keeps its stored oxygenValue and startDate.
        OxygenDataBean lh = LitePal.where("calendar = ? and time = ?", calendar, time + "").findFirst(OxygenDataBean.class);
        if (lh == null) {
            save();
        } else {
            lh.setUploadStatus(uploadStatus);
            lh.save();
        }
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "OxygenDataBean{" +
                "id=" + id +
                ", oxygenValue=" + oxygenValue +
                ", calendar='" + calendar + '\'' +
                ", startDate='" + startDate + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OxygenDataBean that = (OxygenDataBean) o;
        return time == that.time &&
                Objects.equals(calendar, that.calendar) &&
                Objects.equals(startDate, that.startDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(calendar, startDate,time);
    }
}
