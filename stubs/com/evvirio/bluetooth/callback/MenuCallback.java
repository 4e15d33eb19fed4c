// Stands in for the EA watch SDK's callback MenuCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleMenuPage;

public interface MenuCallback {
    void menuInfo(EABleMenuPage menuPage);

    void mutualFail(int errCode);
}
