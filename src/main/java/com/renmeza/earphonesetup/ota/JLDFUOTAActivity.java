/*
 * Runs the firmware update screen for a bound earphone. On creation it asks the version API for
 * newer firmware and downloads that file into app storage. It also picks an OTAPresenter from the
 * device's OTA type, and the presenter reports back through the OTAListener callbacks (start,
 * progress, error, finish, SPP link result). Those callbacks switch among six layouts: loading,
 * pre-update, latest, updating, error and success. The flags isConnected, isFileReady and
 * isUpdateing are shared by the download callback, the link callbacks and the update button, and
 * each of those paths checks them before it calls startOta. Handler message 7, sent 60 seconds
 * after creation, is the loading timeout, and message 49 drives a once-per-second countdown off
 * the success screen; a global OTA-in-progress flag and event are raised on create and cleared on
 * destroy.
 */
package com.renmeza.earphonesetup.ota;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.actsota.ActsOtaPresenter;
import com.renmeza.earphonesetup.ota.airoha.AirohaPresenter;
import com.renmeza.earphonesetup.ota.besota.BESOtaPresenter;
import com.renmeza.earphonesetup.ota.jlcommon.JLSDKCommonPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLBLEOTAPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenterT11s;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter3000;
import com.renmeza.earphonesetup.ota.t5.T5OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.CirclePercentView;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.LogToFile;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the screen and the presenter's listener; most callbacks wrap view changes in
 * runOnUiThread so they can be called from any thread.
 */
public class JLDFUOTAActivity extends BaseTitleActivity implements OTAListener {
    public static final int ANIMATOR_DURATION = 100;
    private static final String TAG  = "DFUOTAActivity";


    /**
     * Built in onCreate from otaType and left null for unknown types, which is why the lifecycle
     * hooks and the update button check it; onSPPConnectFail may replace it with a BLE presenter.
     */
    private OTAPresenter presenter;


    /**
     * Exactly one of these six layouts is visible at a time: each set...View method shows its own
     * layout and hides the other five.
     */
    private ConstraintLayout preUpdateLayout;
    private ConstraintLayout updateingLayout;
    private ConstraintLayout lastLayout;
    private ConstraintLayout successLayout;
    private ConstraintLayout loadingLayout;

    private ConstraintLayout errorLayout;

    private TextView otaInfo1Text;
    private TextView otaInfo2Text;
    private TextView otaDescribeTextView;

    private Button updateButton;

    private CirclePercentView progressView;
    private TextView updatePersentView;
    private TextView updateInfo2TextView;
    private TextView errorInfoTextView;
    private TextView successInfoTextView;
    private TextView successTimeoutTextView;

    private TextView completeButton;

    private boolean hasNewVersion;

    /**
     * These defaults are replaced from the intent in onCreate; lastVersion is later set to the
     * server's currentVersion, or reset to curVersion when the server has nothing newer.
     */
    private String lastVersion = "1.0.1";
    private String curVersion = "1.0.0";
    /**
     * Release notes taken from the server's remarks field and rendered as HTML in setNewView.
     */
    private String versionDescribe = "";

    private Devicebind earphone;
    /**
     * Selects the presenter class in the switch in onCreate.
     */
    private int otaType;
    /**
     * Set to 1 on start, 2 on finish and 3 on error; only the value 2 is read, in
     * onSPPConnectFail, to ignore link loss after a successful update.
     */
    private int otaResult;

    /**
     * Incremented on each version response and reset in setHasNewVersion; it is only written to
     * the log.
     */
    private int loadStatus = 0;

    /**
     * Absolute path of the downloaded firmware under getFilesDir, handed to presenter.startOta.
     */
    private String newFilePath;

    /**
     * Set by onSPPConnected and read by every path that starts the OTA.
     */
    private boolean isConnected;
    /**
     * Becomes true only when the downloaded byte count matches the server's Content-Length.
     */
    private boolean isFileReady;
    private boolean isSPPConnected;
    /**
     * True from the update tap or onStartOTA until onError or onFinishOTA; while it is true and
     * progress is above 0, back navigation is refused.
     */
    private boolean isUpdateing;
    /**
     * Seconds shown in the success countdown; each message 49 takes one off.
     */
    private int timeoutTime = 5;//超时返回的时间

