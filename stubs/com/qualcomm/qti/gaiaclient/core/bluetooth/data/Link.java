// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): a link to one device.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public class Link {
    private final String bluetoothAddress;

    public Link(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }
}
