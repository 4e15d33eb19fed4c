// Stands in for the EA watch SDK's callback HeartLimitCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleHr;

public interface HeartLimitCallback {
    void heartLimitInfo(EABleHr hr);

    void mutualFail(int errCode);
}
