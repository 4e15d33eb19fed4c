// Stands in for the EA watch SDK's callback AttentionCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleReminder;

public interface AttentionCallback {
    void attentionInfo(EABleReminder reminder);

    void mutualFail(int errCode);
}
