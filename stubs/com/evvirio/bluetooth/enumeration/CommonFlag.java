// Stands in for the EA watch SDK's report flag (com.evvirio.bluetooth.enumeration.CommonFlag): whether more
// records of a report follow (not_end) or this is the last batch (end).
package com.evvirio.bluetooth.enumeration;

public enum CommonFlag {
    not_end(0), end(1);

    private final int value;

    CommonFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
