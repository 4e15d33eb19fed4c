// Stands in for the EA watch SDK's callback BatterInfoCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleBatInfo;

public interface BatterInfoCallback {
    void batterInfo(EABleBatInfo batInfo);

    void mutualFail(int errCode);
}
