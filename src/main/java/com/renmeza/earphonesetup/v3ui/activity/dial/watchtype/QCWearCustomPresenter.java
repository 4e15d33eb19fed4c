/*
 * Drives custom watch faces for a connected wearable. It renders preview bitmaps through the
 * shared PicUtils singleton, lists stored custom dials from LitePal, and exchanges album-style
 * background images with the device through the watch-face component. Preview methods first
 * configure PicUtils (screen type, folder, path status, resets), then start AsyncTaskChange, which
 * renders off the main thread into curDialBean and passes the bitmap to the callback. For image
 * dials, getBackgroundImageList pulls the device list and downloads missing files one at a time.
 * setBackgroundImageList stages an edited list, and syncDial converts staged temp images to PNG
 * and sends the list to the device.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.ImageLineHelper;
import ar.com.hjg.pngj.ImageLineInt;
import ar.com.hjg.pngj.PngWriter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.quataza.protocol.WearExternalManager;
import com.quataza.protocol.api.component.watchface.ImageWatchFace;
import com.quataza.protocol.api.component.watchface.ImageWatchFace.Image;
import com.quataza.protocol.api.component.watchface.ImageWatchFaceParams;
import com.quataza.protocol.api.component.watchface.WatchFaceComponent;
import com.quataza.protocol.api.component.watchface.WatchFaceParams;
import com.quataza.protocol.api.interfaces.MultiFileCallback;
import com.quataza.protocol.api.interfaces.ProtocolResponse;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInterface;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.bean.DialImageBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.dial.acts.open.SingleFileRequired;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.litepal.LitePal;

/**
 * Obtained only through getInstance, so curDialBean, the staged image list and maxFaceCount
 * persist across every caller.
 */
public class QCWearCustomPresenter implements CustomDialInterface, OnlineDialListener {

    /**
     * Capacity-one queue; getBackgroundImageList declares a local queue with the same name, so
     * that method never touches this field.
     */
    public static LinkedBlockingQueue<String> blockingQueue = new LinkedBlockingQueue<>(1);

    /**
     * Stamped with the time at construction, so the name stays fixed for as long as the single
     * instance lives.
     */
    private String bgFileName = "qccustom_" + System.currentTimeMillis();

    private String backgroundPath = PathUtils.getExternalAppCachePath() + "/" + bgFileName;

    private Context mContext;
    /**
     * Only one callback is held; each setCallback call replaces the previous one.
     */
    private CustomDialCallback listener;

    /**
     * The dial that AsyncTaskChange reads and updates; changeBGImg and both display methods set it
     * before starting a task.
     */
    private CustomDialBean curDialBean;
    private SingleFileRequired singleFileRequired;

    private WatchFaceComponent watchFaceComponent;

    /**
     * Staged device images, replaced by setBackgroundImageList and sent by syncDial, which
     * rewrites each index to the list position.
     */
    private ArrayList<Image> backgroundImageList;
    private static QCWearCustomPresenter instance;

    /**
     * Stays 5 until getBackgroundImageList reads the device limit successfully.
     */
    private int maxFaceCount = 5;

    private QCWearCustomPresenter(Context context) {
        this.mContext = context;
        // Fetched once here; the sync task and getBackgroundImageList still check it for null
        // before using it.
        this.watchFaceComponent = WearExternalManager.getWatchFaceComponent();
        this.backgroundImageList = new ArrayList<>();
    }

