// Stands in for the EA watch SDK's callback CombinationCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleCombination;

public interface CombinationCallback {
    void combinationInfo(EABleCombination combination);

    void mutualFail(int errCode);
}
