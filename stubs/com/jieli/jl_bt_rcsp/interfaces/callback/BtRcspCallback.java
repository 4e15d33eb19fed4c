// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): device events, each with nothing to do by default.
package com.jieli.jl_bt_rcsp.interfaces.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_rcsp.data.model.BroadcastMessage;
import com.jieli.jl_bt_rcsp.data.model.base.BaseError;
import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.command.DataCmd;
import com.jieli.jl_bt_rcsp.data.model.device.EqInfo;
import com.jieli.jl_bt_rcsp.data.model.device.MusicInfo;
import com.jieli.jl_bt_rcsp.data.model.device.MusicStatusInfo;
import com.jieli.jl_bt_rcsp.data.model.device.PlayModeInfo;
import com.jieli.jl_bt_rcsp.data.model.device.VolumeInfo;
import com.jieli.jl_bt_rcsp.data.model.response.ADVInfoResponse;

public abstract class BtRcspCallback {
    public void onAdapterStatus(boolean bEnabled) {}

    public void onConnection(BluetoothDevice device, int status) {}

    public void onDeviceCommand(BluetoothDevice device, CommandBase cmd) {}

    public void onDeviceDataCmd(BluetoothDevice device, DataCmd dataCmd) {}

    public void onAdvBroadcast(BroadcastMessage message) {}

    public void onAdvNeedReboot() {}

    public void onDeviceModeChange(byte mode) {}

    public void onMusicChange(MusicInfo musicInfo) {}

    public void onMusicStatusChange(MusicStatusInfo musicStatusInfo) {}

    public void onMandatoryUpgrade(BluetoothDevice device) {}

    public void onError(BaseError error) {}

    public void onEqChange(EqInfo info) {}

    public void onAdvChange(ADVInfoResponse response) {}

    public void onPlayModeChange(PlayModeInfo playModeInfo) {}

    public void onVolumeChange(VolumeInfo volumeInfo) {}
}
