// Stands in for the EA watch SDK's CommonAction (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum CommonAction {
    one_long_vibration, one_short_vibration, two_long_vibration, two_short_vibration, long_vibration, long_short_vibration
}
