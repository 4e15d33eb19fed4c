/*
 * Builds custom watch-face previews for a connected watch and uploads a chosen background image to
 * it over a UteBleConnection. Saved dials come from LitePal and are kept only if their local
 * folder still exists. Each preview path stores the dial in curDialBean and points the PicUtils
 * singleton at its folder, then AsyncTaskChange renders off the main thread and passes the bitmap
 * to the callback. syncDial has AsyncTaskDealWithSyncData write the custom or default background
 * as a PNG to a cache file, then sends an image face config and uploads that file, with progress
 * and result coming back through mCallback.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInterface;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.nadalsdk.listener.FileService;
import com.yc.nadalsdk.watchface.bean.ImageWatchFaceConfig;
import com.yc.nadalsdk.watchface.bean.WatchFaceFile;
import com.yc.nadalsdk.watchface.bean.WatchFaceParams;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.dial.acts.open.SingleFileRequired;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchFaceCustomListener;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class UTEActsCustomPresenter implements CustomDialInterface, OnlineDialListener {

    private Context mContext;
    private CustomDialCallback listener;
    private CustomDialBean curDialBean;
    private SingleFileRequired singleFileRequired;
    /**
     * Single cache file that each sync overwrites with the PNG to upload. The path is built once,
     * when the presenter is created.
     */
    private String backgroundPath = PathUtils.getExternalAppCachePath() + "/act_custom_dial_bg.png";


    /**
     * Taken from the UTEWatchManager singleton once, in the constructor. It is used both to read
     * the face resolution and to upload, so the presenter keeps whatever connection object existed
     * when it was built.
     */
    private UteBleConnection mUteBleConnection;


    public UTEActsCustomPresenter(Context context) {
        this.mContext = context;
        this.mUteBleConnection = UTEWatchManager.getInstance().getUteBleConnection();
    }


    @Override
    public void onDestory() {
    }

    @Override
    public void onlineDialInfo(WatchFaceInfo info) {

    }

    @Override
    public ArrayList<CustomDialBean> getCustomDialBeanList() {
        boolean needRefresh = false;
        // Rows whose status is 0 are left out at the query level.
        ArrayList<CustomDialBean> dialBeanList = (ArrayList<CustomDialBean>) LitePal.where("status != 0").find(CustomDialBean.class);//查询status不为0的表盘
        Iterator<CustomDialBean> iterator = dialBeanList.iterator();
        //本地文件不存在的 从列表中移除
        while (iterator.hasNext()) {
            CustomDialBean dialBean = iterator.next();
            // Iterator.remove lets entries be dropped while walking the list without a
            // ConcurrentModificationException. A dial is dropped when FileUtils reports nothing at
            // its local path.
            if (!FileUtils.isFileExists(new File(dialBean.getLocalFilePath()))) {
                iterator.remove();
                needRefresh = true;
            }
        }
        if (needRefresh) {
            // Asks for the custom dial list again only when at least one entry was dropped above.
            QCYWatchManager.getInstance().requestCustomDial();//刷新一下列表
        }
        return dialBeanList;
    }


    @Override
    public Bitmap getPreviewBitmap(CustomDialBean dialBean) {
        // The screen type is read from preferences on every call and passed as a string. PicUtils
        // is a shared singleton, so its folder, path status, background, colour and view position
        // are all set or reset before rendering, and values left by an earlier dial do not carry
        // over.
        int currentDialScreenType = SPUtil.getInstance(mContext).getDialScreenType();
        PicUtils.getInstance().setDialType(currentDialScreenType + "");
        PicUtils.getInstance().setFolderDial(dialBean.getLocalFilePath());
        PicUtils.getInstance().setPathStatus(1);
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();
        return PicUtils.getInstance().getDialDefaultPreview(mContext);
    }

    @Override
    public void initDialShow(CustomDialBean dialBean) {
        // Same setup as getPreviewBitmap without rendering. It only prepares the shared PicUtils
        // state for later preview calls.
        int currentDialScreenType = SPUtil.getInstance(mContext).getDialScreenType();
        PicUtils.getInstance().setDialType(currentDialScreenType + "");
        PicUtils.getInstance().setFolderDial(dialBean.getLocalFilePath());
        PicUtils.getInstance().setPathStatus(1);
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();
    }

    /**
     * *x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x *
     * 切换圆角背景
     * *x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x*x *
     */
    @Override
    public void changeBGImg(CustomDialBean curDialBean) {
        // AsyncTaskChange reads the dial from this field rather than taking a parameter. A second
        // call before the task runs replaces the dial it will render.
        this.curDialBean = curDialBean;
        new AsyncTaskChange().execute();
    }

    @Override
    public void setCallback(CustomDialCallback callback) {
        // Most uses check listener for null, but the failure branches in
        // AsyncTaskDealWithSyncData.onPostExecute call it directly, so set it before calling
        // syncDial.
        this.listener = callback;
    }

    @Override
    public void displayDialPreView(CustomDialBean dialBean) {//重新展示表盘
        this.curDialBean = dialBean;
        int currentDialScreenType = SPUtil.getInstance(mContext).getDialScreenType();
        PicUtils.getInstance().setDialType(currentDialScreenType + "");
        PicUtils.getInstance().setFolderDial(curDialBean.getLocalFilePath());
        PicUtils.getInstance().setPathStatus(1);
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();

        // The default preview is stored on the bean first, so it holds a bitmap at once.
        // AsyncTaskChange then overwrites it with the version that applies background and colour.
        Bitmap previewBitmap = PicUtils.getInstance().getDialDefaultPreview(mContext);
        curDialBean.setPreviewBitmap(previewBitmap);

        new AsyncTaskChange().execute();//展示表盘预览
    }

    @Override
    public void displayDefaultDialPreView(CustomDialBean dialBean) {
        this.curDialBean = dialBean;
        // Puts the bean back to the default font colour resource, no colour change and no custom
        // background. With the background null, a later syncDial falls back to the PicUtils
        // default background.
        curDialBean.setCurrentFontColor(mContext.getResources().getColor(R.color.dialFontColor0));
        curDialBean.setFontColorChange(false);
        curDialBean.setmDialBackgroundBitmap(null);

        // Unlike displayDialPreView, dial type and folder are not set here, so PicUtils keeps the
        // folder from the last setup call.
        PicUtils.getInstance().setPathStatus(1);
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();

        new AsyncTaskChange().execute();
    }

    @Override
    public void setTextColor(int color) {

    }

    @Override
    public void onlineDialStatus(int status) {
        // Statuses are forwarded only while OnlineDialUtil reports the CustomDial state. Any other
        // state drops them.
        if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.CustomDial) {
            if (listener != null) {
                listener.onlineDialStatus(status);
            }
        }
    }

    @Override
    public void syncDial() {
        if (listener != null) {
            // Progress is reset to 0 before the background work starts, so the UI shows the sync
            // as begun while the PNG is still being written.
            listener.onProgressChange(0);
        }
        dealWithSyncDialData();
    }

    /**
     * 处理同步数据
     */
    private void dealWithSyncDialData() {
        new AsyncTaskDealWithSyncData().execute();
    }

    /**
     * 处理同步数据为异步任务
     */
    private class AsyncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The default background is fetched on every run, even when a custom one exists. The
            // bean's custom background wins; without it the default is used. If neither exists,
            // false is returned and no file is written.
            Bitmap defaultBg = PicUtils.getInstance().getDialDefaultBackground(mContext);
            Boolean isCanStart = false;
            if (curDialBean != null && curDialBean.getmDialBackgroundBitmap() != null) {
                isCanStart = true;
                try {
                    // The quality value 100 has no effect for PNG in Bitmap.compress, because PNG
                    // is lossless.
                    FileOutputStream fileOutputStream = new FileOutputStream(backgroundPath);
                    curDialBean.getmDialBackgroundBitmap().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                } catch (FileNotFoundException e) {
                    // If the cache path cannot be opened, this returns false.
                    return false;
                }
            } else if (defaultBg != null) {
                isCanStart = true;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(backgroundPath);
                    defaultBg.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (FileNotFoundException e) {
                    return false;
                }
            }
            return isCanStart;
        }

        @Override
        protected void onPostExecute(Boolean isCanStart) {
            super.onPostExecute(isCanStart);

            if (isCanStart) {//处理完成
                if (!TextUtils.isEmpty(backgroundPath)) {
                    ImageWatchFaceConfig imageWatchFaceConfig = new ImageWatchFaceConfig();
                    // The config has position index 1 and a single image entry with index 0 named
                    // bgimg. It is sent before the upload, which also passes index 0.
                    imageWatchFaceConfig.setPositionIndex(1);
                    List<ImageWatchFaceConfig.ImageInfoConfig> imageInfoConfigList = new ArrayList<>();
                    ImageWatchFaceConfig.ImageInfoConfig imageInfoConfig = new ImageWatchFaceConfig.ImageInfoConfig();
                    imageInfoConfig.setIndex(0);
                    imageInfoConfig.setName("bgimg");
                    imageInfoConfigList.add(imageInfoConfig);
                    imageWatchFaceConfig.setImageInfoConfigList(imageInfoConfigList);
                    mUteBleConnection.setImageWatchFace(imageWatchFaceConfig);
                    WatchFaceFile watchFaceFile = new WatchFaceFile();
                    watchFaceFile.setFile(new File(backgroundPath));
                    // The result arrives through mCallback, not through this method.
                    mUteBleConnection.uploadImageWatchFace(new File(backgroundPath), 0, mCallback);
                } else {
                    listener.onlineDialStatus(-1);
                    Rgb.LogD("处理数据失败 isCanStart = " + isCanStart);
                }

            } else {
                // Reached when there was no background to write or the cache file could not be
                // opened. -1 is the same failure value that mCallback.onFail reports.
                listener.onlineDialStatus(-1);
                Rgb.LogD("处理数据失败 isCanStart = " + isCanStart);
            }
        }
    }

    private FileService.Callback mCallback = new FileService.Callback() {
        @Override
        public void onProgress(int progress, int total) {
            // Skips reports with a zero total, which would divide by zero. Integer division
            // truncates, e.g. 512 of 2048 gives 25, and 700 of 2048 gives 34.
            if (total > 0) {
                int percent = progress * 100 / total;
                if (listener != null) {
                    listener.onProgressChange(percent);
                }
            }
        }

        /**
         * 同步表盘完成
         */
        @Override
        public void onCompleted() {
            if (listener != null) {
                listener.onlineDialStatus(2);
            }
        }

        @Override
        public void onFail(int code, Throwable tr) {
            if (listener != null) {
                listener.onlineDialStatus(-1);
            }
        }
    };


    @Override
    public int getRoundRadio() {
        // Constant 40 for every device and dial.
        return 40;
    }

    @Override
    public String getDIPString(CustomDialBean dialBean) {
        // Falls back to 540*540 when the watch-face parameter request fails. On success it formats
        // width*height, e.g. width 466 and height 466 give "466*466". The dial bean argument is
        // not used.
        String resolution = "540*540";
        Response watchFaceParamsResponse = mUteBleConnection.getWatchFaceParams();
        if (watchFaceParamsResponse.isSuccess()) {
            WatchFaceParams watchFaceParams = (WatchFaceParams) watchFaceParamsResponse.getData();
            resolution = watchFaceParams.getWidth() + "*" + watchFaceParams.getHeight();
        }
        return resolution;
    }

    /**
     * *******************
     * 异步操作类:计算预览
     * *******************
     */
    private class AsyncTaskChange extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            long mStartTIme = System.currentTimeMillis();
            //背景图、是否改变字体颜色、字体颜色
            Bitmap dial_bg_bitmap1 = PicUtils.getInstance().changeDialBackgroundAndColor(mContext, curDialBean.getmDialBackgroundBitmap(), curDialBean.isFontColorChange(), curDialBean.getCurrentFontColor());

            Rgb.LogD(" 耗时" + (System.currentTimeMillis() - mStartTIme) + " 毫秒");

            if (curDialBean != null) {
                // The bitmap is stored on the bean as well as returned, so the bean's preview
                // matches what the callback displays.
                curDialBean.setPreviewBitmap(dial_bg_bitmap1);
            }
            return dial_bg_bitmap1;
        }

        @Override
        protected void onPostExecute(Bitmap dial_bg_bitmap1) {
            super.onPostExecute(dial_bg_bitmap1);

            if (listener != null) {
                // onPostExecute runs on the main thread, so the callback may touch views directly.
                listener.onPreviewChange(dial_bg_bitmap1);
            }
        }
    }

    /**
     * Maps SDK status codes to callback statuses: 5 to 2, 6 to 3, 7 to 4 and 11 to -1. Other codes
     * are ignored. For onWatchFaceParams, only type 22 is kept, stored as a SingleFileRequired.
     */
    private final WatchFaceCustomListener mWatchFaceCustomListener = new WatchFaceCustomListener() {

        @Override
        public void onWatchFaceCustomStatus(int state) {
            switch (state) {
                case 5:
                    if (listener != null) {
                        listener.onlineDialStatus(2);
                    }
                    break;
                case 6:
                    if (listener != null) {
                        listener.onlineDialStatus(3);
                    }
                    break;
                case 7:
                    if (listener != null) {
                        listener.onlineDialStatus(4);
                    }
                    break;
                case 11:
                    if (listener != null) {
                        listener.onlineDialStatus(-1);
                    }
                    break;
            }


        }

        @Override
        public void onWatchFaceCustomProgress(int progress) {
            if (listener != null) {
                listener.onProgressChange(progress);
            }
        }

        @Override
        public <T> void onWatchFaceParams(int type, T data) {
            if (type == 22) {
                singleFileRequired = (SingleFileRequired) data;
            }
        }
    };


}
