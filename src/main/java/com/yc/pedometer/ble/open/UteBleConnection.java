package com.yc.pedometer.ble.open;

import com.yc.pedometer.dial.acts.open.ImageWatchFaceConfig;
import com.yc.pedometer.info.ApplyWatchFace;
import com.yc.pedometer.listener.FileService;
import com.yc.pedometer.listener.LocalWatchFaceListener;
import com.yc.pedometer.listener.WatchFaceCustomListener;
import com.yc.pedometer.listener.WatchFaceOnlineListener;

import java.io.File;

/**
 * Secondary development ：ble function
 */
public interface UteBleConnection {
    //=========================================================================
    //表盘

    void queryLocalWatchFace();

    void setLocalWatchFace(int index);


    /**
     * The calls in this block return void, so their outcome is not available from the call itself;
     * this listener is the only result channel declared for the block.
     */
    void setLocalWatchFaceListener(LocalWatchFaceListener localWatchFaceListener);


    //=========================================================================
    //上传表盘
    void uploadWatchFace(File  file);

    void applyWatchFace(ApplyWatchFace applyWatchFace);

    void prepareSyncWatchFaceData();

    void stopSyncWatchFaceData();

    /**
     * Unlike the other watch-face calls here, this one returns a boolean straight to the caller.
     */
    boolean syncWatchFaceOnlineData(String downloadUrl);

    void readDeviceWatchFaceConfiguration();

    /**
     * @param isSet If the watch face is set successfully, the monitoring result will be returned
     */
    void isSetWatchFace(boolean isSet);

    void deleteDeviceWatchFaceOnline(int id);


    /**
     * The void online watch-face calls above have this listener as their only declared result
     * channel.
     */
    void setWatchFaceOnlineListener(WatchFaceOnlineListener watchFaceOnlineListener);

    void setWatchFaceMode( int watchFaceType);

    void getWatchFaceParams();

    void setWatchFaceCustomListener(WatchFaceCustomListener watchFaceCustomListener);

    //=========================================================================
    /**
     *  Get the device screen parameters
     */
    void getWatchFaceInfo();

    /**
     *  Query the dials in the device and the number of  dials
     */
    void getImageWatchFace();

    void setImageWatchFace(ImageWatchFaceConfig imageWatchFaceConfig);

    //Upload the screen background message to the device
    void uploadImageWatchFace(File file, int screenId);

    //download OnLine Image WatchFace
    void downloadImageWatchFace(File saveDirPath, String saveDirName, int screenId, FileService.Callback iCallback);

}
