// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: what the upgrade reports to the app; updateUI carries the progress and results.
package org.beldetec.android.sdk.callback;

public interface UpgradeOTAUIListener {
    void showSettingMtuFail(String message);

    void showSettingMtuSuccess(int mtu);

    void showDeviceVersionInformation(String[] deviceVersionInformation);

    void showOpenBlueToothDevice();

    void startConnect();

    void showConnecting();

    void showConnectSuccess();

    void showConnectFail();

    void showDisConnected();

    void showUpgradeFinish();

    void hideMtu();

    void updateUI(int message, Object obj);
}
