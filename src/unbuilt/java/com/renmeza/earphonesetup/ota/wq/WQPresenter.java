/*
 * Runs the same earphone upgrade over classic Bluetooth SPP, using the upgrade classes in the
 * wq.sdk package. The constructor looks for the earphone among bonded devices that are currently
 * connected. It wraps the SPP transport in an UpgradeModeSpp handler with a device-info parser,
 * then connects at once. Connect callbacks record a status in UpgradeOTAState, and startOta needs
 * status 2. startOta builds an UpgradeContext around the handler and the file path, lets the
 * context drop or reopen the link through BluetoothOperationListen, and turns its updateUI codes
 * into listener calls.
 */
package com.renmeza.earphonesetup.ota.wq;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.sdk.HandleUpgrade;
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext;
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeModeSpp;
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeOTAState;
import com.renmeza.earphonesetup.ota.wq.sdk.communication.BluetoothMode;
import com.renmeza.earphonesetup.ota.wq.sdk.communication.spp.BluetoothModeSpp;
import com.renmeza.earphonesetup.ota.wq.sdk.mapper.DeviceMutualMapper;
import com.renmeza.earphonesetup.ota.wq.sdk.mapper.MutualDeviceInfo;
import com.renmeza.utils.LogToFile;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public class WQPresenter extends OTAPresenter {

    /**
     * Null until startOta builds it; onDestroy and disConnected both branch on that null.
     */
    private UpgradeContext upgradeContext = null;

    private BluetoothMode communicationMode;

    private BluetoothDevice bluetoothDevice;

    /**
     * SPP upgrade handler that shares communicationMode with this presenter; startOta passes it
     * into every UpgradeContext it builds.
     */
    private HandleUpgrade handleUpgrade;

    /**
     * Parser handed to the handler; it logs the first two entries of any device-information result
     * that parses.
     */
    private MutualDeviceInfo deviceInfo;
    private Context mContext;
    /**
     * Toggled by the progress values -2 and -3; it picks the hint shown with each 0 to 100
     * progress value.
     */
    private boolean isMusicPlay;

    public WQPresenter(Context context, OTAListener ll, Devicebind earphone) {
        super(ll);
        communicationMode = new BluetoothModeSpp();
        deviceInfo = (mutualInformation) -> {
            String[] result = DeviceMutualMapper.INSTANCE.analysisDeviceInformationReturnResult(mutualInformation);
            if (result != null) {
                LogToFile.e("WQPresenter", result[0] + ", " + result[1]);
            }
        };
        this.earphone = earphone;
        // The device must already be connected and bonded when the presenter is built; otherwise
        // this is null and connectDevice reports failure.
        bluetoothDevice = findConnectedDevice();
        mContext = context;
        handleUpgrade = new UpgradeModeSpp(communicationMode);
        // The parser must be set before connectDevice, because the device-information request is
        // sent shortly after a successful connect.
        handleUpgrade.setMutualDeviceInfo(deviceInfo);
        connectDevice();
    }

    /**
     * Scans bonded devices only when the adapter reports STATE_CONNECTED, and returns the first
     * connected one whose address equals either earphone MAC. It returns null when nothing matches
     * or when a reflective call throws.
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

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device);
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
        }
        return null;
    }

    @Override
    public void connectSPP(BluetoothDevice device) {
        // The argument is ignored; the device found at construction is used instead.
        connectDevice();
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    public void connectDevice() {
        LogToFile.e("WQPresenter", "开始连接");
        if (bluetoothDevice != null) {
            // Three callbacks, which log success, disconnection and failure; they set status 2, -1
            // and -2 in that order.
            communicationMode.connect(bluetoothDevice, () -> {
                UpgradeOTAState.Companion.setConnectStatus(2);
                attachDeviceVersionInformation();
                LogToFile.e("WQPresenter", "连接成功");
                listener.onSPPConnected();
                return Unit.INSTANCE;
            }, () -> {
                // A drop during an upgrade reaches disConnected, which cancels the upgrade.
                UpgradeOTAState.Companion.setConnectStatus(-1);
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
            UpgradeOTAState.Companion.setConnectStatus(-2);
            listener.onSPPConnectFail(-1);
        }
    }

    @Override
    public void onDestroy() {
        // Before startOta, disConnected returns at once, so the link has to be dropped here.
        if (upgradeContext == null) {
            communicationMode.disConnect(null);
        }
        disConnected();
    }

    @Override
    public void startOta(String path) {
        // Any status other than 2, such as -1 after a drop or -2 after a failed connect, reports
        // ota_connect_fail under error code -2 and starts nothing.
        if (UpgradeOTAState.Companion.getConnectStatus() != 2) {
            listener.onError(-2, mContext.getString(R.string.ota_connect_fail));
            return;
        }
        LogToFile.e("WQPresenter", "开始升级");

        upgradeContext = new UpgradeContext(handleUpgrade, path);
        // Lets the context close and reopen the SPP link itself during the upgrade, through the
        // shared transport.
        upgradeContext.setBluetoothOperationListen(new UpgradeContext.BluetoothOperationListen() {
            @Override
            public void reConnectBluetooth() {
                LogToFile.e("WQPresenter", "reConnectBluetooth");
                communicationMode.reConnect();

            }

            @Override
            public void disconnectBluetooth() {
                LogToFile.e("WQPresenter", "disconnectBluetooth");
                communicationMode.disConnect(null);
            }
        });
        upgradeContext.setUpdateUI((type, data) -> {
            switch (type) {

                // A String is shown as it is; for an array, only its first entry is shown.
                case 100015:
                    if (data instanceof String) {
                        listener.onInportantInfo(((String) data));
                    } else if (data instanceof String[]) {
                        listener.onInportantInfo(((String[]) data)[0]);
                    }
                    LogToFile.e("WQPresenter", "MESSAGE_INFORMATION:" + data);
                    break;

                case 100000:
                    listener.onFinishOTA(R.string.ota_upgrade_success);
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_SUCCESS:" + data);
                    break;

                // Failure text comes from the message under error code -2; any other type reaches
                // only the log.
                case -100000:
                    if (data instanceof String) {
                        listener.onError(-2, ((String) data));
                    } else if (data instanceof String[]) {
                        listener.onError(-2, ((String[]) data)[0]);
                    }
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_FAIL:" + data);
                    break;

                // An Integer -1 resets progress to 0 with the download hint; -2 and -3 only toggle
                // isMusicPlay. A value from 0 to 100 is forwarded with a hint; for example, 75
                // after a -3 shows ota_notback. A String is shown as info.
                case 100012:
                    if (data instanceof Integer) {

                        if (((Integer) data) == -1) {
                            listener.onProgressChange(0);
                            listener.onInportantInfo(mContext.getString(R.string.ota_download));
                        } else if (((Integer) data) == -2) {
                            isMusicPlay = true;
                        } else if (((Integer) data) == -3) {
                            isMusicPlay = false;
                        } else if (((Integer) data) >= 0 && ((Integer) data) <= 100) {
                            listener.onProgressChange((Integer) data);
                            if (isMusicPlay) {
                                listener.onInportantInfo(mContext.getString(R.string.ota_musicplay));
                            } else {
                                listener.onInportantInfo(mContext.getString(R.string.ota_notback));
                            }
                        }
                    } else if (data instanceof String) {
                        listener.onInportantInfo(((String) data));
                    }
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PROGRESS:" + data);
                    break;

                case -100001:
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_FINISH_BY_USER:" + data);
                    break;

                // Timing data arrives as a List and is only logged; any other type is ignored.
                case 100016:
                    if (data instanceof List) {
                        LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_TIME:" + data);
                    }
                    break;

                case 100013:        //低电量
                    // Reported as error -3; upgradeContinue(100013) can resume the upgrade later.
                    listener.onError(-3, mContext.getString(R.string.ota_lowbattery));
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_PAUSE:" + data);
                    break;


                case 100014:
                    LogToFile.e("WQPresenter", "MESSAGE_UPGRADE_RESTART:" + data);
                    break;

                case 200000:
                    listener.onError(-1, mContext.getString(R.string.ota_fail_lr));
                    LogToFile.e("WQPresenter", "ERROR_MESSAGE:" + data);
                    // The error is reported before the cancel, so the listener sees ota_fail_lr
                    // first.
                    upgradeContext.cancel();
                    break;

            }
        });
        upgradeContext.start();
        // The listener is told about the start only after start has been called on the context.
        listener.onStartOTA();
    }

    /**
     * 取消升级
     */
    public void cancelUpgrade() {
        // Depends on startOta having built upgradeContext beforehand.
        upgradeContext.cancel();
    }

    public void upgradeContinue(int type) {
        // 100013 resumes and 100014 restarts; other values are ignored. Both depend on a context
        // from startOta.
        switch (type) {
            case 100013://暂停后继续升级
                upgradeContext.resume();
                break;
            case 100014://重新开始升级
                upgradeContext.reStart();
                break;
            default:
                break;
        }
    }


    /**
     * 重连
     */
    public void reConnect() {
        // Closes the link before reopening it, so reConnect never starts from an open link.
        communicationMode.disConnect(null);
        communicationMode.reConnect();
    }

    private void attachDeviceVersionInformation() {
        // The Handler binds to the looper of the thread running the connect callback, and it posts
        // the request there one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] command = DeviceMutualMapper.INSTANCE.attachDeviceInformation();
                communicationMode.write(command);
            }
        }, 1000);
    }

    /**
     * Does nothing before startOta. Afterwards the link is dropped only outside the context's
     * upgrade flow, while status -1 and the cancel are applied in every case.
     */
    private void disConnected() {
        if (upgradeContext == null) {
            return;
        }
        if (upgradeContext != null && !upgradeContext.isUpgradeFlow()) {
            communicationMode.disConnect(null);
        }
        UpgradeOTAState.Companion.setConnectStatus(-1);
        upgradeContext.cancel();
    }
}
