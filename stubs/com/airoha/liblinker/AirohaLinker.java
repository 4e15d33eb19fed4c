// Stand-in for the Airoha FOTA SDK (com.airoha): opens the host link to the stand-in earphone of the address; states go to the listeners on
// the main thread.
package com.airoha.liblinker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.airoha.liblinker.host.HostStateListener;
import com.airoha.liblinker.model.SppLinkParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class AirohaLinker implements StandinEarphone.LinkListener {
    public static final int ERROR_NO_DEVICE = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HostStateListener> listeners = new ArrayList<>();

    public AirohaLinker(Context context) {
    }

    public void connect(SppLinkParam param, HashMap<String, HostStateListener> hostStateListeners) {
        listeners.addAll(hostStateListeners.values());
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(param.getLinkAddress());
            if (earphone == null) {
                for (HostStateListener l : new ArrayList<>(listeners)) l.onHostError(ERROR_NO_DEVICE);
                return;
            }
            earphone.addLinkListener(this);
            earphone.connect();
            for (HostStateListener l : new ArrayList<>(listeners)) l.onHostConnected();
        });
    }

    public void init(String address) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(address);
            if (earphone == null || !earphone.isConnected()) {
                for (HostStateListener l : new ArrayList<>(listeners)) l.onHostError(ERROR_NO_DEVICE);
            } else {
                for (HostStateListener l : new ArrayList<>(listeners)) l.onHostInitialized();
            }
        });
    }

    @Override
    public void onLinkChanged(StandinEarphone earphone, boolean connected) {
        if (!connected) {
            earphone.removeLinkListener(this);
            handler.post(() -> {
                for (HostStateListener l : new ArrayList<>(listeners)) l.onHostDisconnected();
            });
        }
    }
}
