/*
 * Runs the screen that scans for watches and lists each recognised one as a tappable row that
 * leads to binding. Found watches arrive as EventBus messages on a background thread, and their
 * handling is posted to the main thread. There, checkList drops watches already shown,
 * BindWatchManager fills product details from allWatchs, and addResultToLayout adds the row.
 * resultMap is read and written only inside those posted runnables, on the main thread, so it is
 * not synchronized. Watch scanning is switched on with addWatchScanFlag(4) in onCreate and off
 * with removeWatchScanFlag(4) in onDestroy, and the two calls must stay paired.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityScanWatchBinding;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ScanWatchActivity extends BindBaseActivity{

    private ActivityScanWatchBinding mBinding;

    private BleScanManager scanManager;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Watches shown, keyed by getDeviceUDID(). addResultToLayout adds entries and checkList reads
     * them to skip repeat reports.
     */
    private HashMap<String, QCYWatchBean> resultMap;
    private boolean isCheckThreadRun;

    /**
     * Caller name from the requestActivity extra, read in initData; it decides what the QR button
     * does.
     */
    private String mRequestActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityScanWatchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
        // Turns watch scanning on for this screen; onDestroy removes the same flag value.
        BleScanManager.getInstance(mContext).addWatchScanFlag(4);
    }

    @Override
    public void initListener() {
        // When this screen was opened from QRcodeWatchActivity, finishing returns to that screen
        // instead of stacking another QR screen on top; otherwise the QR screen is opened.
        mBinding.qrcodeIv.setOnClickListener(view -> {
            if (mRequestActivity != null && mRequestActivity.equals("QRcodeWatchActivity")){
                ScanWatchActivity.this.finish();
            }else {
                startActivity(new Intent(this, QRcodeWatchV3Activity.class));
            }

        });
        mBinding.backIv.setOnClickListener(view -> finish());
        mBinding.locationToolview.setOnClickListener(view -> {
            try {
                requestBleScanPermission();
            }catch (Exception ignored){
            }
        });
    }

    @Override
    public void initData() {
        mRequestActivity = getIntent().getStringExtra("requestActivity");
        loadEarphoneWatchListData();

        resultMap = new HashMap<>();
        mLayoutParams = new LinearLayout.LayoutParams(-1, -2);

        Log.e("SCANLOG", "onCreate");
        isCheckThreadRun = true;


        scanManager = BleScanManager.getInstance(this);

        if (scanManager!=null){
            scanManager.scanBleDevice(true);
        }

        // Each start and repeat of the ripple runs a fresh fade-in on the centre icon, so the
        // watch icon changes once per ripple cycle.
        mBinding.rippleAnimationview.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                startImgAnimation();
            }
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {
                startImgAnimation();
            }
        });

        List<String> tipList = new ArrayList<>();
        tipList.add(getString(R.string.v2_scan_tip1));
        tipList.add(getString(R.string.v2_scan_tip2));
        tipList.add(getString(R.string.v2_scan_tip3));
        mBinding.tipMarqueeView.startWithList(tipList);

    }
    @Override
    public void onResume() {
        super.onResume();
        startTimeOut1Min();
        mBinding.rippleAnimationview.startAnimation();
        checkEnvironment(mBinding.locationToolview);
    }
    @Override
    public void onStart() {
        super.onStart();
        mBinding.tipMarqueeView.startFlipping();
    }
    @Override
    public void onStop() {
        super.onStop();
        mBinding.tipMarqueeView.stopFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending what=32 messages on mHandler while the screen is paused; each found watch
        // does the same.
        mHandler.removeMessages(32);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.rippleAnimationview.stopScanAnimation();
        isCheckThreadRun = false;
        // Balances the addWatchScanFlag(4) call in onCreate.
        BleScanManager.getInstance(mContext).removeWatchScanFlag(4);
    }

    private void startImgAnimation(){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_fatein_500);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    if (allWatchs != null){
                        // Math.random() is in [0,1), so a list of 4 watches gives index 0..3. An
                        // empty list gives index 0, optJSONObject returns null, and the icon stays
                        // unchanged.
                        int index = (int) (Math.random() * allWatchs.length());
                        JSONObject object = allWatchs.optJSONObject(index);
                        if (object != null){
                            mBinding.iconSimpleview.setImageURI(object.optString("icon"));
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mBinding.iconSimpleview.startAnimation(animation);
    }

    /**
     * Runs on the main thread. The newest row goes in at index 0, tagged with the bean. resultMap
     * is non-empty after the put, so the tips are always hidden here.
     */
    private void addResultToLayout(QCYWatchBean qcyWatchBean){
        resultMap.put(qcyWatchBean.getDeviceUDID(), qcyWatchBean);

        LinearLayout itemLayout = (LinearLayout) getLayoutInflater().
                inflate(R.layout.item_autoscan, null);
        itemLayout.setTag(qcyWatchBean);

        bindData2View(qcyWatchBean, itemLayout);

        // The intent carries no extras, so the chosen watch reaches BindingActivity through
        // BindWatchManager and must be set before the start.
        itemLayout.setOnClickListener(view -> {

            if (qcyWatchBean != null){
                BindWatchManager.getInstance().setBindingWatchProduct(qcyWatchBean);
                startActivity(new Intent(this, BindingActivity.class));
            }
        });
        mBinding.scanresultLinearlayout.addView(itemLayout, 0, mLayoutParams);
        itemLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.window_show));
        if (resultMap.isEmpty()){
            mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
        }else {
            mBinding.tipMarqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * Watch rows always show the connect label with the scan name and icon. Any failure is ignored
     * and leaves the row partly filled.
     */
    private void bindData2View(QCYWatchBean qcyWatchBean, View view){
        try {
            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.earphone_icon);
            TextView nameTextView = view.findViewById(R.id.item_title);
            TextView connectBtnTextView = view.findViewById(R.id.item_connecttextview);

            connectBtnTextView.setText(getString(R.string.common_connect));

            nameTextView.setText(qcyWatchBean.getScanName());
            simpleDraweeView.setImageURI(qcyWatchBean.getIcon());

        }catch (Exception ignored){}
    }

    private int findViewWithDevice(Devicebind device){
        int index = -1;
        int childCount = mBinding.scanresultLinearlayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View layout = mBinding.scanresultLinearlayout.getChildAt(i);
            Object tagDevice = layout.getTag();
            if (device.equals(tagDevice)){
                index = i;
                break;
            }
        }

        return index;
    }


    /**
     * Runs on an EventBus background thread. Every step that touches resultMap or views is posted
     * to the main thread, so checkList and addResultToLayout never run at the same time.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventBusMessage msg) {
        int code = msg.getCode();
        if (code == EventBusMessage.EVENT_WATCH_FOUND) {

            mHandler.removeMessages(32);

            msg.getMessage();
            msg.getValue();
            QCYWatchBean qcyWatchBean = (QCYWatchBean) msg.getObj();

            if (qcyWatchBean != null){
                mHandler.post(() -> {
                    // Runs on the main thread, so a repeat report for a watch already added is
                    // seen here and adds no second row.
                    boolean checkOk = checkList(qcyWatchBean); // 判断是否有过返回
                    if (!checkOk){ // 没有过返回才处理
                        // A non-null result means the watch matched an entry in allWatchs.
                        // Unmatched watches are not shown and stay out of resultMap, so each new
                        // report for them is checked again.
                        if (BindWatchManager.getInstance().setInfoFromJson(qcyWatchBean, allWatchs) != null){
                            addResultToLayout(qcyWatchBean);
                        }

                    }
                });
            }
        }
    }
    /**
     * Only tests whether the UDID is present and logs the stored entry's base info. Unlike the
     * earphone screen, it updates nothing on the stored bean.
     */
    public boolean checkList(QCYWatchBean qcyWatchBean){
        QCYWatchBean historyBean = resultMap.get(qcyWatchBean.getDeviceUDID());
        if (historyBean == null){
            return false;
        }
        Log.d("LocatTrackUtils", "--checkList--BaseInfo:"+historyBean.logBaseInfo());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result with request code 0x834 comes back, the environment hint is re-checked.
        if (requestCode == 0x834){
            checkEnvironment(mBinding.locationToolview);
        }
    }

}
