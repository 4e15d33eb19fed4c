/*
 * Shows a Bluetooth earphone's firmware version, asks the server whether newer firmware exists,
 * downloads it and hands the file to JLBLEOTAPresenter for the update. onCreate parses the device,
 * connects BLE and shows loading; once connected, the version is read, and the version
 * notification triggers checkNewFile. The server reply fills lastVersion, versionDescribe,
 * upgradeFileUrl and newFilePath and sets hasNewVersion, which decides whether the main button
 * checks again or downloads. downNewFile streams the file on an IO thread, reporting progress
 * through handler message 8, then onFileDowned starts the update, whose OTAListener callbacks
 * switch among four layouts and report the outcome to the server.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityOnlyVersionBinding;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.jldevice.JLBLEOTAPresenter;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogViewOTASuccess;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;
import com.sunfusheng.marqueeview.IMarqueeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVersionOnlyActivity extends BaseTitleActivity implements OTAListener {

    /**
     * Parsed from the "device" intent extra in onCreate; many methods dereference it without a
     * null check, so it must be set before any callback runs.
     */
    private Devicebind deviceBean;
    /**
     * Created only in onFileDowned, with this activity as its listener, so the OTA callbacks below
     * start arriving only after a successful download.
     */
    private JLBLEOTAPresenter jlOta;

    /**
     * False means the button re-runs the version check; true means it starts the download. Changed
     * only through setHasNewVersion.
     */
    private boolean hasNewVersion;

    /**
     * Filled from the server's firmwareUrl; downNewFile does nothing while it is empty.
     */
    private String upgradeFileUrl;
    /**
     * Built in checkNewFile as filesDir + lower-cased device name + lastVersion + the URL's
     * suffix, and used both as download target and OTA input.
     */
    private String newFilePath;
    /**
     * Server's currentVersion, shown in the new-version view and reported as the version on
     * success.
     */
    private String lastVersion;
    private String versionDescribe;

    /**
     * The server's data object, kept so setSuccessView can read promptMessage and promptImg after
     * the update.
     */
    private JSONObject curFirmwareJson;

    private ActivityOnlyVersionBinding mBinding;

    /**
     * Kept separately so handlerManager can change the first tip's text during download.
     */
    private MyMarqueeItem firstMarquee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOnlyVersionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The whole Devicebind arrives as JSON; the BLE connection is opened right away, and the
        // version read waits for EVENT_BLE_CONNECTED.
        deviceBean = new Gson().fromJson(getIntent().getStringExtra("device"), Devicebind.class);
        QCYConnectManager.getInstance(this).connectBLE(deviceBean.getBleMac(), false);
        initTitleLayout(deviceBean.getName());
        mBinding.deviceImageview.setImageUrl(deviceBean.getIcon());

        // The same button either checks for firmware or starts the download, depending on the
        // result of the last check.
        mBinding.checkUpdateBtn.setOnClickListener(v->{
            if (hasNewVersion){ //update
                setUpdateingView();
                downNewFile();
            }else{ //check
                showLoadingProgressView();
                checkNewFile(deviceBean.getVarsionInfo());
            }
        });
        firstMarquee = new MyMarqueeItem(getString(R.string.v2_ota_tip1));
        List<MyMarqueeItem> listWithMessages = new ArrayList<>();
        listWithMessages.add(firstMarquee);
        listWithMessages.add(new MyMarqueeItem(getString(R.string.v2_ota_tip2)));
        listWithMessages.add(new MyMarqueeItem(getString(R.string.v2_ota_tip3)));
        mBinding.tipMarqueeView.startWithList(listWithMessages);

        mBinding.successCompleteBtn.setOnClickListener(v->{
            onBackPressed();
        });
        // Loading stays visible until a version check calls hideLoadingProgressView.
        showLoadingProgressView();
    }

    public void backClick(View view){
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the BLE link opened in onCreate for the same MAC.
        QCYConnectManager.getInstance(this).disconnectBLE(deviceBean.getBleMac());
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what){
            // Code 8 is what downNewFile sends, with the download percentage in arg1; the first
            // marquee tip is also switched to the download text.
            case 8: {
                mBinding.circlePercentProgress.setPercentage(msg.arg1);
                mBinding.updateingPersent.setText(msg.arg1 + "");
                mBinding.updateStepText.setText(R.string.ota_download);
                firstMarquee.msg = getString(R.string.ota_download);
            } break;
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
        switch (message.getCode()) {
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION:{
                String mac = message.getMessage();
                if (message.getObj() instanceof String) {
                    // Version notifications for other devices are ignored, comparing MACs
                    // case-insensitively.
                    if (deviceBean == null || !deviceBean.getBleMac().equalsIgnoreCase(mac)){
                        return;
                    }
                    String version = (String) message.getObj();
                    if (StringUtils.isAppNewVersion(version, "0.0.0.1")) {
                        return;
                    }
                    deviceBean.setVarsionInfo(version);
                    mBinding.currentVersionTextview.setText("V"+version);

                    checkNewFile(version);
                }
            } break;
            case EventBusMessage.EVENT_BLE_CONNECTED:{
                // Waits 1000 ms on a single background thread before asking the connect manager to
                // read the version; the task's result is unused.
                ThreadUtils.executeBySingleWithDelay(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        if (deviceBean != null){
                            QCYConnectManager.getInstance(MyApplication.getContext()).readVersionNoAtList(deviceBean);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }
                }, 1000, TimeUnit.MILLISECONDS);
            } break;
        }
    }

    /**
     * Last OTA percentage shown; starts at 0 and is only raised by onProgressChange.
     */
    int oldPersent = 0;
    @Override
    public void onStartOTA() {
        // Views are only changed on the UI thread, so the OTA callbacks post their work there.
        runOnUiThread(()->{
            setUpdateingView();
        });
    }

    @Override
    public void onFinishOTA(int ind) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogToFile.e("OTAActivity", "finish OTA");
                setSuccessView();
            }
        });
    }

    @Override
    public void onProgressChange(int n) {
        LogToFile.e("OTAActivity", "onProgressChange = " + n);
        // A report of 100 or more is ignored while the last shown value is 50 or less: with
        // oldPersent 30, n = 100 is dropped; with oldPersent 80 it is shown. Repeats of the same
        // value are dropped too.
        if (n >= 100 && oldPersent <= 50) return;
        if (n == oldPersent) return;
        oldPersent = n;
        runOnUiThread(()->{
            mBinding.circlePercentProgress.setPercentage(n);
            mBinding.updateingPersent.setText(n + "");
        });
    }

    @Override
    public void onError(int errDev, String msg) {
        runOnUiThread(()->{
            LogToFile.e("OTATestaaa", "onerror  "+msg);
            // The message must be on otaInfo5 before setErrorView, because that method reads
            // otaInfo5 to build the status report.
            mBinding.otaInfo5.setText(msg);
            setErrorView();
        });
    }

    /**
     * This screen reacts only to start, progress, finish and error; the info and SPP callbacks are
     * left empty.
     */
    @Override
    public void onInportantInfo(String msg) {

    }

    @Override
    public void onSPPConnectFail(int i) {

    }

    @Override
    public void onSPPConnected() {

    }

    /**
     * Shows only the error layout with the close icon, then reports status "0" with the device's
     * current version and the error text; the server reply is ignored.
     */
    private void setErrorView(){
        mBinding.lastUpdateLayout.setVisibility(View.GONE);
        mBinding.updateingLayout.setVisibility(View.GONE);
        mBinding.errorUpdateLayout.setVisibility(View.VISIBLE);
        mBinding.successUpdateLayout.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.VISIBLE);
        if (deviceBean != null){
            HTTPApi.uploadOTAStatus(deviceBean.getVendorIdInt(), deviceBean.getBleMac(), deviceBean.getOtherMac(),
                    deviceBean.getVarsionInfo(), "0", mBinding.otaInfo5.getText().toString(), new HTTPApi.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int errorCode, String msg) {

                        }
                        @Override
                        public void onResponse(Call call, JSONObject response) throws IOException {
                        }
                    });
        }
    }

    /**
     * Shows only the progress layout and hides the back icon, so the user cannot leave through it
     * while updating.
     */
    private void setUpdateingView(){
        LogToFile.e("DeviceVersionOnly", "setUpdateingView");
        mBinding.lastUpdateLayout.setVisibility(View.GONE);
        mBinding.updateingLayout.setVisibility(View.VISIBLE);
        mBinding.errorUpdateLayout.setVisibility(View.GONE);
        mBinding.successUpdateLayout.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.GONE);
    }

    /**
     * Must run on the UI thread: the network callbacks in checkNewFile post it with runOnUiThread.
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        if (hasNewVersion){
            setNewView();
        }else{
            setLastView();
        }
    }

    private void setLastView(){
        mBinding.lastUpdateLayout.setVisibility(View.VISIBLE);
        mBinding.updateingLayout.setVisibility(View.GONE);
        mBinding.errorUpdateLayout.setVisibility(View.GONE);
        mBinding.successUpdateLayout.setVisibility(View.GONE);
        // The current version comes from deviceBean, which the version notification updates before
        // checkNewFile runs.
        mBinding.currentVersionTextview.setText(getString(R.string.update_curent, deviceBean.getVarsionInfo()));
        mBinding.checkUpdateBtn.setText(R.string.txt_check_upgrade);
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
        mBinding.lastVersionTextview.setVisibility(View.GONE);
        mBinding.describeText.setVisibility(View.GONE);
    }

    /**
     * Also shows the server's latest version and remarks, so lastVersion and versionDescribe
     * should be set before this runs.
     */
    private void setNewView(){
        mBinding.lastUpdateLayout.setVisibility(View.VISIBLE);
        mBinding.updateingLayout.setVisibility(View.GONE);
        mBinding.errorUpdateLayout.setVisibility(View.GONE);
        mBinding.successUpdateLayout.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
        mBinding.checkUpdateBtn.setText(R.string.update_button);
        mBinding.currentVersionTextview.setText(getString(R.string.update_curent, deviceBean.getVarsionInfo()));

        mBinding.lastVersionTextview.setVisibility(View.VISIBLE);
        mBinding.describeText.setVisibility(View.VISIBLE);
        mBinding.lastVersionTextview.setText(getString(R.string.update_last, lastVersion));
        mBinding.describeText.setText(versionDescribe);
    }

    /**
     * Shows only the success layout, optionally a prompt dialog, and reports status "1" with the
     * new version lastVersion.
     */
    private void setSuccessView(){
        LogToFile.e("DeviceVersionOnly", "setSuccessView");
        mBinding.lastUpdateLayout.setVisibility(View.GONE);
        mBinding.updateingLayout.setVisibility(View.GONE);
        mBinding.errorUpdateLayout.setVisibility(View.GONE);
        mBinding.successUpdateLayout.setVisibility(View.VISIBLE);
        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.GONE);

        String promptMessage = "";
        String promptImg = "";
        if (curFirmwareJson != null){
            promptMessage = curFirmwareJson.optString("promptMessage");
            promptImg = curFirmwareJson.optString("promptImg");
        }
        // Android's optString turns a JSON null into the text "null", so that text is treated like
        // an empty message and no dialog is shown.
        if (!TextUtils.isEmpty(promptMessage) && !promptMessage.equals("null")){
            // The dialog cannot be dismissed by back or outside touch; confirming leaves the
            // screen.
            new XPopup.Builder(DeviceVersionOnlyActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(new DialogViewOTASuccess(DeviceVersionOnlyActivity.this, promptImg, promptMessage, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }
                    }))
                    .show();
        }

        if (deviceBean != null){
            HTTPApi.uploadOTAStatus(deviceBean.getVendorIdInt(), deviceBean.getBleMac(), deviceBean.getOtherMac(),
                    lastVersion, "1", "", new HTTPApi.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int errorCode, String msg) {

                        }

                        @Override
                        public void onResponse(Call call, JSONObject response) throws IOException {

                        }
                    });
        }
    }

    /**
     * Runs from the download thread; the update is posted to mHandler with a 500 ms delay, and the
     * presenter gets this activity as its OTAListener.
     */
    private void onFileDowned(){
        mHandler.postDelayed(()->{
            jlOta = new JLBLEOTAPresenter(DeviceVersionOnlyActivity.this, deviceBean);
            jlOta.startOta(newFilePath);
        }, 500);
    }

    private void checkNewFile(String currentVerison){
        // The call's boolean result is checked after the callback is registered; a false result
        // shows the no-update view at once.
        boolean isSuccess = HTTPApi.checkNewVersion2(deviceBean.getCompantID(),
                deviceBean.getVendorIdInt(), currentVerison, new HTTPApi.JsonCallback() {

            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                LogToFile.e("OTAActivity","HTTP error"+errorCode+"--"+msg);
                runOnUiThread(()->{
                    hideLoadingProgressView();
                    setHasNewVersion(false);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                LogToFile.e("OTAActivity","Version Data:"+response);

                try {
                    // getJSONObject throws when "data" is missing or not an object; the exception
                    // is only printed.
                    curFirmwareJson = response.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null == curFirmwareJson){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingProgressView();
                            setHasNewVersion(false);
                        }
                    });
                    return;
                }
                // Without a currentVersion key, lastVersion and versionDescribe keep their earlier
                // values.
                if (curFirmwareJson.has("currentVersion")){
                    try {
                        lastVersion = curFirmwareJson.getString("currentVersion");
                        versionDescribe = curFirmwareJson.getString("remarks");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Any non-null data object switches the screen to the new-version view, whether or
                // not currentVersion or firmwareUrl were present.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingProgressView();
                        setHasNewVersion(true);
                    }
                });

                try {
                    upgradeFileUrl = curFirmwareJson.getString("firmwareUrl");
                    String suffix = ".zip";
                    // Only a dot after the first character gives the suffix: for name "Buds",
                    // lastVersion "1.2.3" and a URL ending "fw.ufw", newFilePath becomes
                    // filesDir/buds1.2.3.ufw; with no dot ".zip" is used.
                    int lastIndex = upgradeFileUrl.lastIndexOf(".");
                    if (lastIndex > 0){
                        suffix = upgradeFileUrl.substring(lastIndex);
                    }
                    newFilePath = getFilesDir() + "/"+deviceBean.getName().toLowerCase() + lastVersion + suffix;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        if (!isSuccess){
            setHasNewVersion(false);
        }
    }

    private void downNewFile(){
        // Nothing happens when no check has supplied a firmware URL yet.
        if (!TextUtils.isEmpty(upgradeFileUrl)){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    try {
                        URL url;
                        HttpURLConnection urlConn;
                        InputStream inStream;

                        File file = new File(newFilePath);
                        // An earlier file at the same path is removed so the final length check
                        // measures only this download.
                        if (file.exists()){
                            //如果这个文件存在就删除它
                            file.delete();
                        }

                        // Only http and https URLs are downloaded; anything else ends in onError
                        // with code -2 and the task returns false.
                        if (upgradeFileUrl.startsWith("http://") || upgradeFileUrl.startsWith("https://")){
                            // The request goes to the URL that the application's proxy returns for
                            // the firmware URL, not to the firmware URL directly.
                            String proxyUrl = MyApplication.getProxy(mContext).getProxyUrl(upgradeFileUrl);
                            url = new URL(proxyUrl);
                            LogToFile.e("OTAActivity", "request URL ="+url);
                            urlConn = (HttpURLConnection) url.openConnection();

                            // Connect and read each time out after 25 seconds; a timeout lands in
                            // the catch below as a download error.
                            urlConn.setConnectTimeout(25000);
                            urlConn.setReadTimeout(25000);

                            urlConn.connect();
                        }else{
                            onError(-2, "file download error.");
                            return false;
                        }

                        inStream = urlConn.getInputStream();
                        // The expected size from Content-Length is used both for progress and for
                        // the final completeness check.
                        int leng = urlConn.getContentLength();
                        int readNum = 0;
                        byte[] buffer = new byte[256];
                        File downFile = new File(newFilePath);
                        file.createNewFile();
                        file.setReadable(true);
                        file.setWritable(true);
                        file.setExecutable(true);

                        FileOutputStream Fos = new FileOutputStream(file);

                        long downLoadSize = 0;
                        int curNum;
                        int preNum = -1;
                        while ((readNum = inStream.read(buffer)) != -1) {
                            Fos.write(buffer, 0, readNum);
                            downLoadSize += readNum;
                            // The 100L keeps the multiplication in long so large files do not
                            // overflow: with leng 2000 and 512 bytes read, curNum is 25.
                            curNum = (int) (100L * downLoadSize / leng);

                            // Only increases are sent, so the handler gets at most one message per
                            // percentage step instead of one per 256-byte read.
                            if (curNum > preNum) { // 这里加了个判断，如果当前下载进度大于上次下载的进度，那么就发送到handler更新进度条
                                Message msg = mHandler.obtainMessage(8, curNum, 0);
                                mHandler.sendMessage(msg);
                                preNum = curNum;
                            }
                            Log.e("OTAActivity", downFile+"*************下载中  "+(100L * downLoadSize / leng));
                        }
                        inStream.close();
                        Fos.flush();
                        Fos.close();
                        urlConn.disconnect();
                        long newFileLen = file.length();
                        // The file counts as complete only when its length equals Content-Length;
                        // otherwise onError reports code -2 and the OTA never starts.
                        if (leng==newFileLen){
                            onFileDowned();
                            Log.i("OTAActivity", "下载成功");
                        } else {
                            onError(-2, "file download error.");
                        }
                    } catch (Exception e) {
                        Log.i("OTAActivity", "Down Error");
                        onError(-2, "file download error.");
                    }
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
        }
    }

    /**
     * Marquee entry whose text can be replaced after creation, as handlerManager does for the
     * first tip; marqueeMessage returns the current text.
     */
    private static class MyMarqueeItem implements IMarqueeItem {

        private String msg;
        MyMarqueeItem(String msg){
            this.msg = msg;
        }

        @Override
        public CharSequence marqueeMessage() {
            return msg;
        }
    }
}
