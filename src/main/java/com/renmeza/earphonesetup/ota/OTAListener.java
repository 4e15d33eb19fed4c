package com.renmeza.earphonesetup.ota;

/**
 * What an OTA presenter reports to its screen: start, progress in percent, the end (with the
 * string resource of the message to show), errors, step texts, and the SPP link of SPP-based
 * upgrades.
 */
public interface OTAListener {
    void onStartOTA();

    void onProgressChange(int persent);

    void onFinishOTA(int resId);

    void onError(int errorCode, String message);

    void onInportantInfo(String stepInfo);

    void onSPPConnected();

    void onSPPConnectFail(int reasonCode);
}
