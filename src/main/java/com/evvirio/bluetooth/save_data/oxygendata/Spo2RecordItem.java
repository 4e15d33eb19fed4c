/*
 * Holds one blood oxygen reading and its timestamp. Readings order by time, which lets the sample
 * list in BloodOxygenCache be sorted chronologically.
 */
package com.evvirio.bluetooth.save_data.oxygendata;

public class Spo2RecordItem implements Comparable<Spo2RecordItem> {
    private int spo2;//血氧值
    private long time;//当前的时间戳

    public int getSpo2() {
        return spo2;
    }

    public long getTime() {
        return time;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Spo2RecordItem{" +
                "spo2=" + spo2 +
                ", currentTime=" + time +
                '}';
    }

    @Override
    public int compareTo(Spo2RecordItem bloodOxygenValue) {
        if (bloodOxygenValue != null){
            // Compares the longs directly instead of subtracting them, so large timestamps cannot
            // overflow. For example, time 9 against 5 gives 1, equal times give 0, and a null
            // argument gives 0.
            return this.time > bloodOxygenValue.time ?1 :(this.time == bloodOxygenValue.time)? 0 : -1;
        }else {
            return 0;
        }
    }
}
