// Stands in for the UTE pedometer SDK's listener OnlineDialListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.dial.WatchFaceInfo;

public interface OnlineDialListener {
    void onlineDialStatus(int status);

    void onlineDialInfo(WatchFaceInfo info);
}
