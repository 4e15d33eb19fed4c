/*
 * Shows a scanning screen that lists nearby earphones found over BLE and lets the user pick one to
 * connect to or open. onCreate starts the earphone catalog request, the BLE scan and a repeating
 * stale-check task. Scan results arrive as EventBus messages on a background thread and are
 * matched by vendor id against the catalog, and new ones are posted to the main thread to become
 * rows. resultMap, keyed by device UDID, is shared by the EventBus thread, the check task and the
 * main thread, and is guarded by synchronizing on itself. Rows not refreshed by a scan for over 10
 * seconds fade out and are removed, and a one-minute timer shows a no-earphone dialog; onResume
 * arms it, and a scan result or onPause cancels it.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.BaseFragment;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.FragmentV2ScanqcyearphoneBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.activity.DeviceVersionOnlyActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2EarphoneListActivity;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScanQCYEarphoneFragment extends BaseFragment {

    private FragmentV2ScanqcyearphoneBinding mBinding;
    private LayoutInflater mInflater;
    private LinearLayout.LayoutParams mLayoutParams;
    private BleScanManager scanManager;
    /**
     * Held so checkEnvironment shows at most one open-Bluetooth dialog at a time; each button
     * clears it so a later resume can ask again.
     */
    private Dialog requestBluetoothDialog;

    /**
     * Devices currently shown, keyed by getDeviceUDID(); puts, gets, removes and copies
     * synchronize on the map itself because the EventBus background thread, the check task and the
     * main thread all touch it.
     */
    private HashMap<String, Devicebind> resultMap;
    //本逻辑使用的线程是否运行
    private boolean isCheckThreadRun;

    /**
     * Earphone catalog from ControlpanelJSONManager. It stays null until the loadListData callback
     * fires; until then scan results are ignored and the icon animation keeps its current image.
     */
    private JSONArray allEarphones;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The catalog request is started before the scan; scan results that arrive before the
        // catalog are dropped in onEventMessage.
        loadListData();
        resultMap = new HashMap<>();
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, reused for every result row.
        mLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        Log.e("SCANLOG", "onCreate");

        // Set before the first check task is queued, since each run only resubmits itself while
        // this is true.
        isCheckThreadRun = true;
        scanManager = BleScanManager.getInstance(getContext());
        startCheckThread();
        if (scanManager != null) {
            scanManager.scanBleDevice(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBinding.rippleAnimationview.stopScanAnimation();

        //停止检测线程
        isCheckThreadRun = false;
        Log.e("SCANLOG", "onDestory");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentV2ScanqcyearphoneBinding.inflate(inflater, container, false);
        initScanedListView();
        // The device icon only closes this fragment; the list icon closes it and also opens the
        // earphone list activity.
        mBinding.deviceiconImg.setOnClickListener(v -> getFragmentManager().popBackStack());
        mBinding.earphonelistImg.setOnClickListener(v -> {
            getFragmentManager().popBackStack();
            startActivity(new Intent(getContext(), V2EarphoneListActivity.class));
        });

        // Ties the icon fade-in to the ripple: each start or repeat of the ripple loads a fresh
        // fade-in, which picks a new random catalog icon.
        mBinding.rippleAnimationview.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                startImgAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                startImgAnimation();
            }
        });

        mBinding.locationToolview.setOnClickListener(v -> {
            try {
                // If the host is not a BaseActivity the cast throws ClassCastException, which the
                // empty catch absorbs, so the tap does nothing.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.requestBleScanPermission();
            } catch (Exception e) {

            }
        });



        // The three scan tips cycle in the marquee; onStart starts the flipping and onStop stops
        // it, and the marquee is hidden while any result row exists.
        List<String> tips = new ArrayList<>();
        tips.add(getString(R.string.v2_scan_tip1));
        tips.add(getString(R.string.v2_scan_tip2));
        tips.add(getString(R.string.v2_scan_tip3));
        mBinding.tipMarqueeView.startWithList(tips);


        return mBinding.getRoot();
    }

    /**
     * Fades the icon out and, when that ends, calls startImgAnimation so another icon fades in.
     */
    private void startHideImgAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_fateout_200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startImgAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.iconSimpleview.startAnimation(animation);

    }

    private void startImgAnimation() {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_fatein_500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The icon stays as it is until the list has come. Math.random() is below 1, so r
                // stays inside the array; with 8 entries r is 0 to 7.
                if (allEarphones != null) {
                    int r = (int) (Math.random() * allEarphones.length());
                    mBinding.iconSimpleview.setImageURI(allEarphones.optJSONObject(r).optString("icon"));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.iconSimpleview.startAnimation(animation);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes false to the display service while this screen is resumed; onPause passes true
        // again.
        BluetoothDisplayService.setWindowPop(false);
        // Armed before the environment check, so the no-earphone dialog can appear even while
        // Bluetooth is off. Any scan result received after the catalog has loaded cancels the
        // timer, and nothing here re-arms it until the next resume.
        startTimeOut1Min();
        mBinding.rippleAnimationview.startAnimation();
        checkEnvironment();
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

    /**
     * Runs on the main thread, posted from onEventMessage, which has already put the device in
     * resultMap; the put here stores the same object under the same key.
     */
    private void addResultToLayout(Devicebind devicebind) {
        synchronized (resultMap) {
            resultMap.put(devicebind.getDeviceUDID(), devicebind);
        }
        Devicebind finalDevicebind = devicebind;
        // Each row is tagged with its Devicebind so that findViewWithDevice can locate it later by
        // equals.
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.item_autoscan, null);
        layout.setTag(devicebind);

        bindData2View(devicebind, layout);

        layout.setOnClickListener(v -> {
            // A non-null item means the earphone is already saved in EarphoneListManager; that
            // decides which object is saved and made current below.
            Devicebind deviceItem = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(finalDevicebind);
            if (deviceItem == null) {
                EarphoneListManager.getInstance().addDeviceToConnectingMap(finalDevicebind);
                //跳转到最后的界面
                if (finalDevicebind.isOTAOnlyDevice()) {
                    Intent intent = new Intent(getContext(), DeviceVersionOnlyActivity.class);
                    intent.putExtra("device", new Gson().toJson(finalDevicebind));
                    ActivityUtils.startActivity(intent);
                } else {
                    // For an earphone not yet saved, the scanned object itself is saved and made
                    // current before the detail fragment is requested.
                    EarphoneListManager.getInstance().addEarphone(finalDevicebind);
                    EarphoneListManager.getInstance().setCurDevice(finalDevicebind);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, 2));
                    //通知列表界面刷新一下
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                    //记录不弹窗的设备并开始连接
                    ArrayList<Devicebind> devicebinds = new ArrayList<>();
                    devicebinds.add(finalDevicebind);
                    // noPopDevice is replaced by a one-item list rather than appended to, so only
                    // this device is recorded.
                    BluetoothDisplayService.noPopDevice = devicebinds;
                    BluetoothDisplayService.isSelectNewEarphone = true;
                    BTManager manager = BTManager.getInstance(getContext());
                    manager.initBroadcastReceiver();
                    manager.searchAndConnectBT(finalDevicebind, false);
                }
                // Both the OTA-only path and the connect path close this fragment after starting
                // their action.
                getFragmentManager().popBackStack();
            } else {
                //已在列表中的耳机使用列表中的数据
                //跳转到最后的界面
                if (finalDevicebind.isOTAOnlyDevice()) {
                    Intent intent = new Intent(getContext(), DeviceVersionOnlyActivity.class);
                    intent.putExtra("device", new Gson().toJson(finalDevicebind));
                    ActivityUtils.startActivity(intent);
                } else {

                    // For a saved earphone the stored item is made current, but the connection
                    // below is still started with the freshly scanned object, which carries the
                    // latest BLE MAC from checkList.
                    EarphoneListManager.getInstance().addEarphone(deviceItem);
                    EarphoneListManager.getInstance().setCurDevice(deviceItem);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, 2));
                    //通知列表界面刷新一下
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                    //记录不弹窗的设备并开始连接
                    ArrayList<Devicebind> devicebinds = new ArrayList<>();
                    devicebinds.add(finalDevicebind);
                    BluetoothDisplayService.noPopDevice = devicebinds;
                    BluetoothDisplayService.isSelectNewEarphone = true;
                    BTManager manager = BTManager.getInstance(getContext());
                    manager.initBroadcastReceiver();
                    manager.searchAndConnectBT(finalDevicebind, false);
                }
                getFragmentManager().popBackStack();
            }
        });

        //设置属性并显示
        mBinding.scanresultLinearlayout.addView(layout, 0, mLayoutParams);
        layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.window_show));
        // The device was just put in resultMap, so this hides the tip marquee; only
        // checkListOnLine emptying the map shows it again.
        if (resultMap.isEmpty()) {
            mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
        } else {
            mBinding.tipMarqueeView.setVisibility(View.GONE);
        }

    }


    /**
     * When the device is already saved, its stored item supplies the name and icon and the button
     * reads device_func_btn; otherwise the scanned data is used with common_connect. An exception
     * leaves the row filled only as far as it got.
     */
    private void bindData2View(Devicebind deviceBind, View parentView) {
        try {
            SimpleDraweeView earphoneIcon = parentView.findViewById(R.id.earphone_icon);
            TextView title = parentView.findViewById(R.id.item_title);
            TextView connectTextView = parentView.findViewById(R.id.item_connecttextview);
            Devicebind deviceItem = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(deviceBind);
            if (deviceItem != null) {
                deviceBind = deviceItem;
                connectTextView.setText(getString(R.string.device_func_btn));
            } else {
                connectTextView.setText(getString(R.string.common_connect));
            }
            title.setText(deviceBind.getName());

            earphoneIcon.setImageURI(deviceBind.getIcon());

        } catch (Exception e) {

        }

    }


    /**
     * With Bluetooth off, only the enable dialog is handled and the location banner is left as it
     * was. With Bluetooth on, the banner is shown exactly when SettingUtils reports no scan
     * permission.
     */
    private void checkEnvironment() {
        if (!ClassisBluetoothManager.getInstance().isBluetoothEnable()) {
            try {
                if (requestBluetoothDialog == null) {
                    requestBluetoothDialog = DialogUtilsV2.createMessageDialog(getContext(), getResources().getString(R.string.main_openbluetooth), getResources().getString(R.string.main_openbluetooth_tip), getString(R.string.button_ok), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            ClassisBluetoothManager.getInstance().openBluetooth();
                            requestBluetoothDialog = null;
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            requestBluetoothDialog = null;
                            return true;
                        }
                    });
                    requestBluetoothDialog.show();
                }
            } catch (Exception e) {

            }
            return;
        }

        if (SettingUtils.hasScanPermission()) {
            mBinding.locationToolview.setVisibility(View.GONE);
        } else {
            mBinding.locationToolview.setVisibility(View.VISIBLE);
        }
    }


    private void startTimeOut1Min() {
        // Removing first keeps a single pending timeout, so each resume restarts the full 60_000
        // ms wait instead of queuing a second dialog.
        myHandler.removeMessages(32);
        myHandler.sendEmptyMessageDelayed(32, 60_000);
    }

    @Override
    public void onPause() {
        super.onPause();
        BluetoothDisplayService.setWindowPop(true);
        // Cancelling here keeps the timeout dialog from firing while the screen is in the
        // background.
        myHandler.removeMessages(32);
        Log.e("SCANLOG", "onPause");
    }


    private void loadListData() {
        ControlpanelJSONManager.getInstance().requestAllEarphoneList(new ControlpanelJSONManager.OnEarphoneListReceive() {
            @Override
            public void onListReceive(JSONArray allEarphones) {
                // Only stores the array; readers check it for null before using it.
                ScanQCYEarphoneFragment.this.allEarphones = allEarphones;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        message.getCode();
    }


    /**
     * 每5秒检测一次，超过10秒没有新消息的耳机就从列表中移除。
     */
    private void checkListOnLine() {
        // Example: a device last scanned at 0 ms is kept at a check at 10_000 ms, since the test
        // is strictly greater. It is removed at the next check, around 15_000 ms.
        long curTime = new Date().getTime();
        // The values are copied under the lock so the loop does not iterate the map while the
        // EventBus thread adds to it.
        ArrayList<Devicebind> values = new ArrayList<>();
        synchronized (resultMap) {
            values.addAll(resultMap.values());
        }
        for (Devicebind value : values) {
            if (curTime - value.getLastScan() > 10_000) {
                // This runs on a pool thread, so the map removal and all view work are posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Skips removals that were queued just before onDestroy cleared the flag.
                    if (!isCheckThreadRun) {
                        return;
                    }
                    synchronized (resultMap) {
                        resultMap.remove(value.getDeviceUDID());
                    }
                    if (resultMap.isEmpty()) {
                        mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tipMarqueeView.setVisibility(View.GONE);
                    }

                    // The row is looked up when the runnable runs. With -1 no row carries this
                    // device's tag, and only the map entry is dropped.
                    int index = findViewWithDevice(value);
                    Log.e("ScanQCYEarphone", "index = " + index);
                    if (index >= 0) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_fateout_200);
                        View row = mBinding.scanresultLinearlayout.getChildAt(index);
                        row.startAnimation(animation);

                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Removal is deferred out of the animation callback. The row
                                // itself is removed because the row list may have changed since the
                                // index was taken.
                                new Handler().post(() -> {
                                    mBinding.scanresultLinearlayout.removeView(row);
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                });

            }
        }
    }


    /**
     * Compares each result row's tag with Devicebind.equals in order and returns the first
     * matching index, or -1 when none matches.
     */
    private int findViewWithDevice(Devicebind devicebind) {

        int childCount = mBinding.scanresultLinearlayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            Object tag = mBinding.scanresultLinearlayout.getChildAt(i).getTag();
            if (devicebind.equals(tag)) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Each run sleeps 5_000 ms, checks the list, then submits a new run while isCheckThreadRun
     * holds, so one more check can still run after onDestroy. An interrupt only cuts the wait
     * short.
     */
    private void startCheckThread() {
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5_000);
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


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventBusMessage message) {
        int id = message.getCode();
        if (id == EventBusMessage.EVENT_QCYBLE_FOUND) {
            String mac = message.getMessage();
            long rssi = message.getValue();
            HashMap<String, Object> info = (HashMap<String, Object>) message.getObj();
            Devicebind devicebind = (Devicebind) info.get("DeviceBind");
            byte[] advData = (byte[]) info.get("advData");

            // Before the catalog arrives, results are dropped and the one-minute timeout keeps
            // running.
            if (allEarphones == null) {
                return;
            }

            myHandler.removeMessages(32);
            //将新的耳机加入
            if (!checkList(devicebind)) {
                int vid = devicebind.getVendorIdInt();
                // Devices with these two vendor ids are never listed, whatever the catalog holds.
                if (vid == 19750 || vid == 19753) {
                    Log.e("自动扫描界面", "排除特定机型");
                    return;
                }
                JSONObject find = null;
                // The first catalog entry whose vendorID equals the device's wins. Entries that
                // fail to parse are logged and skipped, and a device with no match is not shown.
                for (int i = 0; i < allEarphones.length(); i++) {
                    try {
                        JSONObject oObj = allEarphones.getJSONObject(i);
                        int jsonvid = oObj.getInt("vendorID");
                        if (jsonvid == vid) {
                            find = oObj;
                            break;
                        }

                    } catch (Exception e) {
                        Log.e("DisplayService", "解析JSON错误。");
                    }
                }
                if (find != null) {
                    devicebind.setInfoFromJson(false, find);
                    devicebind.setLastScan(new Date().getTime());
                    // Called for each matched device that checkList did not find in the map,
                    // before the row is queued.
                    MyApplication.downLoadOfflineCache(devicebind.getAnimationZip(), devicebind.getAnimationName());
                    Devicebind finalDevicebind = devicebind;
                    boolean isNewDevice;
                    // Check and insert share one synchronized block, so two scan events for the
                    // same UDID cannot both post a row even if both passed checkList.
                    synchronized (resultMap) {
                        isNewDevice = !resultMap.containsKey(devicebind.getDeviceUDID());
                        if (isNewDevice) {
                            resultMap.put(devicebind.getDeviceUDID(), devicebind);
                        }
                    }
                    if (isNewDevice) {
                        myHandler.post(() -> addResultToLayout(finalDevicebind));
                    }
                }


            }
            Log.e("AddDeviceActivity", "mac=" + mac + "; rssi=" + rssi + ";beaconByte=" + ByteUtils.byte2Hex(advData));
        }
    }

    /**
     * Returns true when the UDID is already in resultMap, after copying the new BLE MAC into the
     * stored object and stamping its lastScan with now; the stored object is updated, not the
     * argument.
     */
    public boolean checkList(Devicebind devicebind) {
        Devicebind originDevice;
        synchronized (resultMap) {
            originDevice = resultMap.get(devicebind.getDeviceUDID());
        }
        if (originDevice == null) {
            return false;
        } else {
            originDevice.setBleMac(devicebind.getBleMac());
            originDevice.setLastScan(new Date().getTime());
            return true;
        }
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        // what 32 is the one-minute timeout queued by startTimeOut1Min.
        if (msg.what == 32) {
            DialogUtilsV2.createMessageDialog(getContext(), getString(R.string.v2_dialog_noearphone_title),
                    getString(R.string.v2_dialog_noearphone_tip),
                    getString(R.string.v2_company_retry),
                    getString(R.string.add_search_rebtn),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {

                            return true;
                        }

                        // This button turns Bluetooth off and back on after 1000 ms; the other
                        // button only closes the dialog.
                        @Override
                        public boolean onCancel() {
                            ClassisBluetoothManager.getInstance().closeBluetooth();
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ClassisBluetoothManager.getInstance().openBluetooth();
                                }
                            },1000);
                            return true;
                        }
                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2100 the Bluetooth and permission state is checked again when the
        // result comes back.
        if (requestCode == 2100) {
            checkEnvironment();
        }
    }

    private void initScanedListView() {
    }

}
