// Stands in for the EA watch SDK's UnitFormat (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum UnitFormat {
    metric, british
}
