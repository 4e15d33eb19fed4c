// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the callback of one request, called on the main thread.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
