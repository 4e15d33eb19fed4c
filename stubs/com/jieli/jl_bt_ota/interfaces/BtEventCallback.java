// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): IBluetoothCallback with nothing to do by default.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;

public abstract class BtEventCallback implements IBluetoothCallback {
    public void onAdapterStatus(boolean isBle, boolean isOn) {}

    public void onDiscoveryStatus(boolean isBle, boolean isStart) {}

    public void onDiscovery(BluetoothDevice device, BleScanMessage msg) {}

    public void onConnection(BluetoothDevice device, int status) {}

    public void onBtDeviceConnection(BluetoothDevice device, int status) {}

    public void onA2dpStatus(BluetoothDevice device, int status) {}

    public void onHfpStatus(BluetoothDevice device, int status) {}

    public void onMandatoryUpgrade(BluetoothDevice device) {}

    public void onReceiveCommand(BluetoothDevice device, CommandBase cmd) {}

    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {}

    public void onError(BaseError error) {}
}
