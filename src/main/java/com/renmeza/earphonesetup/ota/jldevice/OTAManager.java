/*
 * Adapts the Jieli BluetoothOTAManager to a BLE link run by the inuker BluetoothClient. The base
 * class drives the upgrade and calls back here to get the device and its GATT, to connect or
 * disconnect, and to send bytes. Packets arriving on the OTA notification characteristic are
 * handed back through onReceiveDeviceData. When the device is already connected, the constructor
 * queries the mandatory-upgrade state, reports the current MTU and subscribes at once; otherwise
 * connectBluetoothDevice does that work after connecting. Outgoing data is written in MTU-sized
 * pieces, each next piece sent from the previous write's callback.
 */
package com.renmeza.earphonesetup.ota.jldevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleChangeMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.renmeza.earphonesetup.manager.QCYConnectManager;

import java.util.UUID;

public class OTAManager extends BluetoothOTAManager {
    private Context mContext;
    private BluetoothDevice bleDevice;
    private BluetoothClient bleClient;
    private BluetoothDevice sendDevice;

    public OTAManager(Context context, BluetoothDevice bleDevice) {
        super(context);
        this.mContext = context;
        this.bleDevice = bleDevice;
        BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
        configure.setPriority(0);
        configure.setUseAuthDevice(false);  //是否使用认证设备
        configure.setBleIntervalMs(500); //设备重连间隔
        configure.setTimeoutMs(2000);  //设置超时
        configure.setMtu(20);   //给ota设置的mtu
        configure.setScanFilterData("JLAISDK"); //扫描ota设备过滤设备名
        configure.setUseJLServer(false);
        // All settings are gathered on one configure object and applied in a single call, before
        // the connection check below uses the base class.
        configure(configure);
        bleClient = new BluetoothClient(context);
        // 2: 设备已连接
        if (bleClient.getConnectStatus(bleDevice.getAddress()) == 2) {
            queryMandatoryUpdate(mMandatoryUpgradeCallback);
            // Hands the base class the GATT cached by BluetoothClient and the MTU stored in
            // QCYConnectManager; status 0 is BluetoothGatt.GATT_SUCCESS.
            onMtuChanged(BluetoothClient.allGatts.get(bleDevice.getAddress()), QCYConnectManager.getInstance(mContext).BLEMtu, 0);
            Log.e("JLDevice","订阅：JLOTAManager:72");
            bleClient.notify(bleDevice.getAddress(), OTAManager.UUID_SERVICE, OTAManager.UUID_NOTIFICATION, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    Log.e("JLOTA", "receive Data = "+ ByteUtils.byteToString(value));
                    // Each notified packet is passed on with bleDevice, so the base class parses
                    // every device response from here.
                    onReceiveDeviceData(bleDevice, value);
                }

                @Override
                public void onResponse(int code) {
                    Log.e("JLOTA", "通知 Data = "+ code);
                }
            });
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bleDevice;
    }

    @Override
    public void errorEventCallback(BaseError baseError) {

    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // Looks up the GATT that BluetoothClient keeps per address; null when the map or the entry
        // for bleDevice is absent.
        if (BluetoothClient.allGatts != null) {
            BluetoothGatt bluetoothGatt = BluetoothClient.allGatts.get(bleDevice.getAddress());
            if (bluetoothGatt != null) {
                return bluetoothGatt;
            }
        }
        return null;
    }
    @Override
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        //连接设备
        bleClient.connect(bluetoothDevice.getAddress(), new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Runs whatever the connect code is, so the query, MTU request and subscription
                // follow every connect attempt.
                queryMandatoryUpdate(mMandatoryUpgradeCallback);
                // The reply is not used; sendOnPiceData reads the MTU from QCYConnectManager
                // instead.
                bleClient.changeMTU(bluetoothDevice.getAddress(), new BleChangeMtuResponse() {
                    @Override
                    public void onResponse(int code, Integer data) {

                    }
                });
                bleClient.notify(bluetoothDevice.getAddress(), OTAManager.UUID_SERVICE, OTAManager.UUID_NOTIFICATION, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {

                        // Data is reported with the device that was just connected, which may
                        // differ from bleDevice.
                        onReceiveDeviceData(bluetoothDevice, value);
                    }

                    @Override
                    public void onResponse(int code) {

                    }
                });
            }
        });
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        bleClient.disconnect(bluetoothDevice.getAddress());
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice bluetoothDevice, byte[] bytes) {
        Log.e("JLOTAkkk","sendDataToDevice = "+bytes.length+"【"+ByteUtils.byteToString(bytes)+"】");
        // Kept in a field because every later piece is written from inside a write callback that
        // has no other way to reach the target device.
        sendDevice = bluetoothDevice;
        sendOnPiceData(bytes);
        // Returns true once the first piece is queued; completion of the remaining pieces is not
        // reported back.
        return true;
    }
    /**
     * Splits data recursively: writes the first MTU bytes, then recurses on the rest from the
     * write callback. With 50 bytes and an MTU of 20, the writes are bytes 0–19, then 20–39, then
     * the last 10. The MTU is read again on each call, keyed by bleDevice.
     */
    private void sendOnPiceData(byte[] data) {
        int bleMtu = QCYConnectManager.getInstance(mContext).getBLEMtu(bleDevice.getAddress());
        byte[] sendData = data;
        if(data .length > bleMtu) {
            sendData = new byte[bleMtu];
            System.arraycopy(data, 0, sendData, 0, bleMtu);
        }
        // A copy of the piece that can be captured by the anonymous callback below, which only
        // logs it.
        byte[] finalSendData = sendData;
        bleClient.write(sendDevice.getAddress(), OTAManager.UUID_SERVICE, OTAManager.UUID_WRITE, sendData, new BleWriteResponse() {
           @Override
           public void onResponse(int code) {
               Log.e("JLOTAkkk","writeData = "+ finalSendData.length+"【"+ByteUtils.byteToString(finalSendData)+"】");
               // The next piece is sent whatever the write code, so a failed write does not stop
               // the sequence.
               if (data.length > bleMtu) {
                   byte[] bytes = new byte[data.length-bleMtu];
                   System.arraycopy(data, bleMtu, bytes, 0, bytes.length);
                   sendOnPiceData(bytes);
               }
           }
       });
    }


    @Override
    public void release() {
        // The base class is released first; the notification subscription is removed afterwards.
        super.release();
        Log.e("JLDevice","取消订阅：JLOtaManager:205");
        bleClient.unnotify(bleDevice.getAddress(), OTAManager.UUID_SERVICE, OTAManager.UUID_NOTIFICATION, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * Callback for queryMandatoryUpdate; neither outcome changes any state here.
     */
    private IActionCallback<TargetInfoResponse> mMandatoryUpgradeCallback = new IActionCallback<TargetInfoResponse>() {
        @Override
        public void onSuccess(TargetInfoResponse message) {

        }
        @Override
        public void onError(BaseError error) {
            if (null == error) return;
        }
    };


    /// OTA 使用的GATT服务UUID
    public static final UUID UUID_SERVICE = UUID.fromString("0000A002-0000-1000-8000-00805f9b34fb");
    /// OTA 使用的写特征UUID
    public static final UUID UUID_WRITE = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
    /// OTA 使用的通知特征UUID
    public static final UUID UUID_NOTIFICATION = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
}
