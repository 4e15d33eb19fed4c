// Stand-in for the radio neighbourhood: the earphones in range, keyed by BLE address (and found
// by classic address too). Tests add an earphone here; the SDK stand-ins look devices up here.
package standin.earphone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandinEarphones {
    private static final Map<String, StandinEarphone> devices = new LinkedHashMap<>();

    private StandinEarphones() {
    }

    public static synchronized StandinEarphone add(StandinEarphone earphone) {
        devices.put(earphone.mac, earphone);
        return earphone;
    }

    public static synchronized StandinEarphone get(String mac) {
        if (mac == null) return null;
        String key = mac.toUpperCase();
        StandinEarphone earphone = devices.get(key);
        if (earphone != null) return earphone;
        for (StandinEarphone e : devices.values()) {
            if (key.equalsIgnoreCase(e.classicMac)) return e;
        }
        return null;
    }

    public static synchronized List<StandinEarphone> all() {
        return new ArrayList<>(devices.values());
    }

    public static synchronized void remove(String mac) {
        devices.remove(mac.toUpperCase());
    }

    public static synchronized void clear() {
        devices.clear();
    }
}
