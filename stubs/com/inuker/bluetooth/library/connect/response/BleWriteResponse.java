// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the callback of one request, called on the main thread.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
