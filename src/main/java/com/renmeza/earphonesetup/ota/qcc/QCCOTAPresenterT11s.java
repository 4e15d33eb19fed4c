/*
 * Drives a firmware upgrade of a paired earphone through the connection and upgrade repositories
 * and reports each step to an OTAListener. The constructor looks for a bonded, connected Bluetooth
 * device whose address matches one of the earphone's two addresses. If it finds one, it asks
 * ConnectionRepository to connect, and each connection result becomes onSPPConnected or onError.
 * startOta starts the upgrade in UpgradeRepository and observes its results: onResult passes
 * progress to updateDataInfo, which turns upgrade states into messages and a percentage and hands
 * confirmation requests to showConfirmation. onDestroy clears the listener, so results that arrive
 * later are dropped.
 */
package com.renmeza.earphonesetup.ota.qcc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.repository.Result;
import com.renmeza.earphonesetup.ota.qcc.repository.ResultStatus;
import com.renmeza.earphonesetup.ota.qcc.repository.connection.ConnectionRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.connection.Device;
import com.renmeza.earphonesetup.ota.qcc.repository.system.SystemRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.upgrade.UpgradeRepository;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import java.lang.reflect.Method;
import java.util.Set;

public class QCCOTAPresenterT11s extends OTAPresenter {

    /**
     * Device found at construction. It is null when no bonded, connected device matched, and in
     * that case no connection is requested and the listener never gets a connection callback.
     */
    private BluetoothDevice curConnectBluetooth;

    /**
     * Activity that owns the LiveData observers. It is also passed to the upgrade repository when
     * the upgrade is started and when confirmations are answered.
     */
    private FragmentActivity mContext;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private QCCOTAPresenterT11s instance = this;

    public QCCOTAPresenterT11s(FragmentActivity context, OTAListener listener, Devicebind earphone) {
        super(listener);
        this.earphone = earphone;
        mContext = context;

        // The earphone must be assigned before this call, because findConnectedDevice compares
        // device addresses against its two addresses.
        curConnectBluetooth = findConnectedDevice();
        if (curConnectBluetooth != null) {
            Device device = new Device(curConnectBluetooth.getName(), curConnectBluetooth.getAddress());

            // getInstance returns null until ConnectionRepository.prepare has run, so the
            // repository must be prepared before this presenter is built. The LiveData is observed
            // with the activity's lifecycle, so results reach updateData only while the activity
            // is active, and they stop when it is destroyed.
            ConnectionRepository.getInstance().connect(MyApplication.getContext(), device)
                    .observe(context, result -> {
                        updateData(result);
                    });
        }

    }

