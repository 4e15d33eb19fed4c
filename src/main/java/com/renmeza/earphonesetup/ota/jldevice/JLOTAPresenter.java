/*
 * Runs a firmware update for an earphone over an SPP link managed by JLOTASPPManager. The
 * constructor picks a connected bonded device whose address matches the earphone record, then
 * installs an SPP listener and an SDK callback. Once SPP connects, changeSPP asks the earphone,
 * over its BLE-side device object, to switch to communication way 1. A status-0 reply marks the
 * device connected in the manager, and onConnection then sets otaReady. startOta sets isUpdateing,
 * and whichever of otaReady or isUpdateing becomes true second starts the upgrade. When the update
 * finishes, is cancelled or fails, changeWay(0) switches the channel back over SPP, or drops BLE
 * if SPP is down.
 */
package com.renmeza.earphonesetup.ota.jldevice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.command.NotifyCommunicationWayCmd;
import com.jieli.jl_bt_rcsp.data.model.parameter.NotifyCommunicationWayParam;
import com.jieli.jl_bt_rcsp.interfaces.callback.CommandCallback;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.BluetoothSPPManager;
import com.renmeza.earphonesetup.manager.JLDeviceImpl;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.utils.LogToFile;

import java.lang.reflect.Method;
import java.util.Set;

public class JLOTAPresenter extends OTAPresenter {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the bonded device found at construction and carries both the SPP link and the SDK
     * session.
     */
    private JLOTASPPManager mOTAManager;
    private boolean otaReady = false;
    /**
     * Decides in changeWay whether the switch-back command goes over SPP or BLE is dropped
     * instead.
     */
    private boolean isSppConnected;
    private boolean isUpdateing = false;
    private boolean isOtaSuccess = false;

    public JLOTAPresenter(OTAListener listener, Devicebind earphone) {
        super(listener);
        this.earphone = earphone;
        mOTAManager = new JLOTASPPManager(MyApplication.getContext(), findConnectedDevice());

        mOTAManager.setSPPConnectionListener(new BluetoothSPPManager.SPPListener(){

            @Override
            public void SPPConnectSuccess(BluetoothDevice dev, BluetoothSocket socket){
                //spp连接成功
                LogToFile.e("NEWJLOTA", "SPP ConnectSuccess" );

                // The flag is set before changeSPP so that a later changeWay knows the SPP link is
                // usable.
                isSppConnected = true;
                // The channel switch is requested before the listener hears about the connection.
                // Readiness for OTA still waits for the command reply and onConnection.
                changeSPP();
                if(listener != null){
                    listener.onSPPConnected();
                }
            }

            @Override
            public void SPPConnectFail(BluetoothDevice dev){
                //spp连接失败

                LogToFile.e("NEWJLOTA", "SPP SPPConnectFail" );
                if(listener != null){
                    // Code 0 marks a failure of the SPP link itself. changeSPP uses 1 for a failed
                    // channel switch.
                    listener.onSPPConnectFail(0);
                }
                isSppConnected = false;
            }

            @Override
            public void SPPDisconnected(BluetoothDevice dev){
                //spp断开
                LogToFile.e("NEWJLOTA", "SPP SPPDisconnected" );
                if(listener != null){
                    listener.onSPPConnectFail(0);
                }
                isSppConnected = false;
            }

            @Override
            public void SPPDataReceive(byte[] data){
                //spp收到其他设备发送过来的数据,透传给jl sdk
                mOTAManager.onSPPDataReceive(data);
            }

        });

        mOTAManager.registerBluetoothCallback(new IBluetoothCallback(){
            @Override
            public void onConnection(BluetoothDevice bluetoothDevice, int i) {
                //ble连接状态回调

                LogToFile.e("NEWJLOTA", "SDK onConnection "+i);
                // Status 1 arrives after changeSPP's status-0 reply reports the device to the
                // manager. Other statuses leave otaReady unchanged.
                if(i == 1){
                    otaReady = true;
                    //连接连接成功后，就可以进行升级

                    if(isUpdateing){
                        //开始OTA升级
                        mOTAManager.startOTA(mIUpgradeCallback);
                    }
                }
            }

            @Override
            public void onDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {

            }

            @Override
            public void onDiscoveryStatus(boolean b, boolean b1) {

            }

            @Override
            public void onMandatoryUpgrade(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onAdapterStatus(boolean b, boolean b1) {

            }

            @Override
            public void onError(BaseError baseError) {

            }

            @Override
            public void onReceiveCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase) {

            }

            @Override
            public void onHfpStatus(BluetoothDevice bluetoothDevice, int i) {

            }

            @Override
            public void onA2dpStatus(BluetoothDevice bluetoothDevice, int i) {

            }

            @Override
            public void onBtDeviceConnection(BluetoothDevice bluetoothDevice, int i) {

            }

            @Override
            public void onBleDataBlockChanged(BluetoothDevice bluetoothDevice, int i, int i1) {

            }
        });
    }

