/*
 * Runs a firmware update of the current watch from a single screen. On creation it picks an OTA
 * presenter that matches the device, asks the server for a newer version and downloads the
 * firmware, then hands the file path to presenter.startOta. The flags isFileReady, isConnected and
 * isUpdateing are shared by the network callbacks, the handler and the presenter callbacks.
 * Whichever of startOTAClick, onSPPConnected or onFileDowned finds the needed flags set is the one
 * that starts the update. Six layouts stand for loading, new version, up to date, updating, error
 * and success, and each result is reported through uploadOtaResult.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvirio.bluetooth.model.EABleOta;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.quataza.protocol.WearExternalManager;
import com.quataza.protocol.api.component.ota.DownLoadModeEnum;
import com.quataza.protocol.api.component.ota.DownLoadStatus;
import com.quataza.protocol.api.component.ota.DownLoadStatusEnum;
import com.quataza.protocol.api.component.ota.UpgradeModeEnum;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.ActWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.EAWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.JLWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.QcWearWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.otapresenter.RTKWatchOTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.earphonesetup.view.CirclePercentView;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.LogToFile;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchOTAActivity extends BaseTitleActivity implements OTAListener {
    private static final String TAG = "OTAActivity";

    /**
     * Battery percentage threshold. When getWatchBattery() is below 20, both the update button and
     * the automatic path show a popup instead of starting the update.
     */
    private static final int lowBattery = 20;

    private CirclePercentView progressView;

    public static final int ANIMATOR_DURATION = 100;

    private TextView updatePersentView;

    private ConstraintLayout preUpdateLayout;
    private ConstraintLayout updateingLayout;
    private ConstraintLayout lastLayout;
    private ConstraintLayout errorLayout;
    private ConstraintLayout successLayout;
    private TextView otaInfo1Text;
    private TextView otaDescribeTextView;
    private TextView otaInfo2Text;
    private TextView updateInfo2TextView;
    private TextView errorInfoTextView;
    private TextView successInfoTextView;
    private TextView completeButton;
    private TextView successTimeoutTextView;
    private Button updateButton;

    private JSONObject curFirmwareJson;

    private ConstraintLayout loadingLayout;

    private MarqueeView<MyMarqueeItem> marqueeView;

    private MyMarqueeItem firstMarquee;

    private String lastVersion = "1.0.1";
    private String curVersion = "1.0.0";
    private String versionDescribe = "";
    /**
     * Goes up by one after each server response that carries firmware data, and setHasNewVersion
     * resets it to zero. In this class it is read only by log lines.
     */
    private int loadStatus = 0;

    /**
     * Seconds left on the success screen. Each back-timeout message takes one off, and at zero the
     * screen leaves through onBackPressed.
     */
    private int timeoutTime = 5;

    private boolean hasNewVersion;

    /**
     * Taken from the "s9Auto" intent extra. When true, finding a new version starts the update
     * without the confirm dialog, sets silent mode on a QcWear presenter, and also sends download
     * progress to WearExternalManager.
     */
    private boolean isS9Auto = false;

    /**
     * Last progress value accepted by onProgressChange. Once it is above zero, onBackPressed
     * refuses to leave during an update and onMessageReceive ignores events.
     */
    int oldPersent = 0;
    int count = 2;

    /**
     * Set when the firmware is on disk (generic and EA paths) or when the presenter accepted the
     * version JSON (JL path).
     */
    private boolean isFileReady;
    /**
     * Set by onSPPConnected and never cleared in this class.
     */
    private boolean isConnected;
    private boolean isSPPConnected;
    /**
     * Set only in downNewFile, as filesDir + "/" + modelId + "_" + lastVersion + ".bin".
     */
    private String newFilePath;

    /**
     * True from the moment the user confirms, or the automatic path starts, until the presenter
     * reports a finish or an error. While it is false, download progress is not sent to the
     * handler and connect failures are ignored.
     */
    private boolean isUpdateing;

    private int otaType;

    private OTAPresenter presenter;


    @Override
    public int getLayoutID() {
        return R.layout.activity_ota;
    }

    /**
     * Handles the activity's handler messages. Code 7 shows a load-timeout error, 8 carries the
     * download percent in arg1, 46 asks the presenter to connect, and
     * MESSAGE_WHAT_START_BACK_TIMEOUT drives the success countdown.
     */
    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);

        if(msg.what == 7){
            Log.e(TAG,"MESSAGE_WHAT_OTA_LOADDELAY");
            // Connected but file not ready means the download is the holdup, so a network message
            // is shown. Any other case shows the generic timeout message.
            if(isConnected&& !isFileReady){
                errorInfoTextView.setText(R.string.ota_network_bad);
                uploadOtaResult(0,getString(R.string.ota_network_bad));
            }else {
                errorInfoTextView.setText(R.string.ota_timeout);
                uploadOtaResult(0,getString(R.string.ota_timeout));
            }
            setErrorView();
        }else if(msg.what == 8){
            // arg1 is the percent that downNewFile computes as total * 100 / totalSize.
            progressView.setPercentage(msg.arg1);
            updatePersentView.setText(msg.arg1+"");
            updateInfo2TextView.setText(R.string.ota_download);
            firstMarquee.msg = getString(R.string.ota_download);
        }else if(msg.what == 46){
            // Queued 2 seconds after startOTAClick when the file or the link was not ready.
            // onSPPConnected removes it if the link comes up first.
            presenter.connectSPP(null);
        }else if(msg.what == MESSAGE_WHAT_START_BACK_TIMEOUT){
            // With timeoutTime 5, the screen shows 5, then 4, 3, 2, 1 one second apart, and the
            // tick that reaches 0 calls onBackPressed. By then onFinishOTA has cleared
            // isUpdateing, so the back press is not blocked.
            timeoutTime --;
            successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout,timeoutTime));
            if(timeoutTime<=0){
                onBackPressed();
            }else {
                startBackTimeout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the device does not sleep during a long download or transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        curVersion = getIntent().getStringExtra("curVersion");
        // Both fields start from the same extra. lastVersion is later replaced by the server's
        // version, or set back to curVersion when there is none.
        lastVersion = getIntent().getStringExtra("curVersion");
        isS9Auto = getIntent().getBooleanExtra("s9Auto", false);
        QCYWatchManager.getInstance().getWatchLanguage();

        // Created before initView because initView puts this same object first in the marquee
        // list. Later status text is written into its msg field instead of rebuilding the list.
        firstMarquee = new MyMarqueeItem(getString(R.string.ota_download));
        initView();
        setLoadingView();


        // Device checks run in a fixed order: EA, then JL, then UTE, then QcWear. RTK is the
        // fallback, and the UTE, QcWear and RTK presenters share the generic downNewFile. When
        // there is no current device, no presenter is made and no version check starts, so the
        // loading view stays up.
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
        if(qcyWatchBean != null){
            if(EAWatchManager.checkDevice(qcyWatchBean)){
                presenter = new EAWatchOTAPresenter(this,this);
                downNewFileEAWatch(curVersion);
            }else if(JLWatchManager.Companion.checkDevice(qcyWatchBean)){
                presenter = new JLWatchOTAPresenter(this,this,false);
                downNewFileJLWatch(curVersion);
            }else if(UTEWatchManager.checkDevice(qcyWatchBean)){
                presenter = new ActWatchOTAPresenter(this,this);
                downNewFile(curVersion);
            }else if(QcWearWatchManager.getInstance().checkDevice(qcyWatchBean)){
                presenter = new QcWearWatchOTAPresenter(this,this);
                downNewFile(curVersion);
            } else {
                presenter = new RTKWatchOTAPresenter(this,this);
                downNewFile(curVersion);
            }
        }

        Log.e("OTATestaaa","0");

        // Tells other components that an update is under way. onDestroy undoes this with
        // EVENT_NOT_OTA and setOtaing(false).
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTAING));

        QCYWatchManager.getInstance().setOtaing(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.onResume();
        }

        // On every resume, a pool thread sleeps 5 seconds and then posts EVENT_REMOVE_DELAY, so an
        // early pause does not cancel it.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY));
        });

        // Turns the window pop-up off while this screen is in front, and onPause turns it back on.
        BluetoothDisplayService.setWindowPop(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogToFile.e(TAG, "Activity on Pause");

        if(presenter != null){
            presenter.onPause();
        }
        BluetoothDisplayService.setWindowPop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        QCYWatchManager.getInstance().setOtaing(false);

        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_NOT_OTA));

        // Drops pending countdown and timeout messages so they do not call onBackPressed or change
        // views after destroy.
        mHandler.removeMessages(MESSAGE_WHAT_START_BACK_TIMEOUT);
        mHandler.removeMessages(7);

        LogToFile.e(TAG, "Activity destroy");
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage msg) {
        super.onMessageReceive(msg);
        // Once any progress above zero has been reported, every event, watch disconnects included,
        // is passed over here.
        if(oldPersent>0)return;
        if (msg.getCode() == EventBusMessage.EVENT_WATCH_DISCONNECTED) {
            if (isUpdateing) {
                LogToFile.e(TAG,"onMessageReceive EVENT_WATCH_DISCONNECTED");
                isUpdateing = false;
                this.errorInfoTextView.setText(R.string.txt_watch_update_error);
                setErrorView();
                uploadOtaResult(0,getString(R.string.txt_watch_update_error));
            }
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void initView() {
        preUpdateLayout = findViewById(R.id.pre_update_layout);
        updateingLayout = findViewById(R.id.updateing_layout);
        lastLayout = findViewById(R.id.last_update_layout);
        errorLayout = findViewById(R.id.error_update_layout);
        successLayout = findViewById(R.id.success_update_layout);

        otaInfo1Text = findViewById(R.id.ota_info1);
        otaInfo2Text = findViewById(R.id.ota_info2);
        otaDescribeTextView = findViewById(R.id.describe_text);

        updateButton = findViewById(R.id.update_btn);
        // The battery check comes first. Then a warning dialog shows the server's "warnmsg" from
        // the firmware JSON, or the default tip when that is empty or no JSON arrived. Only OK
        // goes on to startOTAClick.
        updateButton.setOnClickListener(v -> {
            if (QCYWatchManager.getInstance().getWatchBattery() < lowBattery) {
                new XPopup.Builder(this).asConfirm(getString(R.string.txt_ota_lowbattery), "", "",
                        getString(R.string.dialog_ok), () -> {
                        }, () -> {
                        }, true).show();
                return;
            }
            String warnMsg = "";
            if(curFirmwareJson != null)
                warnMsg = curFirmwareJson.optString("warnmsg");

            if(TextUtils.isEmpty(warnMsg)){
                warnMsg = getString(R.string.watch_ota_carefultip);
            }
            DialogUtilsV2.createMessageDialog(mContext, getString(R.string.watch_careful), warnMsg,
                    getString(R.string.dialog_ok), getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            startOTAClick();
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
        completeButton.setOnClickListener(view -> {
            onBackPressed();
        });
        successTimeoutTextView = findViewById(R.id.ota_success_backinfo);


        loadingLayout = findViewById(R.id.load_layout);
        marqueeView = findViewById(R.id.tip_marqueeView);

        initTitleLayout(R.string.ota_title);


        List<MyMarqueeItem> dataList = new ArrayList<>();
        dataList.add(firstMarquee);
        dataList.add(new MyMarqueeItem(getString(R.string.v2_ota_tip2)));
        dataList.add(new MyMarqueeItem(getString(R.string.v2_ota_tip3)));
        marqueeView.startWithList(dataList);
    }

    /**
     * Sets isUpdateing before checking readiness, so that a later onSPPConnected or onFileDowned
     * can start the update on its own. If both file and link are ready, the update starts after 1
     * second. Otherwise message 46 is queued to request a connection after 2 seconds. Nothing
     * happens while no presenter exists.
     */
    private void startOTAClick() {
        if (presenter != null) {
            isUpdateing = true;
            setUpdateingView();
            LogToFile.e(TAG,"update onClick "+isFileReady+isConnected);
            if(isFileReady&&isConnected){
                mHandler.postDelayed(() -> {
                    presenter.startOta(newFilePath);
                }, 1000);
            }else {
                mHandler.sendEmptyMessageDelayed(46,2000);
            }
        }
    }

    /**
     * 0x31 is 49, which keeps it apart from codes 7, 8 and 46 in the same handler.
     */
    private static final int MESSAGE_WHAT_START_BACK_TIMEOUT  = 0x31;

    private void startBackTimeout(){
        // Removing before sending keeps at most one countdown tick pending, so the timer never
        // runs twice as fast.
        mHandler.removeMessages(MESSAGE_WHAT_START_BACK_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_BACK_TIMEOUT,1000);
    }

    /**
     * Runs on the UI thread from the version-check callbacks. It is called before the download
     * finishes, so on the automatic path startOTAClick usually finds the file not ready and queues
     * a connect. onFileDowned then starts the update once the file lands.
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.loadStatus = 0;
        this.hasNewVersion = hasNewVersion;
        // A version answer has arrived, so any pending message 7 is cancelled.
        mHandler.removeMessages(7);
        if (hasNewVersion) {
            if (isS9Auto) {
                if (QCYWatchManager.getInstance().getWatchBattery() < lowBattery) {
                    new XPopup.Builder(this).asConfirm(getString(R.string.txt_ota_lowbattery), "", "",
                            getString(R.string.dialog_ok), () -> {
                            }, () -> {
                            }, true).show();
                    // On low battery the automatic path falls back to the manual new-version view,
                    // so the user can retry later.
                    setNewView();
                    return;
                }

                // Silent mode has to be set on the QcWear presenter before startOTAClick reaches
                // startOta.
                if(presenter instanceof QcWearWatchOTAPresenter){
                    ((QcWearWatchOTAPresenter)presenter).setOtaType(UpgradeModeEnum.SILENT);
                }

                startOTAClick();

            } else {
                setNewView();
            }
        } else {
            setLastView();
        }
    }

    /**
     * Each set…View method shows one of the six layouts and hides the others. This one is the
     * initial state, with a visible back arrow.
     */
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

    /**
     * The back icon is hidden while updating, leaving the hardware back key, which onBackPressed
     * guards.
     */
    private void setUpdateingView() {
        LogToFile.e(TAG, "setUpdateingView");
        preUpdateLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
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
        otaInfo1Text.setText(getResources().getString(R.string.update_curent, curVersion));
        otaInfo2Text.setText(getResources().getString(R.string.update_last, lastVersion));
        // For EA and JL devices, only the matching part of the version string is shown. For
        // example, "X_AP1.2B3R4" with the EA pattern shows "AP1.2B3R4". If there is no match, find
        // returns null and getValue throws, and the catch keeps the full strings set just above.
        try {
            QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
            if (qcyWatchBean != null) {
                if (EAWatchManager.checkDevice(qcyWatchBean)) {
                    otaInfo1Text.setText(getResources().getString(R.string.update_curent,
                            new Regex("AP[\\d.]*B[\\d.]*R[\\d.]*").find(curVersion, 0).getValue()));
                    otaInfo2Text.setText(getResources().getString(R.string.update_last,
                            new Regex("AP[\\d.]*B[\\d.]*R[\\d.]*").find(lastVersion, 0).getValue()));
                } else if (JLWatchManager.Companion.checkDevice(qcyWatchBean)) {
                    otaInfo1Text.setText(getResources().getString(R.string.update_curent, new Regex("AP[\\d.]*R[\\d.]*").find(curVersion, 0).getValue()));
                    otaInfo2Text.setText(getResources().getString(R.string.update_last, new Regex("AP[\\d.]*R[\\d.]*").find(lastVersion, 0).getValue()));
                }
            }
        } catch (Exception ignored) {
        }
        otaDescribeTextView.setText(versionDescribe);
        loadingLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    /**
     * The error and success screens swap the back arrow for a close icon.
     */
    private void setErrorView() {
        Log.e("OTATestaaa","2");

        LogToFile.e(TAG, "setErrorView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.VISIBLE);
    }

    /**
     * Also starts the countdown that leaves the screen once timeoutTime reaches zero.
     */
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

        successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout,timeoutTime));
        successInfoTextView.setText(msg);

        mBackIv.setVisibility(View.GONE);

        startBackTimeout();
    }


    /**
     * A presenter callback that may arrive off the UI thread, so view changes are posted with
     * runOnUiThread. Clearing message 7 stops a pending timeout from covering a running update.
     */
    @Override
    public void onStartOTA() {
        isUpdateing = true;
        mHandler.removeMessages(7);
        runOnUiThread(() -> {
            setUpdateingView();
        });
    }

    /**
     * Marks the update finished and not in progress. It posts EVENT_WATCH_SHOWUPDATEDIALOG with
     * 2L, flags OTA success on the manager, shows msgId's text on the success screen, and reports
     * result 1 with an empty error.
     */
    @Override
    public void onFinishOTA(int msgId) {
        isUpdateing = false;
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG,2L));
        QCYWatchManager.getInstance().setOTASuccess(true);

        runOnUiThread(() -> {
            LogToFile.e(TAG, "finish OTA");
            String errorMsg = getResources().getString(msgId);
            setSuccessView(errorMsg);
        });

        uploadOtaResult(1,"");


    }

    /**
     * Result 1 means success and 0 means failure. The version sent is lastVersion, the target
     * version. Both callbacks are empty, so upload failures have no effect, and nothing is sent
     * when there is no current watch bean.
     */
    private void uploadOtaResult(int result,String errorResult){
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if(qcyWatchBean != null){
            WatchHttpAPI.uploadWatchOTAStatus(qcyWatchBean, lastVersion, result, errorResult,
                    new HTTPApi.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int code, String msg) {
                        }

                        @Override
                        public void onResponse(Call call, JSONObject result) throws IOException {
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked only while an update runs and has reported progress above zero.
        // Before the first progress report, or after a finish or error, back works normally.
        if (isUpdateing && oldPersent > 0) {
            DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.common_tip),
                    getResources().getString(R.string.ota_notback), null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgressChange(int percent) {
        LogToFile.e(TAG, "onProgressChange = " + percent);
        // Drops a report of 100 or more when the last accepted value is 50 or less. For example,
        // 30 followed by 100 is ignored, while 60 followed by 100 is shown. Because oldPersent
        // starts at 0, a first report of 100 is always dropped.
        if (percent >= 100 && oldPersent <= 50) {
            return;
        }
        oldPersent = percent;
        runOnUiThread(() -> {
            progressView.setPercentage(percent);
            updatePersentView.setText(percent + "");
        });
    }

    @Override
    public void onError(int errcode, String errMsg) {
        isUpdateing = false;
        runOnUiThread(() -> {
            LogToFile.e("OTATestaaa","onerror  "+errcode+", "+errMsg);

            // Code -1 shows the generic failure text. Any other code, including the -2 download
            // errors, shows errMsg as given.
            if (errcode == -1) {
                errorInfoTextView.setText(R.string.v2_ota_otafail);
            } else {
                errorInfoTextView.setText(errMsg);
            }
            setErrorView();
            uploadOtaResult(0,errMsg);
        });
    }

    @Override
    public void onInportantInfo(String inportantString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo2TextView.setText(inportantString);
                // Keeps the first marquee entry showing the same text as the step label.
                firstMarquee.msg = inportantString;
            }
        });
    }

    @Override
    public void onSPPConnected() {
        isConnected = true;
        mHandler.removeMessages(46);
        if(isUpdateing&&isFileReady){
            mHandler.postDelayed(()->{
                presenter.startOta(newFilePath);
            },2000);
        }
    }

    @Override
    public void onSPPConnectFail(int errCode) {
        LogToFile.e(TAG,"SPP 错误。"+errCode);
        // Connect failures change the view only during an update. Otherwise they are just logged.
        if (isUpdateing) {
            errorInfoTextView.setText(R.string.ota_connect_fail);
            setErrorView();
            uploadOtaResult(0,getString(R.string.ota_connect_fail));
        }
    }

    public void finishAction(View view) {
        finish();
    }




    /**
     * Generic version check and download for UTE, QcWear and RTK presenters. A failed request, or
     * one with no "data", sets lastVersion back to curVersion and shows the up-to-date view.
     * Otherwise it reads "currentVersion" and "remarks", shows the new-version view, and streams
     * "firmwareUrl" into newFilePath.
     */
    private void downNewFile(String curVersion) {
        LogToFile.e(TAG, "downFile " + curVersion);
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (qcyWatchBean != null) {
            WatchHttpAPI.checkWatchNewVersion(qcyWatchBean, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                    runOnUiThread(() -> {
                        WatchOTAActivity.this.lastVersion = curVersion;
                        LogToFile.e(TAG, "网路没有最新" + loadStatus);
                        setHasNewVersion(false);
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject result) throws IOException {
                    curFirmwareJson = result.optJSONObject("data");
                    if (curFirmwareJson != null) {
                        loadStatus++;
                        try {
                            lastVersion = curFirmwareJson.getString("currentVersion");
                            versionDescribe = curFirmwareJson.getString("remarks");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The QcWear presenter needs the target version as well as the file.
                        if(presenter instanceof QcWearWatchOTAPresenter){
                            ((QcWearWatchOTAPresenter)presenter).setLastVersion(lastVersion);
                        }

                        runOnUiThread(() -> {
                            setHasNewVersion(true);
                        });
                        String firmwareURL = curFirmwareJson.optString("firmwareUrl");
                        newFilePath = getFilesDir() + "/" + qcyWatchBean.getModelId() + "_" + lastVersion + ".bin";
                        File file = new File(newFilePath);
                        // The path is built from server values (model id and version). A version
                        // containing "../" could resolve outside filesDir, so that case ends with
                        // error -2 before anything is written.
                        if (!isInsideDir(getFilesDir(), file)) {
                            onError(-2, "file download error.");
                            return;
                        }
                        // Deletes any earlier copy so the size check below compares only freshly
                        // written bytes.
                        if (file.exists())
                            file.delete();


                        // Only http and https URLs are downloaded, and anything else ends with
                        // error -2. The URL is passed through getProxyUrl before it is opened.
                        if (firmwareURL.startsWith("http://") || firmwareURL.startsWith("https://")) {
                            String url = MyApplication.getProxy(mContext).getProxyUrl(firmwareURL);

                            URL url1 = new URL(url);
                            LogToFile.e(TAG,"request URL ="+url1);
                            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                            connection.setConnectTimeout(25 * 1000);
                            connection.setReadTimeout(25 * 1000);
                            connection.connect();
                            InputStream inputStream = connection.getInputStream();
                            int l;
                            long total = 0;
                            byte[] tmp = new byte[256];
                            // For HttpURLConnection this is -1 when the server sends no length,
                            // and in that case the size check below fails.
                            int totalSize = connection.getContentLength();
                            File finalFile = new File(newFilePath);
                            file.createNewFile();
                            file.setReadable(true);
                            file.setWritable(true);
                            file.setExecutable(true);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            int oldProgress = -1;
                            while ((l = inputStream.read(tmp)) != -1) {
                                fileOutputStream.write(tmp, 0, l);
                                total += l;
                                Log.e(TAG, finalFile + "*************下载中  " + (total * 100 / totalSize));
                                // Progress goes to the handler only while an update runs, and only
                                // when the whole percent goes up. For a 1,000,000-byte file read
                                // in 256-byte chunks, that is about 3,907 reads but at most 100
                                // messages. total is a long, so total * 100 does not overflow for
                                // large files.
                                if (isUpdateing && (int) (total * 100 / totalSize) > oldProgress) {
                                    int progress = (int) (total * 100 / totalSize);
                                    oldProgress = progress;
                                    Message msg = mHandler.obtainMessage(8, progress, 0);
                                    mHandler.sendMessage(msg);

                                    // In automatic mode each new percent is also reported to the
                                    // wear OTA component as a foreground download, on a single
                                    // background thread.
                                    if (isS9Auto) {
                                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                                            @Override
                                            public Boolean doInBackground() throws Throwable {
                                                WearExternalManager.getOtaComponent().setDownLoadStatus(new DownLoadStatus(progress, DownLoadStatusEnum.DOWNLOADING, DownLoadModeEnum.FOREGROUND));
                                                return null;
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {
                                            }
                                        });
                                    }
                                }
                            }
                            inputStream.close();
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            connection.disconnect();

                            // The file counts as ready only when the bytes on disk equal
                            // Content-Length. onFileDowned then starts the update if the user
                            // already did and the link is up.
                            if (totalSize == file.length()) {
                                isFileReady = true;
                                onFileDowned();
                                LogToFile.i(TAG, "下载成功");
                            } else {
                                onError(-2, "file download error.");
                            }
                        } else {
                            onError(-2, "file download error.");
                        }
                    } else {
                        runOnUiThread(() -> {
                            WatchOTAActivity.this.lastVersion = curVersion;
                            LogToFile.e(TAG, "网路没有最新" + loadStatus);
                            setHasNewVersion(false);
                        });
                    }
                }
            });
        }
    }

    /**
     * JL version check. Nothing is downloaded here. The response needs "versionInfo", and the
     * whole JSON goes to presenter.setVersionJSON. A true result marks the file ready, and false
     * ends with error -2.
     */
    private void downNewFileJLWatch(String curVersion) {
        LogToFile.e(TAG, "downFileJL " + curVersion);
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (qcyWatchBean != null) {
            WatchHttpAPI.checkWatchNewVersion(qcyWatchBean, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                    LogToFile.e(TAG, "网路没有最新" + loadStatus);
                    runOnUiThread(() -> {
                        WatchOTAActivity.this.lastVersion = curVersion;
                        setHasNewVersion(false);
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject result) throws IOException {
                    LogToFile.e(TAG, "文件下载" + loadStatus);
                    curFirmwareJson = result.optJSONObject("data");
                    if (curFirmwareJson == null || !curFirmwareJson.has("versionInfo")) {
                        runOnUiThread(() -> {
                            WatchOTAActivity.this.lastVersion = curVersion;
                            LogToFile.e(TAG, "网路没有最新" + loadStatus);
                            setHasNewVersion(false);
                        });
                        return;
                    }

                    lastVersion = curFirmwareJson.optString("versionInfo");
                    versionDescribe = curFirmwareJson.optString("remarks");

                    runOnUiThread(() -> {
                        setHasNewVersion(true);
                    });
                    boolean isCodeCorrect = presenter.setVersionJSON(curFirmwareJson);
                    loadStatus++;
                    if (isCodeCorrect) {
                        isFileReady = true;
                        onFileDowned();
                        Log.i(TAG, "下载成功");
                    } else {
                        onError(-2, "file download error.");
                    }

                }
            });
        }
    }

    /**
     * EA version check. It needs an EA presenter and "versionInfo". It registers one OTA file per
     * key: "AP" as apollo, "H" as hr, "T" as tp, "G" as gps, and every entry of the "R" array as
     * res. Each file is then downloaded to the path the presenter assigns.
     */
    private void downNewFileEAWatch(String curVersion) {
        LogToFile.e(TAG, "downFileEA " + curVersion);
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (qcyWatchBean != null) {
            WatchHttpAPI.checkWatchNewVersion(qcyWatchBean, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                    runOnUiThread(() -> {
                        WatchOTAActivity.this.lastVersion = curVersion;
                        LogToFile.e(TAG, "网路没有最新" + loadStatus);
                        setHasNewVersion(false);
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject result) throws IOException {
                    curFirmwareJson = result.optJSONObject("data");
                    if (!(presenter instanceof EAWatchOTAPresenter) || curFirmwareJson == null || !curFirmwareJson.has("versionInfo")) {
                        runOnUiThread(() -> {
                            WatchOTAActivity.this.lastVersion = curVersion;
                            LogToFile.e(TAG, "网路没有最新" + loadStatus);
                            setHasNewVersion(false);
                        });
                        return;
                    }

                    lastVersion = curFirmwareJson.optString("versionInfo");
                    versionDescribe = curFirmwareJson.optString("remarks");

                    runOnUiThread(() -> {
                        setHasNewVersion(true);
                    });

                    JSONObject AP = curFirmwareJson.optJSONObject("AP");
                    EAWatchOTAPresenter eaOtaPresenter = (EAWatchOTAPresenter) presenter;
                    if (AP != null) {
                        eaOtaPresenter.addOtaFile(EABleOta.OtaType.apollo, AP);
                    }
                    JSONObject H = curFirmwareJson.optJSONObject("H");
                    if (H != null) {
                        eaOtaPresenter.addOtaFile(EABleOta.OtaType.hr, H);
                    }
                    JSONObject T = curFirmwareJson.optJSONObject("T");
                    if (T != null) {
                        eaOtaPresenter.addOtaFile(EABleOta.OtaType.tp, T);
                    }
                    JSONObject G = curFirmwareJson.optJSONObject("G");
                    if (G != null) {
                        eaOtaPresenter.addOtaFile(EABleOta.OtaType.gps, G);
                    }
                    JSONArray R = curFirmwareJson.optJSONArray("R");
                    if (R != null && R.length() > 0) {
                        for (int i = 0; i < R.length(); i++) {
                            eaOtaPresenter.addOtaFile(EABleOta.OtaType.res, R.optJSONObject(i));
                        }
                    }

                    int downloadCount = 0;
                    for (int i = 0; i < eaOtaPresenter.getOtaFileList().size(); i++) {
                        EAWatchOTAPresenter.QCYEABLEOta qcyEableOta = eaOtaPresenter.getOtaFileList().get(i);
                        String firmwareURL = qcyEableOta.getFileUrl();
                        File file = new File(qcyEableOta.getFilePath());
                        if (file.exists())
                            file.delete();

                        // A single non-http URL stops the whole batch with error -2. Files already
                        // downloaded stay on disk.
                        if (firmwareURL.startsWith("http://") || firmwareURL.startsWith("https://")) {
                            String url = MyApplication.getProxy(mContext).getProxyUrl(firmwareURL);

                            URL url1 = new URL(url);
                            LogToFile.e(TAG,"request URL ="+url1);

                            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                            connection.setConnectTimeout(25 * 1000);
                            connection.setReadTimeout(25 * 1000);
                            connection.connect();
                            InputStream inputStream = connection.getInputStream();
                            int l;
                            long total = 0;
                            // Uses a 4096-byte buffer, unlike the 256-byte one in downNewFile.
                            // Per-file progress is only logged, not shown.
                            byte[] tmp = new byte[4096];
                            int totalSize = connection.getContentLength();
                            file.createNewFile();
                            file.setReadable(true);
                            file.setWritable(true);
                            file.setExecutable(true);

                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            while ((l = inputStream.read(tmp)) != -1) {
                                fileOutputStream.write(tmp, 0, l);
                                total += l;
                                Log.e(TAG, qcyEableOta.getFilePath() + "*************下载中  " + (total * 100 / totalSize));
                            }
                            inputStream.close();
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            connection.disconnect();

                            // Counts only files whose size matches Content-Length, so the batch
                            // can be checked as a whole.
                            if (totalSize == file.length()) {
                                downloadCount++;
                            }
                        } else {
                            onError(-2, "file download error.");
                            return;
                        }
                    }
                    loadStatus++;
                    // Every registered file must be complete. For example, with 3 files of which 2
                    // match, the batch ends with error -2 and nothing is marked ready.
                    if (downloadCount != eaOtaPresenter.getOtaFileList().size()) {
                        onError(-2, "file download error.");
                    } else {
                        isFileReady = true;
                        onFileDowned();
                        Log.i("myTag", "下载成功");
                    }

                }
            });
        }
    }

    /**
     * getCanonicalPath resolves ".." and symbolic links before comparing. The trailing separator
     * stops a sibling folder from passing, so "/x/files2/a.bin" does not start with "/x/files/".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Called on the download thread. The update starts after 500 ms only if the user has already
     * started and the link is connected. In every case the status text switches to update_info.
     */
    private void onFileDowned() {
        if (isUpdateing && isFileReady && isConnected) {
            mHandler.postDelayed(() -> {
                presenter.startOta(newFilePath);
            },500);
        }
        runOnUiThread(() -> {
            this.firstMarquee.msg = getString(R.string.update_info);
            this.updateInfo2TextView.setText(R.string.update_info);
        });
    }

    /**
     * Marquee entry with a mutable message, so the first entry can be rewritten in place as the
     * status changes.
     */
    private static class MyMarqueeItem implements IMarqueeItem {
        private String msg;

        MyMarqueeItem(String msg) {
            this.msg = msg;
        }

        @Override
        public CharSequence marqueeMessage() {
            return msg;
        }
    }

}
