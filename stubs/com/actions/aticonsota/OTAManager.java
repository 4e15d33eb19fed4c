// Stand-in for the Actions SDK (com.actions): the OTA engine over a connector's IO.
package com.actions.aticonsota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzIO;
import com.actions.ibluz.util.RemoteStatus;

import standin.earphone.FirmwareUpload;

public class OTAManager {
    public static final int ERROR_FILE = 1;
    public static final int ERROR_LINK = 2;
    private static final int BLOCK = 512;

    public interface OTAListener {
        void onWriteBytes(int status);

        void onStatus(OtaStatus status);

        void onRemoteStatusReceived(RemoteStatus remoteStatus);

        void onProgress(int written, int sum);

        void onError(int error, String errorMessage);

        void onAudioDataReceived(int sum, int written, byte[] buf);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBluzIO io;
    private OTAListener listener;
    private byte[] image;
    private FirmwareUpload upload;

    public OTAManager(Context context, IBluzIO io) {
        this.io = io;
    }

    public void setOTAListener(OTAListener listener) {
        this.listener = listener;
    }

    public boolean setOTAFile(String path) {
        image = FirmwareUpload.readImage(path);
        return image != null;
    }

    public void prepare() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onStatus(OtaStatus.STATE_PREPARING);
            if (image == null || io.earphone() == null) {
                listener.onError(image == null ? ERROR_FILE : ERROR_LINK, image == null ? "OTA file missing or empty" : "device not connected");
                listener.onStatus(OtaStatus.STATE_UNKNOWN);
            } else {
                listener.onStatus(OtaStatus.STATE_PREPARED);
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
                if (listener != null) listener.onStatus(OtaStatus.STATE_TRANSFERRED);
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null && code != FirmwareUpload.ERROR_CANCELED) {
                    listener.onError(ERROR_LINK, message);
                    listener.onStatus(OtaStatus.STATE_UNKNOWN);
                }
            }
        });
        upload.setSink(block -> {
            boolean ok = io.write(block);
            if (listener != null) listener.onWriteBytes(ok ? 0 : -1);
            return ok;
        });
        if (listener != null) listener.onStatus(OtaStatus.STATE_TRANSFERRING);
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
