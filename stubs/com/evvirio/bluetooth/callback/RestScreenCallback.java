// Stands in for the EA watch SDK's callback RestScreenCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

public interface RestScreenCallback {
    void restScreen(int timeout);

    void mutualFail(int errCode);
}
