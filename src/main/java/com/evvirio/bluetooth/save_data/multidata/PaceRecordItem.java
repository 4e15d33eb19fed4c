/*
 * Holds one pace sample: a timestamp, a step pace value and an is_mile value. Samples order by
 * time, so a list read back through PaceRecordConvert can be sorted chronologically.
 */
package com.evvirio.bluetooth.save_data.multidata;

public class PaceRecordItem implements Comparable<PaceRecordItem>{
    private long time;//时间
    private int stepPace;//步频
    private int is_mile;


    public int getIs_mile() {
        return is_mile;
    }

    public int getStepPace() {
        return stepPace;
    }

    public long getTime() {
        return time;
    }

    public void setIs_mile(int is_mile) {
        this.is_mile = is_mile;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int compareTo(PaceRecordItem bloodOxygenValue) {
        if (bloodOxygenValue != null){
            // Uses comparisons rather than subtracting the longs, so very large or far-apart times
            // cannot overflow. For example, time 5 against 9 gives -1, and a null argument gives
            // 0.
            return this.time > bloodOxygenValue.time ?1 :(this.time == bloodOxygenValue.time)? 0 : -1;
        }else {
            return 0;
        }
    }
}
