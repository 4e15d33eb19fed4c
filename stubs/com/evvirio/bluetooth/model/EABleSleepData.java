// Stands in for EABleSleepData (com.evvirio.bluetooth.model): one sleep stage change the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABleSleepData {
    private long time_stamp;
    private SleepMode e_sleep_node;

    public EABleSleepData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public SleepMode getE_sleep_node() {
        return e_sleep_node;
    }

    public void setE_sleep_node(SleepMode e_sleep_node) {
        this.e_sleep_node = e_sleep_node;
    }


    public enum SleepMode {
        enter(1), deep(2), light(3), rem(4), wake(5), quit(6);

        private final int value;

        SleepMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
