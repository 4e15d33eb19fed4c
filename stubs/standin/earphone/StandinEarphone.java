// Stand-in for a real earphone on the air: the one plain device model that the chip SDK stand-ins
// (com.inuker.bluetooth, com.jieli, com.realsil, com.qualcomm.qti, com.airoha, com.actions*,
// com.bluetrum.fota, the WuQi SDK and the T5 OTA lib) talk to. It keeps what the app writes,
// answers reads and notifications from what it holds and takes firmware images.
package standin.earphone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StandinEarphone {

    /** Told about data the earphone sends on its own (notifications). */
    public interface NotifyListener {
        void onNotify(UUID service, UUID character, byte[] value);
    }

    /** Told when the link comes up or goes down. */
    public interface LinkListener {
        void onLinkChanged(StandinEarphone earphone, boolean connected);
    }

    /** The settings protocol of the earbuds' own GATT service (see QCYHeadsetClient). */
    public static final UUID QCY_SERVICE = UUID.fromString("0000A001-0000-1000-8000-00805f9b34fb");
    public static final UUID QCY_SETTING = UUID.fromString("00001001-0000-1000-8000-00805f9b34fb");
    public static final UUID QCY_REPORT = UUID.fromString("00001002-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public String classicMac;
    public String name;
    /** Advertised manufacturer data, by company ID. */
    public final Map<Integer, byte[]> advertisement = new HashMap<>();
    /** Settings records by command ID: what the app set, what a request reads back. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Plain characteristic values by UUID. */
    public final Map<UUID, byte[]> characters = new HashMap<>();
    /**
     * Characteristics whose writes the earphone acknowledges, with the characteristic the ack is
     * notified on; the ack holds the number of bytes taken (32-bit little-endian).
     */
    public final Map<UUID, UUID> acks = new HashMap<>();
    /** Characteristics of each service, in the order they are discovered. */
    public final Map<UUID, List<UUID>> services = new HashMap<>();
    public int mtu = 247;
    public String firmwareVersion = "1.0.0";
    /** The last firmware image taken in full. */
    public byte[] firmware;

    private boolean connected;
    private final List<NotifyListener> notifyListeners = new ArrayList<>();
    private final List<LinkListener> linkListeners = new ArrayList<>();

    public StandinEarphone(String mac, String name) {
        this.mac = mac.toUpperCase();
        this.classicMac = this.mac;
        this.name = name;
        List<UUID> qcy = new ArrayList<>();
        for (String id : new String[]{"00000007", "00000008", "0000000A", "0000000B", "0000000D", "00001001", "00001002"}) {
            qcy.add(UUID.fromString(id + "-0000-1000-8000-00805f9b34fb"));
        }
        services.put(QCY_SERVICE, qcy);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public void connect() {
        setConnected(true);
    }

    /** The link goes down, as when the earphone walks out of range. */
    public void dropLink() {
        setConnected(false);
    }

    private void setConnected(boolean value) {
        List<LinkListener> listeners;
        synchronized (this) {
            if (connected == value) return;
            connected = value;
            listeners = new ArrayList<>(linkListeners);
        }
        for (LinkListener listener : listeners) {
            listener.onLinkChanged(this, value);
        }
    }

    public synchronized void addLinkListener(LinkListener listener) {
        if (!linkListeners.contains(listener)) linkListeners.add(listener);
    }

    public synchronized void removeLinkListener(LinkListener listener) {
        linkListeners.remove(listener);
    }

    public synchronized void addNotifyListener(NotifyListener listener) {
        if (!notifyListeners.contains(listener)) notifyListeners.add(listener);
    }

    public synchronized void removeNotifyListener(NotifyListener listener) {
        notifyListeners.remove(listener);
    }

    public void notifyApp(UUID service, UUID character, byte[] value) {
        List<NotifyListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(notifyListeners);
        }
        for (NotifyListener listener : listeners) {
            listener.onNotify(service, character, value);
        }
    }

    /** A write from the app. Returns false when the link is down. */
    public boolean write(UUID service, UUID character, byte[] value) {
        if (!isConnected() || value == null) return false;
        if (QCY_SETTING.equals(character)) {
            takeSettingFrame(value);
        } else {
            synchronized (this) {
                characters.put(character, value.clone());
            }
        }
        UUID ack = acks.get(character);
        if (ack != null) {
            int n = value.length;
            notifyApp(service, ack, new byte[]{(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
        }
        return true;
    }

    /** A read from the app: what the earphone holds, or null when the link is down. */
    public synchronized byte[] read(UUID service, UUID character) {
        if (!connected) return null;
        if (QCY_REPORT.equals(character)) {
            return settingFrame(new ArrayList<>(settings.keySet()));
        }
        byte[] value = characters.get(character);
        return value == null ? null : value.clone();
    }

    /**
     * A frame is 0xFF, the length, then records of ID, length, payload. 0xFE asks for the record
     * named in its payload, which goes back as a notification on the report characteristic; an
     * alarm operation (0x3F) changes the alarm table; every other record is kept.
     */
    private void takeSettingFrame(byte[] frame) {
        if (frame.length < 2 || frame[0] != (byte) 0xFF) return;
        int end = Math.min(frame.length, 2 + (frame[1] & 0xff));
        List<Integer> asked = new ArrayList<>();
        int pos = 2;
        while (pos + 1 < end) {
            int id = frame[pos] & 0xff;
            int len = frame[pos + 1] & 0xff;
            if (pos + 2 + len > end) break;
            byte[] payload = new byte[len];
            System.arraycopy(frame, pos + 2, payload, 0, len);
            if (id == 0xFE) {
                for (byte b : payload) asked.add(b & 0xff);
            } else if (id == 0x3F && len == 7) {
                alarm(payload);
            } else {
                synchronized (this) {
                    settings.put(id, id == 0x14 && len == 2 ? powerOff(payload) : payload);
                }
            }
            pos += 2 + len;
        }
        if (!asked.isEmpty()) {
            byte[] answer = settingFrame(asked);
            if (answer.length > 2) notifyApp(QCY_SERVICE, QCY_REPORT, answer);
        }
    }

    /**
     * The power-off record (0x14) as the earphone holds it: the time set, then the minutes left,
     * counted from now (none when the timer is off, 0xFFFF).
     */
    private static byte[] powerOff(byte[] time) {
        boolean off = (time[0] & 0xff) == 0xff && (time[1] & 0xff) == 0xff;
        return new byte[]{time[0], time[1], off ? 0 : time[0], off ? 0 : time[1]};
    }

    /**
     * The alarm table (0x3F): a write is one operation, 1 add or 3 edit (put) or 2 delete, then
     * the alarm's ID, on, hour, minute, repeat days and one more byte. The record read back is the
     * number of alarms, then each alarm's six bytes in ID order; none when no alarm is left.
     */
    private synchronized void alarm(byte[] operation) {
        TreeMap<Integer, byte[]> table = new TreeMap<>();
        byte[] list = settings.get(0x3F);
        for (int pos = 1; list != null && pos + 6 <= list.length; pos += 6) {
            table.put(list[pos] & 0xff, Arrays.copyOfRange(list, pos, pos + 6));
        }
        if (operation[0] == 2) {
            table.remove(operation[1] & 0xff);
        } else if (operation[0] == 1 || operation[0] == 3) {
            table.put(operation[1] & 0xff, Arrays.copyOfRange(operation, 1, 7));
        }
        if (table.isEmpty()) {
            settings.remove(0x3F);
            return;
        }
        list = new byte[1 + 6 * table.size()];
        list[0] = (byte) table.size();
        int pos = 1;
        for (byte[] alarm : table.values()) {
            System.arraycopy(alarm, 0, list, pos, 6);
            pos += 6;
        }
        settings.put(0x3F, list);
    }

    /**
     * The wearer touches an earbud (the gesture's code): while the app holds the earphone in test
     * mode (record 0x0D set to 1) it reports the gesture as a test-mode record.
     */
    public void touch(int gesture) {
        byte[] testMode;
        synchronized (this) {
            testMode = settings.get(0x0D);
        }
        if (testMode != null && testMode.length == 1 && testMode[0] == 1) {
            notifyApp(QCY_SERVICE, QCY_REPORT, new byte[]{(byte) 0xFF, 3, 0x0D, 1, (byte) gesture});
        }
    }

    /** Keeps a setting record's payload under its command ID. */
    public synchronized void keepRecord(int id, byte[] payload) {
        settings.put(id, payload.clone());
    }

    /** The record of a command ID as ID, length, payload; null when nothing is held for it. */
    public synchronized byte[] record(int id) {
        byte[] value = settings.get(id);
        if (value == null) return null;
        byte[] record = new byte[value.length + 2];
        record[0] = (byte) id;
        record[1] = (byte) value.length;
        System.arraycopy(value, 0, record, 2, value.length);
        return record;
    }

    private synchronized byte[] settingFrame(List<Integer> ids) {
        int length = 0;
        for (Integer id : ids) {
            byte[] value = settings.get(id);
            if (value != null) length += 2 + value.length;
        }
        byte[] frame = new byte[2 + length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) length;
        int pos = 2;
        for (Integer id : ids) {
            byte[] value = settings.get(id);
            if (value == null) continue;
            frame[pos] = (byte) (int) id;
            frame[pos + 1] = (byte) value.length;
            System.arraycopy(value, 0, frame, pos + 2, value.length);
            pos += 2 + value.length;
        }
        return frame;
    }
}