    // Uses hidden Bluetooth APIs through reflection to find a bonded, connected device matching the earphone
    private BluetoothDevice findConnectedDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            // The adapter-level state tells whether anything is connected at all. If it is not
            // STATE_CONNECTED, the bonded devices are never checked and null is returned.
            int state = (int) method.invoke(adapter, (Object[]) null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        Log.e("BLUETOOTH", "connected: " + device.getName());
                        // A device qualifies when its address equals either the earphone's main
                        // address or its other address. The first matching device in the bonded
                        // set's iteration order is returned.
                        if (device.getAddress().equals(getEarphone().getMac()) || device.getAddress().equals(getEarphone().getOtherMac())) {
                            return device;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a hidden method that does not exist on this platform
            // build, is printed and ends in null, as if no device were connected.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls onSPPConnected for every result whose device is CONNECTED, so repeated CONNECTED
     * results call it again. Error results report an error; in-progress results produce no
     * callback.
     */
    private void updateData(Result<Device, BluetoothStatus> result) {
        Device device = result.getData();

        ConnectionState connectionState = null;

        // The data can be null, for example in the DEVICE_NOT_FOUND error that a null device
        // produces. The state then stays null and only the FAIL check below applies.
        if (device != null) {
            connectionState = device.getState();
        }
        BluetoothStatus bluetoothStatus = result.getReason();
        if (connectionState == ConnectionState.CONNECTED) {
            if (listener != null) {
                listener.onSPPConnected();
            }
        } else if (result.getStatus() == ResultStatus.FAIL) {
            if (listener != null) {
                // The message is the failure reason's string form, or the status itself when the
                // result carries no reason.
                listener.onError(-1, String.valueOf(bluetoothStatus != null ? bluetoothStatus : result.getStatus()));
            }
        }
    }

    /**
     * Success and in-progress results forward their progress, failed results report an error,
     * and null payloads produce no callback.
     */
    private void onResult(Result<UpgradeProgress, UpgradeFail> requestResult) {
        if (requestResult == null) {
            return;
        }
        ResultStatus status = requestResult.getStatus();
        UpgradeProgress data = requestResult.getData();
        UpgradeFail upgradeFail = requestResult.getReason();
        // Every status other than SUCCESS and IN_PROGRESS, including FAIL, takes the default
        // branch. That branch reports the reason even when it is null, which gives the text
        // "null".
        switch (status) {
            case SUCCESS:
            case IN_PROGRESS:
                if (data != null) {
                    updateDataInfo(data);
                }
                break;
            default:
                if (listener != null) {
                    listener.onError(-1, String.valueOf(upgradeFail));
                }
                break;
        }
    }

    private void onSetChunkSize(Integer chunk) {
        UpgradeRepository repository = UpgradeRepository.getInstance();
        int expected = repository.getExpectedSize();
        // Acts only when a chunk size was reported, the expected size is not -1 and the two
        // differ. The Integer is unboxed for the comparison.
        if (null != chunk && -1 != expected && chunk != expected) {
            SystemRepository systemRepository = SystemRepository.getInstance();
            systemRepository.areDeveloperOptionsAvailable();
        }
    }

    private void updateDataInfo(UpgradeProgress upgradeProgress) {
        // Only CONFIRMATION, UPLOAD_PROGRESS and STATE updates are handled. Any other type
        // produces no callback.
        switch (upgradeProgress.getType()) {
            case CONFIRMATION:
                showConfirmation(upgradeProgress.getConfirmation(), upgradeProgress.getOptions());
                break;
            case UPLOAD_PROGRESS:
            case STATE:
                double percentage;
                UpgradeState upgradeState = upgradeProgress.getState();
                // Only the UPLOAD state carries a real percentage, and every other state reports
                // 100. For example, an upload progress of 42.7 is reported as 42, because the int
                // cast below truncates it.
                if (upgradeState == UpgradeState.UPLOAD) {
                    percentage = upgradeProgress.getUploadProgress();
                } else if (upgradeState == UpgradeState.INITIALISATION || upgradeState == UpgradeState.REBOOT || upgradeState == UpgradeState.RECONNECTING) {
                    percentage = 100;
                } else {
                    percentage = 100;
                }
                // States without a case here still reach the progress callback below. ABORTING and
                // ABORTED are reported through onError, and the others go to onInportantInfo.
                // VALIDATION and VERIFICATION share one message.
                switch (upgradeState) {
                    case INITIALISATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_check));
                        }
                        break;
                    case ABORTED:
                        if (listener != null) {
                            listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_canceled));
                        }
                        break;
                    case ABORTING:
                        if (listener != null) {
                            listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_canceling));
                        }
                        break;
                    case RECONNECTING:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_retryconnect));
                        }
                        break;
                    case REBOOT:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_restart));
                        }
                        break;
                    case VALIDATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranferfinish));
                        }
                        break;
                    // After onFinishOTA, the code below still sends onProgressChange with 100.
                    case COMPLETE:
                        if (listener != null) {
                            listener.onFinishOTA(R.string.ota_upgrade_success);
                        }
                        break;
                    case UPLOAD:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranfer));
                        }
                        break;
                    case VERIFICATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranferfinish));
                        }
                        break;
                }
                Log.e("升级过程", "进度---" + upgradeState.toString() + "; " + percentage);
                // Progress is sent after the state message, so a listener sees the text for a
                // state before its percentage.
                if (listener != null) {
                    listener.onProgressChange((int) percentage);
                }
                break;
        }
    }


    private void showConfirmation(UpgradeConfirmation confirmation, ConfirmationOptions[] options) {
        // IN_PROGRESS, TRANSFER_COMPLETE and COMMIT are confirmed automatically with CONFIRM, and
        // each answer passes back the same confirmation type that was asked.
        switch (confirmation) {
            case IN_PROGRESS:
                Log.e("升级过程", "progress---");
                UpgradeRepository.getInstance().confirmUpgrade(mContext, confirmation, ConfirmationOptions.CONFIRM);
                break;
            // A low battery or a different file is reported as an error, and the confirmation is
            // left unanswered. Confirmation types without a case are also left unanswered, and
            // they produce no callback at all.
            case BATTERY_LOW_ON_DEVICE:
                if (listener != null) {
                    listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_batterylow));
                }
                break;
            case WARNING_FILE_IS_DIFFERENT:
                if (listener != null) {
                    listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_fileerror));
                }
                break;
            case TRANSFER_COMPLETE:
                Log.e("升级过程", "transfer complete--");
                UpgradeRepository.getInstance().confirmUpgrade(mContext, confirmation, ConfirmationOptions.CONFIRM);
                break;
            case COMMIT:
                Log.e("升级过程", "Commit---");
                UpgradeRepository.getInstance().confirmUpgrade(mContext, confirmation, ConfirmationOptions.CONFIRM);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Every listener call in this class is guarded by a null check, so once the listener is
        // cleared, results that still arrive from the repositories are dropped.
        listener = null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void startOta(String path) {
        UpgradeRepository repository = UpgradeRepository.getInstance();
        repository.startUpgrade(mContext, path, false, false, false, true, 873);
        // The upgrade is requested before the observers are attached. Both observers are bound to
        // the activity's lifecycle, so progress and chunk-size updates stop when the activity is
        // destroyed.
        repository.observeUpgrade(mContext, instance::onResult);
        repository.observeChunkSizes(mContext, instance::onSetChunkSize);
        // onStartOTA is sent only after the upgrade request and both observers are in place.
        if (listener != null) {
            listener.onStartOTA();
        }
    }
}
