// Stands in for the UTE nadal SDK's listener hub (com.yc.nadalsdk.listener.UteListenerManager): hands the
// watch's notifications to the app's listeners.
package com.yc.nadalsdk.listener;

import com.yc.nadalsdk.bean.Notify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UteListenerManager {
    public interface NotifyListener {
        void onNotify(Notify notify);
    }

    private static UteListenerManager instance;
    private final List<NotifyListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized UteListenerManager getInstance() {
        if (instance == null) {
            instance = new UteListenerManager();
        }
        return instance;
    }

    public void addNotifyListener(NotifyListener listener) {
        listeners.add(listener);
    }

    public void removeNotifyListener(NotifyListener listener) {
        listeners.remove(listener);
    }

    public void onNotify(Notify notify) {
        for (NotifyListener l : listeners) {
            l.onNotify(notify);
        }
    }
}
