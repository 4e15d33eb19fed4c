// Stands in for the EA watch SDK's callback GoalCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.model.EABleDailyGoal;

public interface GoalCallback {
    void goalInfo(EABleDailyGoal goal);

    void mutualFail(int errCode);
}
