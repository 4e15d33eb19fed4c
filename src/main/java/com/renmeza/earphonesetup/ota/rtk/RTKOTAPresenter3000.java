/*
 * Runs a firmware update over a Bluetooth GATT connection through the Realtek DFU adapter and
 * reports each step to the OTAListener inherited from OTAPresenter. The constructor looks for a
 * connected bonded device whose address matches the earphone's MAC or other MAC, then reconnects
 * the adapter to it after one second. When the adapter reports state 527, the device info is
 * stored and the listener is told. startOta then loads and checks the image file through
 * refreshBinInfo and starts the procedure with that stored device info. Adapter callbacks turn
 * progress and process states into listener calls.
 */
package com.renmeza.earphonesetup.ota.rtk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

import net.lingala.zip4j.exception.ZipException;

public class RTKOTAPresenter3000 extends OTAPresenter{
    protected BinInfo mBinInfo;
    protected OtaDeviceInfo mOtaDeviceInfo;
    private int totalProgress;
    /**
     * Posts to the main looper so that the delayed reconnect in the constructor runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each override first calls the base callback. Each listener call is guarded because onDestroy
     * sets the listener to null while adapter callbacks can still arrive.
     */
    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            Log.e("RTKOTA","onStateChanged " + state);
            if (state == 527){
                if (listener != null) listener.onSPPConnected();
                // Stores the device info that startOta and refreshBinInfo pass to the SDK. Until
                // this state is seen, that field is null.
                mOtaDeviceInfo = mDfuAdapterGATT.getOtaDeviceInfo();
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
            Log.e("RTKOTA","onTargetInfoChanged " + otaDeviceInfo);
        }

