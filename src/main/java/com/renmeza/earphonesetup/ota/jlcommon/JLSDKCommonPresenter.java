/*
 * Runs a firmware update through JLSDKOTAManager for the bound device, looked up by its BLE MAC.
 * The update starts only when two flags are both set: otaReady, set when the Bluetooth callback
 * reports connection status 1, and isUpdateing, set by startOta. Whichever of the two happens
 * second calls startOTA, so connecting and calling startOta may happen in either order. Upgrade
 * callbacks become OTAListener events for start, progress with a hint text, finish, cancel and
 * error. onDestroy clears the listener and releases the manager, leaving mOTAManager null, so
 * startOta must not be called after it.
 */
package com.renmeza.earphonesetup.ota.jlcommon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.utils.LogToFile;

/**
 * 杰理SDK升级
 */
public class JLSDKCommonPresenter extends OTAPresenter{
    private JLSDKOTAManager mOTAManager;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true only on connection status 1 and is never cleared.
     */
    private boolean otaReady = false;
    /**
     * Set by startOta so that a later connection callback knows an update was requested.
     */
    private boolean isUpdateing = false;
    /**
     * Makes changeSPP act only once per presenter.
     */
    private boolean isStatusSet = false;

    public JLSDKCommonPresenter(OTAListener listener, Devicebind device) {
        super(listener);
        this.earphone = device;
        JL_Log.setLog(true);
        // getRemoteDevice needs a well-formed MAC string; an invalid one throws
        // IllegalArgumentException.
        mOTAManager = new JLSDKOTAManager(MyApplication.getContext(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getBleMac()));
        mOTAManager.registerBluetoothCallback(new IBluetoothCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                Log.e("NEWJLOTA", "SDK onConnection "+status);

                // Only status 1 counts as connected; other statuses change no flags.
                if (status == 1) {
                    otaReady = true;
                    if (isUpdateing){
                        mOTAManager.startOTA(mIUpgradeCallback);
                    }
                }
            }

            @Override
            public void onDiscovery(BluetoothDevice device, BleScanMessage message) {

            }

            @Override
            public void onDiscoveryStatus(boolean isBle, boolean isStart) {

            }

            @Override
            public void onA2dpStatus(BluetoothDevice device, int status) {

            }

            @Override
            public void onHfpStatus(BluetoothDevice device, int status) {

            }

            @Override
            public void onAdapterStatus(boolean bEnabled, boolean isBLe) {

            }

            @Override
            public void onBtDeviceConnection(BluetoothDevice device, int status) {
            }

            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {

            }

            @Override
            public void onReceiveCommand(BluetoothDevice device, CommandBase command) {

            }

            @Override
            public void onError(BaseError error) {

            }

            @Override
            public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {

            }
        });

        // onSPPConnected is reported as soon as the presenter is built, before the SDK reports its
        // own connection.
        if (null!=listener){
            listener.onSPPConnected();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared first, so callbacks that arrive while the manager is released
        // reach no one.
        listener = null;
        if (null!=mOTAManager) {
            mOTAManager.release();
            mOTAManager = null;
        }
    }

    @Override
    public void startOta(String filePath) {
        // The firmware path must be on the bluetooth option before startOTA reads it, whether
        // startOTA is called here or later from onConnection.
        mOTAManager.getBluetoothOption().setFirmwareFilePath(filePath);
        isUpdateing = true;
        if (otaReady){
            mOTAManager.startOTA(mIUpgradeCallback);
        }
    }

    private void changeWay(int way){
    }

    private final IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            LogToFile.e("NEWJLOTA","start OTA");
            if (null!=listener){
                listener.onStartOTA();
            }
        }

        // Derives a classic address by adding 1 to the last byte of the given BLE address, for
        // example …:10 becomes …:11. It then sets that as the reconnect address and connects to
        // it.
        @Override
        public void onNeedReconnect(String ble_address, boolean isUseReconnect) {
            LogToFile.e("NEWJLOTA","need Reconnect "+ble_address);
            byte[] addr_arr = BluetoothUtil.addressCovertToByteArray(ble_address);
            int bt_edr_last = CHexConver.byteToInt(addr_arr[addr_arr.length - 1]) + 1;
            addr_arr[addr_arr.length - 1] = CHexConver.intToByte(bt_edr_last);
            String bt_edr_address = BluetoothUtil.hexDataCovetToAddress(addr_arr);
            mOTAManager.setReconnectAddress(bt_edr_address);
            mOTAManager.connectBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bt_edr_address));
        }

        @Override
        public void onProgress(int type, float progress) {
            LogToFile.e("NEWJLOTA","升级进度："+progress);
            if (null!=listener){
                // Rounds and then takes modulo 101 to keep the value within 0 to 100. For example,
                // 37.6 becomes 38 and 100.4 becomes 100, but 101.0 would wrap to 0. 0 sends
                // update_tip1, 100 sends update_info, and any other value sends ota_notback; the
                // hint goes out before the progress value.
                int pro = Math.round(progress)%101;
                if (pro==0){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip1));
                }else if (pro==100){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_info));
                }else {
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.ota_notback));
                }
                listener.onProgressChange(pro);
            }
        }

        @Override
        public void onStopOTA() {
            LogToFile.e("NEWJLOTA","stop ");
            changeWay(0);
            if (null!=listener){
                // A normal stop is reported as finished with the ota_ok string.
                listener.onFinishOTA(R.string.ota_ok);
            }
        }

        @Override
        public void onCancelOTA() {
            changeWay(0);
            if (null!=listener){
                // A cancel is reported as an error with code -1 and an empty message.
                listener.onError(-1, "");
            }
        }

        @Override
        public void onError(BaseError baseError) {
            // A null error is ignored. Sub code 12295 is sent with the localized ota_fail_lr text,
            // and any other sub code except 16392 is sent with the SDK's own message.
            if (baseError!=null){
                Log.e("NEWJLOTA", baseError.toString());
                if (baseError.getSubCode() == 16392){
                    // this sub code is not reported
                }else {
                    if (null!=listener){
                        if (baseError.getSubCode()==12295){
                            listener.onError(baseError.getSubCode(), MyApplication.getContext().getResources().getString(R.string.ota_fail_lr));
                        }else {
                            listener.onError(baseError.getSubCode(), baseError.getMessage());
                        }
                    }
                }
            }
            changeWay(0);
        }
    };

    /**
     * Passes connection status 1 for the currently connected device to the manager, at most once
     * because isStatusSet is set before the call.
     */
    private void changeSPP(){
        if (!isStatusSet) {
            isStatusSet = true;
            //为了适配杰理的typec仓，设置出spp连接成功状态
            mOTAManager.onBtDeviceConnection(mOTAManager.getConnectedDevice(), 1);
        }
    }
}
