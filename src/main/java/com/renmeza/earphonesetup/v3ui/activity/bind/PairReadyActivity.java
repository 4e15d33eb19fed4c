/*
 * Carries out the pairing of the watch chosen in BindWatchManager. initData starts a one-second
 * RxJava tick, fills the "Readytopair" text from the product record and calls
 * QCYWatchManager.bindWatch. EventBus messages then decide the outcome. Compare success stops the
 * tick and calls bindFinish once, and a band cancel or a BLE connect timeout calls pairFail. On a
 * disconnect, binding is retried after 8 seconds when isUserIDRestartDevice holds, or pairing
 * fails if more than 25 seconds have passed. The tick fails pairing once it reaches 30. pairFail
 * stops the tick, unpairs and opens PairFailActivity at most once.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;

import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.databinding.ActivityPairReadyBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BindWatchUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairReadyActivity extends BindBaseActivity{
    public static final int PAIR_TIMEOUT = 1;
    private ActivityPairReadyBinding mBinding;

    private boolean hasCompareSuccess;
    /**
     * Guards showPairFailActivity so the failure screen opens only once, even if a timeout and a
     * cancel both arrive.
     */
    private boolean hasbandClickCancel;
    private Disposable mCheckDisposable;
    /**
     * The latest tick value. It is written on the main thread and read by the disconnect handler
     * to tell an early disconnect from a late one.
     */
    private long seconds;
    /**
     * Stays 0 when no binding watch is set, and is forwarded to the failure screen.
     */
    private int mModelId;
    private QCYWatchBean mBindingWatchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityPairReadyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
        LogUtils.eTag("BindWatchManager","PairReadyActivity----onCreate");

    }

    @Override
    protected void onDestroy() {
        // The tick is disposed before the activity is destroyed so it cannot call pairFail
        // afterwards.
        stopIntervalLocation();
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The tick starts even when no watch is selected. In that case nothing is bound, and the
        // tick alone ends the screen through pairFail with model id 0.
        startInterval();
        mBindingWatchBean = BindWatchManager.getInstance().getBindingWatchProduct();
        if (mBindingWatchBean != null) {
            int modelId = mBindingWatchBean.getModelId();
            mModelId = modelId;
            BindWatchManager.getInstance().getWatchProduct(modelId, new BindWatchManager.WatchProductCallback() {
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
                                        // The first non-null entry keyed "Readytopair" supplies
                                        // the text and image. The views are updated through
                                        // mHandler.
                                        if (process.getKey() != null && process.getKey().equals("Readytopair")){
                                            bindLinkProcess = process;
                                            break;
                                        }
                                    }

                                }

                                if (bindLinkProcess != null){
                                    BindLinkProcess bindLinkProcessFinal = bindLinkProcess;
                                    mHandler.post(() -> {
                                        mBinding.readyTip1.setText(bindLinkProcessFinal.getTitle());
                                        mBinding.readyTip2.setText(bindLinkProcessFinal.getContent());
                                        mBinding.readyIv.setImageURI(bindLinkProcessFinal.getImage());
                                    });
                                }

                            }
                        } catch (Exception e) {
                            Logs.e("BindWatchManager","PairReadyActivity--getWatchProduct--Exception:"+e.toString());
                            e.printStackTrace();
                        }

                    }
                }
            });

            // bindWatch is called right after the product request, without waiting for the text to
            // load.
            QCYWatchManager.getInstance().bindWatch(mBindingWatchBean);

        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onBackPressed() {
        // Back leaves for the scan-all-devices screen and also disposes the tick, so a pending
        // timeout cannot open the failure screen.
        finishAndGoScanAllDeviceActivity();
        stopIntervalLocation();
    }

    public void showPairFailActivity() {
        if (!hasbandClickCancel){
            hasbandClickCancel = true;
            Intent intent = new Intent(PairReadyActivity.this, PairFailActivity.class);
            intent.putExtra("model_id",mModelId);
            startActivity(intent);
        }
    }


    public void pairFail() {
        // The tick is stopped first so it cannot call pairFail again while the failure screen is
        // opening.
        stopIntervalLocation();
        QCYWatchManager.getInstance().clickToUnpair();
        showPairFailActivity();
    }


    public void startInterval(){
        // Resets the counter and disposes any earlier subscription so only one tick runs.
        seconds = 0;
        //开始定时器之前先取消
        stopIntervalLocation();
        // interval emits 0, 1, 2 and so on, with the first value after one second. The value 30
        // therefore arrives about 31 seconds after the start, and the results are delivered on the
        // main thread.
        mCheckDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        seconds = aLong;
                        // The check uses >= 30, but pairFail disposes the tick, so the failure
                        // path runs once.
                        if (aLong >= 30 ){
                            pairFail();
                        }
                    }
                });
    }
    public void stopIntervalLocation(){
        if (mCheckDisposable != null){
            mCheckDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case EventBusMessage.EVENT_WATCH_DISCONNECTED:
                Logs.i("BindWatchManager","PairReadyActivity--EVENT_WATCH_DISCONNECTED:");

                // If isUserIDRestartDevice holds, the disconnect is followed by another bind after
                // 8000 ms. Otherwise a disconnect after 25 seconds fails the pairing, and an
                // earlier one is ignored, leaving the tick to decide.
                if (QCYWatchManager.getInstance().isUserIDRestartDevice(mBindingWatchBean)){
                    bindWatchDelayed(8000);

                }else if (seconds > 25){
                    pairFail();
                }
                break;
            case EventBusMessage.EVENT_WATCH_BIND_CONNECT_COMPARE_SUCCESS:
                try {
                    if (!hasCompareSuccess){
                        hasCompareSuccess = true;
                        Logs.i("BindWatchManager","PairReadyActivity----EVENT_BIND_CONNECT_COMPARE_SUCCESS");
                        stopIntervalLocation();
                        // The tick is stopped before bindFinish so a late tick cannot turn this
                        // success into a failure.
                        BindWatchUtils.bindFinish(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EventBusMessage.EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL:
            // The two cases fall through, so a band cancel and a BLE connect timeout take the same
            // failure path.
            case EventBusMessage.EVENT_WATCH_BLE_CONNECT_TIMEOUT:
                Logs.i("BindWatchManager","PairReadyActivity--EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL");
                pairFail();
                break;
        }
    }

    /**
     * Re-sends bindWatch for the same watch after the given delay on mHandler. Any exception from
     * posting is caught and logged.
     */
    public void bindWatchDelayed(long time){
        try {
            mHandler.postDelayed( () -> {
                Logs.i("BindWatchManager","bindWatchDelayed:"+time+",seconds:"+seconds);

                QCYWatchManager.getInstance().bindWatch(mBindingWatchBean);
            },time);
        } catch (Exception e) {
            Logs.e("BindWatchManager","EVENT_WATCH_DISCONNECTED:"+e);
        }
    }
}
