/*
 * Binds a watch chosen by QR code, whose intent supplies "mac" and "model_id". It starts a BLE
 * scan, and each watch the scan finds arrives as an EVENT_WATCH_FOUND EventBus message. Watches
 * that BindWatchManager can match against allWatchs are stored in resultMap under their device
 * UDID. When a stored watch's MAC equals the QR MAC, ignoring case, it becomes the binding product
 * and PairReadyActivity opens 1.5 seconds later. A 30 second handler message (what 1001) is
 * restarted on every onResume and removed on pause, stop or a match; when it fires, pairFail
 * unpairs and opens PairFailActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renmeza.earphonesetup.databinding.ActivityBindingBinding;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingFromQRActivity extends BindBaseActivity{
    private long lastTimeMillis;
    private ActivityBindingBinding mBinding;
    private BleScanManager scanManager;
    /**
     * Holds the watches seen during this scan, keyed by device UDID. It is created in initData and
     * read by checkList and findWatchFromMap.
     */
    private HashMap<String,QCYWatchBean> resultMap;

    /**
     * This is the MAC from the QR intent extra. It stays null if the extra is missing, and then no
     * watch is ever matched.
     */
    private String QRCodeMac;
    /**
     * This is the model id from the QR code. It is 0 when the extra is missing, and it is also
     * forwarded to the failure screen.
     */
    private int QRcodeModelId;
    /**
     * A latch that lets only the first matching watch start pairing.
     */
    private boolean hasBindingWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityBindingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
        // Adds scan flag 1 to the shared scanner. onDestroy removes the same flag, so the two
        // calls have to stay paired.
        BleScanManager.getInstance(mContext).addWatchScanFlag(1);
    }

    @Override
    public void initData() {
        loadEarphoneWatchListData();
        resultMap = new HashMap<>();
        Log.e("SCANLOG","onCreate");
        scanManager = BleScanManager.getInstance(this);
        if (scanManager != null) {
            scanManager.scanBleDevice(true);
        }

        Intent intent = getIntent();
        String mac = intent.getStringExtra("mac");
        QRCodeMac = mac;
        // A missing extra gives 0, which later makes onEventMessage store watches without ever
        // matching one.
        int model_id = intent.getIntExtra("model_id", 0);
        QRcodeModelId = model_id;

        // The title, content and image come from the product's entry keyed "binding", looked up
        // with the raw QR model id. The first non-null match wins, and the views are updated
        // through mHandler.
        BindWatchManager.getInstance().getWatchProduct(model_id, new BindWatchManager.WatchProductCallback() {
            @Override
            public void onResponse(WatchProductBean bean) {
                if (bean != null){
                    try {
                        List<BindLinkProcess> linkProcess = bean.getLinkProcess();
                        if (linkProcess != null && linkProcess.size()>0){
                            BindLinkProcess bindLinkProcess = null;
                            for (int i = 0; i < linkProcess.size(); i++) {
                                BindLinkProcess process = linkProcess.get(i);
                                if (process != null){
                                    if (process.getKey() != null && process.getKey().equals("binding")){
                                        bindLinkProcess = process;
                                        break;
                                    }
                                }

                            }

                            if (bindLinkProcess != null) {
                                BindLinkProcess bindLinkProcessFinal = bindLinkProcess;
                                mHandler.post(() -> {
                                    mBinding.bindingTip1Tv.setText(bindLinkProcessFinal.getTitle());
                                    mBinding.bindingTip2Tv.setText(bindLinkProcessFinal.getContent());
                                    mBinding.bindingImg.setImageURI(bindLinkProcessFinal.getImage());
                                });
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Hardware back is disabled below, so this icon is the user's way out to the
        // scan-all-devices screen.
        mBinding.backIv.setOnClickListener(v -> {
            finishAndGoScanAllDeviceActivity();
        });
        mBinding.locationToolview.setOnClickListener(v -> {
            try {
                // Any exception from the permission request is swallowed, so a failed request does
                // not crash the click.
                requestBleScanPermission();
            } catch (Exception e) {

            }
        });
    }

    /**
     * An empty override makes the system back action do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 30 second countdown starts over on each resume, because onPause and onStop remove
        // the pending message and time spent in the background does not count.
        startWatchTimeOut();
        // Re-checks the environment each time the screen resumes and passes in the location tool
        // view.
        checkEnvironment(mBinding.locationToolview);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(1001);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeMessages(1001);
    }

    /**
     * Removing any pending 1001 first keeps at most one timeout queued. For example, resuming at 0
     * s and again at 20 s moves the failure to 50 s.
     */
    public void startWatchTimeOut() {
        mHandler.removeMessages(1001);
        mHandler.sendEmptyMessageDelayed(1001, 30000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BleScanManager.getInstance(mContext).removeWatchScanFlag(1);
    }

    /**
     * ThreadMode.BACKGROUND runs this handler off the main thread, which is why the navigation
     * below is posted through mHandler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventBusMessage messageEvent) {
        int code = messageEvent.getCode();

        if (code==EventBusMessage.EVENT_WATCH_FOUND){
            long timeMillis = System.currentTimeMillis();

            QCYWatchBean watchBean = (QCYWatchBean)messageEvent.getObj();

            if (watchBean != null){
                // A watch already in resultMap under the same UDID is ignored, so repeated scan
                // reports are processed only once.
                if (checkList(watchBean)) return;

                // A watch for which setInfoFromJson returns null is dropped before it is stored,
                // and so it can never match.
                if (BindWatchManager.getInstance().setInfoFromJson(watchBean,allWatchs) == null){
                    return;
                }
                resultMap.put(watchBean.getDeviceUDID(),watchBean);

                // If the QR MAC is empty or the model id is 0, the watch is still stored but
                // matching is skipped, and the timeout ends the screen.
                if (TextUtils.isEmpty(QRCodeMac) || QRcodeModelId == 0){
                    return;
                }

                // The whole map is searched, not just the new watch, so a match is found as soon
                // as the QR MAC appears.
                QCYWatchBean existBean = findWatchFromMap(QRCodeMac);
                if (existBean != null){
                    // The latch stops later events from setting another binding product or
                    // starting PairReadyActivity a second time.
                    if (!hasBindingWatch){
                        hasBindingWatch = true;
                        LogUtils.eTag("BindWatchManager","connectWatch5");
                        BindWatchManager.getInstance().setBindingWatchProduct(existBean);

                        // The timeout is cancelled before the 1.5 second hand-off so that pairFail
                        // cannot fire in between.
                        mHandler.removeMessages(1001);
                        mHandler.postDelayed(() -> {
                            Intent intent = new Intent(BindingFromQRActivity.this, PairReadyActivity.class);
                            startActivity(intent);
                        },1500);
                    }
                }
            }

        }
    }

    @Override
    public void handlerManager(Message msg) {
        // Only message 1001, the timeout queued by startWatchTimeOut, is handled here.
        if (msg.what == 1001){
            pairFail();
        }
    }


    public void pairFail() {
        // Calls clickToUnpair before opening the failure screen.
        QCYWatchManager.getInstance().clickToUnpair();
        showPairFailActivity();
    }


    public void showPairFailActivity() {
        Intent intent = new Intent(BindingFromQRActivity.this, PairFailActivity.class);
        // Forwards the QR model id so PairFailActivity can show that product's "Pairingfailed"
        // content.
        intent.putExtra("model_id",QRcodeModelId);
        startActivity(intent);
    }

    /**
     * Walks the values of resultMap and compares upper-cased MACs, so a stored "AA:BB" matches a
     * QR value of "aa:bb". An empty map returns null. Any exception, such as one from a null MAC,
     * is caught and also gives null.
     */
    public QCYWatchBean findWatchFromMap(String mac){
        QCYWatchBean result = null;
        try {
            if (resultMap.size()>0){
                String upperMac = mac.toUpperCase();

                Collection<QCYWatchBean> collection = resultMap.values();
                Iterator<QCYWatchBean> iterator = collection.iterator();
                while (iterator.hasNext()){
                    QCYWatchBean watchBean = iterator.next();
                    if (watchBean.getMac().toUpperCase().equals(upperMac)){
                        result = watchBean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true exactly when the watch's UDID is already a key in resultMap.
     */
    public boolean checkList(QCYWatchBean watchBean){
        QCYWatchBean watchBean1 = resultMap.get(watchBean.getDeviceUDID());
        if (watchBean1 != null){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the request-2100 activity returns, checkEnvironment runs again on the tool view,
        // whatever the result code.
        if (requestCode == 2100) {
            checkEnvironment(mBinding.locationToolview);
        }
    }
}
