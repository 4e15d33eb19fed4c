/*
 * Builds custom watch-face previews and sends the rendered preview to a watch through the
 * WriteCommandToBLE singleton. The preview paths store the dial in curDialBean and point the
 * PicUtils singleton at its folder, then AsyncTaskChange renders and keeps the bitmap on the bean.
 * syncDial registers this object for online-dial status, marks the state as CustomDial and has
 * PicUtils process that stored preview in the background. Only when processing succeeds is
 * WriteCommandToBLE asked to send. Progress comes back through a WatchSyncProgressListener and
 * status through onlineDialStatus.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInterface;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.LitePal;

public class UTECustomPresenter implements CustomDialInterface, OnlineDialListener {

    private Context mContext;
    private CustomDialCallback listener;
    private CustomDialBean curDialBean;

    public UTECustomPresenter(Context context) {
        this.mContext = context;
        // Asks the device for its online-dial configuration as soon as the presenter is built.
        WriteCommandToBLE.getInstance(context).readDeviceOnlineDialConfiguration();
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
        // Rows whose status is 0 are left out; below, entries whose local path no longer exists
        // are removed through the iterator.
        ArrayList<CustomDialBean> dialBeanList = (ArrayList<CustomDialBean>) LitePal.where("status != 0").find(CustomDialBean.class);//查询status不为0的表盘
        Iterator<CustomDialBean> iterator = dialBeanList.iterator();
        //本地文件不存在的 从列表中移除
        while (iterator.hasNext()) {
            CustomDialBean dialBean = iterator.next();
            if (!FileUtils.isFileExists(new File(dialBean.getLocalFilePath()))) {
                iterator.remove();
                needRefresh = true;
            }
        }
        if (needRefresh) {
            // Runs only when at least one entry was dropped.
            QCYWatchManager.getInstance().requestCustomDial();//刷新一下列表
        }
        return dialBeanList;
    }

    @Override
    public Bitmap getPreviewBitmap(CustomDialBean dialBean) {
        // The shared PicUtils state is set for this dial's folder and reset before rendering, so
        // settings from an earlier dial do not leak into this preview.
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
        // Stored in the field because AsyncTaskChange, and later syncDial, read the dial from
        // curDialBean.
        this.curDialBean = curDialBean;
        new AsyncTaskChange().execute();
    }

    @Override
    public void setCallback(CustomDialCallback callback) {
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

        // The default preview is stored at once; AsyncTaskChange replaces it with the rendered
        // version.
        Bitmap previewBitmap = PicUtils.getInstance().getDialDefaultPreview(mContext);
        curDialBean.setPreviewBitmap(previewBitmap);

        new AsyncTaskChange().execute();//展示表盘预览
    }

    @Override
    public void displayDefaultDialPreView(CustomDialBean dialBean) {
        this.curDialBean = dialBean;
        // Resets font colour, colour change and background on the bean. The PicUtils folder and
        // type stay as last set.
        curDialBean.setCurrentFontColor(mContext.getResources().getColor(R.color.dialFontColor0));
        curDialBean.setFontColorChange(false);
        curDialBean.setmDialBackgroundBitmap(null);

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
        // Statuses pass only while OnlineDialUtil is in the CustomDial state, which syncDial sets
        // before starting.
        if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.CustomDial) {
            if (listener != null) {
                listener.onlineDialStatus(status);
            }
        }
    }

    @Override
    public int getRoundRadio() {
        return 40;
    }

    @Override
    public String getDIPString(CustomDialBean dialBean) {
        // Prefers the resolution saved in preferences. If that is empty or null, it uses the
        // dial's own and swaps x for *, e.g. "454x454" becomes "454*454".
        String resolution = SPUtil.getInstance(mContext).getResolutionWidthHeight();
        if (TextUtils.isEmpty(resolution)) {//如果空字符串，取本地configuraion的分辨率
            resolution = dialBean.getResolution().replace("x", "*");
        }
        return resolution;
    }

    @Override
    public void syncDial() {
        BluetoothLeService bleService = BLEServiceOperate.getInstance(mContext).getBleService();
        // Registering this presenter sends SDK status callbacks to onlineDialStatus. The state is
        // set to CustomDial before processing so those callbacks pass its filter.
        if (bleService != null) {
            bleService.setOnlineDialListener(this);
        }
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial);
        dealWithSyncDialData();

        // Set after the task is started. Sending begins only from that task's onPostExecute, once
        // processing has succeeded.
        WriteCommandToBLE.getInstance(mContext).
                setWatchSyncProgressListener(new WatchSyncProgressListener() {
                    @Override
                    public void WatchSyncProgress(int cProgress) {

                        LogUtils.e("progress----" + cProgress);

                        if (listener != null) {
                            listener.onProgressChange(cProgress);
                        }


                    }
                });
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
            long mStartTime = System.currentTimeMillis();
            // Converts the bean's last rendered preview rather than the raw background, so the
            // watch receives what was shown. curDialBean must already hold a dial from a preview
            // call, since it is dereferenced here without a check.
            Boolean isCanStart = PicUtils.getInstance().dealWithCustomDialData(mContext, curDialBean.getPreviewBitmap());
            Rgb.LogD(" 处理数据完成耗时 " + (System.currentTimeMillis() - mStartTime) + " 豪秒,isCanStart =" + isCanStart);

            return isCanStart;
        }

        @Override
        protected void onPostExecute(Boolean isCanStart) {
            super.onPostExecute(isCanStart);
            if (isCanStart) {//处理完成
                // The send starts only on success. A failure is not reported to the listener.
                WriteCommandToBLE.getInstance(mContext).prepareSendOnlineDialData();
                Rgb.LogD("处理数据完成 isCanStart = " + isCanStart);
            } else {
                Rgb.LogD("处理数据失败 isCanStart = " + isCanStart);
            }
        }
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
                // Kept on the bean because AsyncTaskDealWithSyncData converts this preview when
                // syncing.
                curDialBean.setPreviewBitmap(dial_bg_bitmap1);
            }
            return dial_bg_bitmap1;
        }

        @Override
        protected void onPostExecute(Bitmap dial_bg_bitmap1) {
            super.onPostExecute(dial_bg_bitmap1);

            if (listener != null) {
                // Runs on the main thread, so the callback can update views directly.
                listener.onPreviewChange(dial_bg_bitmap1);
            }
        }
    }

}