    /**
     * Returns the first bonded device that reports itself connected and whose address equals the
     * earphone's mac or otherMac. It returns null if the adapter is not in STATE_CONNECTED, if
     * nothing matches, or if any reflective call throws.
     */
    private BluetoothDevice findConnectedDevice() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // getConnectionState is a hidden BluetoothAdapter method, so it is reached by
            // reflection, with the lint warning suppressed.
            @SuppressLint("SoonBlockedPrivateApi") Method getConnectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            getConnectionState.setAccessible(true);
            int i = (int) getConnectionState.invoke(bluetoothAdapter);

            if (i != BluetoothAdapter.STATE_CONNECTED) {
                return null;
            }

            LogToFile.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");

            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            Log.i("BLUETOOTH", "devices:" + devices.size());
            for (BluetoothDevice device : devices) {
                // 1.判断设备是否连接
                Method isConnecting = BluetoothDevice.class.getDeclaredMethod("isConnected");
                getConnectionState.setAccessible(true);
                boolean invoke = (boolean) isConnecting.invoke(device);
                if (!invoke) {
                    continue;
                }

                Log.e("BLUETOOTH", "connected: " + device.getName());

                // 2.判断是否是已处理连接的耳机
                if (!device.getAddress().equals(getEarphone().getMac()) && !device.getAddress().equals(getEarphone().getOtherMac())) {
                    continue;
                }

                return device;
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void connectSPP(BluetoothDevice device) {
        super.connectSPP(device);

        // The argument goes only to the superclass. The manager connects to the device it already
        // holds, the one found at construction.
        mOTAManager.connectBluetoothDevice(mOTAManager.getConnectedDevice());
    }

    @Override
    public void onDestroy() {
        // Each callback checks listener for null, so clearing it first keeps anything that fires
        // during teardown from reaching the listener.
        listener = null;
        // Asks QCYConnectManager to connect BLE to the earphone's BLE address again as the
        // presenter is torn down.
        QCYConnectManager.getInstance(MyApplication.getContext()).connectBLE(earphone.getBleMac(), false);
        LogToFile.e("NEWJLOTA", "onDestroy release" );
        if(null != mOTAManager){
            mOTAManager.release();
            mOTAManager.setSPPConnectionListener(null);
            mOTAManager = null;
        }
    }

    @Override
    public void startOta(String str) {
        // Stores the firmware path, then starts at once only if otaReady. Otherwise onConnection
        // starts the upgrade. Repeated calls are not blocked here.
        mOTAManager.getBluetoothOption().setFirmwareFilePath(str);
        isUpdateing = true;
        LogToFile.e("NEWJLOTA", "startOta " + str );

        if(otaReady){
            mOTAManager.startOTA(mIUpgradeCallback);
        }
    }

    //IUpgradeCallback为OTA升级状态回调接口
    private IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback(){
        @Override
        public void onStartOTA(){
            //开始升级

            if(listener != null){
                listener.onStartOTA();
            }
        }

        @Override
        public void onProgress(int i, float v){
            //升级进度变化

            if(listener != null){
                // Same mapping as the BLE presenter. Rounding and modulo 101 keep the value in
                // 0..100, so 100.6 rounds to 101 and shows as 0.
                int progress = Math.round(v) % 101;

                if(progress == 0){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip1));
                }else if(progress == 100){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_info));
                }else{
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.ota_notback));
                }

                listener.onProgressChange(progress);
                LogToFile.e("NEWJLOTA","升级进度："+progress);
            }
        }

        @Override
        public void onStopOTA(){
            LogToFile.e("NEWJLOTA", "升级成功了" );
            // Only a successful finish clears the shared isOTAing flag on QCYConnectManager.
            QCYConnectManager.getInstance(MyApplication.getContext()).isOTAing = false;
            isOtaSuccess = true;
            // Switches the earphone back to way 0 before the listener hears of success.
            changeWay(0);

            //升级成功
            isUpdateing = false;
            if(listener != null){
                listener.onFinishOTA(R.string.ota_ok);
            }
        }

        @Override
        public void onCancelOTA(){
            //升级取消
            changeWay(0);

            isUpdateing = false;
            if(listener != null){
                listener.onError(-1, "");
            }
        }

        @Override
        public void onError(BaseError baseError){
            //升级出错

            if(baseError != null){
                isUpdateing = false;
                LogToFile.e("NEWJLOTA", baseError.toString() );
                if(listener != null){
                    // Subcode 12295 gets a localized message. Other subcodes forward the SDK text.
                    if(baseError.getSubCode() == 12295){
                        listener.onError(baseError.getSubCode(), MyApplication.getContext().getResources().getString(R.string.ota_fail_lr));
                    }else{
                        listener.onError(baseError.getSubCode(), baseError.getMessage());
                    }
                }
            }
            changeWay(0);
        }

        @Override
        public void onNeedReconnect(String s,boolean b) {
            //连接断开

            if(listener != null){
                isUpdateing = false;
                LogToFile.e("NEWJLOTA", "needReconnect " +  s);
                listener.onError(-1, s);
            }
        }
    };

    /**
     * Sends NotifyCommunicationWayCmd with way 1 through the BLE-side device object, with a 3000
     * ms timeout. If QCYConnectManager has no device object for this address, nothing is sent and
     * nothing is reported.
     */
    private void changeSPP() {
        JLDeviceImpl jlDeviceImpl =  QCYConnectManager.getInstance(null).getJLDevice(this.earphone.getBleMac());
        if(jlDeviceImpl != null){
            NotifyCommunicationWayCmd notifyCommunicationWayCmd =  new NotifyCommunicationWayCmd(new NotifyCommunicationWayParam(1));

            jlDeviceImpl.sendCommandAsync(notifyCommunicationWayCmd, 3000, new CommandCallback() {
                @Override
                public void onCommandResponse(com.jieli.jl_bt_rcsp.data.model.base.CommandBase commandBase) {
                    int status = commandBase.getStatus();
                    // Status 0 means the earphone accepted the switch. The manager is then told
                    // the device is connected, which leads to onConnection with status 1.
                    if (status== 0 ){
                        if(mOTAManager != null){
                            mOTAManager.onBtDeviceConnection(jlDeviceImpl.getConnectedDevice(), 1);
                        }
                    }else{
                        if(listener != null){
                            listener.onSPPConnectFail(1);
                        }
                    }
                    LogToFile.e("NEWJLOTA", "BLE -> SPP Status = " + status + ", " + commandBase);
                }

                @Override
                public void onErrCode(com.jieli.jl_bt_rcsp.data.model.base.BaseError baseError) {
                    LogToFile.e("NEWJLOTA", "BLE -> SPP onErrCode = " + baseError);

                    if(listener != null){
                        // A timeout or transport error is reported the same way as a non-zero
                        // status, with code 1.
                        listener.onSPPConnectFail(1);
                    }
                }
            });
        }
    }

    /**
     * While SPP is up, sends the OTA-SDK form of NotifyCommunicationWayCmd with the given way and
     * 0, with a 3000 ms timeout. The reply and any error are only logged. Without SPP, the BLE
     * link to the earphone is dropped instead.
     */
    private void changeWay(int type){
        if(isSppConnected){
            LogToFile.e("NEWJLOTA", "开始切换通道 " + type);

            mOTAManager.sendCommandAsync(new com.jieli.jl_bt_ota.model.command.NotifyCommunicationWayCmd(
                    new com.jieli.jl_bt_ota.model.parameter.NotifyCommunicationWayParam(type, 0)), 3000, new com.jieli.jl_bt_ota.interfaces.CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {

                    LogToFile.e("NEWJLOTA", "changeWay " + commandBase.getStatus() );
                }

                @Override
                public void onErrCode(BaseError baseError) {
                    LogToFile.e("NEWJLOTA", "changeWay onErrCode " + baseError.getMessage() );

                }
            });
        }else{
            QCYConnectManager.getInstance(MyApplication.getContext()).disconnectBLE(earphone.getBleMac());
        }
    }

    @Override
    public boolean isConnected() {
        // Always reports false, whatever isSppConnected or otaReady hold.
        return false;
    }
}
