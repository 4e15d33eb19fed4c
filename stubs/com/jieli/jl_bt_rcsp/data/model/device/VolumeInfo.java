// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): a device state report.
package com.jieli.jl_bt_rcsp.data.model.device;

public class VolumeInfo {
    public int value;

    @Override
    public String toString() {
        return "VolumeInfo{" + value + "}";
    }
}
