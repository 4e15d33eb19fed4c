/*
 * Runs a firmware upgrade of a bound earphone over BLE by wrapping the beldetec SDK. The
 * constructor resolves the device from the earphone's BLE MAC and connects at once. The connect
 * callbacks record a connect status in the shared UpgradeOTAState singleton and report to the
 * OTAListener. startOta proceeds only after a successful connect has recorded its status; it then
 * builds an UpgradeContext for the file path and turns the SDK's updateUI codes into listener
 * progress, info, finish and error calls. cancelUpgrade and upgradeContinue act on that context,
 * so they depend on startOta having run first.
 */
package com.renmeza.earphonesetup.ota.wq;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.utils.LogToFile;

import java.lang.reflect.Method;
import java.util.Set;

import kotlin.Unit;

import org.beldetec.android.core.communication.BluetoothMode;
import org.beldetec.android.core.communication.ble.BluetoothModeBle;
import org.beldetec.android.sdk.callback.UpgradeOTAUIListener;
import org.beldetec.android.sdk.context.UpgradeContext;
import org.beldetec.android.sdk.upgrade.MutualDeviceInfo;
import org.beldetec.android.sdk.upgrade.UpgradeOTAState;
import org.beldetec.android.sdk.upgrade.mapper.UpgradeDeviceMutualMapper;

/**
 * OTA presenter that runs the upgrade over BLE using the org.beldetec SDK. Connect status 3 decides
 * whether startOta may begin.
 */
public class WQPresenterBLE extends OTAPresenter {

    /**
     * Null until startOta builds it; disConnected uses that null to tell whether an upgrade was
     * ever started.
     */
    private UpgradeContext upgradeContext = null;

    /**
     * BLE transport used for connecting, writing the device-information request and reconnecting;
     * it is created once in the constructor and never replaced.
     */
    private BluetoothMode communicationMode;

    /**
     * Resolved from the earphone's BLE MAC at construction; when it is null, connectDevice reports
     * a connect failure without trying to connect.
     */
    private BluetoothDevice bluetoothDevice;

    private MutualDeviceInfo deviceInfo;
    private Context mContext;
    /**
     * Set by the progress value -2 and cleared by -3 in updateUI; it chooses which hint string
     * goes with each 0 to 100 progress value.
     */
    private boolean isMusicPlay;

    public WQPresenterBLE(Context context, OTAListener ll, Devicebind earphone) {
        super(ll);
        communicationMode = new BluetoothModeBle();
        // Parses a device reply into a string array and logs its first two entries whenever the
        // mapper returns a result.
        deviceInfo = (mutualInformation) -> {
            String[] result = UpgradeDeviceMutualMapper.INSTANCE.analysisDeviceInformationReturnResult(mutualInformation);
            if (result != null) {
                LogToFile.e("WQPresenter", result[0] + ", " + result[1]);
            }
        };
        this.earphone = earphone;
        // The Android API throws IllegalArgumentException for a malformed address, so an invalid
        // BLE MAC makes construction fail here.
        bluetoothDevice = ClassisBluetoothManager.getInstance().getmBluetoothAdapter().getRemoteDevice(earphone.getBleMac());
        mContext = context;
        // Connecting starts as soon as the presenter is built, so callers do not need a separate
        // connect call.
        connectDevice();
    }

    /**
     * Returns the first bonded device that reports itself connected and whose address equals
     * either earphone MAC. It returns null when the adapter is not connected, when no device
     * matches, or when a reflective call throws. Both getConnectionState and isConnected are
     * reached through reflection.
     */
    private BluetoothDevice findConnectedDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        /**
         * 1 先获取打开连接了的设备
         */
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            int state = (int) method.invoke(adapter);

