/*
 * Holds one sleep-stage sample as a LitePal row, storing the stage enum from an EABleSleepData as
 * its int value. Equality needs both the timestamp and the stage to match, while the hash uses
 * only the timestamp, so equal samples always hash alike.
 */
package com.renmeza.earphonesetup.v3ui.bean.easource;

import com.evvirio.bluetooth.model.EABleSleepData;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class EASleepSourceData extends LitePalSupport {
    public long time_stamp;
    public int e_sleep_node;

    public EASleepSourceData(EABleSleepData data) {
        this.time_stamp = data.getTime_stamp();
        // A sample with no stage keeps the int default of 0.
        if (data.getE_sleep_node() != null) {
            e_sleep_node = data.getE_sleep_node().getValue();
        }
    }

    public EASleepSourceData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getE_sleep_node() {
        return e_sleep_node;
    }

    public void setE_sleep_node(int e_sleep_node) {
        this.e_sleep_node = e_sleep_node;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EASleepSourceData that = (EASleepSourceData) o;
        return time_stamp == that.time_stamp && e_sleep_node == that.e_sleep_node;
    }

    @Override
    public int hashCode() {
        // Hashing the timestamp alone keeps the contract with equals, which also compares the
        // timestamp; samples that differ only in stage share a bucket but stay distinct.
        return Objects.hash(time_stamp);
    }

    @Override
    public String toString() {
        return "EASleepSourceData{" +
                "time_stamp=" + time_stamp +
                ", e_sleep_node=" + e_sleep_node +
                '}';
    }
}
