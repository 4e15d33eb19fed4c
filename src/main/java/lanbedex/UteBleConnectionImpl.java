/*
 * Implements the SDK's watch-face connection interface as a process-wide singleton built from the
 * first non-null Context. Listener setters hand their listeners to the shared listener manager,
 * and the mode setter goes to the watch-face utility. The upload, download, apply, query and stop
 * calls pass their arguments to the object returned by utedayif.lanbedex_2.utedayif(). Only
 * stopSyncWatchFaceData uses the stored context, to check device support before acting.
 */
package lanbedex;

import android.content.Context;

import com.yc.pedometer.ble.open.UteBleConnection;
import com.yc.pedometer.dial.acts.open.ImageWatchFaceConfig;
import com.yc.pedometer.dial.acts.open.WatchFaceUtil;
import com.yc.pedometer.info.ApplyWatchFace;
import com.yc.pedometer.listener.FileService;
import com.yc.pedometer.listener.LocalWatchFaceListener;
import com.yc.pedometer.listener.UteListenerManager;
import com.yc.pedometer.listener.WatchFaceCustomListener;
import com.yc.pedometer.listener.WatchFaceOnlineListener;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.LogUtils;

import java.io.File;

public class UteBleConnectionImpl implements UteBleConnection {
    /**
     * Stays null until getInstance is called with a non-null context.
     */
    private static UteBleConnectionImpl instance;

    /**
     * Comes from the first successful getInstance call and feeds the feature-support lookup.
     */
    Context context;

    private UteBleConnectionImpl(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads making the first call still create only one instance. Only
     * the first successful call's context counts: getInstance(a) followed by getInstance(b)
     * returns the object built with a both times. A null context before any instance exists only
     * logs and returns null.
     */
    public static synchronized UteBleConnectionImpl getInstance(Context context) {
        if (instance == null) {

            if (context == null) {
                LogUtils.i("The provided context must not be null!");
            } else {
                instance = new UteBleConnectionImpl(context);
            }

        }
        return instance;
    }

    @Override
    public void prepareSyncWatchFaceData() {

    }

    @Override
    public void stopSyncWatchFaceData() {
        // The stop request is sent only when the device reports support for function flag 32768;
        // otherwise nothing happens.
        boolean isSupport32768 = GetFunctionList.isSupportFunction_Seven(context, 32768);

        if (isSupport32768) {
            utedayif.lanbedex_2.utedayif().utedaycase();
        }

    }

    @Override
    public void setLocalWatchFaceListener(LocalWatchFaceListener localWatchFaceListener) {

    }

    @Override
    public void setWatchFaceOnlineListener(WatchFaceOnlineListener watchFaceOnlineListener) {
        // The listener is kept by the shared manager, not by this object.
        UteListenerManager.getInstance().setWatchFaceOnlineListener(watchFaceOnlineListener);
    }

    @Override
    public void setWatchFaceCustomListener(WatchFaceCustomListener watchFaceCustomListener) {
        UteListenerManager.getInstance().setWatchFaceCustomListener(watchFaceCustomListener);
    }

    @Override
    public void applyWatchFace(ApplyWatchFace applyWatchFace) {
        utedayif.lanbedex_2.utedayif().lanbedex(applyWatchFace);
    }

    @Override
    public void deleteDeviceWatchFaceOnline(int dialId) {

    }

    @Override
    public void queryLocalWatchFace() {

    }

    @Override
    public void setLocalWatchFace(int dialId) {

    }

    @Override
    public void isSetWatchFace(boolean isConfigWatchFace) {
    }

    @Override
    public void uploadImageWatchFace(File imageWatchFaceFile, int dialId) {
        utedayif.lanbedex_2.utedayif().utedayif(imageWatchFaceFile, dialId);
    }

    @Override
    public void uploadWatchFace(File file) {
        utedayif.lanbedex_2.utedayif().utedayif(file);
    }

    @Override
    public void getImageWatchFace() {
        utedayif.lanbedex_2.utedayif().lanbedex();
    }

    @Override
    public void setWatchFaceMode(int mode) {
        // The mode value is passed through unchecked.
        WatchFaceUtil.getInstance().setWatchFaceMode(mode);
    }

    @Override
    public void getWatchFaceParams() {
        utedayif.lanbedex_2.utedayif().utedayint();
    }

    @Override
    public void getWatchFaceInfo() {
        utedayif.lanbedex_2.utedayif().utedayfor();
    }

    @Override
    public void downloadImageWatchFace(File file, String url, int size, FileService.Callback callback) {
        utedayif.lanbedex_2.utedayif().lanbedex(file, url, size, callback);
    }

    @Override
    public void setImageWatchFace(ImageWatchFaceConfig imageWatchFaceConfig) {
        utedayif.lanbedex_2.utedayif().utedayif(imageWatchFaceConfig);
    }

    @Override
    public void readDeviceWatchFaceConfiguration() {

    }

    @Override
    public boolean syncWatchFaceOnlineData(String json) {

        // Always false; the JSON argument is not read.
        return false;
    }
}
