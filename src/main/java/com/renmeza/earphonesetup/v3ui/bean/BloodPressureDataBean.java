/*
 * Holds one blood pressure reading as a LitePal row, built either empty or copied from an SDK day
 * record. Its save override inserts only when no stored row already has the same calendar and
 * bloodPressureTime pair.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.yc.pedometer.info.BPVOneDayInfo;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class BloodPressureDataBean extends LitePalSupport {
    /**
     * Mapped by LitePal as the row key; both constructors leave it at 0.
     */
    private long id;
    private String calendar;
    private int bloodPressureTime;//测量时间
    private int hightBloodPressure;//高血压(SBP)
    private int lowBloodPressure;//低血压(DBP)

    public BloodPressureDataBean() {
    }

    /**
     * Copies the four reading fields from the SDK object; nothing is written to the database until
     * save is called.
     */
    public BloodPressureDataBean(BPVOneDayInfo bpvOneDayInfo) {
        this.calendar = bpvOneDayInfo.getCalendar();
        this.bloodPressureTime = bpvOneDayInfo.getBloodPressureTime();
        this.hightBloodPressure = bpvOneDayInfo.getHightBloodPressure();
        this.lowBloodPressure = bpvOneDayInfo.getLowBloodPressure();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBloodPressureTime() {
        return bloodPressureTime;
    }

    public void setBloodPressureTime(int bloodPressureTime) {
        this.bloodPressureTime = bloodPressureTime;
    }

    public int getHightBloodPressure() {
        return hightBloodPressure;
    }

    public void setHightBloodPressure(int hightBloodPressure) {
        this.hightBloodPressure = hightBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    @Override
    public String toString() {
        return "BloodPressureDataBean{" +
                "id=" + id +
                ", calendar='" + calendar + '\'' +
                ", bloodPressureTime=" + bloodPressureTime +
                ", hightBloodPressure=" + hightBloodPressure +
                ", lowBloodPressure=" + lowBloodPressure +
                '}';
    }

    @Override
    public boolean save() {
        // Counts stored rows that share both calendar and bloodPressureTime with this object; the
        // int time is turned into a String because every where argument is passed as a string.
        int count = LitePal.where("calendar = ? and bloodPressureTime = ?", calendar, bloodPressureTime + "").count(BloodPressureDataBean.class);
        // A duplicate returns false without writing, so callers cannot tell a skipped duplicate
        // from a failed insert by the result alone.
        if (count <= 0) {
            return super.save();
        } else {
            return false;
        }
    }


}
