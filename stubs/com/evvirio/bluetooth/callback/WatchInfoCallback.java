// Stands in for the EA watch SDK's callback WatchInfoCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleWatchInfo;

public interface WatchInfoCallback {
    void watchInfo(EABleWatchInfo watchInfo);

    void mutualFail(int errCode);
}
