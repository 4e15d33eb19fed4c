// Stands in for an internal frame sender of the UTE SDK (uteint.quanelix_2, name as the SDK ships it): sends
// command frames and module payloads to the watch. The stand-in watch keeps every frame sent, in order.
package uteint;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class quanelix_2 {
    private static quanelix_2 instance;
    private final List<byte[]> sent = new ArrayList<>();

    public static synchronized quanelix_2 utedo() {
        if (instance == null) {
            instance = new quanelix_2();
        }
        return instance;
    }

    /** Sends one command frame. */
    public synchronized void uteif(byte[] frame) {
        sent.add(frame.clone());
    }

    /** Sends a payload to a module under a key: module (2 bytes), key (2 bytes), then the data. */
    public synchronized void utedo(int moduleId, int key, byte[] data) {
        sent.add(ByteBuffer.allocate(4 + data.length).putShort((short) moduleId).putShort((short) key).put(data).array());
    }

    /** Frames the watch got, oldest first. */
    public synchronized List<byte[]> getSentFrames() {
        return new ArrayList<>(sent);
    }

    public synchronized void clearSentFrames() {
        sent.clear();
    }
}
