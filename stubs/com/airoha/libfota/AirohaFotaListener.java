// Stand-in for the Airoha FOTA SDK (com.airoha): device information and status during an update.
package com.airoha.libfota;

import com.airoha.libfota.constant.FotaDualActionEnum;
import com.airoha.libfota.constant.FotaSingleActionEnum;

public interface AirohaFotaListener {
    void onAgentChannelReceived(boolean isRight);

    void onAvailableSingleActionUpdated(FotaSingleActionEnum availableSingle);

    void onAvailableDualActionUpdated(FotaDualActionEnum availableDual);

    void onModelNameReceived(String modelName);

    void onBatteryStatusReceived(byte batteryRight, int batteryLeft);

    void onVersionReceived(byte target, String version);

    void notifyStateEnum(byte s, String string);

    void notifyInterrupted(String string);

    void notifyCompleted(String string);

    void notifyError(int s, int code, String string);

    void notifyBatterLevelLow();

    void notifyStatus(String s);

    void onProgressUpdated(String s, int mode, int size, int total, int s2, int total2);

    void onRhoNotification(int mode);
}
