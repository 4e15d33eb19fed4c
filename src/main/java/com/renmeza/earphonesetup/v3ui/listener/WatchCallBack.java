/*
 * Tells a listener a watch's connection state by passing the watch bean.
 */
package com.renmeza.earphonesetup.v3ui.listener;

import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;

public interface WatchCallBack {
    void onConnectedStatus(QCYWatchBean watch);
}
