// Stand-in for the firmware transfer every chip SDK runs: the image is read from its file and
// sent to the stand-in earphone in blocks on the main looper, reporting progress after each
// block; a missing or empty file, an absent earphone or a dropped link end it with an error.
package standin.earphone;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirmwareUpload implements StandinEarphone.LinkListener {

    public static final int ERROR_FILE = 1;
    public static final int ERROR_NO_DEVICE = 2;
    public static final int ERROR_LINK_LOST = 3;
    public static final int ERROR_CANCELED = 4;

    /** Where each block goes on its way to the earphone (the app's own transport); false fails it. */
    public interface Sink {
        boolean send(byte[] block);
    }

    public interface Callback {
        void onProgress(int percent);

        void onSuccess();

        void onError(int code, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandinEarphone earphone;
    private final Callback callback;
    private final int blockSize;
    private Sink sink;
    private byte[] image;
    private int sent;
    private boolean finished;

    public FirmwareUpload(String mac, int blockSize, Callback callback) {
        this.earphone = StandinEarphones.get(mac);
        this.blockSize = Math.max(1, blockSize);
        this.callback = callback;
    }

    public void setSink(Sink sink) {
        this.sink = sink;
    }

    public static byte[] readImage(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) return null;
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public void start(String path) {
        start(readImage(path));
    }

    public void start(byte[] data) {
        if (data == null || data.length == 0) {
            finish(ERROR_FILE, "firmware file missing or empty");
            return;
        }
        if (earphone == null || !earphone.isConnected()) {
            finish(ERROR_NO_DEVICE, "earphone not connected");
            return;
        }
        image = data;
        sent = 0;
        earphone.addLinkListener(this);
        handler.post(this::sendBlock);
    }

    public void cancel() {
        handler.post(() -> finish(ERROR_CANCELED, "canceled"));
    }

    public boolean isRunning() {
        return image != null && !finished;
    }

    private void sendBlock() {
        if (finished) return;
        if (!earphone.isConnected()) {
            finish(ERROR_LINK_LOST, "link lost");
            return;
        }
        int end = Math.min(image.length, sent + blockSize);
        if (sink != null && !sink.send(java.util.Arrays.copyOfRange(image, sent, end))) {
            finish(ERROR_LINK_LOST, "send failed");
            return;
        }
        sent = end;
        callback.onProgress((int) (sent * 100L / image.length));
        if (sent < image.length) {
            handler.post(this::sendBlock);
        } else {
            earphone.firmware = image;
            finished = true;
            earphone.removeLinkListener(this);
            callback.onSuccess();
        }
    }

    private void finish(int code, String message) {
        if (finished) return;
        finished = true;
        if (earphone != null) earphone.removeLinkListener(this);
        callback.onError(code, message);
    }

    @Override
    public void onLinkChanged(StandinEarphone e, boolean connected) {
        if (!connected) handler.post(() -> finish(ERROR_LINK_LOST, "link lost"));
    }
}
