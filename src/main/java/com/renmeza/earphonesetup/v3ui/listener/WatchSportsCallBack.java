/*
 * One callback reports a sports-mode control action; the other carries real-time data for a mode.
 */
package com.renmeza.earphonesetup.v3ui.listener;

import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;

public interface WatchSportsCallBack {
    void onControlSportsModes(int type, int sportsModes);
    void onSportsModesReal(int sportsModes, QSportsDataInfo responseInfo);
}
