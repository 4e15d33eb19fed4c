// Stands in for the EA watch SDK's callback EditAttentionCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleRemindRespond;

public interface EditAttentionCallback {
    void editResult(EABleRemindRespond respond);

    void mutualFail(int errCode);
}