        @Override
        public void onError(int type, int errCode) {
            super.onError(type, errCode);
            Log.e("RTKOTA","onError " + type + ", " + errCode);
            if (listener != null) listener.onError(1, "DFU error " + type + ", " + errCode);
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            if (processState == 258){
                // Clears the stored device and image info after state 258, so a later startOta
                // must wait for a new state 527 before it has device info again.
                mOtaDeviceInfo = null;
                mBinInfo = null;
                if (listener != null) listener.onFinishOTA(R.string.update_success);
            }else if (processState == 523){
                if (listener != null) listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_download));
            }else if (processState == 521){
                if (listener != null) listener.onInportantInfo(MyApplication.getContext().getString(R.string.update_default_info));
            }else if (processState == 524){
                if (listener != null) listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_repower));
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            // Maps two 0–100 passes onto one 0–100 bar. While the running value is below 50, it is
            // half the reported progress. Once it reaches 50, it becomes half plus 50. For
            // example, a first pass reaching 100 gives 50, after which a reported 40 gives 70. A
            // first pass that stops below 100 never moves to the upper half.
            if (totalProgress < 50){
                totalProgress = dfuProgressInfo.getTotalProgress()/2;
            }else {
                totalProgress = dfuProgressInfo.getTotalProgress()/2+50;
            }

            if (listener != null) listener.onProgressChange(totalProgress);
        }
    };
    private FragmentActivity mContext;
    private GattDfuAdapter mDfuAdapterGATT;
    private DfuConfig mDfuConfig;
    private RTKOTAPresenter3000 instance = this;

    /**
     * Sets up the adapter config and adapter, then looks for the device. The earphone must be
     * assigned before findConnectedDevice runs, because that method reads its MAC addresses.
     */
    public RTKOTAPresenter3000(FragmentActivity mContext, OTAListener listener, Devicebind mEarphoneModel) {
        super(listener);
        this.mContext = mContext;
        mDfuConfig = new DfuConfig();
        mDfuConfig.setChannelType(0);
        mDfuConfig.setPrimaryMtuSize(256);
        mDfuAdapterGATT = GattDfuAdapter.getInstance(mContext);
        // Registers the callback before any disconnect or connect call, so that state changes from
        // those calls are delivered.
        mDfuAdapterGATT.initialize(dfuHelperCallback);
        earphone = mEarphoneModel;
        curConnectBluetooth = findConnectedDevice();
        if (curConnectBluetooth != null){
            // Drops any existing adapter link first, then reconnects after 1000 ms. If no device
            // matched, nothing connects and startOta later reports an error.
            mDfuAdapterGATT.disconnect();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectRemoteDevice(curConnectBluetooth);
                }
            },1000);
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }



    private BluetoothDevice curConnectBluetooth;

    /**
     * Uses reflection to call the adapter's getConnectionState and each bonded device's
     * isConnected. It returns the first connected device whose address equals either earphone MAC.
     * Any exception is printed and results in null.
     */
    private BluetoothDevice findConnectedDevice() {
        BluetoothDevice connectedDevice = null;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", new Class[]{});
            method.setAccessible(true);
            Object result = method.invoke(bluetoothAdapter, new Object[]{});
            int state = ((Integer) result).intValue();
            if (state== BluetoothAdapter.STATE_CONNECTED ) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", new Class[]{});
                    method.setAccessible(true);
                    boolean isConnected = ((Boolean) isConnectedMethod.invoke(device, new Object[]{})).booleanValue();
                    if (isConnected) {
                        Log.e("BLUETOOTH","connected: "+device.getName());
                        // Compares addresses exactly with String.equals, so the MAC strings must
                        // use the same format and case as BluetoothDevice.getAddress().
                        if (device.getAddress().equals(getEarphone().getMac())|| device.getAddress().equals(getEarphone().getOtherMac())){
                            connectedDevice = device;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectedDevice;
    }

    /**
     * Asks the adapter to connect to the device's address with up to three reconnect attempts. The
     * result arrives later through onStateChanged.
     */
    public void connectRemoteDevice(BluetoothDevice device) {
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(device.getAddress()).reconnectTimes(3);
        mDfuAdapterGATT.connectDevice(builder.build());
    }

    @Override
    public void onDestroy() {
        // Sets the listener to null before abort and close, so callbacks fired during teardown
        // reach no listener.
        listener = null;
        if(mDfuAdapterGATT != null){
            mDfuAdapterGATT.abort();
            mDfuAdapterGATT.close();
        }
    }



    private void unzipfile(File file) {
        String path = JSONRequestManager.getFilesDir()+"rtkOTA"+"/";
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            for (File file1 : files) {
                file1.delete();
            }
        } else {
            f.mkdir();
        }

        try {
            net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(file);
            zipFile.extractAll(path);
        }catch (ZipException e){
            e.printStackTrace();
        }

        deleteDir(file);
    }

    /**
     * Deletes a file, or deletes a directory depth-first: its children first, then the directory
     * itself. It returns at once if the path does not exist.
     */
    public void deleteDir(File dir) {
        if (!dir.exists()){
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                dir.delete();
            }
            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
        }
        dir.delete();
    }

    private String otaFilePath;
    @Override
    public void startOta(String filePath) {
        // Stops with an error unless curConnectBluetooth was found by the constructor, since its
        // address is read directly.
        otaFilePath = filePath;
        // Stops early if the constructor found no matching device.
        if (curConnectBluetooth == null) {
            if (listener != null) listener.onError(1, MyApplication.getContext().getString(R.string.ota_noconnect));
            return;
        }
        refreshBinInfo(otaFilePath);
        // refreshBinInfo has already reported the error through the listener whenever it leaves
        // mBinInfo null.
        if (mBinInfo == null) return;

        // Uses file indicator -1 and the address of the device found at construction time, not an
        // address read from the stored device info.
        mDfuConfig.setFileIndicator(-1);
        mDfuConfig.setAddress(curConnectBluetooth.getAddress());

        // The listener hears onStartOTA only when the adapter accepts the request. A false return
        // reports nothing here.
        if (mDfuAdapterGATT.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true)){
            if (listener != null) listener.onStartOTA();
        }
    }

    /**
     * Builds load parameters from the current work mode and stored device info, with the IC,
     * section-size and version checks all turned off. It then loads the image info and keeps it
     * only when status is 4096 and the stream list is not empty. On a load exception, another
     * status or an empty list, mBinInfo ends up null and the listener gets the file-error message.
     */
    private void refreshBinInfo(String binFilePath) {
        int workMode = mDfuConfig.getOtaWorkMode();
        int icType = 4;
        LoadParams.Builder builder = new LoadParams.Builder()
                .with(mContext)
                .setWorkMode(workMode)
                .setPrimaryIcType(icType)
                .setFilePath(binFilePath)
                .setFileSuffix("bin")
                .setOtaDeviceInfo(mOtaDeviceInfo)
                .setIcCheckEnabled(false)
                .setSectionSizeCheckEnabled(false)
                .setVersionCheckEnabled(false);
        // Clears the previous result first, so a failed load cannot leave an old image info behind
        // for startOta.
        mBinInfo = null;
        try {
            mBinInfo = BinFactory.loadImageBinInfo(builder.build());
        } catch (LoadFileException e) {
            e.printStackTrace();
            if (listener != null)listener.onError(1,MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
        }
        if (mBinInfo != null) {
            if (mBinInfo.status == 4096) {
                // A null stream list passes this check; only a list that exists but is empty is
                // rejected.
                if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size() <= 0) {
                    mBinInfo = null;
                    if (listener != null)listener.onError(1,MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
                } else {
                    // Only an accepted image sets the config's file path, which startOta then
                    // hands to the adapter.
                    mDfuConfig.setFilePath(binFilePath);
                }
            } else {
                mBinInfo = null;
                if (listener != null)listener.onError(1,MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
            }
        }
    }
}
