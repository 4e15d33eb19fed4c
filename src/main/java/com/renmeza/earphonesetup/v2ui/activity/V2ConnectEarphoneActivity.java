/*
 * Drives one earphone's connection screen, bringing up the classic Bluetooth link (pairing, then
 * headset and A2DP) and the BLE data link, and closing once both are up. onCreate picks the
 * earphone, starts a classic search, a BLE scan and a broadcast receiver, and may start BLE at
 * once. Search results, bus events, broadcasts and delayed handler messages then feed
 * checkBluetoothConnectStatus and startConnectBLE. These share the currentEarphone,
 * isClassConnecting and isConnectEarphone fields. onDestroy stops the search and hands any
 * unfinished BLE connect to the connect manager.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityV2ConnectdevieBinding;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2ConnectEarphoneActivity extends BaseActivity {

    private ActivityV2ConnectdevieBinding mBinding;
    /**
     * The earphone being connected; it comes from the intent or the list manager, and onDestroy
     * sets it to null, which is why several callbacks check it before use.
     */
    private Devicebind currentEarphone;
    private QCYConnectManager qcyConnectManager;
    private BroadcastReceiver mBluetoothReceiver;

    private boolean isBluetoothRestart;
    private BleScanManager scanManager;
    /**
     * Candidate JSON configs matched by name; it stays null when the earphone already has a valid
     * BLE address, so advert matching in onMessageReceiveBackground only runs for earphones
     * without one.
     */
    private ArrayList<JSONObject> selectJSONObjects;
    /**
     * Set once an advert's vendor ID has matched, so later adverts for the same screen are
     * ignored.
     */
    private boolean isConnectEarphone;
    /**
     * Guards classic pairing and connecting so that only the first matching search result starts
     * it; it is cleared on A2DP connect or disconnect and on loss of bonding, so a later result
     * can retry.
     */
    private boolean isClassConnecting;
    /**
     * Classic devices seen by the current search, keyed by address; checkBluetoothConnectStatus
     * looks here first.
     */
    private HashMap<String, BluetoothDevice> classicDeviceList = new HashMap<>();

    /**
     * Connect-failure dialog; it is kept so that a second failure event doesn't stack another
     * dialog, and so a later BLE connect can dismiss it.
     */
    private Dialog requestBluetoothDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityV2ConnectdevieBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The intent extra takes priority over the list manager's current device.
        if (getIntent().hasExtra("deviceBind")) {
            currentEarphone = (Devicebind) getIntent().getSerializableExtra("deviceBind");
        } else {
            currentEarphone = EarphoneListManager.getInstance().getCurDevice();
        }

        qcyConnectManager = QCYConnectManager.getInstance(this);

        // With no earphone there is nothing to connect, so the screen closes at once and the rest
        // of setup is skipped.
        if (currentEarphone == null) {
            ToastManager.show(this, getString(R.string.v2_common_dataerror));
            finish();
            return;
        }
        scanManager = BleScanManager.getInstance(V2ConnectEarphoneActivity.this);

        initView();

        //先判断BLE已不已经连接了
        if (StringUtils.isBleMac(currentEarphone.getBleMac())) {
            LogToFile.e("BLE数据链路", "连接界面初始化，准备连接BLE -- " + currentEarphone.getBleMac());
            // Already BLE-connected: close only if the classic link is also up. At this point
            // classicDeviceList is still empty because the search starts below, so the check falls
            // through to its bonded-device lookup and starts no pairing.
            if (currentEarphone.isBleConnected()) {
                if (checkBluetoothConnectStatus(currentEarphone.getMac(), currentEarphone.getOtherMac())) {
                    finish();
                }
            } else {
                // For devices where isQCCDevice() or isBESDevice() is true, BLE waits for the
                // classic link; other devices connect BLE straight away.
                if (currentEarphone.isQCCDevice() || currentEarphone.isBESDevice()) {
                    if (checkBluetoothConnectStatus(currentEarphone.getMac(), currentEarphone.getOtherMac())) {
                        startConnectBLE();
                    }
                } else {
                    startConnectBLE();
                }
            }
        } else {
            // Without a BLE address the device must be found by scanning, so the configs for this
            // name are kept for the vendor-ID match done when adverts arrive.
            selectJSONObjects = new ArrayList<>();
            selectJSONObjects.addAll(ControlpanelJSONManager.getInstance().findEarphoneJsonWithName(currentEarphone.getName()));
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
            for (int i = 0; i < selectJSONObjects.size(); i++) {
                LogToFile.e("ConnectEarphone", "selectJson = " + selectJSONObjects.get(i));
            }
        }

        // Both searches run whichever branch was taken above; their results arrive through the
        // search callback and the event bus.
        startClassicBluetooth();

        scanBleDevice();

        initBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the classic search started in onCreate so its callbacks don't outlive the screen.
        qcyConnectManager.stopSearch();

        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
        }

        // If BLE is still down when leaving, the connect is handed to the manager so it continues
        // without this screen.
        if (currentEarphone != null && StringUtils.isBleMac(currentEarphone.getBleMac())) {
            LogToFile.e("BLE数据链路", "连接界面销毁，判断到未连接BLE，准备开始连接 -- " + currentEarphone.getBleMac());
            if (currentEarphone.isBleDisconnected()) {
                LogToFile.e("BLE数据链路", "连接界面销毁，判断到未连接BLE，开始连接 -- " + currentEarphone.getBleMac());
                qcyConnectManager.connectBLE(currentEarphone.getBleMac(), true);
            }
        }
        // Pending delayed startConnectBLE calls may still run after this; with currentEarphone
        // null they return false and do nothing.
        qcyConnectManager = null;
        currentEarphone = null;
        scanManager = null;
    }

    /**
     * Loads the earphone's step image with animation autoplay and fills the two text lines. The
     * second line is the "describe" field of the first object in the step JSON; if that string
     * isn't a JSON array, the exception is only printed and the text is left as it was.
     */
    private void initView() {
        if (currentEarphone != null) {
            Uri uri = Uri.parse(currentEarphone.getStepImg());

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)//设置uri
                    .setAutoPlayAnimations(true) //设置自动播放动画
                    .build(); //创建控制器
            mBinding.deviceIconimage.setController(controller);

            mBinding.connectInfo1Text.setText(getString(R.string.v2_connectearphone_connect, currentEarphone.getName()));
            try {
                JSONArray jsonArray = new JSONArray(currentEarphone.getStepString());
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                String subString = jsonObject.optString("describe");
                mBinding.connectInfo2Text.setText(subString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the connect manager's result, or false when there is no earphone or when the connect
     * was deferred. For a device where isQCCDevice() is true and its classic link is not yet up,
     * it reschedules itself every 7 s until that link is connected.
     */
    private boolean startConnectBLE() {
        if (currentEarphone != null) {
            if (currentEarphone.isQCCDevice() && !ClassicBtUtil.isClassicBtConnected(currentEarphone.getMac(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                //如果是高通的产品，先连经典蓝牙7S后再连BLE
                mHandler.postDelayed(this::startConnectBLE, 7000);
                return false;
            }
            return qcyConnectManager.connectBLE(currentEarphone.getBleMac(), true);
        }
        return false;
    }


    /**
     * Searches for classic devices with the request settings (20000, 6), caching every result and
     * starting pairing or connection for the earphone's own address.
     */
    private void startClassicBluetooth() {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(20000, 6)
                .build();

        qcyConnectManager.startSearchDevice(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                LogToFile.e("ConnectActivity", "经典蓝牙搜索开始");

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Every device is cached, even unrelated ones, so later calls to
                // checkBluetoothConnectStatus can find the earphone under either of its addresses.
                classicDeviceList.put(device.getAddress(), device.device);
                if (currentEarphone != null && StringUtils.isBleMac(currentEarphone.getBleMac())) {
                    // Only the earphone's main or other address counts, and only while no classic
                    // attempt is in progress; the found address is passed twice so the lookup hits
                    // this exact device.
                    if (!isClassConnecting && (device.getAddress().equals(currentEarphone.getMac()) || device.getAddress().equals(currentEarphone.getOtherMac()))) {
                        isClassConnecting = true;
                        LogToFile.e("ConnectActivity", "判断是否需要连接经典蓝牙，判断到蓝牙地址是同一个");
                        checkBluetoothConnectStatus(device.getAddress(), device.getAddress());
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                LogToFile.e("ConnectActivity", "经典蓝牙搜索结束了");
            }

            @Override
            public void onSearchCanceled() {
                LogToFile.e("ConnectActivity", "经典蓝牙搜索取消了");
            }
        });
    }

    /**
     * Runs on a bus background thread, so it only matches the advert and starts connecting; the UI
     * work happens in the main-thread handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageReceiveBackground(EventBusMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case EventBusMessage.EVENT_QCYBLE_FOUND:
                if (currentEarphone == null) {
                    return;
                }
                if (isConnectEarphone) {
                    return;
                }

                // Null here means the earphone already had a BLE address at creation, so scan
                // results are not needed for matching.
                if (selectJSONObjects == null) {
                    return;
                }

                String bleMac = messageEvent.getMessage();
                HashMap<String, Object> deviceMap = (HashMap<String, Object>) messageEvent.getObj();
                Devicebind deviceBind = (Devicebind) deviceMap.get("DeviceBind");
                byte[] advData = (byte[]) deviceMap.get("advData");

                // Reads the first two advert bytes as a big-endian 16-bit vendor ID; the 0xff00
                // mask drops sign extension, so bytes 0x92, 0x34 give 0x9234 = 37428 and not a
                // negative number. The advert must hold at least two bytes.
                int vendorID = (advData[0] << 8 & 0xff00) + (advData[1] & 0xff);
                for (int i = 0; i < selectJSONObjects.size(); i++) {
                    JSONObject json = selectJSONObjects.get(i);
                    if (json.optInt("vendorID") == vendorID) {
                        // Marked before connecting so adverts that keep arriving don't start a
                        // second attempt.
                        isConnectEarphone = true;
                        currentEarphone.refreshInfoFromAVData(advData);
                        // The scanned BLE address is adopted only when the refreshed advert data
                        // does not report isNoBattery().
                        if(!currentEarphone.isNoBattery()){
                            currentEarphone.setBleMac(bleMac);
                        }

                        // Registers the earphone as connecting before the BLE attempt starts.
                        EarphoneListManager.getInstance().addDeviceToConnectingMap(currentEarphone);
                        LogToFile.e("BLE数据链路", "连接界面，准备连接BLE -- " + bleMac + ", " + currentEarphone.getBleMac() + ", isQCC = " + currentEarphone.isQCCDevice() + ", left=" + currentEarphone.getLeftBattery());

                        // Same rule as in onCreate: for these device types BLE waits for the
                        // classic link, retrying after 7 s if it is not up yet.
                        if (currentEarphone.isQCCDevice() || currentEarphone.isBESDevice()) {
                            if (checkBluetoothConnectStatus(currentEarphone.getMac(), currentEarphone.getOtherMac())) {
                                startConnectBLE();
                            } else {
                                LogToFile.e("BLE数据链路", "是高通的，7S后再连BLE");
                                mHandler.postDelayed(this::startConnectBLE, 7000);
                            }
                        } else {
                            startConnectBLE();
                        }
                        // This break leaves only the for loop; the return after it ends the case.
                        break;
                    }
                }
                return;
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage messageEvent) {
        super.onMessageReceive(messageEvent);
        switch (messageEvent.getCode()) {
            case EventBusMessage.EVENT_BLE_CONNECTED:
                // Any BLE connection closes a showing failure dialog, even one for another
                // address.
                if (requestBluetoothDialog != null) {
                    requestBluetoothDialog.dismiss();
                    requestBluetoothDialog = null;
                }
                String bleMac = messageEvent.getMessage();
                // Only our earphone's address counts; the connect timeout message 12 is cancelled
                // and the manager's send-time flag is set.
                if (bleMac.equals(currentEarphone.getBleMac())) {
                    mHandler.removeMessages(12);
                    qcyConnectManager.setSendTime(true);
                    LogToFile.e("ConnectActivity", "判断是否需要连接经典蓝牙，BLE连接成功的时候");
                    // Both links up means setup is done, so the earphone becomes the current
                    // device and the screen closes; otherwise message 19 rechecks the classic link
                    // 10 s later.
                    if (checkBluetoothConnectStatus(currentEarphone.getMac(), currentEarphone.getOtherMac())) {
                        LogToFile.e("ConnectActivity", "BLE 连接成功，经典蓝牙也连接了");
                        EarphoneListManager.getInstance().setCurDevice(currentEarphone);
                        finish();
                    } else {
                        LogToFile.e("ConnectActivity", "BLE 连接成功，但经典蓝牙没有连接，超时10S等待经典蓝牙");
                        mHandler.removeMessages(19);
                        mHandler.sendEmptyMessageDelayed(19, 10000);
                    }
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));

                }
                return;
            case EventBusMessage.EVENT_BLE_CONNECTFINISH:
                // Only a value of 1 shows the failure dialog, and only if none is showing already.
                if ((messageEvent.getValue() == 1)) {
                    String title = getString(R.string.dialog_connect_fail);
                    String message = getString(R.string.dialog_connect_fail_tip);
                    if (requestBluetoothDialog == null || !requestBluetoothDialog.isShowing()) {
                        requestBluetoothDialog = DialogUtilsV2.createMessageDialog(this, title, message, getString(R.string.dialog_cancel), getString(R.string.add_search_rebtn), new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onCancel() {
                                // This callback turns Bluetooth off and back on 1 s later as a
                                // recovery step; the other callback just closes the dialog.
                                ClassisBluetoothManager.getInstance().closeBluetooth();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ClassisBluetoothManager.getInstance().openBluetooth();
                                    }
                                }, 1000);
                                return true;
                            }

                            @Override
                            public boolean onOk() {
                                return true;
                            }
                        });
                        requestBluetoothDialog.show();
                    }

                }
                return;
            // Each start of a connect for our earphone restarts a 10 s delayed message 12 carrying
            // the address; a later successful connect removes it.
            case EventBusMessage.EVENT_BLE_STARTCONNECTING:
                bleMac = messageEvent.getMessage();
                if (currentEarphone != null && currentEarphone.getBleMac().equals(bleMac)) {
                    mHandler.removeMessages(12);
                    Message timeoutMessage = mHandler.obtainMessage(12, bleMac);
                    mHandler.sendMessageDelayed(timeoutMessage, 10 * 1000);
                    Log.e("SPPConnect", "messageCode = " + messageEvent.getCode());
                }
                return;

        }
    }


    /**
     * Returns true only when the earphone's classic device is bonded and connected. As side
     * effects, a cached but unbonded device starts bonding, and a bonded but unconnected one
     * starts headset and A2DP connection; both return false, and the bond or A2DP broadcast later
     * drives the next step. A device not in the search cache is only looked up through the adapter
     * and checked, with no pairing or connect attempt.
     */
    private boolean checkBluetoothConnectStatus(String classicMac, String classsicOtherMac) {
        // The main address is tried first, then the other address.
        BluetoothDevice classicList = classicDeviceList.get(classicMac);
        if (classicList == null) {
            classicList = classicDeviceList.get(classsicOtherMac);
        }
        if (classicList != null) {
            //判断是否已经配对
            if (classicList.getBondState() == BluetoothDevice.BOND_NONE) {
                LogToFile.e("ConnectActivity", "配对 " + classicList.getName() + ", " + classicList.getAddress());

                classicList.createBond();
                //开始配对
                return false;
            }

            // Bonding and connection are separate steps, so a bonded device may still need its
            // headset and A2DP profiles connected.
            if (!ClassicBtUtil.isClassicBtConnected(classicList.getAddress(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                ClassicBtUtil.connectHeadsetAndA2dp(classicList.getAddress(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), ClassisBluetoothManager.getInstance().getmBluetoothHeadset(), ClassisBluetoothManager.getInstance().getmBluetoothA2dp());
                LogToFile.e("ConnectActivity", "连接 " + classicList.getName() + ", " + classicList.getAddress());
                //开始连接
                return false;
            }
            return true;
        } else {
            BluetoothDevice bluetoothDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), classicMac, classsicOtherMac);
            if (bluetoothDevice == null) {
                return false;
            } else {
                return ClassicBtUtil.isClassicBtConnected(bluetoothDevice.getAddress(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending 10 s classic-link check so the tip screen isn't opened while this
        // screen is not in front; starting that tip screen also pauses this one.
        mHandler.removeMessages(19);
        BluetoothDisplayService.setWindowPop(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothDisplayService.setWindowPop(false);
        // With Bluetooth off, nothing here can work, so the user is asked to turn it on; the
        // loading view shown on OK is hidden by the adapter state broadcast.
        if (!ClassisBluetoothManager.getInstance().isBluetoothEnable()) {
            String title = getString(R.string.common_openbluetooth);
            String message = getString(R.string.common_openbluetooth_tip);
            DialogUtilsV2.createMessageDialog(this, title, message, getString(R.string.button_ok), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                @Override
                public boolean onOk() {
                    showLoadingProgressView();
                    ClassisBluetoothManager.getInstance().openBluetooth();
                    return true;
                }

                @Override
                public boolean onCancel() {
                    return true;
                }
            }).show();
        }
    }

    public void onBackClickAction(View view) {
        onBackPressed();
    }


    /**
     * Listens for adapter on/off, A2DP connection and bond changes, which continue the steps begun
     * by checkBluetoothConnectStatus; onDestroy unregisters it.
     */
    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        mBluetoothReceiver = new BluetoothChangeReceiver();
        // From Android O on, the receiver is registered as not exported, so only broadcasts the
        // system may deliver to unexported receivers reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mBluetoothReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBluetoothReceiver, filter);
        }
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what) {
            case 19:
                LogToFile.e("ConnectActivity", "判断是否需要连接经典蓝牙，BLE连接成功，超时检查经典蓝牙是否连接");
                if (!checkBluetoothConnectStatus(currentEarphone.getMac(), currentEarphone.getOtherMac())) {
                    Intent intent = new Intent(this, ShowConnectBluetoothTipActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    /**
     * Runs on the main thread and moves the connection forward on adapter, A2DP and bond
     * broadcasts.
     */
    private class BluetoothChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    hideLoadingProgressView();
                    // Waits 2 s after the adapter turns on before rescanning for BLE devices.
                    if (state == BluetoothAdapter.STATE_ON) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanBleDevice();
                            }
                        }, 2000);

                    } else if (state == BluetoothAdapter.STATE_OFF && isBluetoothRestart) {
                        // Finishes a deliberate restart: the adapter is turned back on only when
                        // isBluetoothRestart is set, and the flag is cleared so this happens once.
                        ClassisBluetoothManager.getInstance().openBluetooth();
                        isBluetoothRestart = false;
                    }
                }
                break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    LogToFile.e("AddEarphone", "ACTION_CONNECTION_STATE_CHANGED" + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1));
                    switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                        case BluetoothProfile.STATE_CONNECTED:
                            // A classic connection cancels the pending classic-link check; the
                            // screen closes if BLE is already up, or when starting BLE returns
                            // true.
                            mHandler.removeMessages(19);
                            isClassConnecting = false;
                            if (currentEarphone != null && currentEarphone.isBleConnected()) {
                                EarphoneListManager.getInstance().setCurDevice(currentEarphone);
                                finish();
                            } else {
                                if (startConnectBLE()) {
                                    EarphoneListManager.getInstance().setCurDevice(currentEarphone);
                                    finish();
                                }
                            }

                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            // A dropped A2DP link clears the guard so the next search result can
                            // retry.
                            isClassConnecting = false;
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogToFile.e("ConnectActivity", "配对状态改变，status=" + status);
                    // The device's current bond state decides the step; the logged status is for
                    // logging only.
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDED:
                            LogToFile.e("ConnectActivity", "判断是否需要连接经典蓝牙，经典蓝牙配对完成");
                            // Once bonded, the same check moves on to connecting the headset and
                            // A2DP profiles.
                            checkBluetoothConnectStatus(device.getAddress(), device.getAddress());
                            break;
                        case BluetoothDevice.BOND_NONE:
                            // Lost or failed bonding clears the guard so pairing can be tried
                            // again.
                            isClassConnecting = false;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Starts a BLE scan and schedules message 23 after 20 s; removing any pending one first keeps
     * a single message queued when the scan restarts, for example after Bluetooth turns back on.
     */
    public void scanBleDevice() {
        if (scanManager != null) {
            scanManager.scanBleDevice(true);
            mHandler.removeMessages(23);
            mHandler.sendEmptyMessageDelayed(23, 20 * 1000);
        }
    }


}
