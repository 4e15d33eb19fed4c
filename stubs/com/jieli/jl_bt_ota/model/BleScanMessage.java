// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): an advertisement found while scanning.
package com.jieli.jl_bt_ota.model;

public class BleScanMessage {
    public byte[] rawData;
}
