// Stands in for EABleBatInfo (com.evvirio.bluetooth.model): the EA watch's battery.
package com.evvirio.bluetooth.model;

public class EABleBatInfo {
    private int level;

    public EABleBatInfo() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
