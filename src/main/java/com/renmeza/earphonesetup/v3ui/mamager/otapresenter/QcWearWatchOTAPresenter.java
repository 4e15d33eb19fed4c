/*
 * Runs a firmware upgrade for the current watch through the wear protocol library's OTA component.
 * The constructor fetches the component, defaults to foreground mode and reports the link as
 * connected to the listener straight away. startOta does all device work on a single background
 * thread. If the watch's classic Bluetooth link is up, it builds and connects a non-BLE device and
 * waits up to ten seconds on the shared blocking queue for the connect callback. It then reads the
 * package header, prepares the upgrade with the last version and package size, and streams the
 * file, with progress, success and failure going to the listener.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.quataza.protocol.WearExternalManager;
import com.quataza.protocol.api.ProtocolModeEnum;
import com.quataza.protocol.api.component.ota.OtaComponent;
import com.quataza.protocol.api.component.ota.PackageHeader;
import com.quataza.protocol.api.component.ota.UpgradeConfig;
import com.quataza.protocol.api.component.ota.UpgradeModeEnum;
import com.quataza.protocol.api.device.Device;
import com.quataza.protocol.api.device.DeviceCallback;
import com.quataza.protocol.api.interfaces.FileCallback;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class QcWearWatchOTAPresenter extends OTAPresenter {
    private FragmentActivity mContext;
    private OtaComponent otaComponent;
    private UpgradeModeEnum otaType;
    private String otaFilePath;
    private String lastVersion;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private QcWearWatchOTAPresenter instance = this;
    private int totalProgress;

    public QcWearWatchOTAPresenter(FragmentActivity context, OTAListener listener) {
        super(listener);
        otaComponent = WearExternalManager.getOtaComponent();
        otaType = UpgradeModeEnum.FOREGROUND;
        this.mContext = context;
        listener.onSPPConnected();
    }

    /**
     * The stored value goes into the UpgradeConfig built in startOta, so it must be set before
     * that call; otherwise null is passed as the last version.
     */
    public void setLastVersion(String last_version) {
        this.lastVersion = last_version;
    }

    /**
     * Replaces the FOREGROUND default set in the constructor and is read when startOta prepares
     * the upgrade, so it must be set before then.
     */
    public void setOtaType(UpgradeModeEnum otaType) {
        this.otaType = otaType;
    }


    @Override
    public void onDestroy() {
        // Clearing the listener first makes every callback below skip its report, since each one
        // checks listener for null.
        listener = null;
        if (otaComponent != null) {
            otaComponent.cancelUpgrade();
        }
    }

    @Override
    public void startOta(String otaFilePath) {
        this.otaFilePath = otaFilePath;
        // The File is created on the calling thread and captured by the background task, which
        // reads both the header and the data from it.
        File otaFile = new File(this.otaFilePath);

        ThreadUtils.SimpleTask<Boolean> simpleTask = new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // This runs on the single-thread executor, so the blocking wait below does not
                // hold the thread that called startOta.
                QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
                Device sppDevice = null;
                // A device is built only when the watch is already connected over classic
                // Bluetooth; otherwise sppDevice stays null and the upgrade uses the component
                // fetched in the constructor.
                if (ClassicBtUtil.isClassicBtConnected(curWatchBean.getMac(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                    Device.Builder builder = WearExternalManager.getDeviceService().createDeviceBuilder();
                    builder.setName(curWatchBean.getName());
                    builder.setAddress(curWatchBean.getMac());
                    builder.setType(ProtocolModeEnum.RT_THREAD.getType());
                    builder.setBleDevice(false);
                    String mUuid = "00001101-0000-1000-8000-00805F9B34FB";
                    builder.setServiceUuid(mUuid);
                    sppDevice = builder.build();
                    if (sppDevice != null) {
                        sppDevice.connect(new DeviceCallback() {
                            @Override
                            public void onSuccess() {
                                // The component is fetched again after connecting, so the upgrade
                                // runs on the one the library returns once the new device is
                                // connected.
                                otaComponent = WearExternalManager.getOtaComponent();
                                blockingQueue.offer(1);
                            }

                            @Override
                            public void onFail(int i) {
                                // A failed connect also releases the wait, and the task then
                                // carries on with the existing component instead of stopping.
                                blockingQueue.offer(1);
                            }
                        });

                        // This blocks until either callback offers a token or ten seconds pass.
                        // The result is not checked, so a timeout also goes on to the upgrade.
                        blockingQueue.poll(10, TimeUnit.SECONDS);
                    }

                }

                // The header supplies the package size that prepareUpgrade receives before upgrade
                // streams the file.
                PackageHeader firmwareHeader = otaComponent.getPackageHeader(otaFile);

                otaComponent.prepareUpgrade(new UpgradeConfig(lastVersion, firmwareHeader.getSize(), otaType));

                // Copied to an effectively final local so the anonymous FileCallback can capture
                // it.
                Device finalSppDevice = sppDevice;
                otaComponent.upgrade(otaFile, new FileCallback() {
                    @Override
                    public void onProgress(int progress, int curSize) {

                        if (listener != null) {
                            // Only the progress value is forwarded; curSize is dropped.
                            listener.onProgressChange(progress);
                        }

                    }

                    @Override
                    public void onSuccess() {
                        if (finalSppDevice != null) {
                            // The channel of the device built above is turned off on both success
                            // and failure; when no classic device was built there is nothing to
                            // turn off.
                            finalSppDevice.setChannelOff();
                        }
                        if (listener != null) {
                            listener.onFinishOTA(R.string.update_success);
                        }

                    }

                    @Override
                    public void onFail(int errorCode) {
                        if (finalSppDevice != null) {
                            finalSppDevice.setChannelOff();
                        }
                        if (listener != null) {
                            listener.onError(errorCode, "");
                        }
                    }
                });
                // Returns null rather than a Boolean. onSuccess ignores the result, and completion
                // is reported only through the FileCallback.
                return  null;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFail(Throwable t) {
                // Any throwable escaping doInBackground is reported with code -1 and its message
                // text, or with an empty string when t is null.
                if (listener != null) {
                    listener.onError(-1, t == null ? "" : String.valueOf(t.getMessage()));
                }
            }
        };

        ThreadUtils.executeBySingle(simpleTask);


    }

    @Override
    public boolean isConnected() {
        return false;
    }
    public static LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
}
