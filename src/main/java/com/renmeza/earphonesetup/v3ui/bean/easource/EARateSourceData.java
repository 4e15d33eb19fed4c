/*
 * Holds one heart-rate reading as a LitePal row built from an EABleHeartData sample; calendar and
 * time start unset and are filled only through their setters. Equality groups readings by
 * time_stamp/60, so a hash-based set holds at most one reading per bucket of 60 timestamp units.
 */
package com.renmeza.earphonesetup.v3ui.bean.easource;

import com.evvirio.bluetooth.model.EABleHeartData;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class EARateSourceData extends LitePalSupport {
    public long time_stamp;
    public int hr_value;
    public String calendar;
    public int time;
    public EARateSourceData() {
    }

    public EARateSourceData(EABleHeartData data) {
        time_stamp = data.getTime_stamp();
        hr_value = data.getHr_value();
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHr_value() {
        return hr_value;
    }

    public void setHr_value(int hr_value) {
        this.hr_value = hr_value;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EARateSourceData that = (EARateSourceData) o;
        // Integer division buckets the timestamps: 120 and 179 both give 2 and compare equal,
        // while 180 gives 3. hashCode uses the same quotient, so equal readings hash alike.
        return time_stamp/60 == that.time_stamp/60;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time_stamp/60);
    }
}