            // Bonded devices are scanned only when the adapter reports a connected state.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device);
                    if (isConnected) {
                        Log.e("BLUETOOTH", "connected: " + device.getName());
                        // Either earbud's address is accepted, so the first matching device in
                        // bonded-set iteration order is the one returned.
                        if (device.getAddress().equals(getEarphone().getMac()) || device.getAddress().equals(getEarphone().getOtherMac())) {
                            return device;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is printed and falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void connectSPP(BluetoothDevice device) {
        connectDevice();
    }

    @Override
    public boolean isConnected() {
        // Returns false in every case; the link state is kept in UpgradeOTAState's connect status
        // instead.
        return false;
    }

    public void connectDevice() {
        LogToFile.e("WQPresenter", "开始连接");
        if (bluetoothDevice != null) {
            // The UUID type is set before connect so that the SDK applies it to this link.
            communicationMode.setUUIDType(10);
            // The first callback only returns. The next three set status 3, -1 and -2, and they
            // are the ones that log success, disconnection and failure.
            communicationMode.connect(bluetoothDevice, () -> {
                return Unit.INSTANCE;
            }, () -> {
                UpgradeOTAState.Companion.setConnectStatus(3);
                // The version request goes out only once the link is up, and it is delayed by a
                // further second inside attachDeviceVersionInformation.
                attachDeviceVersionInformation();
                LogToFile.e("WQPresenter", "连接成功");
                listener.onSPPConnected();
                return Unit.INSTANCE;
            }, () -> {
                UpgradeOTAState.Companion.setConnectStatus(-1);
                // If the link drops after startOta has run, disConnected also cancels the running
                // upgrade.
                disConnected();
                LogToFile.e("WQPresenter", "断开连接");
                return Unit.INSTANCE;
            }, () -> {
                UpgradeOTAState.Companion.setConnectStatus(-2);
                LogToFile.e("WQPresenter", "连接失败");
                listener.onSPPConnectFail(-1);
                return Unit.INSTANCE;
            });
        } else {
            // With no device there is no attempt: status -2 is recorded, and the listener gets the
            // same failure code as a real connect failure.
            UpgradeOTAState.Companion.setConnectStatus(-2);
            listener.onSPPConnectFail(-1);
        }

    }

    @Override
    public void onDestroy() {
        // Drops the link in every case, and also cancels the upgrade and resets the status when
        // startOta has run.
        disConnected();
    }

    @Override
    public void startOta(String path) {
        // A status of -1 or -2, left by a disconnect or a failed connect, or no connect callback
        // yet, reports ota_connect_fail under error code -2 and starts nothing.
        if (UpgradeOTAState.Companion.getConnectStatus() != 3) {
            listener.onError(-2, mContext.getString(R.string.ota_connect_fail));
            return;
        }
        LogToFile.e("WQPresenter", "开始升级");

        // A fresh context is built for each call and holds the file path; the steps below
        // configure it before startUpgradeOTA runs.
        upgradeContext = new UpgradeContext(mContext, path);
        // Selects BLE rather than SPP mode, to match the BLE transport that connectDevice opened.
        upgradeContext.setIfModeSpp(false);
        upgradeContext.initUpgradePreInformationHandle();
        // Requests a 512-byte MTU for the transfer; the MTU callbacks below only log the outcome.
        upgradeContext.setRequestMtuLength(512);
        upgradeContext.setUpgradeOTAUIListener(new UpgradeOTAUIListener() {
            @Override
            public void showDeviceVersionInformation(String[] deviceVersionInformation) {

            }

            @Override
            public void showOpenBlueToothDevice() {
                LogToFile.e("WQPresenter", "openBlueDevice");
            }

            @Override
            public void startConnect() {
                LogToFile.e("WQPresenter", "startConnect");
            }

            @Override
            public void showConnecting() {
                LogToFile.e("WQPresenter", "showConnecting");
            }

            @Override
            public void showConnectSuccess() {
                LogToFile.e("WQPresenter", "connectSuccess");
            }

            @Override
            public void showConnectFail() {
                LogToFile.e("WQPresenter", "connectFail");
            }

            @Override
            public void showDisConnected() {
                LogToFile.e("WQPresenter", "disconnected");
            }

            @Override
            public void showUpgradeFinish() {
            }

            @Override
            public void showSettingMtuSuccess(int i) {
                LogToFile.e("WQPresenter", "setMtuSuccess");
            }

            @Override
            public void showSettingMtuFail(String message) {
                LogToFile.e("WQPresenter", "setMtuFail");
            }

            @Override
            public void hideMtu() {
                LogToFile.e("WQPresenter", "hidMtu");
            }


            @Override
            public void updateUI(int code, Object msg) {
                // Maps SDK codes to listener calls. Codes 100014 and -100001 are only logged, and
                // unlisted codes are ignored.
                switch (code) {
                    // An Integer -1 resets progress to 0 and shows the download hint. -2 and -3
                    // only toggle isMusicPlay. A value from 0 to 100 becomes progress plus a hint
                    // chosen by isMusicPlay; for example, 40 after a -2 shows 40 with
                    // ota_musicplay. Other integers are only logged, and a String is shown as
                    // info.
                    case 100012:
                        if (msg instanceof Integer) {

                            if (((Integer) msg) == -1) {
                                listener.onProgressChange(0);
                                listener.onInportantInfo(mContext.getString(R.string.ota_download));
                            } else if (((Integer) msg) == -2) {
                                isMusicPlay = true;
                            } else if (((Integer) msg) == -3) {
                                isMusicPlay = false;
                            } else if (((Integer) msg) >= 0 && ((Integer) msg) <= 100) {
                                listener.onProgressChange((Integer) msg);
                                if (isMusicPlay) {
                                    listener.onInportantInfo(mContext.getString(R.string.ota_musicplay));
                                } else {
                                    listener.onInportantInfo(mContext.getString(R.string.ota_notback));
                                }
                            }
                        } else if (msg instanceof String) {
                            listener.onInportantInfo(((String) msg));
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PROGRESS:" + msg);
                        break;
                    case 100013:        //低电量
                        // Reported as error -3; upgradeContinue(100013) can resume the upgrade
                        // afterwards.
                        listener.onError(-3, mContext.getString(R.string.ota_lowbattery));
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PAUSE:" + msg);
                        break;


                    case 100014:
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_RESTART:" + msg);
                        break;

                    case 100015:
                        if (msg instanceof String) {
                            listener.onInportantInfo(((String) msg));
                        } else if (msg instanceof String[]) {
                            // Only the first entry of an array message is shown.
                            listener.onInportantInfo(((String[]) msg)[0]);
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_INFORMATION:" + msg);
                        break;

                    case 100000:
                        listener.onFinishOTA(R.string.ota_upgrade_success);
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_SUCCESS:" + msg);
                        break;

                    case -100000:
                        // The failure text comes from the message itself under error code -2;
                        // other message types produce no listener call.
                        if (msg instanceof String) {
                            listener.onError(-2, ((String) msg));
                        } else if (msg instanceof String[]) {
                            listener.onError(-2, ((String[]) msg)[0]);
                        }
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_FAIL:" + msg);
                        break;

                    case -100001:
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_BY_USER:" + msg);
                        break;


                    case 200000:
                        listener.onError(-1, mContext.getString(R.string.ota_fail_lr));
                        LogToFile.e("WQPresenter", "ERROR_MESSAGE:" + msg);
                        // Error -1 is reported first, and only then is the upgrade cancelled.
                        upgradeContext.cancelUpgradeOTA();
                        break;

                    default:
                        break;
                }
            }
        });

        // onStartOTA follows startUpgradeOTA, so the listener hears of the start only after the
        // SDK has been asked to begin.
        upgradeContext.startUpgradeOTA();
        listener.onStartOTA();
    }

    /**
     * 取消升级
     */
    public void cancelUpgrade() {
        // Depends on startOta having built upgradeContext, which is null before then.
        upgradeContext.cancelUpgradeOTA();
    }

    public void upgradeContinue(int type) {
        // Only 100013 resumes and only 100014 restarts; any other value does nothing. Both
        // branches depend on the context built by startOta.
        switch (type) {
            case 100013://暂停后继续升级
                upgradeContext.resumeUpgradeOTA();
                break;
            case 100014://重新开始升级
                upgradeContext.reStartUpgradeOTA();
                break;
            default:
                break;
        }
    }


    /**
     * 重连
     */
    public void reConnect() {
        // Disconnecting first means reConnect always starts from a closed link.
        communicationMode.disConnect(null);
        communicationMode.reConnect();
    }

    private void attachDeviceVersionInformation() {
        // Writes the device-information request one second later on the UI thread, after the
        // connect success callback has fired.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            byte[] command = UpgradeDeviceMutualMapper.INSTANCE.attachDeviceInformation();
            communicationMode.write(command);
        }, 1000);
    }

    private void disConnected() {
        // Before startOta has run, this drops the link and returns without touching the connect status.
        if (upgradeContext == null) {
            communicationMode.disConnect(null);
            return;
        }
        if (upgradeContext != null) {
            communicationMode.disConnect(null);
        }
        // Setting status -1 makes startOta refuse to run until a new successful connect; the
        // running upgrade is then cancelled.
        UpgradeOTAState.Companion.setConnectStatus(-1);
        upgradeContext.cancelUpgradeOTA();
    }

}
