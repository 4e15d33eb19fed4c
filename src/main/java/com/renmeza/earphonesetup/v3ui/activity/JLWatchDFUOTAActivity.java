/*
 * Runs a watch firmware update screen. onCreate shows the updating layout. If the current device
 * passes JLWatchManager.checkDevice, it creates a JLWatchOTAPresenter and asks WatchHttpAPI for
 * the newest firmware record, and a usable record is handed to the presenter. The transfer starts
 * through presenter.startOta once the file is ready and the SPP link is connected, whichever of
 * the two happens last. The presenter reports back through the OTAListener callbacks, which switch
 * between six layouts (each setter shows one and hides the other five) and update the progress
 * ring and step text. The flags isFileReady, isConnected, isUpdateing and oldPersent are shared by
 * the network callback, presenter callbacks and click handlers, and they decide which path runs.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.JLWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.view.CirclePercentView;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.LogToFile;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JLWatchDFUOTAActivity extends BaseTitleActivity implements OTAListener {

    public static final int ANIMATOR_DURATION = 100;
    private static final String TAG = "OTAActivity";

    private OTAPresenter presenter;

    private ConstraintLayout preUpdateLayout;
    private ConstraintLayout updateingLayout;
    private ConstraintLayout errorLayout;
    private ConstraintLayout successLayout;
    private ConstraintLayout loadingLayout;

    private TextView otaInfo1Text;
    private TextView otaInfo2Text;
    private TextView updateInfo2TextView;
    private TextView errorInfoTextView;
    private TextView successInfoTextView;
    private TextView successTimeoutTextView;
    private TextView otaDescribeTextView;
    private TextView updatePersentView;
    private Button updateButton;
    private TextView completeButton;

    private CirclePercentView progressView;

    private ConstraintLayout lastLayout;

    private String newFilePath;
    /**
     * These defaults are overwritten in onCreate by the intent extra. lastVersion is later set
     * from the server's versionInfo, or reset to curVersion when no newer record arrives.
     */
    private String lastVersion = "1.0.1";
    private String curVersion= "1.0.0";
    /**
     * Holds the "data" object of the version-check response. The update dialog reads its warnmsg,
     * and it is handed to the presenter.
     */
    private JSONObject curFirmwareJson;
    private String versionDescribe = "";
    private boolean hasNewVersion;
    private int otaType;
    /**
     * Incremented for each response that carries versionInfo and reset to 0 in setHasNewVersion;
     * otherwise it is only logged.
     */
    private int loadStatus = 0;
    /**
     * Seconds left on the success screen before the automatic back; message 49 decrements it once
     * per second.
     */
    private int timeoutTime = 5;
    private boolean isSPPConnected;
    /**
     * Set only after the presenter accepts the version JSON; together with isConnected it gates
     * every startOta call.
     */
    private boolean isFileReady;
    private boolean isUpdateing;
    private boolean isConnected;
    private MarqueeView<JLWatchDFUOTAActivity.MyMarqueeItem> marqueeView;
    /**
     * Kept as its own reference because step messages overwrite its text while it stays the first
     * item of the marquee list.
     */
    private JLWatchDFUOTAActivity.MyMarqueeItem firstMarquee;
    int count = 2;

    @Override
    public int getLayoutID() {
        return R.layout.activity_ota;
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if (msg.what == 7) {
            Log.e(TAG, "MESSAGE_WHAT_OTA_LOADDELAY");
            if (isConnected && !isFileReady) {
                errorInfoTextView.setText(R.string.ota_network_bad);
            } else {
                errorInfoTextView.setText(R.string.ota_timeout);
            }
            setErrorView();
        } else if (msg.what == 8) {//升级进度
            // Message 8 carries a percentage in arg1 and shows it on both the ring and the number.
            progressView.setPercentage(msg.arg1);
            updatePersentView.setText("" + msg.arg1);
            updateInfo2TextView.setText(R.string.ota_download);
            firstMarquee.msg = this.getString(R.string.ota_download);
        }else if (msg.what == 46) {
            // Message 46 is posted 2s after the user confirms while the file or the link is not
            // ready; reconnecting SPP lets onSPPConnected start the transfer.
            presenter.connectSPP(null);
        } else if (msg.what == 49) {
            // Countdown trace: setSuccessView shows 5 and schedules the first tick, and the ticks
            // then show 4, 3, 2, 1, 0. At 0 the screen leaves through onBackPressed, which passes
            // because onFinishOTA has cleared isUpdateing.
            timeoutTime--;
            successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout, timeoutTime));
            if (timeoutTime <= 0) {
                onBackPressed();
            } else {
                startBackTimeout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both versions start from the same "curVersion" extra; lastVersion is replaced once the
        // version check answers.
        curVersion = getIntent().getStringExtra("curVersion");
        lastVersion = getIntent().getStringExtra("curVersion");


        QCYWatchManager.getInstance().getWatchLanguage();

        firstMarquee = new MyMarqueeItem(this.getString(R.string.v2_ota_tip1));
        initView();

        // The updating layout is shown from the start, with the back arrow hidden, while the
        // version check runs.
        setUpdateingView();

        // 创建 OTA 操作对象
        QCYWatchBean watchBean;
        watchBean = QCYWatchManager.getInstance().getCurrentDevice();
        // For any other device, or when there is no current device, presenter stays null.
        // Lifecycle hooks and the update button check for this; the other presenter uses are
        // reached only through paths that begin after it exists.
        if(watchBean != null){
            if(JLWatchManager.Companion.checkDevice(watchBean)){//JL/杰里
                presenter = new JLWatchOTAPresenter(this, this, true);
                downNewFileJLWatch(curVersion);
            }
        }
        Log.e("OTATestaaa","0");
        // Broadcasts that an update screen is active; onDestroy posts EVENT_NOT_OTA as the
        // counterpart.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTAING));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        // Five seconds after each resume, a pool thread posts EVENT_REMOVE_DELAY, so the wait
        // stays off the main thread. An interrupt only prints the trace, and the event is still
        // posted.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY));
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogToFile.e(TAG, "Activity on Pause");
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_NOT_OTA));
        // Dropping pending messages 7 and 49 stops a timeout or countdown from touching views or
        // calling onBackPressed after destruction.
        mHandler.removeMessages(7);
        mHandler.removeMessages(49);
        LogToFile.e(TAG, "Activity destroy");
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage eventMessage) {
        super.onMessageReceive(eventMessage);
        // Once any progress above 0 has been accepted, disconnect events are ignored and the
        // progress screen stays. Before that, a disconnect clears isUpdateing and shows the error
        // layout.
        if(oldPersent > 0){
            return;
        }
        if (eventMessage.getCode() == EventBusMessage.EVENT_WATCH_DISCONNECTED) {
            Logs.d("onMessageReceive EVENT_WATCH_DISCONNECTED");
            isUpdateing = false;
            errorInfoTextView.setText(R.string.txt_watch_update_error);
            setErrorView();
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void initView() {
        //初始化view控件
        preUpdateLayout = findViewById(R.id.pre_update_layout);
        updateingLayout = findViewById(R.id.updateing_layout);
        lastLayout = findViewById(R.id.last_update_layout);
        errorLayout = findViewById(R.id.error_update_layout);
        successLayout = findViewById(R.id.success_update_layout);

        otaInfo1Text = findViewById(R.id.ota_info1);
        otaInfo2Text = findViewById(R.id.ota_info2);
        otaDescribeTextView = findViewById(R.id.describe_text);
        updateButton = findViewById(R.id.update_btn);
        updateButton.setOnClickListener(v -> {
            String warnMsg = "";
            // optString returns an empty string for a missing key, so a missing or empty warnmsg
            // and a missing record all fall back to the generic warning resource.
            if(curFirmwareJson != null){
                warnMsg = curFirmwareJson.optString("warnmsg");
            }
            if(TextUtils.isEmpty(warnMsg)){
                warnMsg = getString(R.string.watch_ota_carefultip);
            }
            DialogUtilsV2.createMessageDialog(mContext, getString(R.string.watch_careful), warnMsg, getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                @Override
                public boolean onOk() {
                    if (presenter != null) {
                        isUpdateing = true;
                        setUpdateingView();
                        LogToFile.e(TAG, "update onClick " + isFileReady + isConnected);
                        // When the file is ready and the link is up, the transfer starts after 1s.
                        // Otherwise message 46 asks for an SPP reconnect after 2s, and
                        // onSPPConnected then starts the transfer.
                        if (isFileReady && isConnected) {

                            mHandler.postDelayed(() -> {
                                presenter.startOta(newFilePath);
                            }, 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(46, 2000);
                        }
                    }
                    return true;
                }
                @Override
                public boolean onCancel() {
                    return true;
                }
            }).show();
        });

        progressView = findViewById(R.id.circle_percent_progress);
        updatePersentView = findViewById(R.id.updateing_persent);
        updateInfo2TextView = findViewById(R.id.update_step_text);

        errorInfoTextView = findViewById(R.id.ota_info5);
        successInfoTextView = findViewById(R.id.ota_info6);
        completeButton = findViewById(R.id.success_complete_btn);
        completeButton.setOnClickListener(v -> onBackPressed());
        successTimeoutTextView = findViewById(R.id.ota_success_backinfo);
        loadingLayout = findViewById(R.id.load_layout);
        marqueeView = this.findViewById(R.id.tip_marqueeView);
        initTitleLayout(R.string.ota_title);
        // Three rotating tips, with firstMarquee first so that step updates replace its text.
        List<JLWatchDFUOTAActivity.MyMarqueeItem> data = new ArrayList();
        data.add(firstMarquee);
        data.add(new JLWatchDFUOTAActivity.MyMarqueeItem(this.getString(R.string.v2_ota_tip2)));
        data.add(new JLWatchDFUOTAActivity.MyMarqueeItem(this.getString(R.string.v2_ota_tip3)));
        marqueeView.startWithList(data);
    }

    /**
     * marqueeMessage returns the current msg field, so assigning msg later changes the text
     * returned on the next call.
     */
    private static class MyMarqueeItem implements IMarqueeItem {

        private String msg;

        MyMarqueeItem(String msg) {
            this.msg = msg;
        }

        @Override
        public CharSequence marqueeMessage() {
            return this.msg;
        }
    }

    private void startBackTimeout() {
        // Removing before sending keeps at most one message 49 pending, so repeated calls cannot
        // speed up the countdown.
        mHandler.removeMessages(49);
        mHandler.sendEmptyMessageDelayed(49, 1000);
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        // Clears the counter and any pending message 7, then shows the new-version layout for true
        // or the already-latest layout for false. In the code shown it is only called with false,
        // from the failure and no-versionInfo paths.
        loadStatus = 0;
        this.hasNewVersion = hasNewVersion;
        mHandler.removeMessages(7);
        if (hasNewVersion) {
            setNewView();
        } else {
            setLastView();
        }
    }

    private void setLoadingView() {
        LogToFile.e(TAG, "setLoadingView");
        loadingLayout.setVisibility(View.VISIBLE);
        preUpdateLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setUpdateingView() {
        LogToFile.e(TAG, "setUpdateingView");
        preUpdateLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
        // The on-screen back arrow is hidden during updating; onBackPressed still guards the
        // system back action.
        mBackIv.setVisibility(View.GONE);
    }

    private void setLastView() {
        LogToFile.e(TAG, "setLastView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setNewView() {
        LogToFile.e(TAG, "setNewView");
        preUpdateLayout.setVisibility(View.VISIBLE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        // Full version strings are set first so that they remain if the narrowing below fails.
        otaInfo1Text.setText(getResources().getString(R.string.update_curent, curVersion));
        otaInfo2Text.setText(getResources().getString(R.string.update_last, lastVersion));

        String last,now;
        try {
            QCYWatchBean device = QCYWatchManager.getInstance().getCurrentDevice();
            if(device != null) {
                if (EAWatchManager.checkDevice(device)) {
                    // Kotlin's Regex.find returns null when nothing matches, so getValue throws
                    // and the empty catch keeps the full strings. For example, "V_AP1.2B3R4.5_X"
                    // narrows to "AP1.2B3R4.5" for EA devices, and "AP1.2R4.5T6" narrows to
                    // "AP1.2R4.5" for JL devices.
                    now = new Regex("AP[\\d.]*B[\\d.]*R[\\d.]*").find(curVersion,0).getValue();
                    otaInfo1Text.setText(getResources().getString(R.string.update_curent, now));
                    last = new Regex("AP[\\d.]*B[\\d.]*R[\\d.]*").find(lastVersion,0).getValue();
                    otaInfo2Text.setText(getResources().getString(R.string.update_last, last));
                }else if(JLWatchManager.Companion.checkDevice(device)){
                    now = new Regex("AP[\\d.]*R[\\d.]*").find(curVersion,0).getValue();
                    otaInfo1Text.setText(getResources().getString(R.string.update_curent, now));
                    last = new Regex("AP[\\d.]*R[\\d.]*").find(lastVersion,0).getValue();
                    otaInfo2Text.setText(getResources().getString(R.string.update_last, last));
                }
            }
        } catch (Exception e) {
        }

        // The server's remarks are rendered as HTML.
        otaDescribeTextView.setText(Html.fromHtml(versionDescribe));
        loadingLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setErrorView() {
        Log.e("OTATestaaa","2");
        LogToFile.e(TAG, "setErrorView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        // The error and success screens use the close icon instead of the left arrow.
        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setSuccessView(String msg) {
        Log.e("OTATestaaa","1");
        LogToFile.e(TAG, "setSuccessView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        // Shows the countdown's starting value and begins the one-second ticks. With the back
        // arrow hidden, the screen is left through the complete button, the countdown or system
        // back.
        successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout, timeoutTime));
        successInfoTextView.setText(msg);
        mBackIv.setVisibility(View.GONE);
        startBackTimeout();
    }

    @Override
    public void onStartOTA() {
        // Cancels any pending message 7. runOnUiThread runs the view change at once on the main
        // thread and posts it otherwise.
        isUpdateing = true;

        mHandler.removeMessages(7);
        runOnUiThread(() -> setUpdateingView());
    }

    @Override
    public void onFinishOTA(int msgRes) {
        isUpdateing = false;
        // After success, broadcasts the show-update-dialog event with 2L, records OTA success in
        // the watch manager, and shows the success layout with the text of msgRes.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, 2L));
        QCYWatchManager.getInstance().setOTASuccess(true);
        runOnUiThread(() -> {
            LogToFile.e(TAG, "finish OTA");
            String baseTip = getResources().getString(msgRes);
            setSuccessView(baseTip);
        });
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only while updating with progress above 0. Before the first progress, or
        // after finish or error has cleared isUpdateing, leaving is allowed.
        if (isUpdateing && oldPersent > 0) {
            DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.common_tip), getResources().getString(R.string.ota_notback), null).show();
            return;
        } else{
            super.onBackPressed();
        }
    }

    /**
     * Last accepted percentage; a positive value blocks back and makes disconnect events ignored.
     */
    int oldPersent = 0;

    @Override
    public void onProgressChange(int persent) {
        LogToFile.e(TAG, "onProgressChange = " + persent);
        // A report of 100 or more is dropped while the last accepted value is 50 or below. For
        // example, 0 then 100 is dropped, 30 then 100 is dropped, and 60 then 100 is accepted.
        if(persent >= 100 && oldPersent <= 50 ){
            return;
        }
        oldPersent = persent;
        runOnUiThread(() ->{
            progressView.setPercentage(persent);
            updatePersentView.setText("" + persent);
        });
    }

    @Override
    public void onError(int errorCode, String error) {
        // Clearing isUpdateing lets back work again and keeps later SPP failures from re-showing
        // the error; the error string is shown as given.
        isUpdateing = false;
        runOnUiThread(() -> {
            LogToFile.e("OTATestaaa","onerror  " + error + "");
            errorInfoTextView.setText(error);
            setErrorView();
        });
    }

    @Override
    public void onInportantInfo(String info) {
        // Important info goes both to the step line and to the first marquee item.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo2TextView.setText(info);
                firstMarquee.msg = info;
            }
        });
    }

    @Override
    public void onSPPConnected() {
        isConnected = true;
        // 可能有更新包了, 延迟一会, 自动发起更新
        mHandler.removeMessages(46);
        if (isUpdateing && isFileReady) {
            mHandler.postDelayed(() -> presenter.startOta(newFilePath), 2000);
        }
    }

    @Override
    public void onSPPConnectFail(int errorCode) {
        LogToFile.e(TAG, "SPP 错误。" + errorCode);
        // Connection failures are shown only during an update; otherwise they are just logged.
        if (isUpdateing) {
            errorInfoTextView.setText(R.string.ota_connect_fail);
            setErrorView();
        }
    }

    public void finishAction(View view) {
        finish();
    }

    /**
     * Sends a copy of the current watch's identity with a fixed firmware version string instead of
     * the watch's own. The curVersion parameter is used only in the log and as the fallback for
     * lastVersion. When getCurWatchBean returns null, no request is made and the updating layout
     * stays.
     */
    private void downNewFileJLWatch(String curVersion) {
        LogToFile.e(TAG, "downFileEA " + curVersion);
        QCYWatchBean bean = null;
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if(watchBean != null){
            bean = new QCYWatchBean();
            bean.setFlageid(watchBean.getFlageid());
            bean.setVendorId(watchBean.getVendorId());
            bean.setDeviceName(watchBean.getDeviceName());
            bean.setFirmwareVersion("AP0.0.1R999.999.999T999.999.999H999.999.999G999.999.999");

            WatchHttpAPI.checkWatchNewVersion(bean, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String message) {
                    // On a network failure, the screen falls back to lastVersion equal to
                    // curVersion and shows the already-latest layout on the main thread.
                    runOnUiThread(() -> {
                        lastVersion = curVersion;
                        LogToFile.e(TAG, "网路没有最新" + loadStatus);
                        setHasNewVersion(false);
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject json) throws IOException {
                    // Fields are written on the callback's thread, and only view work is moved to
                    // the main thread. A record without versionInfo is treated like a failure, and
                    // a record the presenter rejects goes to onError with code -2.
                    curFirmwareJson = json.optJSONObject("data");
                    if(curFirmwareJson != null && curFirmwareJson.has("versionInfo")){
                        lastVersion = curFirmwareJson.optString("versionInfo");
                        versionDescribe = curFirmwareJson.optString("remarks");
                        boolean result = presenter.setVersionJSON(curFirmwareJson);
                        loadStatus++;
                        if (result) {
                            isFileReady = true;
                            onFileDowned();
                            Log.i("myTag","下载成功");
                        } else {
                            onError(-2, "file download error.");
                        }
                    }else{
                        runOnUiThread(() -> {
                            lastVersion = curVersion;
                            LogToFile.e(TAG, "网路没有最新" + loadStatus);
                            setHasNewVersion(false);
                        });
                    }

                }
            });
        }
    }

    /**
     * Marks the update as in progress so that a later onSPPConnected starts the transfer, and
     * starts it after 500ms if the link is already connected. The updating layout with the
     * update_info step text is then shown on the main thread.
     */
    private void onFileDowned() {
        isUpdateing = true;
        if (isFileReady && isConnected) {
            mHandler.postDelayed(() -> presenter.startOta(newFilePath), 500);
        }

        runOnUiThread(() -> {
            setUpdateingView();
            firstMarquee.msg = getString(R.string.update_info);
            updateInfo2TextView.setText(R.string.update_info);
        });
    }
}
