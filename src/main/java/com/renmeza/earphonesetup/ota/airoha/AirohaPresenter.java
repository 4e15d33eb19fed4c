/*
 * Runs Airoha FOTA over an SPP link to the bound earphone. The constructor creates an AirohaLinker
 * and looks for a connected, bonded earphone, and connectSPP records that device and connects the
 * linker with this object as host-state listener. The linker then calls back in order:
 * onHostConnected starts init, and onHostInitialized gets or builds the FOTA manager, registers
 * both FOTA listeners and reports the link as ready. startOta starts the transfer on a worker
 * thread. The extended listener forwards progress, notices, failures and completion, and starts
 * the commit once the transfer finishes. The worker thread and the callbacks share
 * curConnectDevice, isOtaing and mAirohaFotaExMgr.
 */
package com.renmeza.earphonesetup.ota.airoha;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.airoha.libfota.AirohaFotaExListener;
import com.airoha.libfota.AirohaFotaListener;
import com.airoha.libfota.AirohaFotaMgrEx;
import com.airoha.libfota.constant.FotaDualActionEnum;
import com.airoha.libfota.constant.FotaSingleActionEnum;
import com.airoha.liblinker.AirohaLinker;
import com.airoha.liblinker.host.HostStateListener;
import com.airoha.liblinker.model.SppLinkParam;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

public class AirohaPresenter extends OTAPresenter implements HostStateListener{

    /**
     * Set in connectSPP. onHostConnected, getAirohaFotaExMgr and the worker thread all read it.
     */
    private BluetoothDevice curConnectDevice;
    private boolean isRight;
    /**
     * True once start() returns and false again after onFailed or onCompleted. While true, a host
     * re-initialisation does not report onSPPConnected.
     */
    private boolean isOtaing = false;
    /**
     * Created in the constructor before findConnectedDevice, because connectSPP uses it.
     */
    private AirohaLinker mAirohaLinker;
    /**
     * Null until the first onHostInitialized. The worker thread in startConnectThread calls it
     * without a null check.
     */
    private AirohaFotaMgrEx mAirohaFotaExMgr;

