/*
 * Runs the firmware update screen for one earphone, picked by the "DeviceMac" extra, using a
 * chip-specific OTAPresenter chosen from the "OTAType" extra. onCreate asks the server for newer
 * firmware through downNewFile, which downloads it into the app's files directory on the HTTP
 * callback thread. The presenter reports back through the OTAListener callbacks, and each screen
 * state shows one of six layouts. An update starts only when isUpdateing, isFileReady and
 * isConnected are all true, so whichever of the button tap, the finished download or the SPP
 * connection comes last calls presenter.startOta. otaResult records progress: 1 started, 2
 * finished, 3 failed.
 */
package com.renmeza.earphonesetup.ota;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.actsota.ActsOtaPresenter;
import com.renmeza.earphonesetup.ota.airoha.AirohaPresenter;
import com.renmeza.earphonesetup.ota.besota.BESOtaPresenter;
import com.renmeza.earphonesetup.ota.fota.FOtaPresenter;
import com.renmeza.earphonesetup.ota.jlcommon.JLSDKCommonPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLBLEOTAPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenterT11s;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter3000;
import com.renmeza.earphonesetup.ota.t5.T5OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogViewOTASuccess;
import com.renmeza.earphonesetup.view.CirclePercentView;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.FileUtils;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OTAActivity extends BaseTitleActivity implements OTAListener {
    private static final String TAG = "OTAActivity";
    /**
     * Target version shown by setNewView and reported on success. It is replaced from the intent,
     * then by the server's currentVersion, or set back to the queried version when the server
     * offers nothing newer.
     */
    private String lastVersion = "1.0.1";
    private String curVersion = "1.0.0";
    private String versionDescribe = "";
    /**
     * Counts server responses for logging only; setHasNewVersion resets it to 0.
     */
    private int loadStatus = 0;
    /**
     * Seconds left in the countdown after success. Each message 49 takes one off, so starting at 5
     * the label reads 5, 4, 3, 2, 1 and the screen closes when the count reaches 0.
     */
    private int timeoutTime = 5;
    /**
     * Lets the user pick a local firmware file. The uri is turned into a path on a single
     * background thread, the update is marked as requested, and the update view is shown in
     * onSuccess on the main thread.
     */
    private ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    String path = FileUtils.INSTANCE.getFilePathFromUrl(OTAActivity.this, uri);
                    if (presenter != null) {
                        isFileReady = true;
                        isUpdateing = true;
                        isFileReady = true;
                        LogToFile.e(TAG, "update onClick " + isFileReady + isConnected);
                        // The file is already on disk, so only the connection matters. If
                        // connected, the picked path is flashed after 1 s. Otherwise the path is
                        // kept and an SPP connect is queued as message 46.
                        if (isFileReady && isConnected) {
                            mHandler.postDelayed(() -> {
                                presenter.startOta(path);
                            }, 1000);
                        } else {
                            // Saved in newFilePath so that onSPPConnected later flashes the picked
                            // file rather than the downloaded one.
                            newFilePath = path;
                            mHandler.sendEmptyMessageDelayed(46, 1000);
                        }
                    }
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {
                    setUpdateingView();
                }
            });
        }
    });
    /**
     * Takes a View so it can act as a click handler. Any MIME type is allowed, so the picker does
     * not restrict the file type.
     */
    public void onOTATestAction(View view) {
        launcher.launch("*/*");

    }
    private TextView otaInfo1Text;
    private TextView otaInfo2Text;
    private TextView otaDescribeTextView;
    private Button updateButton;
    private CirclePercentView progressView;
    private TextView updatePersentView;
    private TextView updateInfo2TextView;
    private TextView errorInfoTextView;
    private TextView successInfoTextView;
    private TextView completeButton;
    private TextView successTimeoutTextView;
    private ConstraintLayout preUpdateLayout;
    private ConstraintLayout updateingLayout;
    private ConstraintLayout lastLayout;
    private ConstraintLayout errorLayout;
    private ConstraintLayout successLayout;
    private ConstraintLayout loadingLayout;
    private boolean hasNewVersion;
    private boolean isFileReady;
    private boolean isConnected;
    private boolean isSPPConnected;
    private boolean isUpdateing;
    private Devicebind earphone;
    private OTAPresenter presenter;
    private int otaType;
    private String newFilePath;
    private JSONObject curFirmwareJson;
    private int otaResult;
    private MarqueeView<MyMarqueeItem> marqueeView;
    private MyMarqueeItem firstMarquee;
    public static final int ANIMATOR_DURATION = 100;

    /**
     * msg is mutable so firstMarquee can be changed in place to show the current step text,
     * without rebuilding the marquee list.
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

    @Override
    public int getLayoutID() {
        return R.layout.activity_ota;
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        // The 60 s load timeout armed in onCreate. It is cancelled by setHasNewVersion, onStartOTA
        // and onDestroy. If the link is up but no file is ready, the download is blamed; otherwise
        // a plain timeout is shown.
        if (msg.what == 7) {
            Log.e(TAG, "MESSAGE_WHAT_OTA_LOADDELAY");
            if (isConnected && !isFileReady) {
                errorInfoTextView.setText(R.string.ota_network_bad);
            } else {
                errorInfoTextView.setText(R.string.ota_timeout);
            }
            setErrorView();
        } else if (msg.what == 8) {
            progressView.setPercentage(msg.arg1);
            updatePersentView.setText("" + msg.arg1);
            updateInfo2TextView.setText(R.string.ota_download);
            firstMarquee.msg = getString(R.string.ota_download);
        } else if (msg.what == 46) {
            presenter.connectSPP(null);
        } else if (msg.what == 49) {
            // Re-arms itself through startBackTimeout until the count reaches 0, then leaves the
            // screen the same way the back button does.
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
        // Keeps the screen on so the device does not sleep during a long download or flash.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String earphoneMac = getIntent().getStringExtra("DeviceMac");
        // The mac must resolve to a known device, because earphone is dereferenced just below
        // without a null check.
        earphone = EarphoneListManager.getInstance().getDeviceItemFromBleMac(earphoneMac);
        otaType = getIntent().getIntExtra("OTAType", 0);

        // Both start as the current version. lastVersion is replaced once the server replies.
        curVersion = getIntent().getStringExtra("curVersion");
        lastVersion = getIntent().getStringExtra("curVersion");
        boolean isClassicConnected = ClassicBtUtil.isClassicBtConnected(earphone.getMac(), BluetoothAdapter.getDefaultAdapter());
        boolean isOtherClassicConnected = ClassicBtUtil.isClassicBtConnected(earphone.getOtherMac(), BluetoothAdapter.getDefaultAdapter());
        // Only warns when neither earbud's classic link is connected. Both dialog buttons do
        // nothing, so the flow continues either way.
        if (!isClassicConnected && !isOtherClassicConnected) {
            DialogUtils.createSimpleDialog(OTAActivity.this, getResources().getString(R.string.ota_connect_bluetooth), "", new DialogUtils.CommonDialogListener() {
                @Override
                public void onOk() {

                }

                @Override
                public void onCancel() {

                }
            }).show();
        }

        // Created before initView, because initView puts this item first in the marquee list.
        firstMarquee = new MyMarqueeItem(getString(R.string.v2_ota_tip1));
        initView();

        setLoadingView();

        // The server query starts before the presenter exists. Its callback can arrive later on
        // another thread and uses presenter only when starting the update.
        downNewFile(curVersion);


        // Maps the type code to a presenter. Every branch except 10 arms the 60 s load timeout. An
        // unknown type shows the up-to-date view and leaves presenter null, so the update button
        // and the lifecycle forwarding do nothing.
        switch (otaType) {
            case 1: //T5
                presenter = new T5OTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 2:  //杰理
                presenter = new JLOTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 12: //杰理 BLE
                presenter = new JLBLEOTAPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 9: //杰理 SDK
                presenter = new JLSDKCommonPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 4: //RTK
                // Tests bits 8 to 11 of the vendor id. For example, 0x4C12 & 0x0F00 = 0x0C00
                // selects the 3000 presenter, while 0x4A12 gives 0x0A00 and the default one.
                if ((earphone.getVendorIdInt() & 0x0F00) == 0x0C00) {
                    presenter = new RTKOTAPresenter3000(this, this, earphone);
                } else {
                    presenter = new RTKOTAPresenter(this, this, earphone);
                }
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 3: //Airoha
                presenter = new AirohaPresenter(this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 6: //WQ
            case 11: //WQ
                presenter = new WQPresenterNew(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 5: //高通OTA
                // Only this exact vendor id takes the T11s variant. Every other id uses the
                // standard QCC presenter.
                if (earphone.getVendorIdInt() == 0x4D17) {
                    presenter = new QCCOTAPresenterT11s(this, this, earphone);
                } else {
                    presenter = new QCCOTAPresenter(this, this, earphone);
                }
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 7: //ACTS OTA
                presenter = new ActsOtaPresenter(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 8: //BESOTA OTA
                presenter = new BESOtaPresenter(this, this, earphone);
                mHandler.sendEmptyMessageDelayed(7, 60000);
                break;
            case 10: //FOTA
                presenter = new FOtaPresenter(this, this, earphone);
                break;
            default:
                LogToFile.e(TAG, "setNewView-----");
                setLastView();
                break;
        }

        // Announces that an update is running and sets the manager's flag. onDestroy clears the
        // flag and posts EVENT_NOT_OTA.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTAING));
        QCYConnectManager.getInstance(this).isOTAing = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }

        //延迟5S发通知
        ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY));
        });
        BluetoothDisplayService.setWindowPop(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogToFile.e(TAG, "Activity on Pause");
        if (presenter != null) {
            presenter.onPause();
        }
        BluetoothDisplayService.setWindowPop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QCYConnectManager.getInstance(this).isOTAing = false;
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_NOT_OTA));
        mHandler.removeMessages(7);
        mHandler.removeMessages(49);
        LogToFile.e(TAG, "Activity destroy");
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        if (event.getCode() == EventBusMessage.EVENT_Battery_CONNECTED) {
            Devicebind tmpDevice = (Devicebind) event.getObj();
            earphone.setLeftBattery(tmpDevice.getLeftBatterySrc());
            earphone.setRightBattery(tmpDevice.getRightBatterySrc());
            earphone.setLeftCharging(tmpDevice.isLeftCharging());
            earphone.setRightCharging(tmpDevice.isRightCharging());
        }
    }

    public void backClick(View View) {
        onBackPressed();
    }

    /**
     * Repeats the server query for the current version; the result goes through setHasNewVersion
     * as in onCreate.
     */
    private void checkNewVersion() {
        downNewFile(curVersion);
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
        // Marks the update as requested and shows progress at once. With the file and link both
        // ready, the update starts after 1 s. Otherwise an SPP connect is queued, and
        // onSPPConnected or onFileDowned starts the update once its missing condition is met.
        updateButton.setOnClickListener(view -> {
            if (presenter != null) {
                isUpdateing = true;
                setUpdateingView();
                LogToFile.e(TAG, "update onClick " + isFileReady + isConnected);
                if (isFileReady && isConnected) {
                    mHandler.postDelayed(() -> {
                        presenter.startOta(newFilePath);
                    }, 1000);
                } else {
                    mHandler.sendEmptyMessageDelayed(46, 1000);
                }
            }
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

        // The first item is the shared firstMarquee, which the step callbacks overwrite. The other
        // two hold fixed tips.
        List<MyMarqueeItem> list = new ArrayList<>();
        list.add(firstMarquee);
        list.add(new MyMarqueeItem(getString(R.string.v2_ota_tip2)));
        list.add(new MyMarqueeItem(getString(R.string.v2_ota_tip3)));

        marqueeView.startWithList(list);
        // The long press is consumed and does nothing else.
        mTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * Removing before sending keeps at most one tick pending, so repeated calls cannot speed up
     * the countdown.
     */
    private void startBackTimeout() {
        mHandler.removeMessages(49);
        mHandler.sendEmptyMessageDelayed(49, 1000);
    }

    /**
     * Called on the UI thread from the server callbacks, or directly when no request was sent.
     * Cancelling message 7 stops the load timeout from replacing the chosen view with an error.
     */
    public void setHasNewVersion(boolean hasNew) {
        loadStatus = 0;
        hasNewVersion = hasNew;
        mHandler.removeMessages(7);
        if (hasNewVersion) {
            setNewView();
        } else {
            setLastView();
        }
    }

    /**
     * Each view setter shows exactly one of the six layouts and hides the rest. This one also
     * shows the normal back arrow.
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
     * Hides the back icon while flashing. onBackPressed still guards the hardware back key.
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
        // curVersion comes from the intent; lastVersion and versionDescribe come from the server
        // reply.
        otaInfo1Text.setText(getResources().getString(R.string.update_curent, curVersion));
        otaInfo2Text.setText(getResources().getString(R.string.update_last, lastVersion));

        otaDescribeTextView.setText(versionDescribe);
        loadingLayout.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.v2ic_left);
        mBackIv.setVisibility(View.VISIBLE);
    }

    private void setErrorView() {
        // Ignored once the update has finished, so late errors or timeouts cannot cover the
        // success screen.
        if (otaResult == 2) return;
        LogToFile.e(TAG, "setErrorView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        mBackIv.setVisibility(View.VISIBLE);

        // Reports failure as status "0", with the error label's current text as the reason.
        // Callers set that text before calling. Both callbacks ignore the result.
        if (earphone != null)
            HTTPApi.uploadOTAStatus(earphone.getVendorIdInt(), earphone.getMac(), earphone.getOtherMac(), earphone.getVarsionInfo(), "0", errorInfoTextView.getText().toString(), new HTTPApi.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {

                }

                @Override
                public void onFailure(Call call, int errorCode, String msg) {

                }
            });
    }

    /**
     * Shows the close-style icon image but keeps it hidden. The user leaves through the complete
     * button, the countdown or the tip dialog.
     */
    private void setSuccessView(String successInfo) {
        LogToFile.e(TAG, "setSuccessView");
        preUpdateLayout.setVisibility(View.GONE);
        updateingLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        mBackIv.setImageResource(R.mipmap.v2ic_backclose_ota);
        successInfoTextView.setText(successInfo);

        mBackIv.setVisibility(View.GONE);

        String successTip = "";
        String successImg = "";
        if (curFirmwareJson != null) {
            successTip = curFirmwareJson.optString("promptMessage");
            successImg = curFirmwareJson.optString("promptImg");
        }
        // optString gives "" for a missing key and "null" for a JSON null, so both count as no tip
        // and start the countdown. A real tip shows a dialog that only its confirm button can
        // close, and confirming leaves the screen.
        if (TextUtils.isEmpty(successTip) || successTip.equals("null")) {
            successTimeoutTextView.setText(getString(R.string.ota_success_backtimeout, timeoutTime));
            startBackTimeout();
        } else {
            successTimeoutTextView.setText("");
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new DialogViewOTASuccess(this, successImg, successTip, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }
                    }))
                    .show();
        }

        //HTTP上报OTA结果
        if (earphone != null)
            HTTPApi.uploadOTAStatus(earphone.getVendorIdInt(), earphone.getMac(), earphone.getOtherMac(), lastVersion, "1", "", new HTTPApi.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {

                }

                @Override
                public void onFailure(Call call, int errorCode, String msg) {

                }
            });
    }

    @Override
    public void onStartOTA() {
        otaResult = 1;
        isUpdateing = true;
        mHandler.removeMessages(7);
        runOnUiThread(() -> {
            setUpdateingView();
        });
    }

    @Override
    public void onFinishOTA(int resId) {
        isUpdateing = false;
        otaResult = 2;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogToFile.e(TAG, "finish OTA");
                setSuccessView(getResources().getString(resId));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only after progress above 0 while updating. Before the first progress
        // report, or after success or error clear isUpdateing, the screen can close.
        if (isUpdateing && oldPersent > 0) {
            DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.common_tip), getResources().getString(R.string.ota_notback), null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgressChange(int persent) {
        LogToFile.e(TAG, "onProgressChange = " + persent);
        // Drops a report of 100 or more when the last value was 50 or below. For example, 30 then
        // 100 is ignored, while 80 then 100 is shown. Equal repeats are skipped to avoid redundant
        // UI posts.
        if (persent >= 100 && oldPersent <= 50) {
            return;
        }
        if (persent != oldPersent) {
            oldPersent = persent;
            runOnUiThread(() -> {
                progressView.setPercentage(persent);
                updatePersentView.setText("" + persent);
            });
        }
    }

    /**
     * Last shown progress; onBackPressed and onSPPConnectFail also use it to tell whether flashing
     * has begun.
     */
    int oldPersent = 0;

    @Override
    public void onError(int errorCode, String message) {
        // Ignored after success. otaResult becomes 3 even when the -10 retry path is taken below.
        if (otaResult == 2) return;
        otaResult = 3;

        // For error -10, while retries remain, writes the single byte 5 to that BLE characteristic
        // instead of showing an error. With count starting at 2, the third -10 reaches the error
        // view.
        if (errorCode == -10 && count > 0) {
            QCYConnectManager.getInstance(mContext).sendBleData(earphone.getBleMac(), "0000000A-0000-1000-8000-00805f9b34fb", new byte[]{5});
            count--;
        } else {
            isUpdateing = false;
            // Sets the message before setErrorView so that the upload in setErrorView reports this
            // text.
            runOnUiThread(() -> {
                LogToFile.e("OTATestaaa", "onerror  " + message);
                errorInfoTextView.setText(message);
                setErrorView();
            });
        }
    }

    /**
     * Remaining -10 retries for onError; it is never reset, so the limit covers the whole life of
     * the activity.
     */
    int count = 2;

    @Override
    public void onInportantInfo(String stepInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfo2TextView.setText(stepInfo);
                firstMarquee.msg = stepInfo;
            }
        });
    }

    @Override
    public void onSPPConnected() {
        isConnected = true;
        mHandler.removeMessages(46);
        Log.e(TAG, "SPP 连接成功 " + isUpdateing + "; " + isFileReady);
        if (isUpdateing && isFileReady) {
            mHandler.postDelayed(() -> {
                presenter.startOta(newFilePath);
            }, 2000);
        }
    }

    @Override
    public void onSPPConnectFail(int reasonCode) {
        if (otaResult == 2) return;//已经成功了
        // A connect failure is ignored once progress has been reported, because flashing is
        // already under way.
        if (otaResult == 1 && oldPersent > 0) return;//已经开始了
        LogToFile.e(TAG, "SPP 错误。" + reasonCode);
        // For the JL classic presenter, it falls back to the BLE presenter, replacing the old one
        // without calling its onDestroy. Only reason code 1 with a ready file starts at once;
        // otherwise the update waits for the next trigger.
        if (presenter instanceof JLOTAPresenter) {
            presenter = new JLBLEOTAPresenter(this, earphone);
            if (reasonCode == 1 && isFileReady) {
                presenter.startOta(newFilePath);
            }
        } else if (isUpdateing) {
            errorInfoTextView.setText(R.string.ota_connect_fail);
            setErrorView();
        }
    }

    public void finishAction(View view) {
        finish();
    }


    /**
     * Asks the server for firmware newer than version. The callback fills curFirmwareJson,
     * lastVersion and versionDescribe, shows the new-version view and then downloads the file,
     * blocking the callback thread.
     */
    private void downNewFile(String version) {
        LogToFile.e(TAG, "downFile " + version);
        boolean httpBack = HTTPApi.checkNewVersion2(earphone.getCompantID(), earphone.getVendorIdInt(), version, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                FileOutputStream fos = null;
                LogToFile.e(TAG, "Version Data:" + response);
                // Counted before parsing, so replies without "data" are counted too.
                loadStatus++;
                try {
                    curFirmwareJson = response.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If "data" is missing, curFirmwareJson stays at its previous value, which is null
                // on the first query, and the device is treated as up to date.
                if (curFirmwareJson == null) {
                    runOnUiThread(() -> {
                        lastVersion = version;
                        LogToFile.e(TAG, "网路没有最新" + loadStatus);
                        setHasNewVersion(false);
                    });
                    return;
                }

                if (curFirmwareJson.has("currentVersion")) {
                    try {
                        lastVersion = curFirmwareJson.getString("currentVersion");
                        versionDescribe = curFirmwareJson.getString("remarks");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The new-version view appears before the download finishes. The button can
                // therefore be tapped early and will wait on isFileReady.
                runOnUiThread(() -> {
                    setHasNewVersion(true);
                });
                try {
                    String targetUrl = curFirmwareJson.getString("firmwareUrl");

                    // The suffix is taken from the last dot in the URL. For example,
                    // ".../fw/a.bin" gives ".bin", and with earphone name "T13" and version
                    // "2.1.0" the path becomes files dir + "/t132.1.0.bin".
                    String suffix = ".zip";
                    int pos = targetUrl.lastIndexOf(".");
                    if (pos > 0) {
                        suffix = targetUrl.substring(pos);
                    }
                    newFilePath = getFilesDir() + "/" + earphone.getName().toLowerCase() + lastVersion + suffix;
                    File file = new File(newFilePath);

                    // Removes a file left by an earlier attempt, so the length check below
                    // compares only this download.
                    if (file.exists()) {
                        file.delete();
                    }

                    // Only http and https URLs are fetched. Anything else goes to onError with -2,
                    // which shows the error view.
                    if (targetUrl == null || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {
                        onError(-2, "file download error.");
                        return;
                    }

                    // The URL is passed through the application's proxy before opening; the result
                    // must still be a valid URL for new URL() to accept it.
                    targetUrl = MyApplication.getProxy(mContext).getProxyUrl(targetUrl);
                    URL url = new URL(targetUrl);
                    LogToFile.e(TAG, "request URL =" + url);
                    // 发起请求并获取连接对象
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Connect and read each get 25 s; a stall past that surfaces as an IOException
                    // and the -2 error.
                    connection.setConnectTimeout(25 * 1000);
                    connection.setReadTimeout(25 * 1000);
                    connection.connect();

                    // 获取文件长度和输入流
                    InputStream inputStream = connection.getInputStream();
                    int contentLength = connection.getContentLength();
                    //文件路径
                    File newFile = new File(newFilePath);
                    file.createNewFile();
                    file.setReadable(true);
                    file.setWritable(true);
                    file.setExecutable(true);
                    fos = new FileOutputStream(file);

                    int length;
                    byte[] buffer = new byte[256];   //缓冲数组256B
                    long totalRead = 0;
                    // Copies in 256-byte chunks. The percentage goes only to the log and does not
                    // reach the progress view.
                    while ((length = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        totalRead += length;
                        long progress = totalRead * 100 / contentLength;
                        Log.e(TAG, newFile + "*************下载中  " + progress);
                    }
                    inputStream.close();
                    fos.flush();
                    fos.close();
                    connection.disconnect();
                    // The file counts as ready only if the bytes on disk equal Content-Length. A
                    // mismatch leaves isFileReady false without reporting an error.
                    if (contentLength == file.length()) {
                        isFileReady = true;
                        onFileDowned();
                        Log.i(TAG, "下载成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(-2, "file download error.");
                }
                LogToFile.e(TAG, "network loadStatus = " + loadStatus);
            }

            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                LogToFile.e(TAG, "HTTP error" + errorCode + "--" + msg);
                runOnUiThread(() -> {
                    lastVersion = version;
                    LogToFile.e(TAG, "网路没有最新" + loadStatus);
                    setHasNewVersion(false);
                });
            }
        });
        // checkNewVersion2 returns false when it did not send the request; the up-to-date view is
        // then shown at once, on the calling thread.
        if (!httpBack) {
            setHasNewVersion(false);
        }
    }

    private void onFileDowned() {
        // Starts the update after 500 ms only if the user already asked and SPP is up. Otherwise
        // the button or onSPPConnected starts it later.
        if (isUpdateing && isFileReady && isConnected) {
            mHandler.postDelayed(() -> {
                presenter.startOta(newFilePath);
            }, 500);
        }
        // The step label and first marquee item change on the UI thread, because this runs on the
        // download thread.
        runOnUiThread(() -> {
            firstMarquee.msg = getString(R.string.update_info);
            updateInfo2TextView.setText(R.string.update_info);
        });
    }

    /**
     * RTK芯片检查单耳
     */
    private boolean checkRTKDeviceOTA() {
        // Applies only to RTK devices. Both batteries above 0, or left at 0 or below with right
        // below 0, show a dialog and return false. Otherwise the side with battery 0 or below
        // decides the flag: left 80 and right 0 calls setLeft(true), while left 0 and right 0
        // reaches setLeft(false).
        if (earphone.isRTKDevice()) {
            boolean leftCharging = earphone.isLeftCharging();
            boolean rightCharging = earphone.isRightCharging();
            int leftBat = earphone.getLeftBattery();
            int rightBat = earphone.getRightBattery();
            if ((leftBat > 0 && rightBat > 0) || (leftBat <= 0 && rightBat < 0)) {
                DialogUtilsV2.createMessageDialog(mContext,
                        mContext.getResources().getString(R.string.common_tip),
                        mContext.getString(R.string.ota_single_use),
                        mContext.getString(R.string.button_ok),
                        "",
                        new DialogUtilsV2.CommonDialogListener() {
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
            } else if (leftBat <= 0) {
                presenter.setLeft(false);
            } else if (rightBat <= 0) {
                presenter.setLeft(true);
            }
        }
        return true;
    }

}
