/*
 * Runs a firmware update over SPP through the realsil DFU library for a bound earbud. The
 * constructor configures the DFU adapter with a callback and looks for a connected bonded device
 * whose address matches either earbud MAC. If it finds one, it disconnects the adapter and
 * connects to that device one second later on the main thread. startOta loads and checks the .bin
 * file, then starts the procedure with the device info captured when the connected state was
 * reported. The callback turns adapter states, errors and progress into OTAListener calls, and
 * onDestroy aborts and closes the adapter and clears the listener.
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
import com.realsil.sdk.dfu.utils.SppDfuAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class RTKOTAPresenter extends OTAPresenter {

    //当前已连接、用于SPP升级的耳机设备

    private BluetoothDevice curConnectBluetooth;

    /**
     * Result of the last refreshBinInfo; it is null after a load or validation failure and after a
     * completed update.
     */
    protected BinInfo mBinInfo;
    /**
     * Filled only by the connected-state callback and cleared on completion; it is passed both to
     * file loading and to the OTA procedure.
     */
    protected OtaDeviceInfo mOtaDeviceInfo;
    private SppDfuAdapter mDfuAdapter;
    private DfuConfig mDfuConfig;
    /**
     * Last value sent to onProgressChange; whether it has reached 50 decides which half of 0 to
     * 100 the next report maps to.
     */
    private int totalProgress;
    private String otaFilePath;

    /**
     * Bound to the main looper, so the delayed connection runs on the main thread whatever thread
     * builds the presenter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RTKOTAPresenter instance = this;
    private FragmentActivity mContext;

    public RTKOTAPresenter(FragmentActivity context, OTAListener listener, Devicebind earphone) {
        super(listener);
        mContext = context;
        mDfuConfig = new DfuConfig();
        mDfuConfig.setChannelType(1);
        mDfuConfig.setPrimaryMtuSize(256);
        mDfuAdapter = SppDfuAdapter.getInstance(mContext);
        // dfuHelperCallback is a field initializer, and Java runs field initializers before the
        // constructor body, so it is already set here even though it is declared further down.
        mDfuAdapter.initialize(dfuHelperCallback);
        this.earphone = earphone;
        //1.寻找已连接的设备
        curConnectBluetooth = findConnectedDevice();
        //2.将已连接的设备断开
        if (curConnectBluetooth!=null){
            // Runs only when a match was found; otherwise no connection is attempted, and startOta
            // later reports the not-connected error.
            mDfuAdapter.disconnect();
            //3.1秒后连接该设备
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    instance.connectRemoteDevice(curConnectBluetooth);
                }
            },1000);
        }
    }

    @Override
    public boolean isConnected(){
        return false;
    }

    /**
     * 寻找已连接的设备
     * @return
     */
    private BluetoothDevice findConnectedDevice(){
        //通过配对列表，找到已连接的设备
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Each reflective lookup or invoke can throw; any exception, including a
        // NullPointerException from invoking on a null default adapter, is caught below and yields
        // null.
        try {
            //获得 BluetoothAdapter类中的 getConnectionState 的Method
            Method isConnectedMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",(Class[]) null);
            //将Method的 is Accessible 设置为true（表示即使是非public方法，也可以强行调用）
            isConnectedMethod.setAccessible(true);
            //调用 BluetoothAdapter.getConnectionState()  состояние подключения Bluetooth
            int profileState = (int)isConnectedMethod.invoke(mBluetoothAdapter, (Object[])null);
            // Bonded devices are scanned only when the adapter-level state is connected; otherwise
            // null is returned without looking at them.
            if (profileState == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH","BluetoothAdapter.STATE_CONNECTED");
                //取得配对设备
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                Log.i("BLUETOOTH","devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    //获取 BluetoothDevice类中 isConnected的Method
                    Method isConnectedMethod1= BluetoothDevice.class.getDeclaredMethod ("isConnected", (Class[]) null);
                    isConnectedMethod.setAccessible(true);
                    // 调用isConnected 判断当前 Bluetooth 是否已经连接
                    boolean isConnected = (boolean)isConnectedMethod1.invoke(device, (Object[]) null);
                    // The first bonded device in the set's iteration order that is connected and
                    // whose address equals either the earbud's MAC or its other MAC is returned.
                    if (isConnected == true) {
                        Log.e("BLUETOOTH", "connected: " + device.getName());
                        //地址与本耳机或另一侧耳机的MAC相同
                        if ((device.getAddress().equals(getEarphone().getMac()))
                                ||(device.getAddress().equals(getEarphone().getOtherMac())) ){
                            return device;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 反射结束
        return null;
    }

    /**
     * 连接指定设备
     * @param device
     */
    public void connectRemoteDevice(BluetoothDevice device) {
        //reconnect config
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(device.getAddress())
                .reconnectTimes(3);
        //connect device
        mDfuAdapter.connectDevice(builder.build());
    }

    @Override
    public void onDestroy() {
        if (mDfuAdapter!=null){
            mDfuAdapter.abort();
            mDfuAdapter.close();
        }
        // Every use of the listener checks for null, so adapter callbacks that arrive after this
        // point are dropped.
        listener = null;
    }

    private void unzipfile(File file){
        String path = JSONRequestManager.getFilesDir() + "rtkOTA/";
        File targetFile = new File(path);
        if (targetFile.exists()) {
            //删除该目录下的所有文件
            File[] files = targetFile.listFiles();
            for (File f : files){
                f.delete();
            }
        }else {
            //创建该目录
            targetFile.mkdir();
        }
        try {
            ZipFile zipFile = new ZipFile(file);
            zipFile.extractAll(path);
        } catch (ZipException e) {
            e.printStackTrace();
        }
        deleteDir(file);
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a directory that still has entries; a missing path returns at once, and failed deletions are
     * ignored.
     */
    public void deleteDir(File dir) {
        //首先判断是否存在这样的文件
        if (!dir.exists()){
            return;
        }
        //如果是文件夹
        if (dir.isDirectory()){
            //得到文件夹中的所有内容
            File[] files = dir.listFiles();
            //如果有内容
            if (files != null && files.length != 0){
                //文件夹中内部全部删除，有内容的文件夹我们删不掉
                for (int i = 0; i < files.length; i++) {
                    //递归调用
                    deleteDir(files[i]);
                }
            }
        }
        //删除文件或文件夹
        dir.delete();
    }

    @Override
    public void startOta(String sdcardStyleFilePath) {
        // The path is stored even when the start is refused below.
        this.otaFilePath = sdcardStyleFilePath;
        // Stops with an error unless a matching connected earbud was found at construction.
        if (curConnectBluetooth == null) {
            if (listener!=null){
                listener.onError(1,mContext.getString(R.string.ota_noconnect));
            }
            return;
        }
        // refreshBinInfo reports its own errors, so a null mBinInfo here just stops without a
        // second message.
        refreshBinInfo(sdcardStyleFilePath);
        if (mBinInfo == null) {
            return;
        }
        mDfuConfig.setFileIndicator(-1);
        mDfuConfig.setAddress(curConnectBluetooth.getAddress());
        // onStartOTA is sent only when the procedure accepts the start; a false return tells the
        // listener nothing.
        if (mDfuAdapter.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true)) {
            if (listener!=null){
                listener.onStartOTA();
            }
        }
    }

    /**
     * Loads image metadata from filePath with IC, section-size and version checks turned off, and
     * accepts it only if its status is 4096 and its stream list is null or non-empty; only an
     * accepted file is written into mDfuConfig.
     */
    private void refreshBinInfo(String filePath) {
        LoadParams.Builder builder = new LoadParams.Builder()
                .with(mContext)
                .setWorkMode(mDfuConfig.getOtaWorkMode())
                .setPrimaryIcType(4)
                .setFilePath(filePath)// set file path
                .setFileSuffix("bin")
                .setOtaDeviceInfo(mOtaDeviceInfo)
                .setIcCheckEnabled(false)
                .setSectionSizeCheckEnabled(false)
                .setVersionCheckEnabled(false);
        // A load exception, a different status and an empty stream list each leave mBinInfo null
        // and send error code 1 with the same file-error message.
        try {
            mBinInfo = BinFactory.loadImageBinInfo(builder.build());
        } catch (LoadFileException e) {
            e.printStackTrace();
            mBinInfo = null;
            if (listener!=null){
                listener.onError(1,mContext.getString(R.string.v2_rtkota_fileerror));
            }
        }
        if (mBinInfo != null) {
            // 4096: 文件状态正常
            if (mBinInfo.status == 4096) {
                // Example: a null list or one holding two streams passes, while an empty list is
                // rejected.
                if (mBinInfo.supportBinInputStreams == null  || mBinInfo.supportBinInputStreams.size() > 0) {
                    mDfuConfig.setFilePath(filePath);
                } else {
                    mBinInfo = null;
                    if (listener!=null){
                        listener.onError(1,mContext.getString(R.string.v2_rtkota_fileerror));
                    }
                }
            } else {
                mBinInfo = null;
                if (listener!=null){
                    listener.onError(1,mContext.getString(R.string.v2_rtkota_fileerror));
                }
            }
        }
    }

    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            Log.e("RTKOTA","onStateChanged " + state);
            // 527: 已连接
            if (state == 527){
                if (listener!=null){
                    listener.onSPPConnected();
                }
                mOtaDeviceInfo = mDfuAdapter.getOtaDeviceInfo();
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);
            Log.e("RTKOTA","onTargetInfoChanged " + deviceInfo);

        }

        @Override
        public void onError(int type, int errorCode) {
            super.onError(type, errorCode);
            Log.e("RTKOTA","onError " + type + ", " + errorCode);
            if (listener!=null){
                // The adapter's error code becomes the listener code, and the error type appears
                // only in the message text.
                listener.onError(errorCode, "onError " + type + ", " + errorCode);
            }
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            // Only the four process states below lead to a listener call; any other value is
            // ignored here.
            super.onProcessStateChanged(processState, throughput);
            // 258: 升级完成
            if (processState == 258) {
                //show ota success info
                mOtaDeviceInfo = null;
                // With both cleared, a further startOta reloads the file and passes null device
                // info until the next connected-state callback.
                mBinInfo = null;
                if (listener!=null){
                    listener.onFinishOTA(R.string.update_success);
                }
            // 523: 传输中
            } else if (processState == 523) {
                if (listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_download));
                }
            // 521: 默认信息
            } else if (processState == 521) {
                if (listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.update_default_info));
                }
            // 524: 需要重新上电
            } else if (processState == 524) {
                if (listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_repower));
                }
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            // While the stored value is below 50, the reported total is halved; after that, it is
            // halved and offset by 50. Example: reports of 60 and 100 give 30 and 50, then a
            // report of 20 gives 60 and a final 100 gives 100. A first pass that peaks at 99 gives
            // 49 by integer division, so later reports stay in the lower half.
            if (totalProgress < 50){
                totalProgress = progressInfo.getTotalProgress()/2;
            }else {
                totalProgress = (progressInfo.getTotalProgress()/2) + 50;
            }
            if (listener!=null){
                listener.onProgressChange(totalProgress);
            }
        }
    };
}
