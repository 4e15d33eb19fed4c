// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library): GATT requests by
// address, answered by the stand-in earphone of that address (standin.earphone). All clients
// share the links, as the library's clients do; callbacks arrive on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleChangeMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class BluetoothClient {
    /** GATT objects by address; the stand-in links have none. */
    public static Map<String, BluetoothGatt> allGatts = new ConcurrentHashMap<>();
    /** Devices seen by the app's own BLE scan, by upper-case address. */
    public static Map<String, BluetoothDevice> nearBLEDevices = new ConcurrentHashMap<>();

    private static final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private static final Map<String, StandinEarphone.NotifyListener> subscriptions = new HashMap<>();
    private static final StandinEarphone.LinkListener linkListener = (earphone, connected) ->
            reportStatus(earphone.mac, connected ? Constants.STATUS_CONNECTED : Constants.STATUS_DISCONNECTED);

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private boolean searching;

    public BluetoothClient(Context context) {
        BluetoothUtils.setContext(context);
    }

    private static void reportStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners;
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.get(mac.toUpperCase());
            listeners = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        handler.post(() -> {
            for (BleConnectStatusListener listener : listeners) {
                listener.onConnectStatusChanged(mac, status);
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.get(mac.toUpperCase());
            if (list == null) {
                list = new ArrayList<>();
                statusListeners.put(mac.toUpperCase(), list);
            }
            if (!list.contains(listener)) list.add(listener);
        }
        StandinEarphone earphone = StandinEarphones.get(mac);
        if (earphone != null) earphone.addLinkListener(linkListener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.get(mac.toUpperCase());
            if (list != null) list.remove(listener);
        }
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, new BleConnectOptions.Builder().build(), response);
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        // The options are not used, whereas BluetoothKit applies their connect and
        // service-discovery retries and timeouts.
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            if (earphone == null) {
                response.onResponse(Constants.REQUEST_FAILED, null);
                return;
            }
            earphone.addLinkListener(linkListener);
            earphone.connect();
            List<BleGattService> services = new ArrayList<>();
            for (Map.Entry<UUID, List<UUID>> entry : earphone.services.entrySet()) {
                List<BleGattCharacter> characters = new ArrayList<>();
                for (UUID uuid : entry.getValue()) {
                    // read 0x02, write 0x08, notify 0x10
                    characters.add(new BleGattCharacter(uuid, 0x1A));
                }
                services.add(new BleGattService(entry.getKey(), characters));
            }
            response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(services));
        });
    }

    public void disconnect(String mac) {
        StandinEarphone earphone = StandinEarphones.get(mac);
        if (earphone != null) earphone.dropLink();
    }

    /** BluetoothProfile.STATE_CONNECTED (2) or STATE_DISCONNECTED (0). */
    public int getConnectStatus(String mac) {
        StandinEarphone earphone = StandinEarphones.get(mac);
        if (earphone == null) return standin.watch.WatchLinks.isUp(mac) ? 2 : 0;
        return earphone.isConnected() ? 2 : 0;
    }

    public int getBondState(String mac) {
        return StandinEarphones.get(mac) != null ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE;
    }

    public void changeConnectionPriority(String mac) {
    }

    public void changeMTU(String mac, BleChangeMtuResponse response) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            if (earphone == null || !earphone.isConnected()) {
                response.onResponse(Constants.REQUEST_FAILED, 23);
            } else {
                response.onResponse(Constants.REQUEST_SUCCESS, earphone.mtu);
            }
        });
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            if (earphone == null || !earphone.isConnected()) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            StandinEarphone.NotifyListener listener = (s, c, value) -> {
                if (c.equals(character)) handler.post(() -> response.onNotify(s, c, value));
            };
            String key = key(mac, service, character, response);
            synchronized (subscriptions) {
                StandinEarphone.NotifyListener old = subscriptions.put(key, listener);
                if (old != null) earphone.removeNotifyListener(old);
            }
            earphone.addNotifyListener(listener);
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            String prefix = (mac + "|" + service + "|" + character + "|").toUpperCase();
            synchronized (subscriptions) {
                for (String key : new ArrayList<>(subscriptions.keySet())) {
                    if (key.startsWith(prefix)) {
                        StandinEarphone.NotifyListener old = subscriptions.remove(key);
                        if (earphone != null) earphone.removeNotifyListener(old);
                    }
                }
            }
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    private static String key(String mac, UUID service, UUID character, Object response) {
        return (mac + "|" + service + "|" + character + "|").toUpperCase() + System.identityHashCode(response);
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            byte[] value = earphone == null ? null : earphone.read(service, character);
            response.onResponse(value == null ? Constants.REQUEST_FAILED : Constants.REQUEST_SUCCESS, value);
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        handler.post(() -> {
            StandinEarphone earphone = StandinEarphones.get(mac);
            boolean ok = earphone != null && earphone.write(service, character, value);
            response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
        });
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        // Sends as an ordinary write with a response, unlike BluetoothKit, which writes this call
        // without response.
        write(mac, service, character, value, response);
    }

    /** Finds the stand-in earphones in range, as a classic search would. */
    public void search(SearchRequest request, SearchResponse response) {
        searching = true;
        handler.post(() -> {
            response.onSearchStarted();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            for (StandinEarphone earphone : StandinEarphones.all()) {
                if (!searching) break;
                response.onDeviceFounded(new SearchResult(adapter.getRemoteDevice(earphone.classicMac), earphone.name));
            }
            if (searching) {
                searching = false;
                response.onSearchStopped();
            } else {
                response.onSearchCanceled();
            }
        });
    }

    public void stopSearch() {
        searching = false;
    }
}
