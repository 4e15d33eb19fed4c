/*
 * Runs a BLE firmware update through an OTA SDK over the watch's existing GATT connection, as a
 * process-wide singleton. startOTA builds a BLE device and OTAManager, then a background thread
 * hooks the shared connection's GATT callbacks and connects the service and characteristics.
 * Success there sets the MTU and, after 1.5 s, prepare() loads the file. The SDK then reports
 * PREPARED, upgrade() runs after 1 s, progress is forwarded, and TRANSFERRED triggers a delayed
 * release and a success report. Every failure path releases the SDK objects and posts an error.
 * Listener callbacks are delivered through a main-looper Handler.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

import com.actions.aticonsota.OTAManager;
import com.actions.aticonsota.OtaStatus;
import com.actions.ibluz.device.bluzdevice.BluzDeviceBle;
import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.util.RemoteStatus;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.nadalsdk.listener.GattCallbackListener;
import com.yc.nadalsdk.log.LogUtils;
import com.yc.nadalsdk.utils.open.SPUtil;

import java.util.HashMap;
import java.util.UUID;

public class ActsOtaUtil {
    private String TAG = "ActsOtaUtil---";
    /**
     * Created once by getInstance; it keeps the first context it was given for its whole life.
     */
    private static ActsOtaUtil instance;

    private IBluzDevice mBluzConnector;
    private OTAManager mOTAManager;
    private Context mContext;
    private static UUID CLIENT_CHARACTERISTIC_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");//通知描述符
    private static boolean isUpgrading = false;

    /**
     * Int mirrors of OtaStatus, sent as arg1 of ON_OTA_STATE_MSG; any status not mapped below
     * stays OTA_STATE_UNKNOWN (0).
     */
    public final static int OTA_STATE_UNKNOWN = 0;    // 未知状态
    public final static int OTA_STATE_IDLE = 1;         // OTA空闲
    public final static int OTA_STATE_PREPARING = 2;   //  准备中
    public final static int OTA_STATE_PREPARED = 3;    // 准备完成
    public final static int OTA_STATE_TRANSFERRING = 4;   // 升级中
    public final static int OTA_STATE_TRANSFERRED = 5;    // 升级完成
    private OtaStatus mOTAStatus = OtaStatus.STATE_IDLE;//默认状态为空闲，可以启动升级
    /**
     * All five message codes (1 to 5) share mHandler, so they must stay distinct.
     */
    private final static int ON_OTA_STATE_MSG = 3;
    private final static int ON_OTA_PROGRESS_MSG = 4;
    private final static int ON_OTA_ERROR_MSG = 5;
    /**
     * These three UUIDs go to the connector in connectService; the read UUID also filters incoming
     * notifications.
     */
    private static final String BLE_UUID_SERVICE = "e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1";//蓝牙服务UUID
    private static final String BLE_UUID_SERVICE_READ = "e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1";//蓝牙指令读取通道
    private static final String BLE_UUID_SERVICE_WRITE = "e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1";//蓝牙指令写入通道
    private static final int RELEASE_OTA_MSG = 1;
    private static final int PREPARE_MSG = 2;
    /**
     * Runs on the main thread, so progress, error, prepare and release work happen there, whatever
     * thread the SDK calls back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_OTA_STATE_MSG:
                    break;
                case ON_OTA_PROGRESS_MSG:
                    if (mBleOTAListener != null) {
                        mBleOTAListener.onProgressChange(msg.arg1);
                    }

                    break;
                case ON_OTA_ERROR_MSG:
                    if (mBleOTAListener != null) {
                        mBleOTAListener.onError(msg.arg1, (String) msg.obj);
                    }
                    break;

                case PREPARE_MSG:
                    prepare();
                    break;
                case RELEASE_OTA_MSG:
                    LogUtils.i(TAG, "升级成功，关闭通知，releaseOTA");
                    // 停止通知
                    if (mBluzConnector != null) {
                        ((BluzDeviceBle) mBluzConnector).closeNotify();
                    }
                    // closeNotify must come first, because releaseOTA sets mBluzConnector to null.
                    releaseOTA();
                    if (mBleOTAListener != null) {
                        mBleOTAListener.onFinishOTA(R.string.update_success);
                    }

                    break;

            }
        }
    };
    private String filePath;
    private OTAListener mBleOTAListener;


    private final OTAManager.OTAListener mOTAListener = new OTAManager.OTAListener() {

        @Override
        public void onWriteBytes(int status) {

        }

        //返回OTA状态信息，详情见：OtaStatus
        @Override
        public void onStatus(OtaStatus status) {
            LogUtils.i(TAG, "OTAListener-- onStatus= " + status);
            // The stored status gates prepare(), which needs STATE_IDLE, and cancelOTA(), which
            // needs STATE_TRANSFERRING.
            mOTAStatus = status;
            int state = OTA_STATE_UNKNOWN;
            switch (status) {
                case STATE_IDLE:
                    state = OTA_STATE_IDLE;
                    LogUtils.i(TAG, "OTA status---待机");
                    break;
                case STATE_PREPARING:
                    state = OTA_STATE_PREPARING;
                    LogUtils.i(TAG, "OTA status---准备中");
                    break;
                case STATE_PREPARED:
                    state = OTA_STATE_PREPARED;
                    LogUtils.i(TAG, "OTA status---已准备完成,可以升级");
                    //准备OK,可以升级了

                    isUpgrading = true;
                    // The upgrade is started 1 s after PREPARED, on the main thread, and only if
                    // OTAManager has not been released by then.
                    mHandler.postDelayed(() -> upgrade(), 1000);
                    break;
                case STATE_TRANSFERRING:
                    state = OTA_STATE_TRANSFERRING;
                    LogUtils.i(TAG, "OTA status---升级中");
                    break;
                case STATE_TRANSFERRED:
                    state = OTA_STATE_TRANSFERRED;
                    // The 200 ms RELEASE_OTA_MSG then closes notifications, releases everything
                    // and reports update_success.
                    LogUtils.i(TAG, "OTA status---升级完成");

                    //升级成功,延时关闭通知并释放OTAManager对象
                    mHandler.sendEmptyMessageDelayed(RELEASE_OTA_MSG, 200);

                    break;
                case STATE_UNKNOWN:
                    LogUtils.i(TAG, "OTA status---未知");
                    //ota失败,释放OTAManager对象
                    onFail(1, 0, "UNKNOWN");
                    // onFail only posts a message, so the listener hears of the failure after this
                    // release has already run.
                    releaseOTA();
                    break;
            }
            // A state message is posted for every status, including unknown ones mapped to 0.
            Message msg = new Message();
            msg.what = ON_OTA_STATE_MSG;
            msg.arg1 = state;
            mHandler.sendMessage(msg);
        }

        //返回传递信息
        @Override
        public void onRemoteStatusReceived(RemoteStatus remoteStatus) {
            LogUtils.i(TAG, "OTAListener-- onRemoteStatusReceived status" + remoteStatus);
            //不需要做处理
        }

        //返回升级进度
        @Override
        public void onProgress(int written, int sum) {
            // Example: written 999, sum 1000 gives 99.9, truncated to 99, but the ratio 0.999
            // meets the threshold below, so 100 is sent; at 998 it stays 99.
            int progress = (int) (((double) written / sum) * 100);
            if ((float) written / sum >= 0.999f) {
                progress = 100;
            }
            // With sum 0 the floating division above yields NaN or Infinity instead of throwing,
            // and this check keeps that value from being sent.
            if (sum > 0) {
                Message msg = new Message();
                msg.what = ON_OTA_PROGRESS_MSG;
                msg.arg1 = progress;
                mHandler.sendMessage(msg);
            }
        }

        //返回OTA升级过程中出现的错误
        @Override
        public void onError(int error, String errorMessage) {
            LogUtils.i(TAG, "OTAListener-- onError errorCode" + error + ",errorMsg=" + errorMessage);
            //ota失败,释放OTAManager对象
            releaseOTA();
            // Flag 2 is only logged; the SDK error code and message reach the listener.
            onFail(2, error, errorMessage);
        }

        @Override
        public void onAudioDataReceived(int sum, int written, byte[] buf) {

        }
    };

    private final IBluzDevice.OnServiceConnectListener mOnServiceConnectListener = new IBluzDevice.OnServiceConnectListener() {
        @Override
        public void onServiceConnected() {
            //设置通知回调成功,开始用OTAManager进行升级
            LogUtils.i(TAG, "OTA SDK 设置通知成功 onServiceConnected. mtu=" + SPUtil.getInstance().getPhoneMtu());
            // The MTU saved for the phone is applied before preparing, so transfers use that
            // packet size.
            mBluzConnector.setMtu(SPUtil.getInstance().getPhoneMtu());

            // Preparation waits 1.5 s after the service connects and then runs on the main thread.
            mHandler.sendEmptyMessageDelayed(PREPARE_MSG, 1500);

        }

        @Override
        public void onServiceConnectFail() {
            LogUtils.i(TAG, "OTA SDK 设置通知失败 onServiceConnectFail");
            //通知失败,释放OTAManager对象
            if (mOTAManager != null) {
                mOTAManager.release();
                mOTAManager = null;
            }
            mOTAStatus = OtaStatus.STATE_IDLE;
            releaseOTA();
            // Reported with error code 0; flag 3 only appears in the log.
            onFail(3, 0, "onServiceConnectFail");
        }
    };

    /**
     * Installed on the shared UteBleConnection by connectService and removed by releaseOTA, it
     * passes the phone's GATT events to the OTA connector.
     */
    public GattCallbackListener mCharacteristicChangedListener = new GattCallbackListener() {
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int i) {
            if (mBluzConnector != null) {
                mBluzConnector.onWrite(gatt, characteristic, i);
            }
        }

        @Override
        public void onConnectionStateChange(int i) {

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (mBluzConnector != null) {
                UUID uuid = characteristic.getUuid();
                // Only notifications from the read characteristic go to the connector; others are
                // ignored.
                if(uuid.equals(UUID.fromString(BLE_UUID_SERVICE_READ))){
                    mBluzConnector.readIndicator(characteristic);
                }
            }
        }
    };


    // 蓝牙状态广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtils.i(TAG, "action =" + action);
            // 蓝牙状态改变广播
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, and only STATE_OFF is acted on, so turning
                // Bluetooth on changes nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                LogUtils.i(TAG, "state =" + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // 蓝牙关闭

                        //蓝牙断开,释放OTAManager对象
                        releaseOTA();
                        // Fails with code 0 and "Bluetooth OFF", even when no update is running.
                        onFail(4, 0, "Bluetooth OFF");
                        break;
                }
            }
        }
    };

    private UteBleConnection mUteBleConnection;

    private ActsOtaUtil(Context context) {
        this.mContext = context;
        LogUtils.i(TAG, "升级工具初始化");
        // The connection is captured once here, so every later OTA uses this same UteBleConnection
        // object.
        mUteBleConnection = UTEWatchManager.getInstance().getUteBleConnection();
    }

    // 获取实例
    public synchronized static ActsOtaUtil getInstance(Context mContext) {
        // With no instance yet and a null context this returns null; once created, any context
        // passed later is ignored.
        if (instance == null) {
            if (mContext == null) {
                LogUtils.i("The provided context must not be null!");
            } else {
                instance = new ActsOtaUtil(mContext);
            }
        }
        return instance;
    }

    // 开始 OTA 升级
    public void startOTA(String filePath, OTAListener otaCallbackListener) {
        // The listener stays set after release and is replaced only by the next call.
        mBleOTAListener = otaCallbackListener;
        startOTA(filePath);
    }

    // 开始升级
    private void startOTA(String filePath) {
        LogUtils.i(TAG, "开始升级 mOTAStatus=" + mOTAStatus);
        this.filePath = filePath;
        // An empty or null path fails at once with flag 6, before any SDK object is created.
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.i(TAG, "文件路径为空，返回失败");
            onFail(6, 0, "文件路径为空");
            return;
        }
        LogUtils.i(TAG, "开始升级 filePath=" + filePath);
        // Resetting to idle here lets prepare() pass its state check once the service connects.
        mOTAStatus = OtaStatus.STATE_IDLE;
        LogUtils.i(TAG, "开始升级");
        // 初始化
        initBluzDevice();
        // 开启写入通道
        new Thread() {
            @Override
            public void run() {
                super.run();
                connectService();
            }
        }.start();
    }

    // 开启通知句柄
    private void connectService() {
        // Uses the BluetoothGatt already held by the watch client, so the watch must be connected
        // beforehand.
        BluetoothGatt bleGatt = UteBleClient.getUteBleClient().getBluetoothGatt();
        LogUtils.i(TAG, "connectService mGatt=" + bleGatt);
        HashMap<String, UUID> params = new HashMap<>();
        mUteBleConnection.setOnGattCallbackListener(mCharacteristicChangedListener);
        params.put("keyServiceUUID", UUID.fromString(BLE_UUID_SERVICE));
        params.put("keyReadCharacteristicUUID", UUID.fromString(BLE_UUID_SERVICE_READ));
        params.put("keyWriteCharacteristicUUID", UUID.fromString(BLE_UUID_SERVICE_WRITE));
        
        mBluzConnector.connectServiceAndCharacteristic(params, bleGatt, mOnServiceConnectListener);
    }

    // 取消升级
    public void cancelOTA() {
        // Cancel has effect only during the transfer; in any other state it does nothing.
        if (mOTAStatus == OtaStatus.STATE_TRANSFERRING) {
            LogUtils.i(TAG, "取消升级");
            releaseOTA();
        }
    }

    // 释放OTA
    private void releaseOTA() {
        LogUtils.i(TAG, "releaseOTA");
        if (mOTAManager != null) {
            mOTAManager.release();
            mOTAManager = null;
        }
        if (mBluzConnector != null) {
            mBluzConnector = null;
        }
        mOTAStatus = OtaStatus.STATE_IDLE;
        isUpgrading = false;
        // Detaching the GATT listener stops notifications and write results from reaching the
        // released connector.
        mUteBleConnection.setOnGattCallbackListener(null);
    }

    // 初始化BluzConnector  OTA Manage
    private void initBluzDevice() {
        // A repeated start cancels and releases the previous connector and manager before building
        // new ones.
        if (mBluzConnector != null) {
            mBluzConnector.release();
        }
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
        mBluzConnector = BluzDeviceFactory.getDevice(mContext, "BLE");    //初始化BluzConnector
        // The device is not set to open its own data channel, since connectService supplies the
        // existing GATT.
        mBluzConnector.setAutoConnectDataChanel(false);
        // OTAManager sends data through this connector's IO.
        mOTAManager = new OTAManager(mContext, mBluzConnector.getIO());    //初始化OTAManager
        mOTAManager.setOTAListener(mOTAListener);        //设置OTAListener
    }

    // 准备升级
    private void prepare() {
        // Runs only when idle and a manager exists; otherwise it only logs and the update does not
        // proceed.
        if (mOTAStatus == OtaStatus.STATE_IDLE && mOTAManager != null) {


            LogUtils.i(TAG, "Prepare path=" + filePath);
            //先通过OTAManager类设置OTA文件路径
            if (filePath.length() == 0) {
                LogUtils.i(TAG, "请先设置OTA文件，再开始！");
                return;
            }
            boolean readFile = mOTAManager.setOTAFile(filePath);
            LogUtils.i(TAG, "Prepare readFile=" + readFile);
            // A failed read is only logged, and prepare() is still called afterwards.
            if (!readFile) {
                LogUtils.i(TAG, "无法读取OTA文件！");
            }
            //调用OTAManager的准备方法
            mOTAManager.prepare();

        } else {
            LogUtils.i(TAG, "状态异常，请稍后！");
        }
    }

    // 升级
    private void upgrade() {
        if (mOTAManager != null) {
            mOTAManager.upgrade();
        }
    }

    // 升级失败
    private void onFail(int flag, int errorCode, String error) {
        // flag identifies the failure site in the log only; the listener gets errorCode and error
        // on the main thread.
        LogUtils.e(TAG, "onFail " + flag + "," + mBleOTAListener);
        Message msg = new Message();
        msg.what = ON_OTA_ERROR_MSG;
        msg.arg1 = errorCode;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    // ==============================================广播
    // 注册广播
    public void registerBroadcastReceiver() {
        LogUtils.i(TAG, mContext + "注册广播" + mReceiver);
        IntentFilter ootFilter = new IntentFilter();

        ootFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Only the adapter's state-change action is registered, and RECEIVER_EXPORTED is passed as
        // the required export flag.
        ContextCompat.registerReceiver(mContext, mReceiver, ootFilter, ContextCompat.RECEIVER_EXPORTED);


    }

    // 取消注册
    public void unregisterBroadcastReceiver() {
        LogUtils.i(TAG, mContext + "注销广播 " + mReceiver);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // it is caught and logged here.
        try {
            if (mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "注销广播 e=" + e);
        }
    }
}
