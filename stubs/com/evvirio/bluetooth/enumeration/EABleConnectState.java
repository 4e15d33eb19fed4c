// Stands in for the EA watch SDK's EABleConnectState (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum EABleConnectState {
    STATE_DISCONNECT, STATE_CONNECTING, STATE_CONNECTED
}
