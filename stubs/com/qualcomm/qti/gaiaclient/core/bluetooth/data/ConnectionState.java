// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): states of the link.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum ConnectionState {
    CONNECTED, CONNECTING, DISCONNECTED, DISCONNECTING
}