    /**
     * Uses the same reflective lookup as a device search, but connects to the first bonded,
     * connected device that matches the earphone's MAC or other MAC and then stops. Exceptions
     * from connectSPP are swallowed. Reflection failures are printed and leave the link
     * unconnected.
     */
    private void findConnectedDevice(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            java.lang.reflect.Method method;
            method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter, (Object[]) null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        Log.e("BLUETOOTH", "connected: " + device.getName());
                        if (device.getAddress().equals(getEarphone().getMac()) || device.getAddress().equals(getEarphone().getOtherMac())) {
                            try {
                                connectSPP(device);
                            }catch (Exception e){
                            }
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public AirohaPresenter(OTAListener listener,Devicebind devicebind) {
        super(listener);
        // earphone must be set before findConnectedDevice, since the lookup reads getEarphone().
        this.earphone = devicebind;
        mAirohaLinker = new AirohaLinker(MyApplication.getContext());
        findConnectedDevice();
    }

    @Override
    public void onDestroy() {
        // Only drops the listener, so later callbacks become no-ops. The linker and the FOTA
        // manager stay alive.
        listener = null;
    }

    @Override
    public boolean isConnected() {
        // Always reports false.
        return false;
    }

    @Override
    public void startOta(String filePath) {
        // Returns at once; the outcome arrives later through the listener.
        startConnectThread(filePath);
    }

    /**
     * Runs off the calling thread. It needs onHostInitialized to have set mAirohaFotaExMgr. Any
     * exception is logged and reported to the listener as an error.
     */
    private void startConnectThread(String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same path is passed as both file arguments.
                    mAirohaFotaExMgr.setFilePath(filePath, filePath);
                    // With no recorded device the thread ends without starting and without any
                    // callback.
                    if (curConnectDevice != null) {
                        SppLinkParam linkParam = new SppLinkParam(curConnectDevice.getAddress());
                        mAirohaFotaExMgr.start(linkParam, 50, true, true, true);
                        // Set only after start() returns without throwing.
                        isOtaing = true;
                        if(listener!=null){
                            listener.onStartOTA();
                        }
                    }
                } catch (Exception e) {
                    Log.e("HostState","升级错误");
                    if(listener!=null){
                        listener.onError(-1,MyApplication.getContext().getResources().getString(R.string.ota_connect_fail));
                    }
                }
            }
        }).start();
    }


    @Override
    public void connectSPP(BluetoothDevice bluetoothDevice) {
        // A null device is ignored, so no connect is attempted and no callback follows.
        if(bluetoothDevice!=null){
            this.curConnectDevice = bluetoothDevice;
            // The map registers this presenter under the key "AirohaPresenter" for host-state
            // callbacks.
            HashMap<String, HostStateListener> hostStateListeners = new HashMap<>();
            hostStateListeners.put("AirohaPresenter", AirohaPresenter.this);
            SppLinkParam mSppLinkParam = new SppLinkParam(bluetoothDevice.getAddress());
            mAirohaLinker.connect(mSppLinkParam, hostStateListeners);
        }
    }

    @Override
    public void onHostConnected() {
        if(curConnectDevice!=null){
            // Init runs only once the host link is up, and it leads on to onHostInitialized.
            mAirohaLinker.init(curConnectDevice.getAddress());
        }
    }

    @Override
    public void onHostDisconnected() {

    }

    @Override
    public void onHostError(int i) {
        // The library's code is passed on, but with the generic connect-fail text.
        if(listener!=null){
            listener.onError(i,MyApplication.getContext().getResources().getString(R.string.ota_connect_fail));
        }
    }

    @Override
    public void onHostInitialized() {
        // Reuses or rebuilds the manager for curConnectDevice before the listeners are added under
        // the fixed key "AirohaPresenter".
        mAirohaFotaExMgr = getAirohaFotaExMgr();
        mAirohaFotaExMgr.addAirohaFotaListener("AirohaPresenter", mAirohaFotaExListener);
        mAirohaFotaExMgr.addListener("AirohaPresenter", mAirohaFotaListener);
        // During an upgrade a re-initialised host does not signal a new connection.
        if(!isOtaing){
            if(listener!=null){
                listener.onSPPConnected();
            }
        }
    }

    @Override
    public void onHostWaitingConnectable() {

    }

    /**
     * Synchronized so two callers cannot build two managers at once. A new manager is made if none
     * exists, or if the link type or address differs (case-insensitive) from the current one; the
     * old manager is destroyed first. For example, "AA:BB" and "aa:bb" reuse the same manager.
     * With no recorded device, the existing field, possibly null, is returned.
     */
    private synchronized AirohaFotaMgrEx getAirohaFotaExMgr(){
        if (curConnectDevice != null) {
            SppLinkParam newLinkParam = new SppLinkParam(curConnectDevice.getAddress());
            if(mAirohaFotaExMgr == null) {
                mAirohaFotaExMgr = new AirohaFotaMgrEx(curConnectDevice.getAddress(), mAirohaLinker, newLinkParam);

            }else{
                if(newLinkParam.getLinkType()!= mAirohaFotaExMgr.getLinkParam().getLinkType()
                        || !newLinkParam.getLinkAddress().equalsIgnoreCase(mAirohaFotaExMgr.getLinkParam().getLinkAddress())){
                    mAirohaFotaExMgr.destroy();
                    mAirohaFotaExMgr = new AirohaFotaMgrEx(curConnectDevice.getAddress(), mAirohaLinker, newLinkParam);
                }
            }
        }
        return mAirohaFotaExMgr;
    }

    private AirohaFotaExListener mAirohaFotaExListener = new AirohaFotaExListener() {

        @Override
        public void onRhoNotification(int mode) {

            // Only mode 0 shows the notice.
            if(listener!=null &&  mode == 0){
                listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.ota_notback));
            }
        }

        @Override
        public void onAgentChannelReceived(boolean isRight) {
            AirohaPresenter.this.isRight = isRight;
            if(listener!=null){
                // true shows update_tip3 and false shows update_tip2.
                if(isRight){
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip3));
                }else{
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip2));
                }
            }
        }

        @Override
        public void onProgressChanged(int state, int rate) {
            if(listener!=null){
                // rate is forwarded unchanged and state is ignored.
                listener.onProgressChange(rate);
            }
        }

        @Override
        public void onFailed(int stage, int error) {
            String errorString = getErrorString(error);
            Log.e("HostState",errorString);
            // Clearing the flag lets a later onHostInitialized report the connection again.
            isOtaing = false;
            if (listener != null) {
                listener.onError(error,errorString);
            }

        }

        @Override
        public void onCompleted() {
            // Clears the upgrade flag before success is reported.
            isOtaing = false;
            if (listener != null) {
                listener.onFinishOTA(R.string.ota_ok);
            }
            Log.e("HostState","Rebooting...(timeout is 4 minutes)");
        }

        @Override
        public void onDeviceRebooted() {
            Log.e("HostState","Rebooted");
        }

        @Override
        public void onTransferCompleted() {
            Log.e("HostState","Transformation is complete, click commit to reboot device.");

            // The commit starts straight after this notice, without waiting for the user.
            if(listener!=null){
                listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.ota_notback));
            }
            mAirohaFotaExMgr.startCommitProcess();
        }

        // Code 5 maps to the battery-low text and 0 to the success text. Every other code maps to
        // the reset text.
        private String getErrorString(int error) {
            if (error == 5) {
               return MyApplication.getContext().getString(R.string.ota_airoha_batterylow);
            } else if (error == 0) {
                return MyApplication.getContext().getString(R.string.ota_airoha_success);
            } else {
                return MyApplication.getContext().getString(R.string.ota_airoha_reset);
            }
        }

    };

    /**
     * Registered next to the extended listener. Its callbacks only log or do nothing.
     */
    private AirohaFotaListener mAirohaFotaListener = new AirohaFotaListener() {

        @Override
        public void onAgentChannelReceived(boolean isRight) {

        }

        @Override
        public void onAvailableSingleActionUpdated(FotaSingleActionEnum availableSingle) {

        }

        @Override
        public void onAvailableDualActionUpdated(FotaDualActionEnum availableDual) {

        }

        @Override
        public void onModelNameReceived(String modelName) {
            Log.e("HostState","onModelNameReceived "+modelName);
        }

        @Override
        public void onBatteryStatusReceived(byte batteryRight, int batteryLeft) {
            // Only the left value is logged.
            Log.e("HostState","onBatteryStatusReceived "+String.valueOf(batteryLeft));
        }

        @Override
        public void onVersionReceived(byte target, String version) {
            Log.e("HostState","onVersionReceived "+version);
        }

        @Override
        public void notifyStateEnum(byte s, String string) {
            Log.e("HostState","notifyStateEnum "+string);
        }

        @Override
        public void notifyInterrupted(String string) {
            Log.e("HostState","notifyInterrupted");
        }

        @Override
        public void notifyCompleted(String string) {

        }

        @Override
        public void notifyError(int s, int code, String string) {

        }

        @Override
        public void notifyBatterLevelLow() {

        }

        @Override
        public void notifyStatus(String s) {

        }

        @Override
        public void onProgressUpdated(String s, int mode, int size, int total, int s2, int total2) {

        }

        @Override
        public void onRhoNotification(int mode) {

        }

    };
}
