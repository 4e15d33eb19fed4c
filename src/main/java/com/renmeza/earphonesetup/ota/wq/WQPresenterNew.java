/*
 * Finds the bonded Bluetooth device that is currently connected and matches the earphone's MAC or
 * other MAC, connects to it over SPP, and runs a firmware upgrade through the SDK's
 * UpgradeContext. Connection callbacks record a shared status value in UpgradeOTAState, and
 * startOta refuses to run unless that value is 3. Because of this, the constructor (which starts
 * connecting) or connectSPP must succeed before startOta. Upgrade messages from the SDK arrive in
 * updateUI, which turns them into OTAListener calls for progress, information text, success and
 * errors. cancelUpgrade, upgradeContinue and disConnected act on the UpgradeContext that startOta
 * creates.
 */
package com.renmeza.earphonesetup.ota.wq;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.utils.LogToFile;

import java.lang.reflect.Method;
import java.util.Set;

import kotlin.Unit;

import org.beldetec.android.core.communication.BluetoothMode;
import org.beldetec.android.core.communication.spp.BluetoothModeSpp;
import org.beldetec.android.sdk.callback.UpgradeOTAUIListener;
import org.beldetec.android.sdk.context.UpgradeContext;
import org.beldetec.android.sdk.upgrade.MutualDeviceInfo;
import org.beldetec.android.sdk.upgrade.UpgradeOTAState;
import org.beldetec.android.sdk.upgrade.mapper.UpgradeDeviceMutualMapper;

public class WQPresenterNew extends OTAPresenter {

    /**
     * Set and cleared by the progress codes -2 and -3. It picks which hint text goes with each
     * later 0–100 progress value.
     */
    private boolean isMusicPlay;
    /**
     * Stays null until startOta builds it. disConnected and onDestroy use this null state to tell
     * whether an upgrade was ever started.
     */
    private UpgradeContext upgradeContext;
    private Context mContext;
    private BluetoothMode communicationMode;
    private BluetoothDevice bluetoothDevice;

    public WQPresenterNew(Context context, OTAListener listener, Devicebind earphone) {
        super(listener);
        communicationMode = new BluetoothModeSpp();
        upgradeContext = null;
        // Assigned before the device lookup, because findConnectedDevice compares addresses
        // against getEarphone().
        this.earphone = earphone;
        bluetoothDevice = findConnectedDevice();
        this.mContext = context;
        // The connection attempt starts inside the constructor. If no device was found, the
        // listener gets onSPPConnectFail before the constructor returns.
        connectDevice();
    }

