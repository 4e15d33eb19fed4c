// Stands in for the EA watch SDK's callback GeneralCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

public interface GeneralCallback {
    void result(boolean success, int reason);

    void mutualFail(int errCode);
}
