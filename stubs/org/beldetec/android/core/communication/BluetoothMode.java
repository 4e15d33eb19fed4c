// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: a link to the earphone (the stand-in earphone of standin.earphone) over which bytes are written.
package org.beldetec.android.core.communication;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

import java.util.UUID;

public abstract class BluetoothMode implements StandinEarphone.LinkListener {
    /** 1 connected, -1 disconnected, 0 not yet connected. */
    public static int communicationConnectStatus = 0;
    /** The address of the earphone last connected, which the upgrade is sent to. */
    public static String connectedAddress;

    protected static final Handler handler = new Handler(Looper.getMainLooper());
    protected final UUID dataUuid;
    protected int uuidType;
    private BluetoothDevice device;
    private Function0<Unit> onConnected;
    private Function0<Unit> onDisconnected;
    private Function0<Unit> onFail;

    protected BluetoothMode(UUID dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setUUIDType(int type) {
        uuidType = type;
    }

    public void connect(BluetoothDevice device, Function0<Unit> onStart, Function0<Unit> onConnected,
                        Function0<Unit> onDisconnected, Function0<Unit> onFail) {
        this.device = device;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
        this.onFail = onFail;
        onStart.invoke();
        reConnect();
    }

    public void reConnect() {
        handler.post(() -> {
            StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
            if (earphone == null) {
                communicationConnectStatus = -1;
                if (onFail != null) onFail.invoke();
                return;
            }
            earphone.addLinkListener(this);
            earphone.connect();
            communicationConnectStatus = 1;
            connectedAddress = earphone.mac;
            if (onConnected != null) onConnected.invoke();
        });
    }

    public void disConnect(Object reason) {
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        if (earphone != null) earphone.removeLinkListener(this);
        communicationConnectStatus = -1;
    }

    /** Writes to the earphone of the current link. */
    public static boolean writeToCurrent(byte[] data) {
        StandinEarphone earphone = communicationConnectStatus == 1 ? StandinEarphones.get(connectedAddress) : null;
        return earphone != null && earphone.write(null, UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"), data);
    }

    public boolean write(byte[] data) {
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        return earphone != null && earphone.write(null, dataUuid, data);
    }

    @Override
    public void onLinkChanged(StandinEarphone earphone, boolean connected) {
        if (!connected) {
            communicationConnectStatus = -1;
            earphone.removeLinkListener(this);
            if (onDisconnected != null) handler.post(onDisconnected::invoke);
        }
    }
}