    /**
     * Calls the adapter's getConnectionState by reflection. Only when the adapter reports
     * STATE_CONNECTED does it ask each bonded device, by reflection, whether it is connected. It
     * returns the first connected one whose address equals either earphone MAC. It returns null if
     * nothing matches, the adapter is not connected, or any reflective call throws.
     */
    private BluetoothDevice findConnectedDevice() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        Method getConnectionState = null;
        try {
            getConnectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            getConnectionState.setAccessible(true);
            int state = (int) getConnectionState.invoke(adapter, (Object[]) null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    getConnectionState.setAccessible(true);
                    boolean connected = (boolean) isConnected.invoke(device, (Object[]) null);
                    if (connected) {
                        Log.e("BLUETOOTH", "connected: " + device.getName());
                        if (device.getAddress().equals(getEarphone().getMac()) || device.getAddress().equals(getEarphone().getOtherMac())) {
                            return device;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void connectSPP(BluetoothDevice bluetoothDevice) {
        // Ignores its argument and reconnects to the device found in the constructor.
        connectDevice();
    }

    public void connectDevice() {
        LogToFile.e("WQPresenter", "开始连接");
        if (bluetoothDevice != null) {
            communicationMode.setUUIDType(10);
            // The four callbacks run in order of connect triggered, connected, disconnected and
            // failed. Each one returns Unit.INSTANCE because the SDK's callbacks are Kotlin
            // functions.
            communicationMode.connect(bluetoothDevice,
                    () -> {//连接触发
                        return Unit.INSTANCE;
                    }, () -> {//连接成功
                        // The status values are 3 on connect, -2 on failure and -1 on disconnect;
                        // startOta accepts only 3.
                        UpgradeOTAState.Companion.setConnectStatus(3);
                        // Sends the device-information request after a successful connection, then
                        // tells the listener.
                        attachDeviceVersionInformation();
                        LogToFile.e("WQPresenter", "连接成功");
                        listener.onSPPConnected();
                        return Unit.INSTANCE;
                    }, () -> {//连接断开
                        UpgradeOTAState.Companion.setConnectStatus(-1);
                        disConnected();
                        LogToFile.e("WQPresenter", "断开连接");
                        return Unit.INSTANCE;
                    }, () -> {//连接失败
                        UpgradeOTAState.Companion.setConnectStatus(-2);
                        LogToFile.e("WQPresenter", "连接失败");
                        listener.onSPPConnectFail(-1);
                        return Unit.INSTANCE;
                    });
        } else {
            // With no matching device, the status is marked as failed, so a later startOta is
            // rejected.
            UpgradeOTAState.Companion.setConnectStatus(-2);
            listener.onSPPConnectFail(-1);
        }
    }

    /**
     * upgradeContext is assigned only by startOta, so this relies on startOta having run.
     */
    public void cancelUpgrade() {
        upgradeContext.cancelUpgradeOTA();
    }

    /**
     * Only the codes 100013 (resume) and 100014 (restart) do anything; any other value is ignored.
     * Like cancelUpgrade, this needs the context that startOta created.
     */
    public void upgradeContinue(int type) {
        switch (type) {
            case 100013://继续升级
                upgradeContext.resumeUpgradeOTA();
                break;
            case 100014://重新升级
                upgradeContext.reStartUpgradeOTA();
                break;
        }
    }

    public void reConnect() {
        // Disconnects before calling reConnect, so the connection is rebuilt from a closed state.
        communicationMode.disConnect(null);
        communicationMode.reConnect();
    }

    private void attachDeviceVersionInformation() {
        // Posts the write to the UI thread with a 1000 ms delay instead of writing inside the
        // connect-success callback.
        ThreadUtils.runOnUiThreadDelayed(() -> communicationMode.write(UpgradeDeviceMutualMapper.INSTANCE.attachDeviceInformation()), 1000);
    }

    /**
     * Parses a raw device-information reply with the mapper, and logs the first two entries when
     * parsing gives a result.
     */
    private MutualDeviceInfo deviceInfo = bytes -> {
        String[] devices = UpgradeDeviceMutualMapper.INSTANCE.analysisDeviceInformationReturnResult(bytes);
        if (devices != null) {
            LogToFile.e("WQPresenter", devices[0] + ", " + devices[1]);
        }
    };

    private void disConnected() {
        // With no upgrade started there is nothing to cancel, so this returns without touching the
        // connection. onDestroy covers that case itself.
        if (upgradeContext == null) return;
        if (upgradeContext != null) {
            communicationMode.disConnect(null);
        }
        UpgradeOTAState.Companion.setConnectStatus(-1);
        upgradeContext.cancelUpgradeOTA();
    }

    @Override
    public void onDestroy() {
        // Handles the no-upgrade case that disConnected skips, so the SPP link is closed either
        // way.
        if (upgradeContext == null) {
            communicationMode.disConnect(null);
        }
        disConnected();
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void startOta(String path) {
        // 3 is written only by the connect-success callback. A failed, disconnected or
        // never-attempted connection therefore reports the connect-fail string instead of
        // starting.
        if (UpgradeOTAState.Companion.getConnectStatus() != 3) {  // 判断连接状态
            listener.onError(-2, mContext.getString(R.string.ota_connect_fail));
            return;
        }
        LogToFile.e("WQPresenter", "开始升级");
        // Builds a new context on every call with the firmware path, and configures it for SPP
        // with a requested MTU of 553. It is set up fully, including the UI listener, before
        // startUpgradeOTA.
        upgradeContext = new UpgradeContext(mContext, path);
        upgradeContext.setIfModeSpp(true);  // 设置是否为SPP升级（true传统蓝牙升级、false BLE升级）
        upgradeContext.initUpgradePreInformationHandle();
        upgradeContext.setRequestMtuLength(553);  // 设置蓝牙MTU长度
        upgradeContext.setUpgradeOTAUIListener(new UpgradeOTAUIListener() {
            @Override
            public void showSettingMtuFail(String message) {

            }

            @Override
            public void showSettingMtuSuccess(int mtu) {

            }

            @Override
            public void showDeviceVersionInformation(String[] deviceVersionInformation) {

            }

            @Override
            public void showOpenBlueToothDevice() {

            }

            @Override
            public void startConnect() {

            }

            @Override
            public void showConnecting() {

            }

            @Override
            public void showConnectSuccess() {

            }

            @Override
            public void showConnectFail() {

            }

            @Override
            public void showDisConnected() {

            }

            @Override
            public void showUpgradeFinish() {

            }

            @Override
            public void hideMtu() {

            }

            @Override
            public void updateUI(int message, Object obj) {
                switch (message) {
                    // Progress channel. Integer -1 resets progress to 0 with the download text. -2
                    // and -3 only toggle isMusicPlay. A value from 0 to 100 is forwarded with a
                    // hint chosen by that flag. For example, -2 followed by 40 gives progress 40
                    // with the music-play hint. Other integers are only logged, and a String is
                    // passed through as information.
                    case 100012:
                        if (obj instanceof Integer) {
                            int progress = (int) obj;
                            if (progress == -1) {
                                listener.onProgressChange(0);
                                listener.onInportantInfo(mContext.getString(R.string.ota_download));
                            } else if (progress == -2) {
                                isMusicPlay = true;
                            } else if (progress == -3) {
                                isMusicPlay = false;
                            } else if (progress >= 0 && progress <= 100) {
                                listener.onProgressChange(progress);
                                if (isMusicPlay)
                                    listener.onInportantInfo(mContext.getString(R.string.ota_musicplay));
                                else
                                    listener.onInportantInfo(mContext.getString(R.string.ota_notback));

                            }
                        } else if (obj instanceof String) {
                            listener.onInportantInfo((String) obj);
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PROGRESS:" + obj);
                        break;
                    case 100015:
                        // Information text can arrive as a single String or as an array; for an
                        // array, only the first element is shown.
                        if (obj instanceof String) {
                            listener.onInportantInfo((String) obj);
                        } else if (obj instanceof String[]) {
                            String[] objs = (String[]) obj;
                            listener.onInportantInfo(objs[0]);
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_INFORMATION:" + obj);
                        break;
                    // The pause, restart and user-cancel codes are only logged; they produce no
                    // listener call.
                    case 100013:
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PAUSE:" + obj);
                        break;
                    case 100014:
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_RESTART:" + obj);
                        break;
                    case 100000:
                        listener.onFinishOTA(R.string.ota_upgrade_success);
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_SUCCESS:" + obj);
                        break;
                    case -100000:
                        // Failure text is passed with error code -2, the same code used when the
                        // connection check fails.
                        if (obj instanceof String) {
                            listener.onError(-2, (String) obj);
                        } else if (obj instanceof String[]) {
                            String[] objs = (String[]) obj;
                            listener.onError(-2, objs[0]);
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_FAIL:" + obj);
                        break;
                    case -100001:
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_BY_USER:" + obj);
                        break;
                    case 200000:
                        // This code reports the fixed ota_fail_lr text with error code -1,
                        // whatever obj carries, and then cancels the running upgrade.
                        listener.onError(-1, mContext.getString(R.string.ota_fail_lr));
                        LogToFile.e("WQPresenter", "ERROR_MESSAGE:" + obj);
                        upgradeContext.cancelUpgradeOTA();
                        break;
                }
            }
        });
        upgradeContext.startUpgradeOTA();
        listener.onStartOTA();
    }

}
