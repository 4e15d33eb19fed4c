/*
 * Runs a firmware upgrade over an SPP link using the OTAManager and IBluzDevice libraries. The
 * constructor builds the SPP connector and an OTAManager bound to its IO, and registers this
 * object as the manager's listener. connectSPP finds the bound earphone among bonded, connected
 * devices and connects to it. startOta hands the file to the manager, and onStatus moves the
 * upgrade forward as status codes arrive. Progress, success and errors are passed on to the shared
 * listener.
 */
package com.renmeza.earphonesetup.ota.actsota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.actions_local.bluetooth.ota.OTAManager;
import com.actions_local.bluetooth.ota.RemoteStatus;
import com.actions_local.ibluz.factory.BluzDeviceFactory;
import com.actions_local.ibluz.factory.IBluzDevice;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

public class ActsOtaPresenter extends OTAPresenter implements OTAManager.OTAListener {

    /**
     * Holds the device found by findConnectedDevice, not the device passed to connectSPP.
     */
    private BluetoothDevice bluetoothDevice;
    private Context mContext;
    private OTAManager mOTAManager;
    private IBluzDevice mBluzConnector;
    private static final String SPP_UUID = "0000e003-0000-1000-8000-00805F9B34FB";

    public ActsOtaPresenter(OTAListener listener, Context context, Devicebind devicebind) {
        super(listener);
        this.earphone = devicebind;
        this.mContext = context;
        initBluzDevice();
    }

    /**
     * Releases any earlier connector and cancels and releases any earlier manager before building
     * new ones. From the constructor both fields are still null, so it only creates them.
     */
    private void initBluzDevice(){
        if(mBluzConnector !=null){
            mBluzConnector.release();
        }
        if(mOTAManager !=null){
            mOTAManager.cancel();
            mOTAManager.release();
        }
        // The factory's UUID is set before getDevice so the new connector uses this SPP UUID.
        BluzDeviceFactory.setUUID(UUID.fromString(SPP_UUID));
        mBluzConnector = BluzDeviceFactory.getDevice(mContext, "SPP_ONLY");
        mBluzConnector.setOnConnectionListener(mOnConnectionListener);
        // The manager reads and writes through the connector's IO, so upgrade traffic goes over
        // this SPP link.
        mOTAManager = new OTAManager(mBluzConnector.getIO());
        mOTAManager.setListener(this);
    }

    private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {

        @Override
        public void onConnected(BluetoothDevice device) {
            if (listener != null) {
                listener.onSPPConnected();
            }
        }

        @Override
        public void onDisconnected(BluetoothDevice device) {
            // Setting the status back to 1 lets startOta run again after a disconnect.
            mOTAStatus = 1;
        }
    };

    /**
     * Returns the first bonded device that reports itself connected and whose address equals the
     * earphone's MAC or other MAC. It returns null if the adapter is not connected, no device
     * matches, or any reflective call throws.
     */
    private BluetoothDevice findConnectedDevice(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            java.lang.reflect.Method method;
            // getConnectionState and isConnected are reached by reflection, so any failure lands
            // in the catch below.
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
                            return device;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if(mOTAManager!=null){
            mOTAManager.release();
        }
        if(mBluzConnector!=null){
            mBluzConnector.release();
        }
    }

    @Override
    public boolean isConnected() {
        // Always reports false, whatever the connector's state.
        return false;
    }

    @Override
    public void connectSPP(BluetoothDevice bluetoothDevice) {
        super.connectSPP(bluetoothDevice);
        // The argument is replaced by the lookup result, so a caller's device is only used if it
        // is also found here.
        bluetoothDevice = findConnectedDevice();
        this.bluetoothDevice = bluetoothDevice;
        if(bluetoothDevice!=null){
            mBluzConnector.connect(bluetoothDevice);
        }
    }

    @Override
    public void startOta(String filePath) {
        // The file is only accepted while the last status is 1, which is the start value and the
        // value after a disconnect. Otherwise the call is dropped without any callback.
        if(mOTAStatus==1){
            mOTAManager.setOTAFile(filePath);
            mOTAManager.prepare();
        }
    }

    /**
     * Last status reported by OTAManager, or 1 after a disconnect.
     */
    private int mOTAStatus = 1;

    @Override
    public void onStatus(int status) {
        mOTAStatus = status;
        switch (status) {
            // Status 3 triggers upgrade(), so prepare() in startOta and this call run as two steps
            // separated by a status callback.
            case 3:
                mOTAManager.upgrade();
                break;

            case 5:

                if(listener!=null){
                    listener.onFinishOTA(R.string.ota_upgrade_success);
                }

                break;

            case 2:
                if(listener!=null){
                    listener.onInportantInfo("正在准备文件，请稍等");
                }
                break;
        }
    }


    @Override
    public void onProgress(int p, int  total) {
        // Integer percent, for example p=50 and total=200 gives 25. total must not be zero.
        int percent = p*100/total;

        Log.e("Progress---",""+percent);
        if(listener!=null){
            listener.onProgressChange(percent);
        }
    }

    @Override
    public void onError(int code, String reason) {
        if(listener!=null){
            listener.onError(code,reason);
        }
    }


    @Override
    public void onAudioDataReceived(int i, int i1, byte[] bytes) {
    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus remoteStatus) {

    }

}
