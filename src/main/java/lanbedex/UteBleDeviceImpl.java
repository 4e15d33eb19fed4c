/*
 * Implements the SDK's device interface as a process-wide singleton that answers state queries
 * from saved preferences and shared utilities. Connection status and MTU come from SPUtil for the
 * stored context, and the busy flag comes from DeviceBusyLockUtils. connect and disconnect only
 * log, and connect returns the held connection field.
 */
package lanbedex;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.yc.pedometer.ble.open.UteBleConnection;
import com.yc.pedometer.ble.open.UteBleDevice;
import com.yc.pedometer.utils.DeviceBusyLockUtils;
import com.yc.pedometer.utils.LogUtils;
import com.yc.pedometer.utils.SPUtil;

public class UteBleDeviceImpl implements UteBleDevice {
    private static UteBleDeviceImpl instance;
    Context context;
    private BluetoothDevice bluetoothDevice;
    private BluetoothGatt bluetoothGatt;
    private BluetoothManager bluetoothManager;
    private int devicePlatform = -1;// -1 表示未定义

    private UteBleDeviceImpl(Context context, BluetoothManager bluetoothManager) {
        this.context = context;
        this.bluetoothManager = bluetoothManager;
    }

    /**
     * The first non-null context and its manager are kept, and later arguments are ignored. A null
     * context before any instance exists logs and returns null.
     */
    public static synchronized UteBleDeviceImpl getInstance(Context context, BluetoothManager bluetoothManager) {
        if (instance == null) {

            if (context == null) {
                LogUtils.i("The provided context must not be null!");
            } else {
                instance = new UteBleDeviceImpl(context, bluetoothManager);
            }

        }
        return instance;
    }

    private UteBleConnection connection;

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public String getDeviceAddress() { // MAC 地址
        // Stays null and logs when no device object is held, so callers must handle null.
        String deviceAddress = null;
        if (this.bluetoothDevice != null) {
            deviceAddress = this.bluetoothDevice.getAddress();
        } else {
            LogUtils.i("getDeviceAddress() mBluetoothDevice =" + this.bluetoothDevice);
        }
        return deviceAddress;
    }

    @Override
    public boolean isConnected() {
        // Reads the last connection status saved in preferences, not a live link check.
        SPUtil spUtil = SPUtil.getInstance(context);
        return spUtil.getBleConnectStatus();
    }

    @Override
    public UteBleConnection connect(String address) {
        LogUtils.i("UteBleConnection connect() address =" + address);
        return connection;
    }

    @Override
    public boolean isConnected(String address) {
        // The address is ignored, so this gives the same stored status as isConnected().
        SPUtil spUtil = SPUtil.getInstance(context);
        return spUtil.getBleConnectStatus();
    }

    @Override
    public void disconnect() {
        LogUtils.i("disconnect()");
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public int getDevicePlatform() {
        return devicePlatform;
    }

    @Override
    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    @Override
    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    @Override
    public int getPhoneMtuSize() {
        SPUtil spUtil = SPUtil.getInstance(this.context);
        // Returns whatever maximum communication length was last saved to preferences.
        return spUtil.getMaxCommunicationLength();
    }

    @Override
    public boolean isDeviceBusy() {
        // The busy flag lives in the lock utility's singleton, so every caller sees the same
        // value.
        DeviceBusyLockUtils instance = DeviceBusyLockUtils.getInstance();
        return instance.getDeviceBusy();
    }


}
