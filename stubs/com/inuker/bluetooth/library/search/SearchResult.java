// Stand-in for BluetoothKit (com.inuker.bluetooth.library): one device found by a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    private final String name;

    public SearchResult(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }
}
