// Stands in for the EA watch SDK's callback PersonInfoCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABlePersonInfo;

public interface PersonInfoCallback {
    void personInfo(EABlePersonInfo personInfo);

    void mutualFail(int errCode);
}
