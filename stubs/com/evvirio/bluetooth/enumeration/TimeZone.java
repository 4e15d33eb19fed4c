// Stands in for the EA watch SDK's TimeZone (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum TimeZone {
    zero, east, west
}
