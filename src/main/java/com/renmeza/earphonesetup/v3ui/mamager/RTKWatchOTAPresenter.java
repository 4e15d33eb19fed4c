/*
 * Drives a firmware update of the current watch over GATT with the DFU library's `GattDfuAdapter`.
 * The constructor configures a `DfuConfig`, registers the callback with the shared adapter, drops
 * any existing link and reconnects to the current watch's MAC one second later. When the callback
 * reports the connected state, it caches the device info that `startOta` later needs. `startOta`
 * fills in the config, validates the image through `refreshBinInfo`, and starts the procedure five
 * seconds later only if a usable `BinInfo` results. Progress, process states and errors are
 * forwarded to the `OTAListener`, which `onDestroy` clears before aborting and closing the
 * adapter.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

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
    /**
     * Main-looper handler that runs the delayed reconnect and the delayed start.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GattDfuAdapter mDfuAdapterGATT;

    private DfuConfig mDfuConfig;
    protected OtaDeviceInfo mOtaDeviceInfo;
    protected BinInfo mBinInfo;
    private int mTotalProgress;


    public RTKWatchOTAPresenter(FragmentActivity mContext, OTAListener listener) {
        super(listener);
        this.mContext = mContext;
        this.mDfuConfig = new DfuConfig();

        mDfuConfig.setChannelType(0);
        mDfuConfig.setPrimaryMtuSize(256);

        mDfuConfig.setOtaWorkMode(16);
        mDfuConfig.setVersionCheckEnabled(false);
        mDfuConfig.setIcCheckEnabled(false);
        mDfuConfig.setSectionSizeCheckEnabled(false);


        /*
         *  init singleton dfu helper
         * */
        mDfuAdapterGATT = GattDfuAdapter.getInstance(mContext);
        // The callback is registered before any disconnect or connect call so that the
        // connection's state changes reach it.
        mDfuAdapterGATT.initialize(dfuHelperCallback);

        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();

        // Without a current watch no connection is attempted, so the listener never receives
        // `onSPPConnected`.
        if (watch != null) {
            mDfuAdapterGATT.disconnect();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectRemoteDevice(watch.getMac());
                }
            }, 1000);
        }
    }

    public void connectRemoteDevice(String address) {
        final ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3);
        mDfuAdapterGATT.connectDevice(builder.build());
    }

    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            Log.e("RTKOTA", "onStateChanged " + state);

            switch (state) {
                // In this state the listener learns the link is up, and the adapter's device info
                // is cached; `startOta` passes that cached value to both the image loader and the
                // procedure.
                case 527: {
                    if (listener != null) {
                        listener.onSPPConnected();
                    }
                    mOtaDeviceInfo = mDfuAdapterGATT.getOtaDeviceInfo();
                }
                break;
            }
        }


        @Override
        public void onTargetInfoChanged(OtaDeviceInfo mTargetDeviceInfo) {
            super.onTargetInfoChanged(mTargetDeviceInfo);
            Log.e("RTKOTA", "onTargetInfoChanged " + mTargetDeviceInfo);

        }

        @Override
        public void onError(int type, int errorCode) {
            super.onError(type, errorCode);
            Log.e("RTKOTA", "onError " + type + ", " + errorCode);
            if (listener != null) {
                // The library's error type is passed through unchanged and the code is sent as
                // decimal text, e.g. 12 becomes "12".
                listener.onError(type, String.valueOf(errorCode));
            }
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);

            switch (processState) {
                case 258: {
                    // Clearing the cached device and image info means a later start works from
                    // fresh data rather than the finished run.
                    mOtaDeviceInfo = null;
                    mBinInfo = null;
                    if (listener != null) {
                        listener.onFinishOTA(R.string.update_success);
                    }
                }
                break;

                // Only these three states map to status messages; any other process state is
                // ignored.
                case 523: {
                    if (listener != null) {
                        listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_download));
                    }
                }
                break;

                case 521: {
                    if (listener != null) {
                        listener.onInportantInfo(MyApplication.getContext().getString(R.string.update_default_info));
                    }
                }
                break;

                case 524: {
                    if (listener != null) {
                        listener.onInportantInfo(MyApplication.getContext().getString(R.string.ota_repower));
                    }
                }
                break;
            }
        }


        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            if (listener != null) {
                // Only the overall percentage is forwarded; per-image details in the progress info
                // are dropped.
                listener.onProgressChange(dfuProgressInfo.getTotalProgress());
            }

        }
    };

    @Override
    public void onDestroy() {
        // The listener is cleared first so callbacks fired during abort and close are not
        // delivered.
        listener = null;
        if (mDfuAdapterGATT != null) {
            mDfuAdapterGATT.abort();
            mDfuAdapterGATT.close();
        }

    }

    private String otaFilePath;

    private RTKWatchOTAPresenter instance = this;

    @Override
    public void startOta(String filePath) {

        otaFilePath = filePath;

        mDfuConfig.setFileIndicator(-1);
        // The work mode is set again to the same value the constructor used.
        mDfuConfig.setOtaWorkMode(16);
        // Requires a current watch bean; `getCurWatchBean()` returning null here would make this
        // call throw.
        mDfuConfig.setAddress(QCYWatchManager.getInstance().getCurWatchBean().getMac());

        // placeholder DFU secret key
        String secretKeyStr = DataConverter.bytes2Hex(new byte[32]);

        if (!TextUtils.isEmpty(secretKeyStr)) {
            byte[] secretKey = DataConverter.hex2Bytes(secretKeyStr);
            mDfuConfig.setSecretKey(secretKey);
        }

        // `refreshBinInfo` stores the file path in the config on success; on failure this method
        // stops silently unless a load exception already reported an error.
        refreshBinInfo(otaFilePath);
        if (mBinInfo == null) {
            return;
        }

        mHandler.postDelayed(() -> {
            // `onStartOTA` fires only when the adapter accepts the request; a false return is not
            // reported to the listener.
            boolean status = mDfuAdapterGATT.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true);
            if (status) {
                if (listener != null) {
                    listener.onStartOTA();
                }
            }
        }, 5000);


    }

    /**
     * Loads the image with the same work mode as the config and with IC, section-size and version
     * checks disabled, leaving `mBinInfo` set only if the image is usable.
     */
    private void refreshBinInfo(final String filePath) {
        final LoadParams.Builder builder = new LoadParams.Builder()
                .with(mContext)
                .setWorkMode(mDfuConfig.getOtaWorkMode())
                .setFilePath(filePath)
                .setFileSuffix("bin")
                .setOtaDeviceInfo(mOtaDeviceInfo)
                .setIcCheckEnabled(false)
                .setSectionSizeCheckEnabled(false)
                .versionCheckEnabled(false, 0);

        // Reset first so a failed load never leaves the previous image in place.
        mBinInfo = null;
        try {
            mBinInfo = BinFactory.loadImageBinInfo(builder.build());
        } catch (LoadFileException e) {
            e.printStackTrace();
            if (listener != null) {
                // Load failures use listener error type 1.
                listener.onError(1, MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
            }
        }


        if (mBinInfo != null) {
            // An image is kept only when its status is 4096 and its stream list is not empty; a
            // null stream list still counts as usable, while status 4096 with zero streams is
            // rejected.
            if (mBinInfo.status == 4096) {
                if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size() <= 0) {
                    mBinInfo = null;
                } else {
                    // The config's file path changes only when an image is accepted.
                    mDfuConfig.setFilePath(filePath);
                }
            } else {
                mBinInfo = null;
            }
        }
    }


    @Override
    public boolean isConnected() {
        return false;
    }

}
