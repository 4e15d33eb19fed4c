// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): the OTA engine. The subclass carries the
// bytes (sendDataToDevice) over its own link; the image goes out in blocks of the configured MTU to
// the stand-in earphone of the connected device, which keeps it. Callbacks run on the main thread.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.CommandCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.util.ArrayList;
import java.util.List;

import standin.earphone.FirmwareUpload;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public abstract class BluetoothOTAManager {
    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IBluetoothCallback> callbacks = new ArrayList<>();
    private BluetoothOTAConfigure option = new BluetoothOTAConfigure();
    private int mtu = 20;
    private String reconnectAddress;
    private FirmwareUpload upload;
    /** Bytes the device sent back, in arrival order. */
    protected final List<byte[]> receivedData = new ArrayList<>();

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        option = configure;
        mtu = configure.getMtu();
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(IBluetoothCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(IBluetoothCallback callback) {
        callbacks.remove(callback);
    }

    public void setReconnectAddress(String address) {
        reconnectAddress = address;
    }

    public boolean isOTA() {
        return upload != null && upload.isRunning();
    }

    /** The transport reports the link; the engine then reads the target and announces it. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        handler.post(() -> onConnection(device, status));
    }

    public void onConnection(BluetoothDevice device, int status) {
        for (IBluetoothCallback callback : new ArrayList<>(callbacks)) {
            callback.onConnection(device, status);
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == 0 && mtu > 0) this.mtu = mtu;
    }

    /**
     * This stub only appends the bytes to receivedData; the JieLi SDK parses what the device sends
     * as packets of its own protocol.
     */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data != null) receivedData.add(data);
    }

    public void errorEventCallback(BaseError error) {
        for (IBluetoothCallback callback : new ArrayList<>(callbacks)) {
            callback.onError(error);
        }
    }

    /** Reads the version the earphone holds. */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        // This stub sends nothing to the device: it reads firmwareVersion from the
        // StandinEarphones entry for the connected address and passes a fixed 0 as the second
        // argument, while the JieLi SDK queries the device over the link.
        handler.post(() -> {
            BluetoothDevice device = getConnectedDevice();
            StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
            if (earphone == null || !earphone.isConnected()) {
                callback.onError(new BaseError(BaseError.ERROR_NOT_CONNECTED, "device not connected"));
            } else {
                callback.onSuccess(new TargetInfoResponse(earphone.firmwareVersion, 0));
            }
        });
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice device = getConnectedDevice();
        // FirmwareUpload takes mtu as it is now, so a later onMtuChanged does not resize a running
        // upload.
        upload = new FirmwareUpload(device == null ? null : device.getAddress(), mtu, new FirmwareUpload.Callback() {
            @Override
            public void onProgress(int percent) {
                callback.onProgress(1, percent);
            }

            @Override
            public void onSuccess() {
                callback.onStopOTA();
            }

            @Override
            public void onError(int code, String message) {
                if (code == FirmwareUpload.ERROR_CANCELED) {
                    callback.onCancelOTA();
                } else if (code == FirmwareUpload.ERROR_FILE) {
                    callback.onError(new BaseError(BaseError.ERROR_FILE, message));
                } else if (code == FirmwareUpload.ERROR_NO_DEVICE) {
                    callback.onError(new BaseError(BaseError.ERROR_NOT_CONNECTED, message));
                } else {
                    callback.onError(new BaseError(BaseError.ERROR_LINK_LOST, message));
                }
            }
        });
        upload.setSink(block -> sendDataToDevice(getConnectedDevice(), block));
        callback.onStartOTA();
        callback.onProgress(0, 0);
        upload.start(option.getFirmwareFilePath());
    }

    /** Sends a command to the connected device; status 0 when it took it. */
    public void sendCommandAsync(CommandBase command, int timeoutMs, CommandCallback callback) {
        // This stub never sends the command and ignores timeoutMs: it sets status 0 whenever the
        // earphone is connected, while the JieLi SDK sends it and reports the device's reply.
        handler.post(() -> {
            BluetoothDevice device = getConnectedDevice();
            StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
            if (earphone == null || !earphone.isConnected()) {
                if (callback != null) callback.onErrCode(new BaseError(BaseError.ERROR_NOT_CONNECTED, "device not connected"));
                return;
            }
            command.setStatus(0);
            if (callback != null) callback.onCommandResponse(command);
        });
    }

    public void cancelOTA() {
        if (upload != null) upload.cancel();
    }

    public void release() {
        callbacks.clear();
        if (upload != null && upload.isRunning()) upload.cancel();
    }
}
