/*
 * Holds one stress reading as a LitePal row, taken from an EABlePressureData sample with its type
 * enum stored as its int value. Equality and hash use only time_stamp, so a hash-based set keeps
 * one entry per timestamp whatever the stress value or type.
 */
package com.renmeza.earphonesetup.v3ui.bean.easource;

import com.evvirio.bluetooth.model.EABlePressureData;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class EAPressureSourceData extends LitePalSupport {
    public long time_stamp;
    public int stess_value;
    public int e_type;

    public EAPressureSourceData(EABlePressureData data) {
        time_stamp = data.getTime_stamp();
        stess_value = data.getStess_value();
        // getE_type() is dereferenced without a check, so the sample must carry a type; only its
        // int value is kept for storage.
        e_type = data.getE_type().getValue();
    }

    public EAPressureSourceData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getStess_value() {
        return stess_value;
    }

    public void setStess_value(int stess_value) {
        this.stess_value = stess_value;
    }

    public int getE_type() {
        return e_type;
    }

    public void setE_type(int e_type) {
        this.e_type = e_type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EAPressureSourceData that = (EAPressureSourceData) o;
        return time_stamp == that.time_stamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time_stamp);
    }
}
