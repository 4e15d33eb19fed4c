// Stands in for an internal watch face service of the UTE pedometer SDK (utedayif.lanbedex_2, name as the SDK
// ships it) and for the watch's side of it: keeps the watch face files and settings the app sends, reports
// transfer progress to the end to the custom watch face listener, and answers reads with what it holds.
package utedayif;

import com.yc.pedometer.dial.acts.open.ImageWatchFaceConfig;
import com.yc.pedometer.info.ApplyWatchFace;
import com.yc.pedometer.listener.FileService;
import com.yc.pedometer.listener.UteListenerManager;
import com.yc.pedometer.listener.WatchFaceCustomListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class lanbedex_2 {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 0;
    public static final int PARAMS_WATCH_FACE = 1;
    public static final int PARAMS_IMAGE_WATCH_FACE = 2;
    public static final int PARAMS_WATCH_FACE_INFO = 3;
    private static final int PACKET = 4096;

    private static lanbedex_2 instance;
    private final List<File> watchFaces = new ArrayList<>();
    private final List<File> imageWatchFaces = new ArrayList<>();
    private ApplyWatchFace applied;
    private ImageWatchFaceConfig imageWatchFaceConfig;
    private boolean syncing;

    public static synchronized lanbedex_2 utedayif() {
        if (instance == null) {
            instance = new lanbedex_2();
        }
        return instance;
    }

    private WatchFaceCustomListener listener() {
        return UteListenerManager.getInstance().getWatchFaceCustomListener();
    }

    private boolean transfer(File file, List<File> into) {
        WatchFaceCustomListener l = listener();
        if (file == null || !file.isFile()) {
            if (l != null) l.onWatchFaceCustomStatus(STATUS_FAIL);
            return false;
        }
        syncing = true;
        long total = file.length();
        for (long sent = 0; sent < total && syncing; ) {
            sent = Math.min(total, sent + PACKET);
            if (l != null) l.onWatchFaceCustomProgress((int) (sent * 100 / total));
        }
        boolean done = syncing;
        syncing = false;
        if (done) into.add(file);
        if (l != null) l.onWatchFaceCustomStatus(done ? STATUS_SUCCESS : STATUS_FAIL);
        return done;
    }

    /** Stops a running transfer. */
    public void utedaycase() {
        syncing = false;
    }

    /** Applies a watch face. */
    public void lanbedex(ApplyWatchFace applyWatchFace) {
        applied = applyWatchFace;
        WatchFaceCustomListener l = listener();
        if (l != null) l.onWatchFaceCustomStatus(STATUS_SUCCESS);
    }

    /** Uploads an image watch face for a screen. */
    public void utedayif(File file, int screenId) {
        transfer(file, imageWatchFaces);
    }

    /** Uploads a watch face file. */
    public void utedayif(File file) {
        transfer(file, watchFaces);
    }

    /** Sets the image watch face settings. */
    public void utedayif(ImageWatchFaceConfig config) {
        imageWatchFaceConfig = config;
        WatchFaceCustomListener l = listener();
        if (l != null) l.onWatchFaceCustomStatus(STATUS_SUCCESS);
    }

    /** Reads the image watch face settings. */
    public void lanbedex() {
        WatchFaceCustomListener l = listener();
        if (l != null) l.onWatchFaceParams(PARAMS_IMAGE_WATCH_FACE, imageWatchFaceConfig);
    }

    /** Reads the watch face parameters: the screen size, "width*height". */
    public void utedayint() {
        WatchFaceCustomListener l = listener();
        if (l != null) l.onWatchFaceParams(PARAMS_WATCH_FACE, "240*240");
    }

    /** Reads the applied watch face. */
    public void utedayfor() {
        WatchFaceCustomListener l = listener();
        if (l != null) l.onWatchFaceParams(PARAMS_WATCH_FACE_INFO, applied);
    }

    /** Downloads the last image watch face into {@code dir/name}. */
    public void lanbedex(File dir, String name, int screenId, FileService.Callback callback) {
        if (imageWatchFaces.isEmpty()) {
            if (callback != null) callback.onFail(STATUS_FAIL, new IOException("no image watch face on the watch"));
            return;
        }
        File from = imageWatchFaces.get(imageWatchFaces.size() - 1);
        try {
            byte[] bytes = Files.readAllBytes(from.toPath());
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(bytes);
            }
            if (callback != null) {
                callback.onProgress(bytes.length, bytes.length);
                callback.onCompleted();
            }
        } catch (IOException e) {
            if (callback != null) callback.onFail(STATUS_FAIL, e);
        }
    }

    public List<File> getWatchFaces() {
        return watchFaces;
    }
}
