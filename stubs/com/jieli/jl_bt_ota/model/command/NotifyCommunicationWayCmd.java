// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): tells the device which channel to talk on.
package com.jieli.jl_bt_ota.model.command;

import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_ota.model.parameter.NotifyCommunicationWayParam;

public class NotifyCommunicationWayCmd extends CommandBase {
    public static final int ID = 0x0B;
    private final NotifyCommunicationWayParam param;

    public NotifyCommunicationWayCmd(NotifyCommunicationWayParam param) {
        super(ID, "NotifyCommunicationWayCmd", 0, 0);
        this.param = param;
    }

    public NotifyCommunicationWayParam getParam() {
        return param;
    }
}