    private MarqueeView<MyMarqueeItem> marqueeView;
    /**
     * Kept apart from the list so status callbacks can rewrite the first marquee item's text in
     * place.
     */
    private MyMarqueeItem firstMarquee;

    /**
     * The data object of the version response, read for currentVersion, remarks and firmwareUrl.
     */
    private JSONObject curFirmwareJson;//当前固件信息

    @Override
    public int getLayoutID() {
        return R.layout.activity_ota;
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if(msg.what == 7){
            Log.e("OTAActivity", "MESSAGE_WHAT_OTA_LOADDELAY");
            // A live link with no file yet means the download is what stalled, so the error blames
            // the network; otherwise a generic timeout text is shown before setErrorView reports
            // it.
            if(isConnected && !isFileReady){
                errorInfoTextView.setText(R.string.ota_network_bad);
            }else{
                errorInfoTextView.setText(R.string.ota_timeout);
            }

            setErrorView();
        }else if(msg.what == 8){
            progressView.setPercentage(msg.arg1);
            updatePersentView.setText(""+msg.arg1);

            updateInfo2TextView.setText(R.string.ota_download);
            firstMarquee.msg = getString(R.string.ota_download);
        }else if(msg.what == 46){
            // The link result returns through onSPPConnected, which cancels further 46 retries, or
            // through onSPPConnectFail.
            presenter.connectSPP(null);
        }else if(msg.what == 49){
            // Example: from 5, the ticks show 4, 3, 2, 1 and 0 one second apart, and at 0 the
            // screen leaves through onBackPressed, which lets it go because isUpdateing is false
            // after finishing.
            timeoutTime -= 1;
            successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout, timeoutTime));
            if(timeoutTime <= 0){
                onBackPressed();
            }else{
                startBackTimeout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the device does not sleep in the middle of a transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The Devicebind extra must be present; the dfuMac extra replaces its BLE address before
        // any presenter is built from it.
        earphone = (Devicebind) getIntent().getSerializableExtra("Devicebind");
        earphone.setBleMac(getIntent().getStringExtra("dfuMac"));
        otaType = earphone.getOtaType();
        curVersion = getIntent().getStringExtra("curVersion");
        lastVersion = getIntent().getStringExtra("curVersion");
        firstMarquee = new MyMarqueeItem(getString(R.string.v2_ota_tip1));
        initView();

        // The version check and download run through HTTP callbacks while the presenter is set up
        // below.
        downNewFile(curVersion);

        // The loading layout stays up until setHasNewVersion or the message 7 timeout replaces it.
        setLoadingView();
        // Each known type builds its presenter and arms the 60-second loading timeout, which
        // setHasNewVersion or onStartOTA cancels.
        switch (otaType){
            case 1:
                presenter = new T5OTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 2://杰理OTA
                presenter = new JLOTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 3:
                presenter = new AirohaPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 4:
                // Example: vendor id 0x1C34 masked with 0xF00 gives 0xC00 and selects the 3000
                // presenter, while 0x1A34 gives 0xA00 and selects the plain one.
                if((earphone.getVendorIdInt() & 0xF00) == 0xC00) {
                    presenter = new RTKOTAPresenter3000(this, this, earphone);
                }else {
                    presenter = new RTKOTAPresenter(this, this, earphone);
                }
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 5:
            {
                // Only the exact vendor id 0x4D17 gets the T11s presenter; every other id of this
                // type uses the general one.
                if(earphone.getVendorIdInt() == 0x4D17) {
                    presenter = new QCCOTAPresenterT11s(this, this, earphone);
                }else {
                    presenter = new QCCOTAPresenter(this, this, earphone);
                }
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            case 6:
            // Types 6 and 11 share one presenter.
            case 11:
            {
                presenter = new WQPresenterNew(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            case 7:
            {
                presenter = new ActsOtaPresenter(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            case 8:
            {
                presenter = new BESOtaPresenter(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            case 9:
            {
                presenter = new JLSDKCommonPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            case 12:
            {
                presenter = new JLBLEOTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
            }
            break;
            // Unknown types get no presenter and no timeout, and the screen goes straight to the
            // latest-version layout.
            default:
                LogToFile.e("OTAActivity", "setNewView-----");
                setLastView();
                break;
        }
        // Both the event and the manager flag are undone in onDestroy.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTAING));
        QCYConnectManager.getInstance(this).isOTAing = true;


    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.onResume();
        }
        // Runs on each resume: after 5 seconds on a pool thread it posts EVENT_REMOVE_DELAY.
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
        LogToFile.e("OTAActivity", "Activity on Pause");
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending timeout and countdown messages are removed so they cannot fire against this
        // destroyed screen, and then the presenter gets its own teardown.
        super.onDestroy();
        QCYConnectManager.getInstance(this).isOTAing = false;
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_NOT_OTA));
        mHandler.removeMessages(7);
        mHandler.removeMessages(49);
        LogToFile.e("OTAActivity", "Activity destroy");
        if(presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        // Copies battery and charging state from battery events into earphone, so its state
        // follows the device during the update.
        super.onMessageReceive(event);
        if(event.getCode() == EventBusMessage.EVENT_Battery_CONNECTED){
            Devicebind tmp = (Devicebind) event.getObj();
            earphone.setLeftBattery(tmp.getLeftBatterySrc());
            earphone.setRightBattery(tmp.getRightBatterySrc());
            earphone.setLeftCharging(tmp.isLeftCharging());
            earphone.setRightCharging(tmp.isRightCharging());
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void checkNewVersion(){
        downNewFile(curVersion);
    }

    private void initView(){
        preUpdateLayout = (ConstraintLayout) findViewById(R.id.pre_update_layout);
        updateingLayout = (ConstraintLayout) findViewById(R.id.updateing_layout);
        lastLayout = (ConstraintLayout) findViewById(R.id.last_update_layout);
        errorLayout = (ConstraintLayout) findViewById(R.id.error_update_layout);
        successLayout = (ConstraintLayout) findViewById(R.id.success_update_layout);
        otaInfo1Text = (TextView)findViewById(R.id.ota_info1);
        otaInfo2Text = (TextView)findViewById(R.id.ota_info2);
        otaDescribeTextView = (TextView)findViewById(R.id.describe_text);
        updateButton = (Button)findViewById(R.id.update_btn);
        // Shows the updating layout at once. If the file and the link are both ready, the OTA
        // starts one second later; otherwise message 46 tries the link in two seconds, and
        // onSPPConnected or onFileDowned starts the OTA once both are ready.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null){
                    isUpdateing = true;
                    setUpdateingView();
                    LogToFile.e("OTAActivity", "update onClick "+isFileReady + isConnected);
                    if(isFileReady && isConnected){
                        mHandler.postDelayed(()->{
                            presenter.startOta(newFilePath);
                        }, 1000);
                    }else {
                        mHandler.sendEmptyMessageDelayed(46, 2000);
                    }
                }
            }
        });
        progressView = (CirclePercentView)findViewById(R.id.circle_percent_progress);
        updatePersentView = (TextView)findViewById(R.id.updateing_persent);
        updateInfo2TextView = (TextView)findViewById(R.id.update_step_text);
        errorInfoTextView = (TextView)findViewById(R.id.ota_info5);
        successInfoTextView = (TextView)findViewById(R.id.ota_info6);
        completeButton = (TextView)findViewById(R.id.success_complete_btn);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        successTimeoutTextView = (TextView)findViewById(R.id.ota_success_backinfo);

        loadingLayout = (ConstraintLayout) findViewById(R.id.load_layout);

        marqueeView = (MarqueeView) findViewById(R.id.tip_marqueeView);

        initTitleLayout(R.string.ota_title);

        // The first item is the shared status item; the other two are fixed tips.
        List<MyMarqueeItem> dataList = new ArrayList<>();

        dataList.add(firstMarquee);
        dataList.add(new MyMarqueeItem(getString(R.string.v2_ota_tip2)));
        dataList.add(new MyMarqueeItem(getString(R.string.v2_ota_tip3)));
        marqueeView.startWithList(dataList);

    }

    private void startBackTimeout(){
        // Removes any queued tick first so only one countdown message is ever pending.
        mHandler.removeMessages(49);
        mHandler.sendEmptyMessageDelayed(49, 1000);
    }

    /**
     * Runs on the UI thread once the version check resolves; it cancels the loading timeout and
     * shows either the pre-update or the latest layout.
     */
    public void setHasNewVersion(boolean isNew){//用去检测当前是否存在最新固件
        loadStatus = 0;
        hasNewVersion = isNew;
        mHandler.removeMessages(7);
        if(isNew){
            setNewView();
        }else{
            setLastView();
        }
    }

    private void setLoadingView(){
        LogToFile.e("DFUOTAActivity","setLoadingView");
        loadingLayout.setVisibility(View.VISIBLE);
        preUpdateLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        // The loading state keeps a normal back arrow so the user can leave before an update
        // begins.
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setUpdateingView(){
        LogToFile.e("DFUOTAActivity","setUpdateingView");
        preUpdateLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.GONE);

        //隐藏返回键防止误操作
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.GONE);
    }

    private void setLastView(){
        LogToFile.e("DFUOTAActivity","setLastView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.GONE);


        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setNewView(){
        LogToFile.e("DFUOTAActivity","setNewView");
        preUpdateLayout.setVisibility(View.VISIBLE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        // Fills the current and newest versions; the remarks are parsed as HTML so the server text
        // may carry markup.
        otaInfo1Text.setText(getResources().getString(R.string.update_curent, curVersion));
        otaInfo2Text.setText(getResources().getString(R.string.update_last, lastVersion));

        otaDescribeTextView.setText(Html.fromHtml(versionDescribe));

        loadingLayout.setVisibility(View.GONE);


        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    /**
     * Reports a failure with status "0" and whatever text errorInfoTextView holds at that moment,
     * so callers set the text first, as handlerManager and onError do; the server reply is
     * ignored.
     */
    private void setErrorView(){
        LogToFile.e("DFUOTAActivity","setErrorView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.VISIBLE);
        if(earphone != null){
            HTTPApi.uploadOTAStatus(earphone.getVendorIdInt(), earphone.getMac(), earphone.getOtherMac(), earphone.getVarsionInfo(), "0", errorInfoTextView.getText().toString(), new HTTPApi.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                }
                @Override
                public void onFailure(Call call, int errorId, String msg) {
                }
            });
        }
    }

    /**
     * Shows the success text, hides back navigation, starts the one-second countdown and reports
     * status "1" with the new version; the reply is ignored.
     */
    private void setSuccessView(String msg){
        LogToFile.e("DFUOTAActivity","setSuccessView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);

        successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout, timeoutTime));
        successInfoTextView.setText(msg);
        mBackIv.setVisibility(View.GONE);

        startBackTimeout();


        if(earphone != null){
            HTTPApi.uploadOTAStatus(earphone.getVendorIdInt(), earphone.getMac(), earphone.getOtherMac(), lastVersion, "1", "", new HTTPApi.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                }

                @Override
                public void onFailure(Call call, int errorId, String msg) {
                }
            });
        }
    }

    ///////////////// 监听回调

    @Override
    public void onStartOTA() {
        // Cancelling message 7 keeps a long transfer from being shown as a loading timeout.
        otaResult = 1;
        isUpdateing = true;
        mHandler.removeMessages(7);
        runOnUiThread(() -> {
            setUpdateingView();
        });
    }

    /**
     * Last accepted progress value; onBackPressed also reads it, so leaving is still allowed while
     * it is 0.
     */
    int oldPersent = 0;
    @Override
    public void onProgressChange(int persent) {
        LogToFile.e("OTAActivity", "onProgressChange = "+persent);
        // Example: after 30, a report of 100 is dropped; after 60, a report of 100 is accepted and
        // shown.
        if(persent >= 100 && oldPersent <= 50){//避免JLsdk不同阶段回调，防止回退
            return;
        }
        oldPersent = persent;
        runOnUiThread(() -> {
            progressView.setPercentage(persent);
            updatePersentView.setText(""+persent);
        });
    }

    /**
     * Remaining answers to error -10 before that error is shown to the user.
     */
    int count = 2;
    @Override
    public void onError(int code, String msg) {
        otaResult = 3;
        // The first two -10 errors are answered by writing the single byte 0x05 to characteristic
        // 0000000A on the earphone's BLE address, and the screen stays as it is; the third -10
        // falls through to the error layout. otaResult is still set to 3 on each attempt.
        if(code == -10 && count > 0) {
            byte[] respond = new byte[1];
            respond[0] = 0x05;
            QCYConnectManager.getInstance(mContext).sendBleData(earphone.getBleMac(), "0000000A-0000-1000-8000-00805f9b34fb", respond);
            count--;
            return;
        }
        isUpdateing = false;
        runOnUiThread(() -> {
            LogToFile.e("OTATestaaa", "onerror  "+msg);
            errorInfoTextView.setText(msg);
            setErrorView();
        });
    }

    @Override
    public void onFinishOTA(int tip){
        isUpdateing = false;
        otaResult = 2;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogToFile.e("OTAActivity", "finish OTA");
                setSuccessView(getResources().getString(tip));
            }
        });
    }

