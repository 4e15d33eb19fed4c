/*
 * Base for firmware-update controllers. Subclasses supply the connection check, the start of the
 * update and teardown, while this class holds the listener, the earphone and the left/right side
 * they share.
 */
package com.renmeza.earphonesetup.ota;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONObject;

public abstract class OTAPresenter {

    protected OTAListener listener;
    protected boolean isLeft;
    protected Devicebind earphone;
    public Devicebind getEarphone() {
        return earphone;
    }

    public OTAPresenter(OTAListener listener) {
        this.listener = listener;
    }

    public abstract boolean isConnected();

    public void onPause() {
        Log.i("OTAPresenter", "-----------------------onPause-----------------------");
    }

    public void onResume() {
        Log.i("OTAPresenter", "-----------------------onResume-----------------------");
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    /**
     * Empty by default, so calling it has no effect unless a subclass overrides it.
     */
    public void connectSPP(BluetoothDevice device) {

    }

    public abstract void startOta(String code);

    public abstract void onDestroy();

    /**
     * Accepts any JSON and returns true unless overridden.
     */
    public boolean setVersionJSON(JSONObject json) {
        return true;
    }
}
