/*
 * Runs a Qualcomm GAIA firmware upgrade for a bound earphone and relays its course to an
 * OTAListener. The constructor looks for a bonded, connected device whose address matches the
 * earphone's main or other MAC. If one is found, it connects through ConnectionRepository, and
 * updateData reports success or failure. startOta starts the upgrade and observes upgrade results
 * and chunk sizes. onResult hands progress to updateDataInfo, which turns each UpgradeState into a
 * message, completion or error plus a percentage, and answers device confirmations through
 * showConfirmation. Every listener call checks for null, so after onDestroy clears the listener
 * nothing more is reported.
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

public class QCCOTAPresenter extends OTAPresenter {
    private FragmentActivity mContext;
    private BluetoothDevice curConnectBluetooth;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Points at this object; startOta builds its observer method references from it.
     */
    private QCCOTAPresenter instance = this;
    public QCCOTAPresenter(FragmentActivity context, OTAListener listener, Devicebind earphone) {
        super(listener);
        // Must be assigned before findConnectedDevice, which compares bonded devices against
        // getEarphone()'s two MACs.
        this.earphone = earphone;
        mContext = context;

        // When no matching device is connected, no connection is attempted and the constructor
        // reports nothing to the listener.
        curConnectBluetooth = findConnectedDevice();
        if (curConnectBluetooth != null) {
            Device device = new Device(curConnectBluetooth.getName(), curConnectBluetooth.getAddress());

            ConnectionRepository repository = ConnectionRepository.getInstance();
            // Connects with the application context; each connection result is handed to
            // updateData.
            repository.connect(MyApplication.getContext(),device).observe(context, result -> updateData(result));

        }
    }

    /**
     * 查找QCC已连接的蓝牙设备
     * @return 当前已连接的设备，可能为空
     */
    private BluetoothDevice findConnectedDevice() {
        BluetoothDevice connectedDevice = null;

        // Get the default adapter
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Calls the hidden BluetoothAdapter.getConnectionState by reflection; any exception
            // here or in the loop falls to the catch below and yields null.
            Method method = mBluetoothAdapter.getClass().getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBluetoothAdapter, (Object[]) null);

            // Bonded devices are only checked when the adapter reports a connected state for some
            // profile.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    // Uses the hidden BluetoothDevice.isConnected, also by reflection, to test
                    // each bonded device.
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        Log.e("BLUETOOTH","connected: "+ device.getName());
                        // The first connected bonded device matching either MAC is chosen; later
                        // matches are never examined.
                        if (device.getAddress().equals(getEarphone().getMac()) || device.getAddress().equals(getEarphone().getOtherMac())) {
                            connectedDevice = device;
                            break;
                        }
                    }
                }
            } else {
                connectedDevice = null;
            }
            return connectedDevice;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return connectedDevice;
    }
    private void updateData(Result<Device, BluetoothStatus> result) {
        Device device = result.getData();
        // A result without data yields a null state, so only the failure branch below can act on
        // it.
        ConnectionState connectionState = device == null ? null : device.getState();
        BluetoothStatus reason = result.getReason();
        // The CONNECTED state and a failed result are acted on; other states are ignored.
        if (connectionState == ConnectionState.CONNECTED) {
            //连接成功
            if (listener != null) {
                listener.onSPPConnected();
            }
        } else if (result.getStatus() == ResultStatus.FAIL) {
            if (listener != null) {
                // Error code is -1, and the message is the BluetoothStatus name or, when no reason
                // is given, the result status.
                listener.onError(-1, String.valueOf(reason != null ? reason : result.getStatus()));
            }
        }
    }

    private void onResult(Result<UpgradeProgress, UpgradeFail> result) {

        // Null results are dropped without telling the listener.
        if(result == null) {
            return;
        }

        ResultStatus status = result.getStatus();
        UpgradeProgress data = result.getData();
        UpgradeFail reason = result.getReason();
        // SUCCESS and IN_PROGRESS results carrying data reach the listener; FAIL and
        // DISCONNECTED are reported as errors.
        switch (status) {
            case SUCCESS:
            case IN_PROGRESS:
                if(data != null) {
                    updateDataInfo(data);
                }
                break;
            case FAIL:
            case DISCONNECTED:
                if (listener != null) {
                    // Message is the UpgradeFail name, or the status name when no reason is
                    // attached; code is -1.
                    listener.onError(-1, String.valueOf(reason != null ? reason : status));
                }
                break;
            default:
        }
    }

    private void onSetChunkSize(Integer chunkSize) {
        // An expected size of -1 means none is known, and the check below is skipped.
        int expectChunkSize = UpgradeRepository.getInstance().getExpectedSize();

        // chunkSize is unboxed, so the sizes compare by value; for example, 240 against an
        // expected 244 triggers the developer-options query.
        if(chunkSize != null && expectChunkSize != -1 && chunkSize != expectChunkSize) {
            // Chunk size has been modified.
            SystemRepository.getInstance().areDeveloperOptionsAvailable();
        }
    }

    private void updateDataInfo(UpgradeProgress data) {
        int progressInt = 0;
        switch (data.getType()) {
            case UPLOAD_PROGRESS:
            case STATE:
                UpgradeState state = data.getState();
                double progress;
                // During UPLOAD the percentage comes from the upload progress; every other state
                // reports 100.
                if (state == UpgradeState.UPLOAD) {
                    progress = data.getUploadProgress();
                } else {
                    progress = 100;
                }
                // Each state sends a localized message. COMPLETE finishes the OTA, ABORTING and
                // ABORTED are reported as errors, and the percentage below is still sent in every
                // case.
                switch (state) {
                    case INITIALISATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_check));
                        }
                        break;
                    case UPLOAD:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranfer));
                        }
                        break;
                    case VALIDATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranferfinish));
                        }
                        break;
                    case REBOOT:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_restart));
                        }
                        break;
                    case VERIFICATION:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_tranferfinish));
                        }
                        break;
                    case COMPLETE:
                        if (listener != null) {
                            listener.onFinishOTA(R.string.ota_upgrade_success);
                        }
                        break;
                    case RECONNECTING:
                        if (listener != null) {
                            listener.onInportantInfo(MyApplication.getContext().getString(R.string.v2_qccota_retryconnect));
                        }
                        break;
                    case ABORTING:
                        if (listener != null) {
                            listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_canceling));
                        }

                        break;
                    case ABORTED:
                        if (listener != null) {
                            listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_canceled));
                        }
                        break;
                    default:
                        break;
                }
                Log.e("升级过程", "进度---"+ state.toString() + "; "+progress);
                // The cast truncates, so 42.7 is reported as 42.
                progressInt = (int) progress;
                if (listener != null) {
                    listener.onProgressChange(progressInt);
                }
                break;
            case CONFIRMATION:

                ConfirmationOptions[] options = data.getOptions();
                // Confirmation requests from the device are answered or reported by
                // showConfirmation.
                showConfirmation(data.getConfirmation(), options);
                break;
            default:
                break;
        }
    }

    private void showConfirmation(UpgradeConfirmation confirmation, ConfirmationOptions[] options) {
        // IN_PROGRESS and COMMIT are confirmed automatically and TRANSFER_COMPLETE gets
        // INTERACTIVE_COMMIT. A different file or low battery is reported as an error without a
        // reply. Any other confirmation gets neither a reply nor a report.
        switch (confirmation) {
            case IN_PROGRESS: {
                Log.e("升级过程", "progress---");
                UpgradeRepository repository = UpgradeRepository.getInstance();
                repository.confirmUpgrade(mContext, confirmation, ConfirmationOptions.CONFIRM);
            }
            break;
            case COMMIT: {
                Log.e("升级过程", "Commit---");
                UpgradeRepository repository = UpgradeRepository.getInstance();
                repository.confirmUpgrade(mContext, confirmation, ConfirmationOptions.CONFIRM);
            }
            break;
            case TRANSFER_COMPLETE: {
                Log.e("升级过程", "transfer complete--");
                UpgradeRepository repository = UpgradeRepository.getInstance();
                repository.confirmUpgrade(mContext, confirmation, ConfirmationOptions.INTERACTIVE_COMMIT);
            }
            break;
            case WARNING_FILE_IS_DIFFERENT: {
                if (listener != null) {
                    listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_fileerror));
                }
            }
            break;
            case BATTERY_LOW_ON_DEVICE: {
                if (listener != null) {
                    listener.onError(-1, MyApplication.getContext().getString(R.string.v2_qccota_batterylow));
                }
            }
            break;

        }
    }

    @Override
    public void onDestroy() {
        // Only the listener is cleared; later observer callbacks still run but report nothing.
        listener = null;
    }

    @Override
    public void startOta(String file) {
        UpgradeRepository repository = UpgradeRepository.getInstance();

        // The upgrade is requested before the observers below are registered; the results they
        // receive drive all progress reporting.
        repository.startUpgrade(mContext, file, false, false, false, true, 873);
        // this.instance::onResult is the same as this::onResult, since instance is this object.
        repository.observeUpgrade(mContext, this.instance::onResult);
        repository.observeChunkSizes(mContext,this.instance::onSetChunkSize);
        if (listener != null) {
            // onStartOTA fires as soon as the request is issued, not when the device accepts it.
            listener.onStartOTA();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
