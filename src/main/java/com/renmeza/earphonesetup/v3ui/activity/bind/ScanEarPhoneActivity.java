/*
 * Runs the screen that scans over BLE for nearby earphone-type products and lists each recognised
 * one as a tappable row. Scan reports arrive as EventBus messages on a background thread. They are
 * matched by vendor ID against the earphone, speaker and accessory lists, stored in resultMap
 * keyed by device UDID, and then posted to the main thread to add a row. A pool task started in
 * initData repeats every 5 seconds and fades out rows whose device has not been seen for more than
 * 10 seconds. Reads and writes of resultMap from the background and pool threads are wrapped in
 * synchronized blocks.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityScanEarphoneBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v2ui.activity.DeviceVersionOnlyActivity;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ScanEarPhoneActivity extends BindBaseActivity {

    private ActivityScanEarphoneBinding mBinding;

    private BleScanManager scanManager;
    /**
     * Shared row layout params, created in initData: width -1 (match_parent) and height -2
     * (wrap_content).
     */
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Devices currently shown, keyed by getDeviceUDID(). onEventMessage and addResultToLayout fill
     * it, checkListOnLine removes stale entries, and checkList reads it to drop repeat scan
     * reports.
     */
    private HashMap<String, Devicebind> resultMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, so mBinding is already set while the base
        // class's onCreate runs.
        mBinding = ActivityScanEarphoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        mBinding.backIv.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        loadEarphoneWatchListData();

        resultMap = new HashMap<>();
        mLayoutParams = new LinearLayout.LayoutParams(-1, -2);

        Log.e("SCANLOG", "onCreate");
        // Set before startCheckThread so that the first cycle sees true and reschedules itself;
        // onDestroy clears it.
        isCheckThreadRun = true;

        scanManager = BleScanManager.getInstance(this);
        startCheckThread();

        if (scanManager!=null){
            scanManager.scanBleDevice(true);
        }

        // Each start and repeat of the ripple runs a fresh fade-in on the centre icon, so the icon
        // changes once per ripple cycle.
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
        // Tapping the environment hint asks for BLE scan permission; any exception from the
        // request is swallowed.
        mBinding.locationToolview.setOnClickListener(view -> {
            try {
                requestBleScanPermission();
            }catch (Exception ignored){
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
        // Each resume restarts the one-minute timeout and the ripple, and re-checks the
        // environment hint.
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
        // Drops pending what=32 messages on mHandler while the screen is paused; onEventMessage
        // does the same whenever a device is found.
        mHandler.removeMessages(32);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.rippleAnimationview.stopScanAnimation();
        // Stops the check loop. The pool task reads this flag only after its current check, so one
        // more checkListOnLine cycle can still run.
        isCheckThreadRun = false;

        Log.e("SCANLOG", "onDestory");
    }

    private void startImgAnimation(){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_fatein_500);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    if (allEarphones != null){
                        // Math.random() is in [0,1), so a list of 4 gives index 0..3. An empty
                        // list gives index 0, optJSONObject returns null, and the icon stays
                        // unchanged.
                        int index = (int) (Math.random() * allEarphones.length());
                        JSONObject object = allEarphones.optJSONObject(index);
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
     * Runs on the main thread, posted from onEventMessage. Adds a row at the top of the list,
     * tagged with the device so that findViewWithDevice can find it later by equals.
     */
    private void addResultToLayout(Devicebind device){
        synchronized (resultMap) {
            // Repeats the put already done in onEventMessage, so the map holds the device before
            // its row is built.
            resultMap.put(device.getDeviceUDID(), device);
        }

        LinearLayout itemLayout = (LinearLayout) getLayoutInflater().
                inflate(R.layout.item_autoscan, null);
        itemLayout.setTag(device);

        bindData2View(device, itemLayout);

        // A device unknown to EarphoneListManager is registered from the scanned record and also
        // added to the connecting map. A known one is registered from its stored record. In both
        // cases an OTA-only device opens DeviceVersionOnlyActivity with the device as Gson JSON
        // instead of connecting.
        itemLayout.setOnClickListener(view -> {

            Devicebind deviceBind = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(device);
            if (deviceBind == null){ // 新耳机
                EarphoneListManager.getInstance().addDeviceToConnectingMap(device);
                if (device.isOTAOnlyDevice()){
                    Intent intent = new Intent(this, DeviceVersionOnlyActivity.class);
                    intent.putExtra("device", new Gson().toJson(device));
                    ActivityUtils.startActivity(intent);
                }else {
                    Log.e("LocatTrackUtils", "addResultToLayout2");
                    // Makes the device current and posts EVENT_SHOW_FRAGMENT with value 2 and a
                    // main refresh. It then hands the device to BluetoothDisplayService as the
                    // single noPopDevice, starts a BT search-and-connect, and closes every
                    // activity in the bind stack.
                    EarphoneListManager.getInstance().addEarphone(device);
                    EarphoneListManager.getInstance().setCurDevice(device);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, Integer.valueOf(2)));
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));

                    ArrayList<Devicebind> list = new ArrayList<>();
                    list.add(device);
                    BluetoothDisplayService.noPopDevice = list;
                    BluetoothDisplayService.isSelectNewEarphone = true;
                    BTManager btManager = BTManager.getInstance(this);
                    btManager.initBroadcastReceiver();
                    btManager.searchAndConnectBT(device, false);
                    BindActivityStack.getInstance().finishAllActivity();
                }

            }else {
                if (device.isOTAOnlyDevice()){
                    Intent intent = new Intent(this, DeviceVersionOnlyActivity.class);
                    intent.putExtra("device", new Gson().toJson(device));
                    ActivityUtils.startActivity(intent);
                }else {
                    // The stored record is registered, but the connect below still uses the
                    // scanned device object, whose BLE MAC checkList keeps current while it stays
                    // in resultMap.
                    EarphoneListManager.getInstance().addEarphone(deviceBind);
                    EarphoneListManager.getInstance().setCurDevice(deviceBind);
                    Log.e("LocatTrackUtils", "addResultToLayout4");
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, Integer.valueOf(2)));
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));

                    ArrayList<Devicebind> list = new ArrayList<>();
                    list.add(device);
                    BluetoothDisplayService.noPopDevice = list;
                    BluetoothDisplayService.isSelectNewEarphone = true;
                    BTManager btManager = BTManager.getInstance(this);
                    btManager.initBroadcastReceiver();
                    btManager.searchAndConnectBT(device, false);
                    BindActivityStack.getInstance().finishAllActivity();
                }
            }
        });
        // Index 0 puts the newest row at the top.
        mBinding.scanresultLinearlayout.addView(itemLayout, 0, mLayoutParams);
        itemLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.window_show));
        // After the put above, the map is never empty here, so this branch always hides the tips.
        if (resultMap.isEmpty()){
            mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
        }else {
            mBinding.tipMarqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * If EarphoneListManager already knows the device, its stored record supplies the name and
     * icon and the button reads device_func_btn. Otherwise the scanned record is used with the
     * connect label. Any failure is ignored and leaves the row partly filled.
     */
    private void bindData2View(Devicebind device, View view){
        try {
            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.earphone_icon);
            TextView nameTextView = view.findViewById(R.id.item_title);
            TextView connectBtnTextView = view.findViewById(R.id.item_connecttextview);

            Devicebind deviceBind = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(device);
            if (deviceBind != null){
                device = deviceBind;
                connectBtnTextView.setText(getString(R.string.device_func_btn));
            }else {
                connectBtnTextView.setText(getString(R.string.common_connect));
            }
            nameTextView.setText(device.getName());
            simpleDraweeView.setImageURI(device.getIcon());

        }catch (Exception ignored){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage event) {
        event.getCode();
    }

    /**
     * Runs on the pool thread. Copies the map under the lock so the loop does not hold it. For
     * each device last seen more than 10,000 ms ago, it posts that device's removal to the main
     * thread. Example: lastScan 1,000 and curTime 12,500 give 11,500 > 10,000, so the device goes;
     * with lastScan 9,000 it stays.
     */
    private void checkListOnLine(){
        long curTime = new Date().getTime();

        ArrayList<Devicebind> list = new ArrayList<>();
        synchronized (resultMap) {
            list.addAll(resultMap.values());
        }
        for (Devicebind device : list){
            long lastScan = device.getLastScan();
            if ((curTime - lastScan) > 10000){ // offline 10s

                // View work must run on the main thread, so the map removal, the tip visibility
                // and the row fade-out are posted there together.
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (resultMap) {
                        resultMap.remove(device.getDeviceUDID());
                    }
                    if (resultMap.isEmpty()){
                        mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
                    }else {
                        mBinding.tipMarqueeView.setVisibility(View.GONE);
                    }
                    // The row is found now, but it is removed only after the fade-out ends.
                    int index = findViewWithDevice(device);
                    Log.e("ScanQCYEarphone", "index = "+index);
                    if (index >= 0){

                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_fateout_200);
                        View view = mBinding.scanresultLinearlayout.getChildAt(index);
                        view.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener(){
                            @Override
                            public void onAnimationStart(Animation animation) {}
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mHandler.post(() -> {
                                    // Removing by reference stays correct if children were
                                    // added or removed in the meantime.
                                    mBinding.scanresultLinearlayout.removeView(view);
                                });
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                        });
                    }
                });
            }
        }
    }
    /**
     * Scans the children top to bottom and returns the first index whose tag equals device, or -1
     * when no row matches, for example after it was already removed.
     */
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
    private boolean isCheckThreadRun = false;
    /**
     * Each run sleeps 5 s, checks, then submits a fresh task rather than looping. A device silent
     * for more than 10 s therefore disappears within about 15 s. An interrupted sleep still goes
     * on to the check.
     */
    private void startCheckThread(){
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000); // 5s
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                checkListOnLine();
                if (isCheckThreadRun){
                    startCheckThread();
                }
            }
        });
    }

    /**
     * Receives scan reports on an EventBus background thread; the message carries the mac, the
     * rssi, and a map holding the Devicebind and the raw advertising bytes. A repeat report only
     * refreshes the stored entry through checkList. A new device is matched against the product
     * lists, stamped with the scan time, starts its animation cache download, and is put into
     * resultMap before its row is posted to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public  void onEventMessage(EventBusMessage msg) {
        int code = msg.getCode();
        if (code == EventBusMessage.EVENT_QCYBLE_FOUND) {

            String mac = msg.getMessage();
            long rssi = msg.getValue();
            HashMap hashMap =(HashMap) msg.getObj();
            Devicebind devicebind = (Devicebind) hashMap.get("DeviceBind");
            byte[] advData = (byte[]) hashMap.get("advData");
            // Without any product list nothing can be matched, so reports are ignored until at
            // least one list is loaded.
            if ((allEarphones == null) && (allSpeakers == null) && (allAccessorys == null))return;

            mHandler.removeMessages(32);

            boolean checkOk = checkList(devicebind); // 判断是否有过返回
            if (!checkOk){ // 没有过返回才处理
                JSONObject productInfo = null;
                int vendorId = devicebind.getVendorIdInt();
                // Devices with either of these two vendor IDs are never listed on this screen.
                if (vendorId == 0x4D26 || vendorId == 0x4D29){
                    Log.e("自动扫描界面","排除特定机型");
                    return;
                }
                // Lookups run in the order earphones, speakers, accessories, and each later hit
                // overrides the earlier one. An ID present in both earphones and accessories
                // therefore uses the accessory entry.
                productInfo = checkVendorID(vendorId, allEarphones);
                JSONObject speakerInfo = checkVendorID(vendorId, allSpeakers);
                if (speakerInfo != null){
                    productInfo = speakerInfo;
                }
                JSONObject accessoryInfo = checkVendorID(vendorId, allAccessorys);
                if (accessoryInfo != null){
                    productInfo = accessoryInfo;
                }

                if (productInfo !=null){
                    devicebind.setInfoFromJson(false, productInfo);
                    devicebind.setLastScan(new Date().getTime());
                    MyApplication.downLoadOfflineCache(devicebind.getAnimationZip(), devicebind.getAnimationName());
                    synchronized (resultMap) {
                        // Stored here, on the background thread, so that a second report arriving
                        // before the posted addResultToLayout runs is caught by checkList and adds
                        // no duplicate row.
                        resultMap.put(devicebind.getDeviceUDID(), devicebind);
                    }
                    mHandler.post(() -> addResultToLayout(devicebind));
                }
            }

            // Logged for new and repeat reports alike, but not after the two early returns above.
            String logMsg = "mac=" + mac + "; rssi=" + rssi + ";beaconByte=" + ByteUtils.byte2Hex(advData);
            Log.e("AddDeviceActivity", logMsg);
        }

    }

    /**
     * Returns true when the UDID is already shown, refreshing its BLE MAC and lastScan so that
     * checkListOnLine keeps it. Returns false for a new device and leaves the map unchanged.
     */
    public boolean checkList(Devicebind deviceBind){
        synchronized (resultMap) {
            Devicebind historyBind = resultMap.get(deviceBind.getDeviceUDID());
            if (historyBind == null){
                return false;
            }else {
                historyBind.setBleMac(deviceBind.getBleMac());
                historyBind.setLastScan(new Date().getTime());
                return true;
            }
        }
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
