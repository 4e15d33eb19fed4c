// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: the BLE link.
package org.beldetec.android.core.communication.ble;

import org.beldetec.android.core.communication.BluetoothMode;

import java.util.UUID;

public class BluetoothModeBle extends BluetoothMode {
    public BluetoothModeBle() {
        super(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
    }
}
