/*
 * Holds one blood-oxygen reading as a LitePal row, copying the timestamp and value out of an
 * EABleBloodOxygen sample. Identity rests on the timestamp alone, so two readings with the same
 * time_stamp are equal and hash alike whatever their values, which lets hash-based collections
 * drop duplicate samples.
 */
package com.renmeza.earphonesetup.v3ui.bean.easource;

import com.evvirio.bluetooth.model.EABleBloodOxygen;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class EAOxygenSourceData extends LitePalSupport {
    public long time_stamp;
    public int blood_oxygen_value;

    public EAOxygenSourceData(EABleBloodOxygen data) {
        this.time_stamp = data.getTime_stamp();
        this.blood_oxygen_value = data.getBlood_oxygen_value();
    }

    public EAOxygenSourceData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getBlood_oxygen_value() {
        return blood_oxygen_value;
    }

    public void setBlood_oxygen_value(int blood_oxygen_value) {
        this.blood_oxygen_value = blood_oxygen_value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EAOxygenSourceData that = (EAOxygenSourceData) o;
        // The oxygen value is ignored here: readings at time 100 with values 97 and 98 compare
        // equal.
        return time_stamp == that.time_stamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time_stamp);
    }
}
