// Stand-in for the Actions SDK (com.actions_local): the OTA engine over a connector's IO. Status: 1 idle, 2 preparing, 3 prepared, 4 sending,
// 5 done; progress as (bytes sent, total); errors with a code and reason.
package com.actions_local.bluetooth.ota;

import android.os.Handler;
import android.os.Looper;

import com.actions_local.ibluz.factory.IBluzIO;

import standin.earphone.FirmwareUpload;

public class OTAManager {
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_TRANSFERRING = 4;
    public static final int STATUS_DONE = 5;
    public static final int ERROR_FILE = 1;
    public static final int ERROR_LINK = 2;
    private static final int BLOCK = 512;

    public interface OTAListener {
        void onStatus(int status);

        void onProgress(int progress, int total);

        void onError(int code, String reason);

        void onAudioDataReceived(int sum, int written, byte[] buf);

        void onRemoteStatusReceived(RemoteStatus remoteStatus);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBluzIO io;
    private OTAListener listener;
    private byte[] image;
    private FirmwareUpload upload;

    public OTAManager(IBluzIO io) {
        this.io = io;
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    public void setOTAFile(String path) {
        image = FirmwareUpload.readImage(path);
    }

    public void prepare() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onStatus(STATUS_PREPARING);
            if (image == null) {
                listener.onError(ERROR_FILE, "OTA file missing or empty");
                listener.onStatus(STATUS_IDLE);
            } else if (io.earphone() == null) {
                listener.onError(ERROR_LINK, "device not connected");
                listener.onStatus(STATUS_IDLE);
            } else {
                listener.onStatus(STATUS_PREPARED);
            }
        });
    }

    public void upgrade() {
        upload = new FirmwareUpload(io.address, BLOCK, new FirmwareUpload.Callback() {
            @Override
            public void onProgress(int percent) {
                if (listener != null) listener.onProgress(image.length * percent / 100, image.length);
            }

            @Override
            public void onSuccess() {
                if (listener != null) listener.onStatus(STATUS_DONE);
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null && code != FirmwareUpload.ERROR_CANCELED) {
                    listener.onError(code == FirmwareUpload.ERROR_FILE ? ERROR_FILE : ERROR_LINK, message);
                    listener.onStatus(STATUS_IDLE);
                }
            }
        });
        upload.setSink(io::write);
        if (listener != null) listener.onStatus(STATUS_TRANSFERRING);
        upload.start(image);
    }

    public void cancel() {
        if (upload != null && upload.isRunning()) upload.cancel();
    }

    public void release() {
        cancel();
        listener = null;
    }
}
