// Stands in for EABlePressureData (com.evvirio.bluetooth.model): one stress sample the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABlePressureData {
    private long time_stamp;
    private int stess_value;
    private PressureType e_type;

    public EABlePressureData() {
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

    public PressureType getE_type() {
        return e_type;
    }

    public void setE_type(PressureType e_type) {
        this.e_type = e_type;
    }


    /** The watch numbers its stress types from 1 (relax 1 ... high 4). */
    public enum PressureType {
        relax, normal, medium, high;

        public int getValue() {
            return ordinal() + 1;
        }
    }
}
