// Stands in for the EA watch SDK's callback DataResponseCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

public interface DataResponseCallback {
    void mutualSuccess();

    void mutualFail(int errCode);
}
