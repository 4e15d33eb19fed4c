/*
 * Delivers a watch response of any payload type, tagged with its numeric data id.
 */
package com.renmeza.earphonesetup.v3ui.listener;

import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchResponse;

public interface WatchDataCallBack {
    void onResponse(int dataId, WatchResponse<?> response);
}
