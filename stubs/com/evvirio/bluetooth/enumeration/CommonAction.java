// Stands in for the EA watch SDK's vibration patterns (com.evvirio.bluetooth.enumeration.CommonAction), by number.
package com.evvirio.bluetooth.enumeration;

public enum CommonAction {
    one_long_vibration(0), one_short_vibration(1), two_long_vibration(2), two_short_vibration(3), long_vibration(4),
    long_short_vibration(5);

    private final int value;

    CommonAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
