// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): which channel (0 BLE, 1 SPP) the device should talk on.
package com.jieli.jl_bt_rcsp.data.model.parameter;

public class NotifyCommunicationWayParam {
    public final int way;

    public NotifyCommunicationWayParam(int way) {
        this.way = way;
    }
}
