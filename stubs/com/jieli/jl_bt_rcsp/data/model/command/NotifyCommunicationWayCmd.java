// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): tells the device which channel to talk on.
package com.jieli.jl_bt_rcsp.data.model.command;

import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.parameter.NotifyCommunicationWayParam;

public class NotifyCommunicationWayCmd extends CommandBase {
    private final NotifyCommunicationWayParam param;

    public NotifyCommunicationWayCmd(NotifyCommunicationWayParam param) {
        super(0x0B, "NotifyCommunicationWayCmd");
        this.param = param;
    }

    public NotifyCommunicationWayParam getParam() {
        return param;
    }
}
