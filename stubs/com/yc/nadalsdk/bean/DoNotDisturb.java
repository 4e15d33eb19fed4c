// Stands in for the UTE nadal SDK's do-not-disturb setting as the watch answers a read of it (com.yc.nadalsdk.bean):
// on or off and its window, in minutes of the day.
package com.yc.nadalsdk.bean;

public class DoNotDisturb {
    private final boolean open;
    private final int beginMinute;
    private final int endMinute;

    public DoNotDisturb(boolean open, int beginMinute, int endMinute) {
        this.open = open;
        this.beginMinute = beginMinute;
        this.endMinute = endMinute;
    }

    public boolean isOpen() {
        return open;
    }

    public int getBeginMinute() {
        return beginMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
