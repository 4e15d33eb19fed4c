// Stand-in for the Airoha FOTA SDK (com.airoha): the update engine. start() sends the file to the stand-in earphone in blocks, reporting
// progress; after the transfer the app commits and the earphone reboots into the new image.
package com.airoha.libfota;

import android.os.Handler;
import android.os.Looper;

import com.airoha.liblinker.AirohaLinker;
import com.airoha.liblinker.model.SppLinkParam;

import java.util.HashMap;
import java.util.Map;

import standin.earphone.FirmwareUpload;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class AirohaFotaMgrEx {
    public static final int STAGE_TRANSFER = 1;
    public static final int STAGE_COMMIT = 2;
    public static final int ERROR_FILE = 2;
    public static final int ERROR_LINK = 3;
    private static final int BLOCK = 1024;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String address;
    private final SppLinkParam linkParam;
    private final Map<String, AirohaFotaExListener> exListeners = new HashMap<>();
    private final Map<String, AirohaFotaListener> listeners = new HashMap<>();
    private String leftPath;
    private FirmwareUpload upload;

    public AirohaFotaMgrEx(String address, AirohaLinker linker, SppLinkParam linkParam) {
        this.address = address;
        this.linkParam = linkParam;
    }

    public SppLinkParam getLinkParam() {
        return linkParam;
    }

    public void setFilePath(String leftPath, String rightPath) {
        this.leftPath = leftPath;
    }

    public void addAirohaFotaListener(String name, AirohaFotaExListener listener) {
        exListeners.put(name, listener);
    }

    public void addListener(String name, AirohaFotaListener listener) {
        listeners.put(name, listener);
    }

    public void start(SppLinkParam param, int batteryThreshold, boolean isBackground, boolean isActive, boolean isRole) {
        upload = new FirmwareUpload(param.getLinkAddress(), BLOCK, new FirmwareUpload.Callback() {
            @Override
            public void onProgress(int percent) {
                for (AirohaFotaExListener l : exListeners.values()) l.onProgressChanged(STAGE_TRANSFER, percent);
            }

            @Override
            public void onSuccess() {
                for (AirohaFotaExListener l : exListeners.values()) l.onTransferCompleted();
            }

            @Override
            public void onError(int code, String message) {
                int error = code == FirmwareUpload.ERROR_FILE ? ERROR_FILE : ERROR_LINK;
                for (AirohaFotaExListener l : exListeners.values()) l.onFailed(STAGE_TRANSFER, error);
            }
        });
        handler.post(() -> {
            for (AirohaFotaExListener l : exListeners.values()) l.onAgentChannelReceived(false);
            upload.start(leftPath);
        });
    }

    /** The earphone takes the new image and reboots. */
    public void startCommitProcess() {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(address);
            if (earphone == null || !earphone.isConnected()) {
                for (AirohaFotaExListener l : exListeners.values()) l.onFailed(STAGE_COMMIT, ERROR_LINK);
                return;
            }
            for (AirohaFotaExListener l : exListeners.values()) l.onCompleted();
            for (AirohaFotaExListener l : exListeners.values()) l.onDeviceRebooted();
        });
    }

    public void destroy() {
        if (upload != null && upload.isRunning()) upload.cancel();
        exListeners.clear();
        listeners.clear();
    }
}
