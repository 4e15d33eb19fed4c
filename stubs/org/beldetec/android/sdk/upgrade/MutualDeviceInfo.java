// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: receives the device's answers outside an upgrade.
package org.beldetec.android.sdk.upgrade;

public interface MutualDeviceInfo {
    void receiveOriginalData(byte[] data);
}
