// Stands in for the EA watch SDK's callback DataReportCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.enumeration.EABleSportStatus;
import com.evvirio.bluetooth.model.*;

public interface DataReportCallback {
    void answerIncoming();

    void appSportData(EABleReportSportData data);

    void appSportStatus(EABleSportStatus status);

    void brightScreenStatus(EABleSwitch sw);

    void btStatus(EABleBTSwitch sw);

    void circadian();

    void connectCamera();

    void disturbStatus(EABleSwitch sw);

    void endTakePhoto();

    void hangUpIncoming();

    void mtu(EABleMtu mtu);

    void musicControl(EABleMusicControl control);

    void otaFail();

    void queryMusic(EABleQueryMusic query);

    void reportMonitorData(EABleReportMonitorData data);

    void searchPhone();

    void socialResponse(EABleSocialResponse response);

    void startBTConnect();

    void stopSearchPhone();

    void stopSearchWatch();

    void takePhoto();

    void timelyData(EABleTimelyData data);

    void transmissionComplete();

    void updateAgps();

    void updateWeather();

    void mutualFail(int errCode);
}
