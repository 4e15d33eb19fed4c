/*
 * Holds one stress reading, made of a value, a level and a timestamp, and orders readings by
 * timestamp for sorting. The item lists that PressConvert stores are made of these.
 */
package com.evvirio.bluetooth.save_data.stressdata;

public class StressRecordItem implements Comparable<StressRecordItem>{
    private int stressValue;
    private long time;
    private int level;

    public int getLevel() {
        return level;
    }

    public int getStressValue() {
        return stressValue;
    }

    public Long getTime() {
        return time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStressValue(int stressValue) {
        this.stressValue = stressValue;
    }

    /**
     * The boxed Long is unboxed into the primitive field, so the argument must not be null.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "StressRecordItem{" +
                "stressValue=" + stressValue +
                ", time=" + time +
                ", level=" + level +
                '}';
    }

    @Override
    public int compareTo(StressRecordItem stressRecordItem) {
        if (stressRecordItem != null) {
            // Both times are primitive longs here, so == compares their values and the order is
            // ascending by time.
            if (this.time > stressRecordItem.time)
                return 1;
            else if (this.time == stressRecordItem.time)
                return 0;
            else
                return -1;
        }
        // A null argument compares as equal.
        return 0;
    }
}
