// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): link and device events.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;

public interface IBluetoothCallback {
    void onAdapterStatus(boolean isBle, boolean isOn);

    void onDiscoveryStatus(boolean isBle, boolean isStart);

    void onDiscovery(BluetoothDevice device, BleScanMessage msg);

    void onConnection(BluetoothDevice device, int status);

    void onBtDeviceConnection(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);

    void onMandatoryUpgrade(BluetoothDevice device);

    void onReceiveCommand(BluetoothDevice device, CommandBase cmd);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onError(BaseError error);
}
