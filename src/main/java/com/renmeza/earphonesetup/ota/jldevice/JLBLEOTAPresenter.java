/*
 * Runs a firmware update for an earphone through a JL OTAManager. The constructor takes the device
 * object that QCYConnectManager holds for the earphone's BLE address, or builds one from the
 * default adapter, then wraps it in a manager and tells the listener the link is up. Two flags
 * gate the start. otaReady is set when bluetoothCallBack sees status 1, and isUpdate is set by
 * startOta. Whichever of the two comes second calls startOTA. mIUpgradeCallback turns SDK progress
 * and errors into OTAListener calls and clears isUpdate when the update ends.
 */
package com.renmeza.earphonesetup.ota.jldevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.JLDeviceImpl;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;

public class JLBLEOTAPresenter extends OTAPresenter {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OTAManager mOTAManager;
    private boolean otaReady = false;
    private boolean isUpdate;

    public JLBLEOTAPresenter(OTAListener listener, Devicebind earphone) {
        super(listener);
        this.earphone = earphone;

        JLDeviceImpl jlDeviceImpl =  QCYConnectManager.getInstance(null).getJLDevice(this.earphone.getBleMac());
        if(jlDeviceImpl == null){
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Android's getRemoteDevice accepts only upper-case hex addresses, so the stored BLE
            // address is upper-cased first.
            jlDeviceImpl = new JLDeviceImpl(MyApplication.getContext(),bluetoothAdapter.getRemoteDevice(this.earphone.getBleMac().toUpperCase()),this.earphone.isNewJLDevice());
        }

        mOTAManager = new OTAManager(MyApplication.getContext(),jlDeviceImpl.getConnectedDevice());
        // Reports the device to the manager as connected with status 1, the same value
        // onConnection treats as ready.
        mOTAManager.onBtDeviceConnection(jlDeviceImpl.getConnectedDevice(), 1);
        Log.e("NEWJLOTA", "BLE OTA 初始化 " );

        if(listener != null){
            listener.onSPPConnected();
        }

        mOTAManager.registerBluetoothCallback(bluetoothCallBack);
    }

    @Override
    public void onDestroy() {
        // After this, mOTAManager is null, so a later startOta takes the error branch instead of
        // touching the released manager.
        if(null != mOTAManager){
            mOTAManager.unregisterBluetoothCallback(bluetoothCallBack);
            mOTAManager.release();
            mOTAManager = null;
        }
    }

    @Override
    public void startOta(String str) {
        // Repeated calls are ignored while an update is marked running. The flag is cleared only
        // by the finish, cancel, error and reconnect callbacks below.
        if(isUpdate){
            return;
        }
        isUpdate = true;
        if(mOTAManager != null){
            // The path is stored before any start, because the start may happen later from
            // onConnection rather than here.
            mOTAManager.getBluetoothOption().setFirmwareFilePath(str);
            // If the link is not ready yet, nothing starts here. onConnection will call startOTA
            // once status 1 arrives, since isUpdate is already true.
            if(otaReady){
                mOTAManager.startOTA(mIUpgradeCallback);
            }
        }else{
            if(listener != null){
                listener.onError(-1, MyApplication.getContext().getResources().getString(R.string.ota_noconnect));
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Always reports false, whatever the state of the manager.
        return false;
    }

    private IBluetoothCallback bluetoothCallBack = new IBluetoothCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only status 1 is handled. Any other status leaves otaReady as it was.
            if (status == 1) {
                Log.e("NEWJLOTA", "onConnection " + status);
                otaReady = true;
                if (isUpdate) {
                    mOTAManager.startOTA(mIUpgradeCallback);
                }
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage msg) {

        }

        @Override
        public void onDiscoveryStatus(boolean isBle, boolean isStart) {

        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {

        }

        @Override
        public void onAdapterStatus(boolean isBle, boolean isOn) {

        }

        @Override
        public void onError(BaseError error) {

        }

        @Override
        public void onReceiveCommand(BluetoothDevice device, CommandBase cmd) {

        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice device, int status) {

        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {

        }
    };


    private IActionCallback<TargetInfoResponse> mMandatoryUpgradeCallback = new IActionCallback<TargetInfoResponse>() {
        @Override
        public void onSuccess(TargetInfoResponse message) {

        }

        @Override
        public void onError(BaseError error) {

        }
    };

    //IUpgradeCallback为OTA升级状态回调接口
    private IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback(){
        @Override
        public void onStartOTA(){
            if(listener != null){
                listener.onStartOTA();
            }
            //开始升级
        }
        @Override
        public void onProgress(int i, float v){
            //升级进度变化
            if(listener != null){
                // The SDK's float progress is rounded and then kept in 0..100 by the modulo. For
                // example, 37.6 gives 38, and 100.6 gives 101, which wraps to 0 and shows the
                // start tip.
                int progress = Math.round(v) % 101;

                if(progress == 0){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip1));
                }else if(progress == 100){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_info));
                }else{
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.ota_notback));
                }

                listener.onProgressChange(progress);
                Log.e("JLOTAkkk","升级进度："+progress);
            }
        }

        @Override
        public void onStopOTA(){
            //升级成功
            isUpdate = false;
            if(listener != null){
                listener.onFinishOTA(R.string.ota_ok);
            }
        }

        @Override
        public void onCancelOTA(){
            //升级取消
            isUpdate = false;
            if(listener != null){
                // A cancel reaches the listener as error code -1 with an empty message.
                listener.onError(-1, "");
            }
        }

        @Override
        public void onError(BaseError baseError){
            //升级出错
            isUpdate = false;
            // isUpdate is already cleared above, so even a null error lets startOta run again.
            if(baseError == null){
                return;
            }
            if(listener == null){
                return;
            }
            // Subcode 12295 gets a localized message. Every other subcode passes on the SDK's own
            // message text.
            if(baseError.getSubCode() == 12295){
                listener.onError(baseError.getSubCode(), MyApplication.getContext().getResources().getString(R.string.ota_fail_lr));
            }else{
                listener.onError(baseError.getSubCode(), baseError.getMessage());
            }
        }

        @Override
        public void onNeedReconnect(String s, boolean b) {
            // A request to reconnect ends the update and forwards the SDK's text as error -1.
            isUpdate = false;
            if(listener != null){
                listener.onError(-1, s);
            }
        }

        // Same handling as the two-argument form, without the boolean.
        public void onNeedReconnect(String s) {
            isUpdate = false;
            if(listener != null){
                listener.onError(-1, s);
            }
        }
    };
}
