// Stands in for the UTE pedometer SDK's local watch face listener (com.yc.pedometer.listener.LocalWatchFaceListener).
package com.yc.pedometer.listener;

public interface LocalWatchFaceListener {
    void onLocalWatchFaceStatus(int status, int index);
}
