// Stands in for the EA watch SDK's callback SedentaryCheckCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleSedentariness;

public interface SedentaryCheckCallback {
    void sedentaryInfo(EABleSedentariness sedentariness);

    void mutualFail(int errCode);
}