    @Override
    public void onInportantInfo(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo2TextView.setText(msg);
                firstMarquee.msg = msg;
            }
        });
    }

    @Override
    public void onBackPressed() {//更新过程中 返回提示
        // Leaving is allowed when no update runs or no progress has come in yet; otherwise a tip
        // dialog appears and the screen stays.
        if(!isUpdateing || oldPersent <= 0){
            super.onBackPressed();
            return;
        }

        Dialog dialog = DialogUtils.createSimpleDialog(mContext,
                getResources().getString(R.string.common_tip),
                getResources().getString(R.string.ota_notback),null);
        dialog.show();
    }

    @Override
    public void onSPPConnected() {
        // Marks the link as up and cancels any pending 46 retry; if the user has already tapped
        // update and the file is ready, the OTA starts two seconds later.
        isConnected = true;
        mHandler.removeMessages(46);
        if(isUpdateing && isFileReady){
            mHandler.postDelayed(()->{
                presenter.startOta(newFilePath);
            }, 2000);
        }
    }

    @Override
    public void onSPPConnectFail(int code) {
        // Link loss after a successful finish is ignored.
        if(otaResult == 2){
            return;
        }
        //切换到BLE模式
        LogToFile.e("OTAActivity", "SPP 错误。"+code);
        // A JLOTAPresenter is swapped for the BLE presenter, which starts at once when the code is
        // 1 and the file is ready; other presenters show a connection error only when an update
        // was requested.
        if(presenter instanceof JLOTAPresenter) {
            presenter = new JLBLEOTAPresenter(this, earphone);
            if (code == 1 && isFileReady) {
                presenter.startOta(newFilePath);
            }
        }else {
            if (isUpdateing) {
                errorInfoTextView.setText(R.string.ota_connect_fail);
                setErrorView();
            }
        }
    }

    public void finishAction(View view) {
        finish();
    }

    /**
     * Asks the server for firmware newer than curVersion. If the response has no data, or the
     * request fails, the latest layout is shown. Otherwise the pre-update layout is shown and the
     * file is downloaded synchronously inside onResponse.
     */
    private void downNewFile(String curVersion){
        LogToFile.e("OTAActivity", "downFile "+ curVersion);
        HTTPApi.checkNewVersion2(earphone.getCompantID(), earphone.getVendorIdInt(), curVersion, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                LogToFile.e("OTAActivity", "Version Data:"+response);
                loadStatus ++;
                try {
                    // A missing data key is caught here and leaves curFirmwareJson unchanged,
                    // which is null on the first call.
                    curFirmwareJson = response.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(curFirmwareJson == null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing newer exists, so the current version is shown as the latest.
                            lastVersion = curVersion;
                            LogToFile.e("OTAActivity", "网路没有最新"+loadStatus);
                            setHasNewVersion(false);
                        }
                    });
                    return;
                }else {
                    // Without currentVersion, lastVersion keeps its previous value, yet the
                    // pre-update layout is still shown below.
                    if(curFirmwareJson != null && curFirmwareJson.has("currentVersion")){
                        try {
                            lastVersion = curFirmwareJson.getString("currentVersion");
                            versionDescribe = curFirmwareJson.getString("remarks");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setHasNewVersion(true);
                    }
                });
                //开始下载
                try {
                    String newfileUrl = curFirmwareJson.getString("firmwareUrl");
                    String prostfix = ".zip";
                    int i=newfileUrl.lastIndexOf(".");
                    if(i > 0)
                        prostfix = newfileUrl.substring(i);
                    newFilePath = getFilesDir() +"/" + earphone.getName().toLowerCase()+lastVersion+prostfix;

                    final File file = new File(newFilePath);
                    // Deletes any earlier copy so that the size check below measures only this
                    // download.
                    if(file.exists()){
                        file.delete();
                    }
                    // Only http and https URLs are fetched; anything else is reported as error -2
                    // through onError.
                    if (newfileUrl == null || !newfileUrl.startsWith("http://") && !newfileUrl.startsWith("https://")) {
                        onError(-2, "file download error.");
                        return;
                    }
                    // The URL actually fetched is the one returned by the application's proxy.
                    newfileUrl = MyApplication.getProxy(mContext).getProxyUrl(newfileUrl);
                    URL url = new URL(newfileUrl);
                    LogToFile.e("OTAActivity", "request URL =" + url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connecting and each read are each limited to 25 seconds.
                    conn.setConnectTimeout(25 * 1000);
                    conn.setReadTimeout(25 * 1000);
                    conn.connect();
                    InputStream input = conn.getInputStream();
                    int fileSize = conn.getContentLength();
                    File fileTemp = new File(newFilePath);
                    file.createNewFile();
                    file.setReadable(true);
                    file.setWritable(true);
                    file.setExecutable(true);
                    OutputStream out = new FileOutputStream(file);
                    // Copies in 256-byte chunks; the percentage is only logged. Example: 1000 of
                    // 4000 bytes gives 25.
                    byte[] buf = new byte[256];
                    int ch;
                    long temp_size = 0;
                    while ((ch = input.read(buf)) != -1) {
                        out.write(buf, 0, ch);
                        temp_size += ch;
                        long progress = temp_size * 100 / fileSize;
                        Log.e("OTAActivity", fileTemp + "*************下载中  " + progress);
                    }
                    input.close();
                    out.flush();
                    out.close();
                    conn.disconnect();
                    // With any size mismatch, isFileReady stays false and no path starts the OTA.
                    if (fileSize == file.length()) {
                        isFileReady = true;
                        onFileDowned();
                        Log.i("OTAActivity", "下载成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // I/O failures become error -2, which shows the error layout and reports it.
                    onError(-2, "file download error.");
                }

                LogToFile.e("OTAActivity", "network loadStatus = "+loadStatus);
            }

            @Override
            public void onFailure(Call call, int errorId, String msg) {
                LogToFile.e("OTAActivity", "HTTP error"+errorId+"--"+msg);
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lastVersion = curVersion;
                    LogToFile.e("OTAActivity", "网路没有最新"+loadStatus);
                    setHasNewVersion(false);
                }
            });
        }});
    }

    private void onFileDowned(){
        // Starts the OTA 500 ms after the download only if the user already tapped update and the
        // link is up; otherwise the tap or onSPPConnected starts it later. The status text is set
        // either way.
        if(isUpdateing && isFileReady && isConnected){
            mHandler.postDelayed(()->{
                presenter.startOta(newFilePath);
            }, 500);
        }
        runOnUiThread(() -> {
            firstMarquee.msg = getString(R.string.update_info);
            updateInfo2TextView.setText(R.string.update_info);
        });
    }


    /**
     * msg is mutable so that callbacks can change the text of an item that is already in the
     * marquee list.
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

    private boolean checkRTKDeviceOTA(){
        if(earphone.isRTKDevice()){
            boolean leftchage = earphone.isLeftCharging();
            boolean rightCharge = earphone.isRightCharging();
            int leftBattery = earphone.getLeftBattery();
            int rightBattery = earphone.getRightBattery();

            if((leftBattery > 0 && rightBattery > 0) || (leftBattery <= 0 && rightBattery < 0)){
                DialogUtilsV2.createMessageDialog(mContext, mContext.getResources().getString(R.string.common_tip),
                        mContext.getString(R.string.ota_single_use),
                        mContext.getString(R.string.button_ok), "", new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                return true;
                            }
                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
                return false;
            }
            if(leftBattery <= 0){
                presenter.setLeft(false);
            }else if(rightBattery <= 0){
                presenter.setLeft(true);
            }
        }
        return true;
    }
}
