// Stand-in for a T5 earbud's RFCOMM (SPP) side in a firmware update, the side the app's
// es.ota.t5.DevObjSPP talks to: each frame is 0xAA, the command, the payload length (16-bit
// little-endian), the payload and the low byte of the payload's sum; each is answered with a
// frame of the same command from what the earbud holds (the side the link reaches and whether
// it is paired, its battery voltage, its project number). Images written to its flash are checked
// against the CRC the app sends and kept; a handover moves the link to the other earbud of the
// pair; a reboot ends the session. A dropped link closes the streams.
package standin.earphone;

import com.jalbetix.ota.util.Crc16;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class T5Rfcomm implements Runnable, StandinEarphone.LinkListener {
    /** Where the link ends: the left or right earbud of a pair, or one alone. */
    public static final int GRS_L = 0, GRS_R = 1, STANDALONE_L = 2, STANDALONE_R = 3;

    public volatile int status = GRS_L;
    public int batteryMv = 4000;
    public byte project;
    /** How long the flash takes to write one block. */
    public int flashMillisPerBlock = 2;
    /** Images flashed in full, by side ("L", "R"). */
    public final Map<String, byte[]> flashed = new ConcurrentHashMap<>();
    public volatile String tracer;
    public volatile boolean rebooted;

    private final StandinEarphone earphone;
    private final InputStream fromApp;
    private final OutputStream toApp;
    private ByteArrayOutputStream writing;
    private int expected;

    private T5Rfcomm(StandinEarphone earphone, InputStream fromApp, OutputStream toApp) {
        this.earphone = earphone;
        this.fromApp = fromApp;
        this.toApp = toApp;
    }

    /** The earbud answers on the socket whose streams these are, while its link is up. */
    public static T5Rfcomm serve(StandinEarphone earphone, InputStream fromApp, OutputStream toApp) {
        T5Rfcomm side = new T5Rfcomm(earphone, fromApp, toApp);
        earphone.addLinkListener(side);
        Thread thread = new Thread(side, "T5 earbud " + earphone.mac);
        thread.setDaemon(true);
        thread.start();
        return side;
    }

    @Override
    public void run() {
        try {
            while (!rebooted && earphone.isConnected()) {
                byte[] head = readFully(4);
                if (head[0] != (byte) 0xAA) throw new IOException("frame head");
                byte[] payload = readFully((head[2] & 0xff) | ((head[3] & 0xff) << 8));
                if (readFully(1)[0] != sum(payload)) throw new IOException("frame checksum");
                answer(head[1], take(head[1], payload));
            }
        } catch (IOException | InterruptedException e) {
            // the link ended
        }
        close();
    }

    private byte[] take(byte cmd, byte[] payload) throws InterruptedException {
        switch (cmd) {
            case 0x01:
                return new byte[]{(byte) status};
            case 0x02:
                return new byte[]{(byte) batteryMv, (byte) (batteryMv >> 8)};
            case 0x03:
                if (status != GRS_L && status != GRS_R) return new byte[]{0};
                status = status == GRS_L ? GRS_R : GRS_L;
                return new byte[]{1};
            case 0x04:
                rebooted = true;
                return new byte[0];
            case 0x05:
                return new byte[]{project};
            case 0x10:
                writing = new ByteArrayOutputStream();
                expected = payload.length < 6 ? 0 : (payload[2] & 0xff) | ((payload[3] & 0xff) << 8)
                        | ((payload[4] & 0xff) << 16) | ((payload[5] & 0xff) << 24);
                return new byte[]{0};
            case 0x11:
                if (writing == null) return new byte[]{1};
                writing.write(payload, 0, payload.length);
                Thread.sleep(flashMillisPerBlock);
                return new byte[]{0};
            case 0x12:
                byte[] image = writing == null ? new byte[0] : writing.toByteArray();
                short crc = Crc16.ComputeCRC16(image);
                boolean ok = writing != null && image.length == expected && payload.length >= 2
                        && payload[0] == (byte) crc && payload[1] == (byte) (crc >> 8);
                writing = null;
                if (!ok) return new byte[]{1};
                flashed.put(status == GRS_L || status == STANDALONE_L ? "L" : "R", image);
                earphone.firmware = image;
                return new byte[]{0};
            case 0x20:
                tracer = new String(payload, StandardCharsets.US_ASCII);
                return new byte[0];
            default:
                return new byte[0];
        }
    }

    private void answer(byte cmd, byte[] payload) throws IOException {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = (byte) 0xAA;
        frame[1] = cmd;
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = sum(payload);
        toApp.write(frame);
        toApp.flush();
    }

    private static byte sum(byte[] payload) {
        int sum = 0;
        for (byte b : payload) sum += b & 0xff;
        return (byte) sum;
    }

    private byte[] readFully(int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = fromApp.read(data, read, length - read);
            if (n < 0) throw new IOException("closed");
            read += n;
        }
        return data;
    }

    private void close() {
        earphone.removeLinkListener(this);
        try {
            toApp.close();
        } catch (IOException ignored) {
        }
        try {
            fromApp.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onLinkChanged(StandinEarphone e, boolean connected) {
        if (!connected) close();
    }
}
