/*
 * Scans for nearby earphones, speakers, accessories and watches and shows the ones it recognises
 * in a horizontal list that the user taps to bind. EventBus found-events arrive on a background
 * thread and are matched against the loaded product catalogues. List and adapter changes are
 * posted to the main thread through mHandler. A pooled background task re-runs every five seconds
 * and drops earphone entries that have not been seen for ten seconds. Tapping an entry either
 * starts the earphone connect flow or opens the watch binding page.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityScanAllDeviceBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v2ui.activity.DeviceVersionOnlyActivity;
import com.renmeza.earphonesetup.v3ui.adapter.ScanAllDeviceAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;
import com.renmeza.qcylibrary.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ScanAllDeviceActivity extends BindBaseActivity {

    private ActivityScanAllDeviceBinding mBinding;
    /**
     * Known earphones keyed by device UDID. The EventBus thread, the check thread and the main
     * thread all touch this map, so every access synchronizes on the map itself.
     */
    private HashMap<String, Devicebind> resultMap = new HashMap<>();
    /**
     * Watches already listed, keyed by UDID and guarded the same way as resultMap. checkListOnLine
     * never reads it, so watch entries do not expire.
     */
    private HashMap<String, QCYWatchBean> watchMap = new HashMap<>();

    private BleScanManager scanManager;

    /**
     * Keeps the self-rescheduling check task in startCheckThread alive. Setting it to false stops
     * the loop after the current pass.
     */
    private boolean isCheckThreadRun;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Backing list for the adapter. It is changed only inside runnables posted to mHandler, so the
     * main thread is the only writer.
     */
    private List<BLEDevice> scanDataList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;

    private long lastTimeMillis;

    private ScanAllDeviceAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityScanAllDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
        requestBleScanPermission();
        BleScanManager.getInstance(mContext).addWatchScanFlag(2);

        // The two strings are joined with an ampersand, so "A" and "B" give "A&B".
        StringJoiner joiner = new StringJoiner("&");
        String addYourEarphoneTxt = getString(R.string.add_your_earphone);
        joiner.add(addYourEarphoneTxt);
        String txtProductsSpeaker = getString(R.string.txt_products_speaker);
        joiner.add(txtProductsSpeaker);
        mBinding.addEarphoneTv.setText(joiner.toString());

    }

    @Override
    public void initListener() {
        // Returning false leaves the long press unconsumed, so it has no effect.
        mBinding.titleTextview.setOnLongClickListener(v -> {
            return false;
        });
        mBinding.backIv.setOnClickListener(v -> {
            finish();
        });
        //与手表交互
        mBinding.addWatchLayout.setOnClickListener(v -> {
            // The watch flow continues to checkWatchBindTip only when checkOneWatchBind returns
            // true.
            if (BindWatchManager.getInstance().checkOneWatchBind(ScanAllDeviceActivity.this)) {
                checkWatchBindTip();
            }
        });
        //与耳机交互
        mBinding.addEarphoneLayout.setOnClickListener(v -> {
            startActivity(new Intent(ScanAllDeviceActivity.this, ScanEarPhoneActivity.class));
        });
        //展示全部商品
        mBinding.allProductsLayout.setOnClickListener(v -> {
            startActivity(new Intent(ScanAllDeviceActivity.this, AllProductsActivity.class));
        });
        //请求蓝牙扫描权限
        mBinding.locationToolview.setOnClickListener(v -> {
            // Any exception thrown while asking for the scan permission is swallowed, so a failed
            // request leaves the screen unchanged.
            try {
                requestBleScanPermission();
            } catch (Exception exception) {
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("LocatTrackUtils", "onItemClick:" + position);
            // The position can be stale if a removal was posted after the list was drawn, so it is
            // checked against the current size before use.
            if (scanDataList.size() > position) {
                BLEDevice bleDevice = scanDataList.get(position);
                // Each list item is either an earphone record or a watch bean, and the concrete
                // type decides which binding flow runs.
                if (bleDevice instanceof Devicebind) {
                    onClickEarphone((Devicebind) bleDevice);
                } else if (bleDevice instanceof QCYWatchBean) {
                    //手表连接
                    if (BindWatchManager.getInstance().checkOneWatchBind(ScanAllDeviceActivity.this)) {
                        QCYWatchBean qcyWatchBean = (QCYWatchBean) bleDevice;
                        BindWatchManager.getInstance().setBindingWatchProduct(qcyWatchBean);
                        Intent intent = new Intent(ScanAllDeviceActivity.this, BindingActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        loadEarphoneWatchListData();

        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        Log.e("SCANLOG", "onCreate");

        // The flag is set before the first task is submitted so that the first pass reschedules
        // itself.
        isCheckThreadRun = true;
        scanManager = BleScanManager.getInstance(this);
        startCheckThread();

        if (scanManager != null) {
            scanManager.scanBleDevice(true);
        }

        mBinding.rippleAnimationview.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        List<String> noticeList = new ArrayList<>();
        noticeList.add(getString(R.string.v2_scan_tip1));
        noticeList.add(getString(R.string.v2_scan_tip2));
        noticeList.add(getString(R.string.v2_scan_tip3));
        mBinding.tipMarqueeView.startWithList(noticeList);

        mLinearLayoutManager = new LinearLayoutManager(this);
        // The scan results scroll sideways instead of stacking.
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.scanRv.setLayoutManager(mLinearLayoutManager);
        //创建adapter
        mAdapter = new ScanAllDeviceAdapter();
        // 8 dp is added on every side of each item, so neighbouring cards end up 16 dp apart.
        int topBottom = DimenUtil.dp2px(this, 8);
        int leftRight = DimenUtil.dp2px(this, 8);
        BaseDecoration baseDecoration = new BaseDecoration(leftRight, topBottom, leftRight, topBottom);
        mBinding.scanRv.addItemDecoration(baseDecoration);
        mBinding.scanRv.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        startTimeOut1Min();
        mBinding.rippleAnimationview.startAnimation();
        //检查环境权限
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
        // Cancels pending code-32 messages, which handlerManager turns into the "no device found"
        // dialog, so that dialog cannot appear after the screen is left.
        mHandler.removeMessages(32);
        Log.e("SCANLOG", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.rippleAnimationview.stopScanAnimation();
        // The check task sees this only after waking from its sleep, so one more checkListOnLine
        // pass can run after destroy.
        isCheckThreadRun = false;
        Log.e("SCANLOG", "onDestory");
    }

    /**
     * Binds a tapped earphone. If EarphoneListManager has no saved entry for it, the scanned
     * record is put in the connecting map and used throughout. Otherwise the saved entry is stored
     * and made current, but the connect call still uses the scanned record. OTA-only devices skip
     * all of this and open the version page with the record as JSON.
     */
    private void onClickEarphone(Devicebind devicebind) {
        Devicebind curDevice = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(devicebind);
        // Sent as the value of the show-fragment event.
        Integer refreshType = 2;
        if (curDevice == null) {
            EarphoneListManager.getInstance().addDeviceToConnectingMap(devicebind);
            if (devicebind.isOTAOnlyDevice()) {
                Intent intent = new Intent(this, DeviceVersionOnlyActivity.class);
                intent.putExtra("device", new Gson().toJson(devicebind));
                ActivityUtils.startActivity(intent);
            } else {
                //保存到耳机列表
                EarphoneListManager.getInstance().addEarphone(devicebind);
                //设置当前耳机
                EarphoneListManager.getInstance().setCurDevice(devicebind);

                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "",
                        0, refreshType));
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                ArrayList<Devicebind> devicebinds = new ArrayList<>();
                devicebinds.add(devicebind);

                // Publishes this one device and the new-selection flag through static fields on
                // BluetoothDisplayService before connecting. The receiver is initialised before
                // searchAndConnectBT runs.
                BluetoothDisplayService.noPopDevice = devicebinds;
                BluetoothDisplayService.isSelectNewEarphone = true;
                BTManager btManager = BTManager.getInstance(ScanAllDeviceActivity.this);
                btManager.initBroadcastReceiver();
                btManager.searchAndConnectBT(devicebind, false);
            }
        } else {
            // The OTA-only check happens after the lookup, so a new OTA-only device still enters
            // the connecting map in the first branch.
            if (devicebind.isOTAOnlyDevice()) {
                Intent intent = new Intent(this, DeviceVersionOnlyActivity.class);
                intent.putExtra("device", new Gson().toJson(devicebind));
                ActivityUtils.startActivity(intent);
            } else {
                //保存到耳机列表
                EarphoneListManager.getInstance().addEarphone(curDevice);
                //设置当前耳机
                EarphoneListManager.getInstance().setCurDevice(curDevice);

                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "",
                        0, refreshType));
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                ArrayList<Devicebind> devicebinds = new ArrayList<>();
                devicebinds.add(devicebind);

                BluetoothDisplayService.noPopDevice = devicebinds;
                BluetoothDisplayService.isSelectNewEarphone = true;
                BTManager btManager = BTManager.getInstance(ScanAllDeviceActivity.this);
                btManager.initBroadcastReceiver();
                btManager.searchAndConnectBT(devicebind, false);
            }

        }
        //绑定后结束当前所有界面
        BindActivityStack.getInstance().finishAllActivity();
    }

    /**
     * Copies the map under the lock and then scans the copy, so the lock is not held while
     * deciding what to remove. A device is removed when now minus lastScan exceeds 10000 ms. With
     * lastScan 100000 and now 110500 the gap is 10500 and the device goes. With now 110000 the gap
     * is exactly 10000 and it stays.
     */
    private void checkListOnLine() {

        long cur_time = (new Date()).getTime();

        ArrayList<Devicebind> tmpList = new ArrayList<>();
        synchronized (resultMap) {
            tmpList.addAll(resultMap.values());
        }

        for (Devicebind devicebind : tmpList) {
            if ((cur_time - devicebind.getLastScan()) > 1000 * 10) {   //10s没扫描到就移除

                Log.e("LocatTrackUtils", "-----------checkListOnLine");
                synchronized (resultMap) {
                    resultMap.remove(devicebind.getDeviceUDID());
                }
                // List and view changes must run on the main thread, so only the map removal
                // happens here on the pool thread.
                mHandler.post(() -> {
                    scanDataList.remove(devicebind);
                    //更新状态
                    mAdapter.setList(scanDataList);
                    if (scanDataList.size() == 0) {
                        mBinding.scanRv.setVisibility(View.GONE);
                    } else {
                        mBinding.scanRv.setVisibility(View.VISIBLE);
                    }

                });
            }
        }

    }


    /**
     * Each submitted task sleeps 5000 ms, prunes stale devices, then submits a fresh task while
     * the flag is still set. The result is a pass roughly every five seconds. An interrupt only
     * prints the trace, and the pass still runs.
     */
    private void startCheckThread() {
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {

            @Override
            public void run() {
                Log.e("LocatTrackUtils", "------startCheckThread");
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                checkListOnLine();
                if (isCheckThreadRun) {
                    startCheckThread();
                }
            }
        });
    }

    /**
     * BACKGROUND mode delivers off the main thread, which is why the found handlers post every UI
     * change to mHandler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventBusMessage event) {
        switch (event.getCode()) {
            //查找耳机
            case EventBusMessage.EVENT_QCYBLE_FOUND:
                foundEarphone(event);
                break;
            // 查找手表
            case EventBusMessage.EVENT_WATCH_FOUND:
                //收到搜索手表的回调
                foundWatch(event);
                break;
        }
    }

    private void foundWatch(EventBusMessage event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any watch result cancels the pending code-32 no-device dialog.
        mHandler.removeMessages(32);
        event.getMessage();
        event.getValue();

        QCYWatchBean qcyWatchBean = (QCYWatchBean) event.getObj();
        if (qcyWatchBean != null) {
            // Watches are deduplicated by UDID only, and once listed they get no timestamp
            // refresh.
            if (checkWatchMap(qcyWatchBean)) {
                return;
            }

            // Only watches that setInfoFromJson matches against allWatchs (non-null result) are
            // shown.
            if (BindWatchManager.getInstance().setInfoFromJson(qcyWatchBean, allWatchs) != null) {
                mHandler.post(()->{
                    // watchMap is filled inside this posted runnable. A second event for the same
                    // watch can pass checkWatchMap before the runnable runs, and the contains
                    // check keeps it from being added twice.
                    if (!scanDataList.contains(qcyWatchBean)) {
                        scanDataList.add(qcyWatchBean);
                        mAdapter.addData(qcyWatchBean);
                    }

                    synchronized (watchMap) {
                        watchMap.put(qcyWatchBean.getDeviceUDID(), qcyWatchBean);
                    }
                    if (scanDataList.size() == 0) {
                        mBinding.scanRv.setVisibility(View.GONE);
                    } else {
                        mBinding.scanRv.setVisibility(View.VISIBLE);
                    }
                });
            }
            lastTimeMillis = currentTimeMillis;
        }
    }

    private void foundEarphone(EventBusMessage event) {
        //耳机
        event.getMessage();
        event.getValue();
        // The event object is a map holding the scan record under "DeviceBind" and the raw
        // advertisement bytes under "advData".
        HashMap<String, Object> deviceMap = (HashMap<String, Object>) event.getObj();
        Devicebind devicebind = (Devicebind) deviceMap.get("DeviceBind");
        byte[] advertisementData = (byte[]) deviceMap.get("advData");
        // With no catalogue loaded, nothing can be matched, so the event is ignored.
        if (allEarphones == null && allSpeakers == null && allAccessorys == null) {


            return;
        }

        mHandler.removeMessages(32);
        // Already-listed devices only get their MAC and timestamp refreshed here and are not
        // re-added.
        if (checkList(devicebind)) {
            return;
        }

        int vendorID = devicebind.getVendorIdInt();
        // These two vendor IDs are never listed, whatever the catalogues contain.
        if (vendorID != 19750 && vendorID != 19753) {

            // The catalogues are checked in the order earphones, speakers, accessories, and a
            // later non-null match overwrites an earlier one. If a vendor ID appears in both
            // earphones and speakers, the speaker JSON is used.
            JSONObject jsonObject = checkVendorID(vendorID, allEarphones);
            if (jsonObject == null)
                jsonObject = null;

            JSONObject jsonObject1 = checkVendorID(vendorID, allSpeakers);
            if (jsonObject1 != null)
                jsonObject = jsonObject1;

            JSONObject jsonObject2 = checkVendorID(vendorID, allAccessorys);
            if (jsonObject2 != null)
                jsonObject = jsonObject2;

            if (jsonObject != null) {
                devicebind.setInfoFromJson(false, jsonObject);


                // Starts the ten-second freshness window that checkListOnLine measures against.
                devicebind.setLastScan((new Date()).getTime());
                // Fetches the device's animation archive by its zip and name as soon as the device
                // is recognised.
                MyApplication.downLoadOfflineCache(devicebind.getAnimationZip(), devicebind.getAnimationName());


                Log.e("LocatTrackUtils", "BLE-MAC:" + devicebind.getBleMac());
                mHandler.post(() -> {


                    // Adding to resultMap here, on the main thread, means a repeat event that
                    // arrives before this runs can reach this point again. The contains check
                    // guards the list in that case.
                    if (!scanDataList.contains(devicebind)) {
                        scanDataList.add(devicebind);
                    }

                    synchronized (resultMap) {
                        resultMap.put(devicebind.getDeviceUDID(), devicebind);
                    }
                    //更新状态
                    mAdapter.setList(scanDataList);
                    if (scanDataList.isEmpty()) {
                        mBinding.scanRv.setVisibility(View.GONE);
                    } else {
                        mBinding.scanRv.setVisibility(View.VISIBLE);
                    }

                });

            }
        } else {
            // 针对特定机型，排除
            Log.e("自动扫描界面", "排除特定机型");
        }
    }


    /**
     * Returns true when the UDID is already known. In that case it updates the stored record
     * rather than the new one: the stored record takes the latest BLE MAC and a fresh lastScan,
     * which keeps it from expiring.
     */
    public boolean checkList(Devicebind dv) {
        Devicebind devicebind;
        synchronized (resultMap) {
            devicebind = resultMap.get(dv.getDeviceUDID());
        }
        if (devicebind == null) {
            return false;
        } else {
            devicebind.setBleMac(dv.getBleMac());

            devicebind.setLastScan((new Date()).getTime());
            return true;
        }
    }

    /**
     * A presence test on the UDID only. It reports whether the watch is already listed and changes
     * nothing.
     */
    public boolean checkWatchMap(QCYWatchBean watchBean) {
        QCYWatchBean tempBean;
        synchronized (watchMap) {
            tempBean = watchMap.get(watchBean.getDeviceUDID());
        }
        if (tempBean != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handlerManager(Message message1) {
        switch (message1.what) {
            // Code 32 opens the no-device dialog. In the cancel callback, Bluetooth is closed and
            // then reopened 1000 ms later through mHandler. Both callbacks return true.
            case 32:
                DialogUtilsV2.createMessageDialog(ScanAllDeviceActivity.this,
                        getString(R.string.v2_dialog_noearphone_title),
                        getString(R.string.v2_dialog_noearphone_tip),
                        getString(R.string.v2_company_retry),
                        getString(R.string.add_search_rebtn),
                        new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onCancel() {
                                ClassisBluetoothManager.getInstance().closeBluetooth();

                                ScanAllDeviceActivity.this.mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ClassisBluetoothManager.getInstance().openBluetooth();

                                    }
                                },1000);
                                return true;
                            }

                            @Override
                            public boolean onOk() {
                                return true;
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 2100 comes back, the environment and permission state
        // is checked again.
        if (requestCode == 2100) {
            checkEnvironment(mBinding.locationToolview);
        }
    }

    /**
     * MAIN-mode subscriber that only logs event codes 4 and 6 and ignores all other codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage event) {
        switch (event.getCode()) {
            case 4:
                Log.e("BindWatchManager", "---------------蓝牙打开");
                break;
            case 6:
                Log.e("BindWatchManager", "---------------蓝牙断开");
                break;
        }
    }

}
