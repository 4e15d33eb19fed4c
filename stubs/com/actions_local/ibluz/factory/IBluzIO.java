// Stand-in for the Actions SDK (com.actions_local): the data channel of a connector: where the OTA engine writes, to the stand-in earphone.
package com.actions_local.ibluz.factory;

import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class IBluzIO {
    private static final UUID DATA = UUID.fromString("0000e003-0000-1000-8000-00805f9b34fb");
    public String address;
    public boolean connected;

    public StandinEarphone earphone() {
        return connected ? StandinEarphones.get(address) : null;
    }

    public boolean write(byte[] data) {
        StandinEarphone earphone = earphone();
        return earphone != null && earphone.write(null, DATA, data);
    }
}
