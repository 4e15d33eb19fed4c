// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: the classic-Bluetooth (SPP) link.
package org.beldetec.android.core.communication.spp;

import org.beldetec.android.core.communication.BluetoothMode;

import java.util.UUID;

public class BluetoothModeSpp extends BluetoothMode {
    public BluetoothModeSpp() {
        super(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
    }
}
