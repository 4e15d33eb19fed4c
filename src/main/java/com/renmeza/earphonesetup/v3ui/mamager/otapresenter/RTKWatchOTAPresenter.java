/*
 * Upgrades the current watch over BLE using the Realsil DFU GATT adapter. The constructor builds a
 * fixed DfuConfig and registers the callback on the adapter from GattDfuAdapter.getInstance. If
 * there is a current watch, it disconnects any earlier link and connects to the watch's MAC one
 * second later. When the callback sees the connected state, it stores the device info. startOta
 * then sets the address and key, loads and checks the image file, and five seconds later starts
 * the procedure with that config and device info. Progress, status messages, completion and errors
 * reach the listener through the callback.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.realsil.sdk.core.utility.DataConverter;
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

public class RTKWatchOTAPresenter extends OTAPresenter {
    private FragmentActivity mContext;
    private GattDfuAdapter mDfuAdapterGATT;
    private DfuConfig mDfuConfig;
    protected BinInfo mBinInfo;
    protected OtaDeviceInfo mOtaDeviceInfo;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String otaFilePath;
    private RTKWatchOTAPresenter instance = this;
    private int totalProgress;

    public RTKWatchOTAPresenter(FragmentActivity context, OTAListener listener) {
        super(listener);
        this.mContext = context;

        /** DFU初始化 */
        mDfuConfig = new DfuConfig();
        // The config is filled here once; startOta later adds the address, key, file indicator and
        // file path. The version, IC and section size checks disabled below are also disabled in
        // the load parameters built by refreshBinInfo, so loading and upgrading agree.
        mDfuConfig.setChannelType(0);
        mDfuConfig.setPrimaryMtuSize(256);
        mDfuConfig.setOtaWorkMode(16);
        mDfuConfig.setVersionCheckEnabled(false);
        mDfuConfig.setIcCheckEnabled(false);
        mDfuConfig.setSectionSizeCheckEnabled(false);
        mDfuAdapterGATT = GattDfuAdapter.getInstance(mContext);
        // The callback field is initialised at its declaration, which runs before this constructor
        // body, so it is not null here.
        mDfuAdapterGATT.initialize(dfuHelperCallback);

        QCYWatchBean curWatch = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatch != null) {
            // With no current watch, no connection is made, and startOta also returns early.
            // Otherwise connectRemoteDevice is posted one second after the disconnect, on the main
            // looper.
            mDfuAdapterGATT.disconnect();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectRemoteDevice(curWatch.getMac());

                }
            }, 1000);

        }
    }

    public void connectRemoteDevice(String mac) {

        ConnectParams.Builder connParams = new ConnectParams.Builder();
        // Allows up to three reconnect attempts; the connected state is then handled in
        // onStateChanged.
        connParams.address(mac).reconnectTimes(3);

        mDfuAdapterGATT.connectDevice(connParams.build());
    }


    @Override
    public void onDestroy() {
        // Nulling the listener first silences any callback that fires during abort or close,
        // because each one checks listener for null.
        listener = null;
        if (mDfuAdapterGATT != null) {
            mDfuAdapterGATT.abort();
            mDfuAdapterGATT.close();
        }
    }

    @Override
    public void startOta(String otaFilePath) {

        this.otaFilePath = otaFilePath;
        // These are reset on every call, so a config reused after an earlier run starts with the
        // same indicator and work mode.
        mDfuConfig.setFileIndicator(-1);
        mDfuConfig.setOtaWorkMode(16);
        QCYWatchBean curWatch = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatch == null) {
            // With no current watch, the call returns without reporting anything to the listener.
            return;
        }
        mDfuConfig.setAddress(curWatch.getMac());
        // 32-byte DFU secret key (placeholder)
        String rom = DataConverter.bytes2Hex(new byte[32]);
        if (!TextUtils.isEmpty(rom)) {
            mDfuConfig.setSecretKey(
                    DataConverter.hex2Bytes(rom));
        }
        // Loads synchronously; a failure leaves mBinInfo null, and the start below is then not
        // scheduled.
        refreshBinInfo(this.otaFilePath);
        if (mBinInfo == null) {
            return;
        }

        mHandler.postDelayed(() -> {
            // This runs five seconds later on the main thread and uses mOtaDeviceInfo as it stands
            // then, which is set only once the connected state has been seen. Only a true result
            // is reported as onStartOTA; false reports nothing.
            boolean startOtaResult = mDfuAdapterGATT.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true);
            if (startOtaResult) {
                if (listener != null) {
                    listener.onStartOTA();
                }
            }
        }, 5000);
    }


    /**
     * 刷新BIN文件信息
     *
     * @param filePath bin文件路径
     */
    private void refreshBinInfo(String filePath) {
        LoadParams.Builder builder = new LoadParams.Builder();

        // The load parameters mirror the config: the same work mode, the device info read at
        // connection and the same checks turned off.
        builder.with(mContext)
                .setWorkMode(mDfuConfig.getOtaWorkMode())
                .setFilePath(filePath)
                .setFileSuffix("bin")
                .setOtaDeviceInfo(mOtaDeviceInfo)
                .setIcCheckEnabled(false)
                .setSectionSizeCheckEnabled(false)
                .versionCheckEnabled(false, 0);
        try {
            // On LoadFileException, mBinInfo is cleared.
            mBinInfo = BinFactory.loadImageBinInfo(builder.build());
        } catch (LoadFileException e) {
            // Besides clearing mBinInfo, a load failure reports error code 1 with a localized
            // file-error message.
            e.printStackTrace();
            mBinInfo = null;
            if (listener != null) {
                listener.onError(1, MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
            }
        }

        if (mBinInfo != null) {
            // Only status 4096 is accepted. Any other status leaves mBinInfo null, and so does an
            // accepted image whose supported stream list is present but has size 0, so startOta
            // stops. A null list passes.
            if (mBinInfo.status == 4096) {
                if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size() <= 0) {
                    mBinInfo = null;
                } else {
                    // The path is copied into the config only after the image passes these checks.
                    mDfuConfig.setFilePath(filePath);
                }
            } else {
                mBinInfo = null;
            }
        }
    }


    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            Log.e("RTKOTA", "onStateChanged " + state);
            // device connected
            if (state == 527) {
                if (listener != null) {
                    listener.onSPPConnected();
                }
                // The device info is read here, on connection, and later passed both to the load
                // parameters and to startOtaProcedure; until then it is null.
                mOtaDeviceInfo = mDfuAdapterGATT.getOtaDeviceInfo();
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
            // This only logs; the device info that is kept is the one read in onStateChanged.
            Log.e("RTKOTA", "onTargetInfoChanged " + otaDeviceInfo);

        }

        @Override
        public void onError(int type, int errorCode) {
            super.onError(type, errorCode);
            Log.e("RTKOTA", "onError " + type + ", " + errorCode);
            if (listener != null) {
                // The type is passed as the listener's error code and the numeric code as the
                // message string.
                listener.onError(type, String.valueOf(errorCode));
            }
        }


        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);

            // 258: upgrade finished
            if (state == 258) {
                // After completion, the next startOta reloads the image, and the device info stays
                // null until the connected state is reported again.
                mOtaDeviceInfo = null;
                mBinInfo = null;
                if (listener != null) {
                    listener.onFinishOTA(R.string.update_success);
                }
            } else if (state == 523) {
                // The remaining handled states only show a status message, and any other state is
                // ignored.
                if(listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_download));
                }
            } else if (state == 521) {
                if(listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.update_default_info));
                }
            }else if (state==524){
                if(listener!=null){
                    listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_repower));
                }
            }

        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            if (listener != null) {
                // getTotalProgress is forwarded as the listener's progress value.
                listener.onProgressChange(progressInfo.getTotalProgress());
            }

        }
    };

    @Override
    public boolean isConnected() {
        return false;
    }
}
