// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: the device-information request and the parse of its answer.
package org.beldetec.android.sdk.upgrade.mapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UpgradeDeviceMutualMapper {
    public static final UpgradeDeviceMutualMapper INSTANCE = new UpgradeDeviceMutualMapper();
    /** Command: ask for the version information. */
    public static final byte CMD_DEVICE_INFORMATION = 0x01;

    public byte[] attachDeviceInformation() {
        return new byte[]{CMD_DEVICE_INFORMATION, 0x00};
    }

    /** The answer: the command byte, then NUL-separated version strings (left, right). */
    public String[] analysisDeviceInformationReturnResult(byte[] data) {
        if (data == null || data.length < 2 || data[0] != CMD_DEVICE_INFORMATION) return null;
        List<String> items = new ArrayList<>();
        int start = 1;
        for (int i = 1; i <= data.length; i++) {
            if (i == data.length || data[i] == 0) {
                if (i > start) items.add(new String(data, start, i - start, StandardCharsets.UTF_8));
                start = i + 1;
            }
        }
        return items.size() < 2 ? null : items.toArray(new String[0]);
    }
}
