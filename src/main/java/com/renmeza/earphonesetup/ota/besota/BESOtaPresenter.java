/*
 * startOta reads the whole image, checks that it is not empty and that the BLE link is up, then
 * starts writeNextBlock. Each write's completion callback advances the offset and starts the next
 * write, so only one block is in flight at a time. isUpdating blocks a second start while writes
 * run, and lets onDestroy or a failure stop the chain: a callback that arrives after it is cleared
 * returns without doing anything. The listener can become null through onDestroy, so every report
 * checks it first.
 */
package com.renmeza.earphonesetup.ota.besota;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

/**
 * OTA for BES-chip earphones over the BLE link the app already holds: the image is written in
 * blocks to the OTA characteristic, each block after the previous write succeeded;
 * progress follows the blocks written. A failed write ends the upgrade.
 */
public class BESOtaPresenter extends OTAPresenter {
    private static final UUID OTA_SERVICE_UUID = UUID.fromString("0000A001-0000-1000-8000-00805f9b34fb");
    private static final UUID OTA_DATA_UUID = UUID.fromString("0000000A-0000-1000-8000-00805f9b34fb");
    /**
     * For example, a 1000-byte image goes out as blocks of 240, 240, 240, 240 and 40 bytes, which
     * is five writes.
     */
    private static final int BLOCK_SIZE = 240;

    private final Context mContext;
    private final BluetoothClient mBleClient;
    private byte[] image;
    /**
     * Bytes acknowledged so far, which is also the offset where the next block starts.
     */
    private int sent;
    private boolean isUpdating;

    public BESOtaPresenter(Context context, OTAListener listener, Devicebind earphone) {
        super(listener);
        this.mContext = context;
        this.earphone = earphone;
        mBleClient = new BluetoothClient(context);
    }

    @Override
    public boolean isConnected() {
        return mBleClient.getConnectStatus(earphone.getBleMac()) == 2;
    }

    /** OTAActivity asks for the link before it starts: the BLE link the app holds is the one used. */
    @Override
    public void connectSPP(android.bluetooth.BluetoothDevice device) {
        // No new link is opened: the presenter only reports whether the held BLE link is
        // connected.
        if (listener != null && isConnected()) {
            listener.onSPPConnected();
        } else if (listener != null) {
            listener.onError(-1, mContext.getString(R.string.ota_noconnect));
        }
    }

    @Override
    public void startOta(String path) {
        if (isUpdating) {
            return;
        }
        // A null path, a path that is not a regular file, a read failure and an empty file all
        // leave no image and end in the same no-image error.
        File file = path == null ? null : new File(path);
        try {
            image = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            image = null;
        }
        if (image == null || image.length == 0) {
            if (listener != null) {
                listener.onError(-1, mContext.getString(R.string.ota_noimage));
            }
            return;
        }
        if (!isConnected()) {
            if (listener != null) {
                listener.onError(-1, mContext.getString(R.string.ota_noconnect));
            }
            return;
        }
        // Set before the first write, so a repeated startOta call returns at once while the chain
        // runs.
        isUpdating = true;
        sent = 0;
        if (listener != null) {
            listener.onStartOTA();
        }
        writeNextBlock();
    }

    private void writeNextBlock() {
        // The last block is cut short at the end of the image: from offset 960 in a 1000-byte
        // image it copies only 40 bytes.
        byte[] block = Arrays.copyOfRange(image, sent, Math.min(image.length, sent + BLOCK_SIZE));
        mBleClient.write(earphone.getBleMac(), OTA_SERVICE_UUID, OTA_DATA_UUID, block, code -> {
            // Ignores a callback that arrives after onDestroy or after a failure has stopped the
            // upgrade.
            if (!isUpdating) {
                return;
            }
            // Any nonzero code ends the upgrade with no retry, and the write is not resent.
            if (code != 0) {
                isUpdating = false;
                if (listener != null) {
                    listener.onError(-1, mContext.getString(R.string.ota_connect_fail));
                }
                return;
            }
            sent += block.length;
            if (listener != null) {
                // The long multiply keeps sent * 100 from overflowing int on large images. For
                // example, 480 of 1000 bytes gives 48 percent.
                listener.onProgressChange((int) (sent * 100L / image.length));
            }
            if (sent < image.length) {
                writeNextBlock();
            } else {
                isUpdating = false;
                if (listener != null) {
                    listener.onFinishOTA(R.string.ota_upgrade_success);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        isUpdating = false;
        // Together these stop the write chain at its next callback and keep it from reporting to a
        // screen that is gone.
        listener = null;
    }
}
