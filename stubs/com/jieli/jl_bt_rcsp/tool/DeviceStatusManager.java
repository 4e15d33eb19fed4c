// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): what is known of each connected device.
package com.jieli.jl_bt_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_rcsp.data.model.response.TargetInfoResponse;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class DeviceStatusManager {
    private static final DeviceStatusManager instance = new DeviceStatusManager();

    public static DeviceStatusManager getInstance() {
        return instance;
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        if (earphone == null || !earphone.isConnected()) return null;
        return new TargetInfoResponse(earphone.firmwareVersion, 0);
    }
}
