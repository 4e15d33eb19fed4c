// Stands in for EABleSwitch (com.evvirio.bluetooth.model): a switch setting of the EA watch (monitors, do-not-disturb, gestures).
package com.evvirio.bluetooth.model;

public class EABleSwitch {
    private boolean open;
    private int interval;
    private int startMinute;
    private int endMinute;

    public EABleSwitch() {
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
