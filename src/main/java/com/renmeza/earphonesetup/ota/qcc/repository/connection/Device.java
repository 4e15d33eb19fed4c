package com.renmeza.earphonesetup.ota.qcc.repository.connection;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;

/**
 * The earphone the GAIA link goes to: its name, address and link state. Two devices are the same
 * when their addresses are.
 */
public class Device {
    private final String name;
    private final String bluetoothAddress;
    private ConnectionState state = ConnectionState.DISCONNECTED;

    public Device(String name, String bluetoothAddress) {
        this.name = name;
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getName() {
        return name;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public ConnectionState getState() {
        return state;
    }

    public void setState(ConnectionState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Device && bluetoothAddress.equals(((Device) obj).bluetoothAddress);
    }

    @Override
    public int hashCode() {
        return bluetoothAddress.hashCode();
    }
}
