// Stand-in for the phone's table of GATT links, as far as watches go: a stand-in watch notes here
// when its link comes up or goes down, and the BLE client stand-in (com.inuker BluetoothClient)
// reads it as Android reports any device's GATT connection state, whichever SDK connected it.
package standin.watch;

import java.util.HashSet;
import java.util.Set;

public final class WatchLinks {
    private static final Set<String> up = new HashSet<>();

    private WatchLinks() {
    }

    public static synchronized void set(String mac, boolean connected) {
        if (mac == null) return;
        if (connected) up.add(mac.toUpperCase()); else up.remove(mac.toUpperCase());
    }

    public static synchronized boolean isUp(String mac) {
        return mac != null && up.contains(mac.toUpperCase());
    }
}
