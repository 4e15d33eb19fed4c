// Stands in for the EA watch SDK's EABleSportStatus (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum EABleSportStatus {
    start, pause, resume, stop
}
