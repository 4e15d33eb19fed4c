/*
 * LitePal row built from one EABleDailyData sample. dayString is not taken from the sample, so the
 * copy constructor leaves it null, and it has to be set before saving if rows are looked up by
 * day. The fields are public and also have accessors, so direct writes and setters behave the
 * same.
 */
package com.renmeza.earphonesetup.v3ui.bean.easource;

import com.evvirio.bluetooth.model.EABleDailyData;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-stored copy of one EA daily-activity sample (steps, calories, distance and duration up to
 * time_stamp, in seconds). Two samples of the same second are the same sample.
 */
public class EAStepDailySourceData extends LitePalSupport {
    public long time_stamp;
    public int steps;
    public int calorie;
    public float distance;
    public int duration;
    /** 所属日期 yyyyMMdd */
    public String dayString;

    public EAStepDailySourceData() {
    }

    /**
     * data must be non-null; each value is copied as is.
     */
    public EAStepDailySourceData(EABleDailyData data) {
        time_stamp = data.getTime_stamp();
        steps = data.getSteps();
        calorie = data.getCalorie();
        distance = data.getDistance();
        duration = data.getDuration();
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    @Override
    public boolean equals(Object o) {
        // getClass() rather than instanceof, so an object of a subclass never equals one of this
        // class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Counts, dayString and the LitePal id are ignored; only the second matters.
        return time_stamp == ((EAStepDailySourceData) o).time_stamp;
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals() reads, so, for example, two rows with time_stamp 1000
        // share a bucket and a HashSet keeps only the first.
        return Objects.hash(time_stamp);
    }
}