    /**
     * Lazy and unsynchronized; only the context from the first call is kept, and later contexts
     * are ignored.
     */
    public static QCWearCustomPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new QCWearCustomPresenter(context);
        }
        return instance;
    }

    @Override
    public void initDialShow(CustomDialBean dialBean) {
        //1.设置类型
        int type = SPUtil.getInstance(mContext).getDialScreenType();
        // The stored screen type is an int but PicUtils takes a string, so for example 2 becomes
        // "2".
        PicUtils.getInstance().setDialType(type + "");
        //2.设置用哪个文件夹下的图片,我们传的是哪个表盘的路径(用路径来区分我们要预览哪个表盘)
        PicUtils.getInstance().setFolderDial(dialBean.getLocalFilePath());
        // The reset calls that follow clear background, colour and position state left in the
        // shared PicUtils by an earlier dial.
        PicUtils.getInstance().setPathStatus(1);

        //预设到默认值
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();
    }

    @Override
    public ArrayList<CustomDialBean> getCustomDialBeanList() {
        boolean isExistLost = false;
        // Only rows with a non-zero status are loaded; the cast assumes LitePal returns an
        // ArrayList.
        ArrayList<CustomDialBean> dialBeanList = (ArrayList<CustomDialBean>) LitePal.where("status != 0").find(CustomDialBean.class);
        Iterator<CustomDialBean> iterator = dialBeanList.iterator();
        while (iterator.hasNext()) {
            CustomDialBean bean = iterator.next();
            // Entries whose local file is gone are dropped through the iterator so the list can
            // shrink while it is being walked.
            if (!FileUtils.isFileExists(new File(bean.getLocalFilePath()))) {
                iterator.remove();
                isExistLost = true;
            }
        }
        if (isExistLost) {
            // The dial list is re-requested once if any entry was dropped; the filtered list is
            // returned at once without waiting for that request.
            QCYWatchManager.getInstance().requestCustomDial();
        }
        return dialBeanList;
    }

    @Override
    public Bitmap getPreviewBitmap(CustomDialBean dialBean) {
        Log.e("QCWearDial", "获取预览图" + Thread.currentThread());
        //显示预览图
        //1.设置类型
        int type = SPUtil.getInstance(mContext).getDialScreenType();
        PicUtils.getInstance().setDialType(type + "");
        //2.设置用哪个文件夹下的图片,我们传的是哪个表盘的路径(用路径来区分我们要预览哪个表盘)
        PicUtils.getInstance().setFolderDial(dialBean.getLocalFilePath());
        PicUtils.getInstance().setPathStatus(1);

        //预设到默认值
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();

        // Rendered synchronously on the calling thread, unlike the display methods, which render
        // in AsyncTaskChange.
        return PicUtils.getInstance().getDialDefaultPreview(mContext);
    }

    @Override
    public void changeBGImg(CustomDialBean dialBean) {
        this.curDialBean = dialBean;
        // The render uses this bean's background bitmap, font-change flag and font colour.
        new AsyncTaskChange().execute();
    }

    @Override
    public void setCallback(CustomDialCallback customDialCallback) {
        this.listener = customDialCallback;
    }

    @Override
    public void displayDialPreView(CustomDialBean curDialBean) {
        this.curDialBean = curDialBean;
        int type = SPUtil.getInstance(mContext).getDialScreenType();

        //对图片进行处理,转换成预览图
        //1.设置类型
        PicUtils.getInstance().setDialType(type + "");
        //2.设置用哪个文件夹下的图片,我们传的是哪个表盘的路径(用路径来区分我们要预览哪个表盘)
        PicUtils.getInstance().setFolderDial(this.curDialBean.getLocalFilePath());
        PicUtils.getInstance().setPathStatus(1);
        //预设到默认值
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();

        // Sets a default preview immediately; the task started next overwrites it with the
        // recoloured bitmap.
        this.curDialBean.setPreviewBitmap(PicUtils.getInstance().getDialDefaultPreview(mContext));
        new AsyncTaskChange().execute();
    }

    //显示预设图
    @Override
    public void displayDefaultDialPreView(CustomDialBean curDialBean) {
        this.curDialBean = curDialBean;
        // Resets the bean to the first font colour, with no colour change and no background, and
        // forces dial type "1". Unlike the other preview paths it sets no folder, so PicUtils
        // keeps the folder from the previous call.
        this.curDialBean.setCurrentFontColor(mContext.getResources().getColor(R.color.dialFontColor0));
        this.curDialBean.setFontColorChange(false);
        this.curDialBean.setmDialBackgroundBitmap(null);
        PicUtils.getInstance().setPathStatus(1);
        PicUtils.getInstance().setDialType("1");
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();
        new AsyncTaskChange().execute();
    }

    /**
     * Renders the current dial off the main thread, stores the result on curDialBean and hands it
     * to the listener.
     */
    private class AsyncTaskChange extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            long start = System.currentTimeMillis();
            // curDialBean is read when the task runs, not when it was created, so a later display
            // call can swap the bean before rendering starts.
            Bitmap bitmap = PicUtils.getInstance().changeDialBackgroundAndColor(
                    mContext,
                    curDialBean.getmDialBackgroundBitmap(),
                    curDialBean.isFontColorChange(),
                    curDialBean.getCurrentFontColor());
            Rgb.LogD(" 耗时" + (System.currentTimeMillis() - start) + " 毫秒");

            //设置预览图
            if (curDialBean != null) {
                curDialBean.setPreviewBitmap(bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, so the listener receives the bitmap there.
            if (listener != null) {
                listener.onPreviewChange(bitmap);
            }
        }
    }

    @Override
    public void onlineDialInfo(WatchFaceInfo watchFaceInfo) {

    }

    @Override
    public void onlineDialStatus(int i) {
        // Status is forwarded only while OnlineDialUtil is in custom-dial mode; any other mode
        // drops it.
        if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.CustomDial) {
            if (listener != null) {
                listener.onlineDialStatus(i);
            }
        }
    }

    /**
     * Holds the limit from the last successful getBackgroundImageList, otherwise 5.
     */
    public int getMaxFaceCount() {
        return maxFaceCount;
    }

    @Override
    public void onDestory() {

    }

    /**
     * Writes the bitmap as an 8-bit-per-channel RGB PNG with no alpha channel, reading pixels one
     * at a time with getPixel and writing them row by row.
     */
    private void saveAs24BitPNG(Bitmap bitmap, String path) {
        // 创建 ImageInfo 对象，定义图像的属性
        ImageInfo imgInfo = new ImageInfo(bitmap.getWidth(), bitmap.getHeight(), 8, false);

        // 创建 PngWriter 对象，指定要写入的文件路径
        PngWriter pngWriter = new PngWriter(new java.io.File(path), imgInfo);

        // 遍历 Bitmap 的每一行
        for (int row = 0; row < pngWriter.imgInfo.rows; row++) {
            // 创建 ImageLineInt 对象，表示一行像素
            ImageLineInt imgLine = new ImageLineInt(imgInfo);

            // 遍历 Bitmap 的每一列
            for (int col = 0; col < imgInfo.cols; col++) {
                // 从 Bitmap 中获取像素颜色值
                int pixel = bitmap.getPixel(col, row);

                // 将颜色值分解为 RGB 通道
                int red = Color.red(pixel);
                // Alpha is never read, so a translucent pixel such as 0x80FF0000 is written as
                // opaque red.
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // 将颜色值写入到 ImageLineInt 对象中
                ImageLineHelper.setPixelRGB8(imgLine, col, red, green, blue);
            }

            // 将 ImageLineInt 对象写入到 PNG 文件中
            pngWriter.writeRow(imgLine, row);
        }

        // 结束写入 PNG 文件
        pngWriter.end();
    }

    /**
     * Sends status 2, the same code the sync task reports when the device returns no positive
     * count.
     */
    public void uploadImageComplete() {
        if (listener != null) {
            listener.onlineDialStatus(2);
        }
    }

    /**
     * The library asks for each file by name through onPrepare, which points it at the external
     * cache directory where the sync task writes its PNGs.
     */
    public void uploadImageToWear(String imageList) {
        this.watchFaceComponent.uploadImageWatchFace(imageList, new MultiFileCallback() {
            @Override
            public File onPrepare(String s) {
                File f = new File(mContext.getExternalCacheDir() + "/" + s);
                Logs.d("传文件：" + f.getPath());
                return f;
            }

            @Override
            public void onProgress(int progress, int total) {
                Logs.d("传文件进度：" + progress + "," + total);
                if (total > 0) {
                    // Integer percentage; for example, 3 of 8 gives 300 / 8 = 37. The total > 0
                    // guard avoids dividing by zero.
                    int curProgress = progress * 100 / total;
                    if (listener != null) {
                        listener.onProgressChange(curProgress);
                    }
                }
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int i) {
                if (listener != null) {
                    // Any failure code is reported to the listener as status -1.
                    listener.onlineDialStatus(-1);
                }
            }
        });
    }

    @Override
    public String getDIPString(CustomDialBean dialBean) {
        ProtocolResponse protocolResponse = this.watchFaceComponent.getWatchFaceParams();
        if (protocolResponse.isSuccess()) {
            // Formats the device size as "width*height"; if the query fails, the fixed string
            // below is returned.
            return ((WatchFaceParams) protocolResponse.getData()).getWidth() + "*" + ((WatchFaceParams) protocolResponse.getData()).getHeight();
        }
        return "410*502";
    }

    @Override
    public void syncDial() {
        if (listener != null) {
            // Progress is reset to 0 before the background sync starts.
            listener.onProgressChange(0);
        }
        dealWithSyncDialData();
    }

    private void dealWithSyncDialData() {
        new AsyncTaskDealWithSyncData().execute();
    }

    private class AsyncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Each index is rewritten to its list position, so list order sets the order on the
            // device. Names starting with "temp" are decoded from the cache and re-saved as PNG
            // with the first "temp" replaced, for example "temp3.png" becomes "qccustom_3.png".
            for (int i = 0; i < backgroundImageList.size(); i++) {
                Image item = backgroundImageList.get(i);
                item.setIndex(i);
                if (item.getName().startsWith("temp")) {
                    String confirmFileName = item.getName().replaceFirst("temp", "qccustom_");
                    String confirmFilePath = mContext.getExternalCacheDir() + "/" + confirmFileName;
                    Bitmap bitmap = ImageUtils.getBitmap(mContext.getExternalCacheDir() + "/" + item.getName());
                    saveAs24BitPNG(bitmap, confirmFilePath);
                    item.setName(confirmFileName);
                }
            }
            ImageWatchFace imageWatchFace = new ImageWatchFace(2, 0, 0, backgroundImageList);
            Logs.d("设置的对象：" + new Gson().toJson(imageWatchFace));
            if (watchFaceComponent != null) {
                ProtocolResponse protocolResponse = watchFaceComponent.setImageWatchFace(imageWatchFace);
                // A null or non-positive count sends status 2 at once; otherwise no status is sent
                // here. True is returned whenever the component exists, whatever the count.
                Integer resp = (Integer) protocolResponse.getData();
                Logs.d("设置完相册表盘,需要同步：" + resp);
                if (resp == null || resp <= 0) {
                    if (listener != null) {
                        listener.onlineDialStatus(2);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean bitmap) {
            // The result is ignored; status goes out only through the listener calls in
            // doInBackground.
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Replaces the staged list with copies of the beans whose index is 0 or more; for indexes 0,
     * -1 and 2, two entries are kept.
     */
    public void setBackgroundImageList(List<DialImageBean> backgroundImageList) {
        this.backgroundImageList.clear();
        for (DialImageBean bean : backgroundImageList) {
            if (bean.getIndex() >= 0) {
                this.backgroundImageList.add(new Image(bean.getIndex(), bean.getName()));
            }
        }
    }

    @Override
    public ArrayList<DialImageBean> getBackgroundImageList() {
        // Blocks the calling thread while missing images download. It updates maxFaceCount from
        // the device, and returns an empty list if the component is null, the face is null or the
        // face has no images.
        String pathHead = mContext.getExternalCacheDir() + "/";
        ArrayList<DialImageBean> imageBeanArrayList = new ArrayList<>();
        if (this.watchFaceComponent != null) {
            ProtocolResponse permissionResp = this.watchFaceComponent.getImageWatchFaceParams();
            if (permissionResp.isSuccess()) {
                maxFaceCount = ((ImageWatchFaceParams) permissionResp.getData()).getMaxCount();
            }
            //查询
            ProtocolResponse watchResp = this.watchFaceComponent.getImageWatchFace();
            ImageWatchFace imageWatchFace = (ImageWatchFace) watchResp.getData();

            if (imageWatchFace == null) {
                return imageBeanArrayList;
            }

            List<Image> imageList = imageWatchFace.getImageWatchFaceList();
            if (imageList.isEmpty()) {
                return imageBeanArrayList;
            } else {
                LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                for (Image item : imageList) {
                    File imageFile = new File(pathHead + item.getName());
                    if (!imageFile.exists()) {
                        // The missing file is downloaded straight to its cache path, then take()
                        // waits on the local capacity-one queue until success offers 1 or failure
                        // offers 0.
                        this.watchFaceComponent.downloadImageWatchFace(item.getName(), new MultiFileCallback() {
                            @Override
                            public File onPrepare(String s) {
                                return imageFile;
                            }

                            @Override
                            public void onProgress(int progress, int total) {
                                Logs.d(item.getName() + "图片下载进度：" + progress + ", " + total);
                            }

                            @Override
                            public void onSuccess() {
                                blockingQueue.offer(1);
                            }

                            @Override
                            public void onFail(int i) {
                                // release the waiting thread so a failed download doesn't block forever
                                blockingQueue.offer(0);
                            }
                        });
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            // Interruption during the wait is rethrown unchecked and ends the
                            // whole listing.
                            throw new RuntimeException(e);
                        }
                    }
                    // Every device image is added, including one whose download failed, because
                    // the value taken from the queue is not checked.
                    imageBeanArrayList.add(new DialImageBean(item.getIndex(), item.getName()));
                }
            }
        }
        return imageBeanArrayList;
    }

    @Override
    public void setTextColor(int i) {

    }

    @Override
    public int getRoundRadio() {
        // A fixed value, whatever the device.
        return 57;
    }
}
