// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): an advertisement of the device.
package com.jieli.jl_bt_rcsp.data.model;

public class BroadcastMessage {
    public byte[] rawData;
}
