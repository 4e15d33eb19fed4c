// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: one upgrade of the file at path, sent to the earphone of the current link in blocks of the
// requested MTU; reports updateUI(100012, percent), then 100000 or -100000 with the reason.
package org.beldetec.android.sdk.context;

import android.content.Context;

import org.beldetec.android.core.communication.BluetoothMode;
import org.beldetec.android.sdk.callback.UpgradeOTAUIListener;
import org.beldetec.android.sdk.upgrade.UpgradeOTAState;

import standin.earphone.FirmwareUpload;

public class UpgradeContext {
    public static final int MESSAGE_UPGRADE_PROGRESS = 100012;
    public static final int MESSAGE_UPGRADE_FINISH_SUCCESS = 100000;
    public static final int MESSAGE_UPGRADE_FINISH_FAIL = -100000;
    private static final byte HEAD = 0x5A;

    /** The state in charge and where framed data goes. */
    public static class HandleUpgrade {
        private UpgradeOTAState state;
        private final BluetoothModeWriter writer;

        HandleUpgrade(BluetoothModeWriter writer) {
            this.writer = writer;
        }

        public void initState(UpgradeOTAState state) {
            this.state = state;
        }

        public UpgradeOTAState getState() {
            return state;
        }

        public void onWrite(byte[] data) {
            writer.write(data);
        }
    }

    interface BluetoothModeWriter {
        void write(byte[] data);
    }

    private final Context context;
    private final String path;
    private final HandleUpgrade handleUpgrade;
    private boolean ifModeSpp;
    private int requestMtuLength = 20;
    private UpgradeOTAUIListener upgradeOTAUIListener;
    private FirmwareUpload upload;

    public UpgradeContext(Context context, String path) {
        this.context = context;
        this.path = path;
        this.handleUpgrade = new HandleUpgrade(BluetoothMode::writeToCurrent);
    }

    public void setIfModeSpp(boolean spp) {
        ifModeSpp = spp;
    }

    public void initUpgradePreInformationHandle() {
        UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_IDLE);
    }

    public void setRequestMtuLength(int mtu) {
        requestMtuLength = mtu;
    }

    public void setUpgradeOTAUIListener(UpgradeOTAUIListener listener) {
        upgradeOTAUIListener = listener;
    }

    public UpgradeOTAUIListener getUpgradeOTAUIListener() {
        return upgradeOTAUIListener;
    }

    public HandleUpgrade getHandleUpgrade() {
        return handleUpgrade;
    }

    public void startUpgradeOTA() {
        UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_IN_SERVICE);
        String address = BluetoothMode.communicationConnectStatus == 1 ? BluetoothMode.connectedAddress : null;
        upload = new FirmwareUpload(address, requestMtuLength, new FirmwareUpload.Callback() {
            @Override
            public void onProgress(int percent) {
                ui(MESSAGE_UPGRADE_PROGRESS, percent);
            }

            @Override
            public void onSuccess() {
                UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_IDLE);
                ui(MESSAGE_UPGRADE_FINISH_SUCCESS, path);
            }

            @Override
            public void onError(int code, String message) {
                UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_IDLE);
                if (code != FirmwareUpload.ERROR_CANCELED) ui(MESSAGE_UPGRADE_FINISH_FAIL, message);
            }
        });
        ui(MESSAGE_UPGRADE_PROGRESS, -1);
        upload.start(path);
    }

    private void ui(int message, Object obj) {
        if (upgradeOTAUIListener != null) upgradeOTAUIListener.updateUI(message, obj);
    }

    public void cancelUpgradeOTA() {
        UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_CANCEL);
        if (upload != null) upload.cancel();
    }

    public void resumeUpgradeOTA() {
        UpgradeOTAState.Companion.setUpgradeStatus(UpgradeOTAState.UPGRADE_IN_SERVICE);
    }

    public void reStartUpgradeOTA() {
        if (upload != null) upload.cancel();
        startUpgradeOTA();
    }

    /** Frame: 0x5A, payload length (2 bytes, big-endian), payload, XOR of the payload. */
    public byte[] packagingHeaderAndFooterByWuQi(byte[] data) {
        byte[] frame = new byte[data.length + 4];
        frame[0] = HEAD;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        byte xor = 0;
        for (int i = 0; i < data.length; i++) {
            frame[3 + i] = data[i];
            xor ^= data[i];
        }
        frame[frame.length - 1] = xor;
        return frame;
    }

    /** The payload of a frame, or null when it is not a whole, intact frame. */
    public byte[] deblockingHeaderAndFooterByWuQi(byte[] frame) {
        if (frame == null || frame.length < 4 || frame[0] != HEAD) return null;
        int length = ((frame[1] & 0xff) << 8) | (frame[2] & 0xff);
        if (frame.length != length + 4) return null;
        byte[] data = new byte[length];
        byte xor = 0;
        for (int i = 0; i < length; i++) {
            data[i] = frame[3 + i];
            xor ^= data[i];
        }
        return xor == frame[frame.length - 1] ? data : null;
    }
}
