// Stands in for the EA watch SDK's stored record FreqRecordItem (com.evvirio.bluetooth.save_data.multidata): one step frequency point of a workout, kept in a JSON list.
package com.evvirio.bluetooth.save_data.multidata;

public class FreqRecordItem implements Comparable<FreqRecordItem> {
    private long time;
    private int stepFreq;

    public FreqRecordItem() {
    }

    public FreqRecordItem(long time, int stepFreq) {
        this.time = time;
        this.stepFreq = stepFreq;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStepFreq() {
        return stepFreq;
    }

    public void setStepFreq(int stepFreq) {
        this.stepFreq = stepFreq;
    }

    @Override
    public int compareTo(FreqRecordItem other) {
        return other == null ? 0 : Long.compare(time, other.time);
    }
}
