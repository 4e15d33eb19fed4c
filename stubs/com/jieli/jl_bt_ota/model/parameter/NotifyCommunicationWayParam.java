// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): which channel (0 BLE, 1 SPP) the device should talk on.
package com.jieli.jl_bt_ota.model.parameter;

public class NotifyCommunicationWayParam {
    public final int way;
    public final int reserved;

    public NotifyCommunicationWayParam(int way, int reserved) {
        this.way = way;
        this.reserved = reserved;
    }
}
