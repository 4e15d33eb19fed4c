// Stand-in for the Realtek SDK (com.realsil.sdk): the DFU engine. It connects to the stand-in earphone of the given address and sends the
// configured file in blocks of the primary MTU; states and progress go to the DfuHelperCallback on
// the main thread.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import standin.earphone.FirmwareUpload;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public abstract class DfuAdapter implements StandinEarphone.LinkListener {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 768;
    public static final int PROGRESS_STARTED = 521;
    public static final int PROGRESS_PROCESSING = 523;
    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;
    public static final int ERROR_TYPE_CONNECT = 1;
    public static final int ERROR_TYPE_OTA = 2;
    public static final int ERROR_CONNECT = 0x0100;
    public static final int ERROR_FILE = 0x0200;
    public static final int ERROR_LINK_LOST = 0x0300;

    public static abstract class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
        }

        public void onError(int type, int errCode) {
        }

        public void onProcessStateChanged(int processState, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
        }
    }

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private StandinEarphone earphone;
    private OtaDeviceInfo otaDeviceInfo;
    private FirmwareUpload upload;

    protected DfuAdapter(Context context) {
        this.context = context;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        handler.post(() -> {
            earphone = StandinEarphones.get(params.address);
            if (earphone == null) {
                if (callback != null) callback.onError(ERROR_TYPE_CONNECT, ERROR_CONNECT);
                return;
            }
            earphone.addLinkListener(this);
            earphone.connect();
            otaDeviceInfo = new OtaDeviceInfo(earphone.mac, earphone.firmwareVersion);
            if (callback != null) {
                callback.onTargetInfoChanged(otaDeviceInfo);
                callback.onStateChanged(STATE_PREPARED);
            }
        });
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** False when no file is configured, nothing is connected or a procedure is running. */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean needCheck) {
        if (config.getFilePath() == null || earphone == null || !earphone.isConnected()) return false;
        if (upload != null && upload.isRunning()) return false;
        long start = System.currentTimeMillis();
        upload = new FirmwareUpload(earphone.mac, config.getPrimaryMtuSize(), new FirmwareUpload.Callback() {
            @Override
            public void onProgress(int percent) {
                if (callback != null) callback.onProgressChanged(new DfuProgressInfo(percent));
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS,
                            new Throughput(earphone.firmware.length, System.currentTimeMillis() - start));
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null && code != FirmwareUpload.ERROR_CANCELED) {
                    callback.onError(ERROR_TYPE_OTA, code == FirmwareUpload.ERROR_FILE ? ERROR_FILE : ERROR_LINK_LOST);
                }
            }
        });
        if (callback != null) callback.onProcessStateChanged(PROGRESS_STARTED, null);
        upload.start(config.getFilePath());
        return true;
    }

    public void abort() {
        if (upload != null && upload.isRunning()) upload.cancel();
    }

    public void disconnect() {
        if (earphone != null) earphone.removeLinkListener(this);
        earphone = null;
    }

    public void close() {
        disconnect();
        callback = null;
    }

    @Override
    public void onLinkChanged(StandinEarphone e, boolean connected) {
        if (!connected) handler.post(() -> {
            if (callback != null) callback.onStateChanged(STATE_DISCONNECTED);
        });
    }
}
