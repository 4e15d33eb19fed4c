/*
 * Adapts the watch OTA flow to the OTAPresenter contract by delegating to the shared ActsOtaUtil
 * singleton. Construction registers that singleton's Bluetooth-state receiver, and onDestroy
 * unregisters it. startOta and onDestroy set and clear the UTEWatchManager OTA flag around the
 * update.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;

public class ActWatchOTAPresenter extends OTAPresenter {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ActWatchOTAPresenter instance = this;
    private FragmentActivity mContext;
    private String otaFilePath;
    private int totalProgress;


    public ActWatchOTAPresenter(FragmentActivity context, OTAListener listener) {
        super(listener);
        this.mContext = context;
        // Connection is reported right away, before any update starts; the listener is
        // dereferenced here, so it must not be null.
        listener.onSPPConnected();
        ActsOtaUtil.getInstance(mContext).registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        listener = null;
        ActsOtaUtil.getInstance(mContext).unregisterBroadcastReceiver();
        UTEWatchManager.getInstance().setOTAing(false);
    }

    @Override
    public void startOta(String imgPath) {
        otaFilePath = imgPath;
        UTEWatchManager.getInstance().setOTAing(true);
        // ActsOtaUtil keeps this listener itself, so nulling the field in onDestroy does not
        // detach it from later callbacks.
        ActsOtaUtil.getInstance(mContext).startOTA(otaFilePath, listener);
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
