/*
 * Runs one connect attempt per call. It returns early while a connect is under way, when Bluetooth
 * is off or missing, or when the presenter has no earphone. Otherwise it looks through the bonded
 * devices for either earbud's address and hands the first match to the presenter on a pool thread.
 */
package com.renmeza.earphonesetup.ota.t5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.renmeza.manager.ThreadPoolManager;

import java.util.Set;

/**
 * Finds the earphone among the bonded devices and opens the SPP link of the T5 presenter to it,
 * unless a connect is already under way.
 */
public class AutoCheckConnect {
    private final T5OTAPresenter presenter;
    /**
     * Set to true here and never cleared by this class, so later calls do nothing until other code
     * resets it.
     */
    public boolean isConnecting = false;

    public AutoCheckConnect(T5OTAPresenter presenter) {
        this.presenter = presenter;
    }

    public BluetoothAdapter getAdatper() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void checkBTState() {
        BluetoothAdapter adapter = getAdatper();
        if (isConnecting || adapter == null || !adapter.isEnabled() || presenter.getEarphone() == null) {
            return;
        }
        try {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            for (BluetoothDevice device : devices) {
                // Either earbud of the pair is accepted, whichever bonded device comes first in
                // the set.
                if (device.getAddress().equals(presenter.getEarphone().getMac())
                        || device.getAddress().equals(presenter.getEarphone().getOtherMac())) {
                    isConnecting = true;
                    // The connect runs on a pool thread, off the caller's thread.
                    ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> presenter.connectSPP(device));
                    return;
                }
            }
        } catch (SecurityException e) {
            Log.e("T5OTA", "checkBTState " + e.getMessage());
        }
    }
}
