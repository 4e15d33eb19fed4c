// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): results of link requests.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum BluetoothStatus {
    DEVICE_NOT_FOUND, ALREADY_CONNECTED, IN_PROGRESS, CONNECTION_FAILED, CONNECTION_LOST, NO_BLUETOOTH
}
