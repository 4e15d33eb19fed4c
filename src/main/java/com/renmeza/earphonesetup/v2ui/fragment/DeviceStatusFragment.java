/*
 * Shows the connection and battery state of the currently selected earphone and starts searching
 * or connecting when the user taps the empty state. Every handler re-reads the current device from
 * EarphoneListManager instead of keeping it, and the views switch between four states: searching,
 * connecting, disconnected and connected. BLE state arrives through EventBus events and BTManager
 * listener callbacks. Delayed handler messages with what 12, 3 and 36 open a short SPP session,
 * close it again, and show the disconnected view; handlerManager acts on all three. Battery
 * notifications arrive on a background thread and are compared with a snapshot, so the UI is
 * redrawn only when a value changes.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.databinding.FragmentV2DeviceStatusBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.BluetoothSPPManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.RemoteViewManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.ClearInfoBean;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneColorBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.ShowBleTipActivity;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogDeviceColorSelect;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * The subscriber is registered in onCreate and unregistered in onDestroy, so events can arrive
 * while no view exists; most handlers then write straight into mBinding.
 */
public class DeviceStatusFragment extends BaseFragment {

    /**
     * Snapshot of the battery levels and charging flags taken by refreshBatteryStatus. The
     * background battery handler compares against it to skip redraws when nothing changed.
     */
    private int lastLeftBattery;
    private int lastRightBattery;
    private int lastBoxBattery;
    private boolean lastChargeLeft;
    private boolean lastChargeRight;
    private boolean lastChargeBox;

    /**
     * Set in onCreateView and never cleared here. The show*View helpers and the event handlers use
     * it without a null check; only refreshConnectStatus guards against null.
     */
    private FragmentV2DeviceStatusBinding mBinding;

    /**
     * initView creates these items once, and the show*View helpers later reassign their msg text
     * in place without building a new list.
     */
    private MyMarqueeItem marquee1;
    private MyMarqueeItem marquee2;
    private MyMarqueeItem marquee3;
    private MarqueeView<MyMarqueeItem> marqueeView;

    /**
     * Singleton obtained in initBTManager; this fragment replaces its listener, so search
     * callbacks go to whichever instance set the listener last.
     */
    private BTManager btManager;
    /**
     * Colour variants for the current vendor ID, loaded in the background by
     * refreshColorSelectTip; the colour picker opens only if it holds at least one entry.
     */
    private ArrayList<EarphoneColorBean> colorBeanList;
    /**
     * Recreated for each SPP session in handlerManager (what 12) and closed and released on what
     * 3.
     */
    private BluetoothSPPManager sppManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Both sit on the fragment lifecycle, not
        // the view lifecycle, so events keep arriving between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // 12：延时打开SPP通道
        myHandler.removeMessages(12);

        // If BLE is not yet connected, an SPP open is scheduled 10 s ahead with the BLE MAC as
        // obj. A later BLE connect removes what 12 so the open never runs, and the handler drops
        // it if the current device has changed in the meantime.
        Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
        if (deviceBind != null && !deviceBind.isBleConnected()) {
            Message spp_connect = myHandler.obtainMessage(12, deviceBind.getBleMac());
            myHandler.sendMessageDelayed(spp_connect, 10000);
        }
        Log.e("Fragment生命周期","status onCreate");
        initBTManager();
    }

    /**
     * Installs the search callbacks. startSearchOrConnecting calls this again if btManager is
     * still null before it starts a classic search.
     */
    private void initBTManager(){
        btManager = BTManager.getInstance(getContext());
        btManager.setListener(new BTManager.BTManagerListener() {
            @Override
            public void onSearchStarted() {
                showSearchingView();
            }

            @Override
            public void onSearchStoped() {
                // After a classic search ends, the view follows the BLE state: connected, still
                // connecting, or idle. In the idle case it also starts a BLE connect as a
                // fallback.
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                LogToFile.e("DeviceStatus", "btManager Stop Search" + devicebind);
                if(devicebind != null){
                    if (devicebind.isBleConnected()) {
                        showConnectedView();
                    } else {
                        if (devicebind.isBleConnecting()) {
                            showSearchingView();
                        } else {
                            // showStopSearchView changes nothing while isSelectNewEarphone is
                            // true, so during an active selection the view stays as it was while
                            // the BLE connect starts.
                            showStopSearchView();
                            QCYConnectManager.getInstance(getContext()).connectBLE(devicebind.getBleMac(), true);
                        }
                    }
                }
            }

            // Same state choice as onSearchStoped, except that no BLE connect is started after a
            // cancel.
            @Override
            public void onSearchCancel() {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                LogToFile.e("DeviceStatus", "btManager经典蓝牙搜索取消了" + devicebind);
                if(devicebind != null) {
                    if (devicebind.isBleConnected()) {
                        showConnectedView();
                    } else {
                        if (devicebind.isBleConnecting()) {
                            showSearchingView();
                        } else {
                            showStopSearchView();
                        }
                    }
                }
            }

            // A classic connection makes that device the current one, and BLE is connected to it
            // right away so battery and control data can follow.
            @Override
            public void onBTConnected(Devicebind devicebind) {
                EarphoneListManager.getInstance().setCurDevice(devicebind);
                QCYConnectManager.getInstance(getContext()).connectBLE(devicebind.getBleMac(), true);
            }
        });
    }

    /**
     * Vendor ID of the last notice request, so each vendor ID is fetched once per fragment
     * instance. It starts at 0, so a device whose vendor ID is 0 is never queried.
     */
    private int lastCheckID = 0;
    /**
     * Asks the server for a cleaning notice for the current vendor ID. The notice card is shown
     * only if the response has code 200 and its data parses, the data's model string contains the
     * decimal vendor ID, and the user has not closed it before for this BLE MAC.
     */
    private void checkClearTip(){
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if(devicebind != null){
            // Example: vendor IDs 4660, 4660, 4661, 4660 lead to three requests; the repeated 4660
            // is skipped only when it comes straight after itself.
            if(lastCheckID == devicebind.getVendorIdInt()){
                return;
            }
            lastCheckID = devicebind.getVendorIdInt();
            HTTPApi.clearEarphoneNotifyAlter(devicebind.getVendorIdInt(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String msg) {
                    // Callbacks may run off the main thread, so every view change is posted to the
                    // UI thread.
                    ThreadUtils.runOnUiThread(()->{
                        mBinding.clearInfoLayout.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject json) throws IOException {
                    try {
                        int code = json.optInt("code");
                        if(code == 200){
                            JSONObject data = json.optJSONObject("data");
                            if(data != null){
                                // A code-200 response with a "data" object is mapped onto
                                // ClearInfoBean with Gson. A parse error lands in the catch below,
                                // which hides the card.
                                ClearInfoBean clearInfoBean = new Gson().fromJson(data.toString(), ClearInfoBean.class);
                                if(clearInfoBean != null){
                                    Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                                    // Before matching, the current device is read again, because
                                    // it may have changed while the request was in flight.
                                    if(devicebind != null && clearInfoBean.getModel().contains(""+devicebind.getVendorIdInt())){
                                        // The shown flag is stored per BLE MAC, so closing the
                                        // notice hides it for this earphone only. Another earphone
                                        // of the same model still sees it.
                                        boolean hasClear = SPUtils.getInstance().getBoolean("clear_info_"+devicebind.getBleMac(), false);
                                        if(!hasClear){
                                            ThreadUtils.runOnUiThread(()->{
                                                mBinding.clearInfoLayout.setVisibility(View.VISIBLE);
                                                mBinding.clearTitleTextview.setText(clearInfoBean.getTitle());
                                                mBinding.clearInfoTextview.setText(clearInfoBean.getContent());
                                                mBinding.clearOkBtn.setText(clearInfoBean.getConfirmButtonName());
                                                // The confirm button opens the URL in the rich-text
                                                // page only if a URL was sent; with an empty URL the
                                                // tap does nothing.
                                                mBinding.clearOkBtn.setOnClickListener(ok_v->{
                                                    //点击跳转
                                                    if(!TextUtils.isEmpty(clearInfoBean.getUrl())){
                                                        Intent intent =new Intent(getContext(), CommonRichTextActivity.class);
                                                        intent.putExtra("url",clearInfoBean.getUrl());
                                                        intent.putExtra("jumpType",2);
                                                        startActivity(intent);
                                                    }
                                                });
                                                // Only the close button records the dismissal; the
                                                // confirm button leaves the notice to show again
                                                // next time.
                                                mBinding.clearCloseBtn.setOnClickListener(close_v->{
                                                    mBinding.clearInfoLayout.setVisibility(View.GONE);
                                                    SPUtils.getInstance().put("clear_info_"+devicebind.getBleMac(), true);
                                                });
                                            });
                                        }
                                        // The early return skips the hide below. The card is
                                        // therefore hidden only when the code is not 200, the data
                                        // or bean is missing, the model does not match, or an
                                        // exception is thrown.
                                        return;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        Log.e("getNoti", "Exception--" + e.getMessage());
                        e.printStackTrace();
                    }
                    ThreadUtils.runOnUiThread(()->{
                        mBinding.clearInfoLayout.setVisibility(View.GONE);
                    });
                }
            });
        }
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("Fragment生命周期","status onDestroy");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding has to exist before initView, because initView wires every click listener
        // through it.
        mBinding = FragmentV2DeviceStatusBinding.inflate(layoutInflater, viewGroup, false);
        Log.e("Fragment生命周期","status onCreateView");
        initView();
        return mBinding.getRoot();
    }

    /**
     * Always starts a BLE scan first. For a non-virtual device that the classic adapter can
     * resolve from its main or other MAC, it connects BLE directly. Otherwise it marks a
     * new-earphone selection and starts a classic search through btManager. Returns the current
     * device, which may be null, for the tip screen.
     */
    public Devicebind startSearchOrConnecting(){
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        // The scan starts even when no device is selected; the argument is not used inside
        // scanBleDevice.
        scanBleDevice(devicebind);
        if (devicebind != null) {
            if(!devicebind.isVirtualDevice()){
                //非虚拟设备，且能找到经典蓝牙设备时，直接连接BLE
                BluetoothDevice device = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), devicebind.getMac(), devicebind.getOtherMac());
                // A null result means neither MAC is known to the adapter, so a classic search is
                // needed to find the device first.
                if(device != null){
                    QCYConnectManager.getInstance(getContext()).connectBLE(devicebind.getBleMac(), true);
                    return devicebind;
                }
            }

            // 首先经典蓝牙进行搜索，
            BluetoothDisplayService.isSelectNewEarphone = true;
            // Any exception from the classic search setup is swallowed, but the flag set above
            // stays true.
            try {
                if(btManager == null){
                    initBTManager();
                }
                // The broadcast receiver is set up again before each search, so a search also
                // works after the receiver has been released.
                btManager.initBroadcastReceiver();
                btManager.searchAndConnectBT(devicebind, false);
            } catch (Exception e) {
            }

        }
        return devicebind;
    }

    /**
     * If null is passed, it falls back to the current device. If that is also null, nothing opens.
     * The tip screen gets only the BLE MAC, not the object.
     */
    public void showConnectTipActivity(Devicebind deviceBind){
        if(deviceBind == null){
            deviceBind = EarphoneListManager.getInstance().getCurDevice();
            if(deviceBind == null){
                return;
            }
        }
        Intent intent =new Intent(getContext(), ShowBleTipActivity.class);
        intent.putExtra("deviceBind", deviceBind.getBleMac());
        startActivity(intent);
        // Zero animation IDs make the tip screen appear without a transition.
        if(getActivity() != null){
            getActivity().overridePendingTransition( 0, 0);
        }
    }

    /**
     * The view's tag stores the URL that was last loaded. When refreshConnectStatus runs again
     * with the same URL, no new controller is built, so the animation does not restart.
     */
    private void setGIFImg(SimpleDraweeView imgView, String url){
        if(url == null){
            return;
        }
        if(url.equals(imgView.getTag())){
            return;
        }
        Uri uri = Uri.parse(url);
        DraweeController brandsController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        imgView.setController(brandsController);
        // The tag is set only after the controller is installed, so a later call with the same URL
        // returns at the equals check above.
        imgView.setTag(url);
    }

    //刷新连接状态
    public void refreshConnectStatus(){
        // Can run from onResume or an event before the view is created; without a binding there is
        // nothing to update.
        if(mBinding == null){
            return;
        }
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if(devicebind != null){
            mBinding.noconnectText2.setText(devicebind.getName());
            setGIFImg(mBinding.noconnectDeviceImg, devicebind.getStepImg());

            // Each feature badge follows one flag of the device, and visibility is set in both
            // branches, so switching devices never leaves a stale badge.
            if(devicebind.isHiRes()){
                mBinding.hiresImage.setVisibility(View.VISIBLE);
            }else{
                mBinding.hiresImage.setVisibility(View.GONE);
            }
            if(devicebind.isLDAC()){
                mBinding.ldacImage.setVisibility(View.VISIBLE);
            }else{
                mBinding.ldacImage.setVisibility(View.GONE);
            }

            // Both Bluetooth marker views appear only when getBluetoothVer returns exactly 3; any
            // other value hides both.
            if(devicebind.getBluetoothVer() == 3){
                mBinding.bluetoothFlagview.setVisibility(View.VISIBLE);
                mBinding.bluetoothFlagview2.setVisibility(View.VISIBLE);
            } else {
                mBinding.bluetoothFlagview.setVisibility(View.GONE);
                mBinding.bluetoothFlagview2.setVisibility(View.GONE);
            }

            if(devicebind.getTagFlag() == 1){
                mBinding.algorithmFlagview2.setVisibility(View.VISIBLE);
            } else {
                mBinding.algorithmFlagview2.setVisibility(View.GONE);
            }
            //显示连接状态
            LogToFile.e("Fragment生命周期","devstatus initview " + devicebind.getBleMac() + " " + devicebind.isBleConnected() + ", " + devicebind.isBleConnecting());
            // Order of precedence: connected, then connecting, then an active new-earphone search,
            // then disconnected. Battery data is redrawn only in the connected case.
            if (devicebind.isBleConnected()) {
                //连接状态
                showConnectedView();
                refreshBatteryStatus();
            }else {
                if (devicebind.isBleConnecting()){
                    showConnectingView();
                }else {
                    if (BluetoothDisplayService.isSelectNewEarphone) {
                        //正在扫描
                        showSearchingView();
                    }else {
                        //断开状态
                        showDisconnectView();
                    }
                }
            }
        }
    }


    /**
     * Builds the two tip items and the click listeners. marquee2 ends with "!" when the BLE
     * scanner has not yet seen any device; the show*View helpers reapply the same rule later.
     */
    private void initView() {
        if (mBinding != null) {
            List<MyMarqueeItem> infoList = new ArrayList<>();
            marquee1 = new MyMarqueeItem(getString(R.string.v2_scan_tip1));
            marquee1 = new MyMarqueeItem(getString(R.string.v2_scan_tip1));
            // The same "!" rule is used in showSearchingView, showConnectingView and
            // showDisconnectView, so the second tip reads alike in every state.
            if(BleScanManager.getInstance(getContext()).isHasScanedDevice()){
                marquee2 = new MyMarqueeItem(getString(R.string.v2_scan_tip2));
            }else{
                marquee2 = new MyMarqueeItem(getString(R.string.v2_scan_tip2) + "!");
            }
            infoList.add(marquee1);
            infoList.add(marquee2);
            mBinding.tipMarqueeView.startWithList(infoList);

            // A tap on the empty state starts the search or connect and then opens the tip screen
            // for the same device.
            mBinding.noconnectLayout.setOnClickListener((view)->{
                Devicebind devicebind = startSearchOrConnecting();
                showConnectTipActivity(devicebind);
            });
            // All four battery info icons open the same tip dialog.
            mBinding.leftInfoImg.setOnClickListener((v)->{
                showBatteryTipDialog();
            });
            mBinding.singleInfoImg.setOnClickListener((v)->{
                showBatteryTipDialog();
            });
            mBinding.rightInfoImg.setOnClickListener((v)->{
                showBatteryTipDialog();
            });
            mBinding.boxInfoImg.setOnClickListener((v)->{
                showBatteryTipDialog();
            });
            // The colour picker opens only once refreshColorSelectTip has loaded at least one
            // colour; until then the tap does nothing.
            mBinding.cconnectImgLayout.setOnClickListener((v)->{
                if(colorBeanList != null && !colorBeanList.isEmpty()) {
                    XPopup.Builder builder = new XPopup.Builder(getContext());
                    DialogDeviceColorSelect popView = new DialogDeviceColorSelect(getContext(), colorBeanList);
                    builder.asCustom(popView).show();
                }
            });
        }
    }


    /**
     * Both buttons return true and no button text is passed, so the dialog only shows the battery
     * info text.
     */
    private void showBatteryTipDialog(){
        DialogUtilsV2.createMessageDialog(getContext(), getString(R.string.common_tip), getString(R.string.battery_info_tip) , "", "", new DialogUtilsV2.CommonDialogListener() {
            @Override
            public boolean onCancel() {
                return true;
            }

            @Override
            public boolean onOk() {
                return true;
            }
        }).show();
    }


    /**
     * 刷新电量信息
     */
    private void refreshBatteryStatus(){
        // The snapshot fields are written before the connection check, so the background battery
        // handler compares against up-to-date values even when nothing is drawn.
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            devicebind.logBattery();
            lastLeftBattery = devicebind.getLeftBatterySrc();
            lastRightBattery = devicebind.getRightBatterySrc();
            lastBoxBattery = devicebind.getBoxBatterySrc();
            lastChargeLeft = devicebind.isLeftCharging();
            lastChargeRight = devicebind.isRightCharging();
            lastChargeBox = devicebind.isBoxCharging();
            // Nothing is drawn when BLE is down or the device reports no battery. In that case the
            // battery layouts keep whatever the current view state set.
            if(!devicebind.isBleConnected() || devicebind.isNoBattery()){
                return;
            }
            long startTime = System.currentTimeMillis();
            LogToFile.e("refreshBatteryStatus","refreshBatteryStatus " + startTime);
            // Makes sure the connected layout is showing before it is filled; this does nothing if
            // it already shows.
            showConnectedView();

            //更新电量信息显示
            mBinding.leftBatteryView.setBatteryValue(devicebind.getLeftBattery());
            // The single-earbud layout reuses the left earbud's level and charging flag.
            mBinding.singleBatteryView.setBatteryValue(devicebind.getLeftBattery());
            mBinding.leftBatteryView.setChanage(devicebind.isLeftCharging());
            mBinding.singleBatteryView.setChanage(devicebind.isLeftCharging());

            mBinding.rightBatteryView.setBatteryValue(devicebind.getRightBattery());
            mBinding.rightBatteryView.setChanage(devicebind.isRightCharging());

            mBinding.boxBatteryView.setBatteryValue(devicebind.getBoxBattery());
            mBinding.boxBatteryView.setChanage(devicebind.isBoxCharging());

            mBinding.leftDeviceImgview.setImageURI(devicebind.getLeftImg());
            mBinding.rightDeviceImgview.setImageURI(devicebind.getRightImg());

            mBinding.leftBatteryText.setText(devicebind.getLeftBattery() + "%");
            mBinding.singleBatteryText.setText(devicebind.getLeftBattery() + "%");

            mBinding.rightBatteryText.setText(devicebind.getRightBattery() + "%");
            mBinding.boxBatteryText.setText(devicebind.getBoxBattery() + "%");

            // A non-TWS device shows one battery with the left values and hides the right image.
            // batteryLayout is set to INVISIBLE rather than GONE, so it still takes up space.
            if(devicebind.isNotTWS()){
                //不是TWS
                mBinding.singleBatteryLayout.setVisibility(View.VISIBLE);
                mBinding.batteryLayout.setVisibility(View.INVISIBLE);
                mBinding.rightDeviceImgview.setVisibility(View.GONE);

            }else{
                // TWS
                mBinding.singleBatteryLayout.setVisibility(View.GONE);
                mBinding.batteryLayout.setVisibility(View.VISIBLE);
                mBinding.rightDeviceImgview.setVisibility(View.VISIBLE);

                //充电盒电量无效时隐藏
                if (devicebind.getBoxBattery() > 0 && devicebind.getBoxBattery() <= 100) {
                    // Only levels from 1 to 100 count as valid. For example, a box level of 0 or
                    // 101 hides the box layout, and 85 shows it.
                    mBinding.boxBatteryLayout.setVisibility(View.VISIBLE);
                }else{
                    mBinding.boxBatteryLayout.setVisibility(View.GONE);
                }

                // An invalid earbud level hides only the percent text, with INVISIBLE, so the
                // battery icons keep their place.
                if (devicebind.getRightBattery() > 0 && devicebind.getRightBattery() <= 100) {
                    mBinding.rightBatteryText.setVisibility(View.VISIBLE);
                }else{
                    mBinding.rightBatteryText.setVisibility(View.INVISIBLE);
                }

                if (devicebind.getLeftBattery() > 0 && devicebind.getLeftBattery() <= 100) {
                    mBinding.leftBatteryText.setVisibility(View.VISIBLE);
                }else{
                    mBinding.leftBatteryText.setVisibility(View.INVISIBLE);
                }
            }
            // Reloads the colour list each time the battery is redrawn, so the more-colours button
            // follows the current vendor ID.
            refreshColorSelectTip(devicebind);
            long endTime = System.currentTimeMillis();
            LogToFile.e("refreshBatteryStatus","refreshBatteryStatus DTime=" + (endTime - startTime));
        }
    }


    /**
     * The parameter is not used; it always starts a scan through the shared BleScanManager.
     */
    public void scanBleDevice(Devicebind deviceBind) {
        BleScanManager scanManager = BleScanManager.getInstance(getContext());
        if(scanManager != null){
            scanManager.scanBleDevice(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("Fragment生命周期","status onResume");
        // Redraws the state first. If the classic link on either MAC is up while BLE is down, it
        // then reconnects BLE with false as the second argument, unlike the true used by the
        // search paths.
        refreshConnectStatus();
        // 如果经典蓝牙已经连接上，但是BLE断开了。去连接一下BLE设备

        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            // The single | evaluates both MAC checks, even when the first one already returns
            // true.
            if (devicebind.isBleDisconnected() && (ClassicBtUtil.isClassicBtConnected(devicebind.getMac(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter()) |
                    ClassicBtUtil.isClassicBtConnected(devicebind.getOtherMac(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter()))) {
                QCYConnectManager.getInstance(getContext()).connectBLE(devicebind.getBleMac(), false);
            }
            //显示音效选择.电量后面有音效按钮
            String key = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), (byte) 55);
            // The key joins the BLE MAC and the number 55, so a MAC M gives "M_SINGLEVALUE_55".
            // Only a stored value of 2 shows the sound-effect control; any other value hides it.
            // EVENT_SINGLEVALUE_CHANGE runs the same check.
            int value = QCYConnectManager.getInstance(getContext()).getSingleKVValue(key);
            if (value == 2) {
                mBinding.musicControlView.setVisibility(View.VISIBLE);
            } else {
                mBinding.musicControlView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * UI界面选择和变更
     */
    private void showSearchingView(){
        // The tip texts are reset only when the progress view was hidden before, that is, on
        // entering this state. Repeated calls during one search do not rewrite them.
        mBinding.noconnectLayout.setVisibility(View.VISIBLE);
        if(mBinding.connectProgress.getVisibility() != View.VISIBLE) {
            mBinding.connectProgress.setVisibility(View.VISIBLE);
            mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
            marquee1.msg = getString(R.string.v2_scan_tip1);
            if (BleScanManager.getInstance(getContext()).isHasScanedDevice()) {
                marquee2.msg = getString(R.string.v2_scan_tip2);
            } else {
                marquee2.msg = getString(R.string.v2_scan_tip2) + "!";
            }
        }

        mBinding.noconnectText1.setVisibility(View.GONE);
        mBinding.noconnectText2.setVisibility(View.GONE);
        mBinding.connectLayout.setVisibility(View.GONE);
        mBinding.leftBatteryLayout.setVisibility(View.GONE);
        mBinding.rightBatteryLayout.setVisibility(View.GONE);
        mBinding.boxBatteryLayout.setVisibility(View.GONE);
        LogToFile.e("DeviceStatus", "showSearchtingView");
    }

    /**
     * Only changes views when no new-earphone selection is active. During a selection, the
     * searching view stays up after a classic search ends.
     */
    private void showStopSearchView(){
        LogToFile.e("DeviceStatus", "showDisconnectView, select=" + BluetoothDisplayService.isSelectNewEarphone);
        if(!BluetoothDisplayService.isSelectNewEarphone){
            //之前未进行搜索或者连接时候才会在经典蓝牙搜索后设置为连接失败
            mBinding.connectProgress.setVisibility(View.GONE);
            mBinding.tipMarqueeView.setVisibility(View.GONE);
            mBinding.noconnectLayout.setVisibility(View.VISIBLE);
            mBinding.connectLayout.setVisibility(View.GONE);
            mBinding.leftBatteryLayout.setVisibility(View.GONE);
            mBinding.rightBatteryLayout.setVisibility(View.GONE);
            mBinding.boxBatteryLayout.setVisibility(View.GONE);
            mBinding.noconnectText1.setVisibility(View.VISIBLE);
            mBinding.noconnectText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout as the searching view; only the log text differs.
     */
    private void showConnectingView(){
        mBinding.noconnectLayout.setVisibility(View.VISIBLE);
        if(mBinding.connectProgress.getVisibility() != View.VISIBLE) {
            mBinding.connectProgress.setVisibility(View.VISIBLE);
            mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
            marquee1.msg = getString(R.string.v2_scan_tip1);
            if (BleScanManager.getInstance(getContext()).isHasScanedDevice()) {
                marquee2.msg = getString(R.string.v2_scan_tip2);
            } else {
                marquee2.msg = getString(R.string.v2_scan_tip2) + "!";
            }
        }

        mBinding.noconnectText1.setVisibility(View.GONE);
        mBinding.noconnectText2.setVisibility(View.GONE);
        mBinding.connectLayout.setVisibility(View.GONE);
        mBinding.leftBatteryLayout.setVisibility(View.GONE);
        mBinding.rightBatteryLayout.setVisibility(View.GONE);
        mBinding.boxBatteryLayout.setVisibility(View.GONE);
        LogToFile.e("DeviceStatus", "showConnectingView");
    }
    /**
     * 显示断开界面
     */
    private void showDisconnectView(){
        // Unlike searching or connecting, this view hides the progress and switches the first tip
        // to the disconnected text on every call.
        LogToFile.e("DeviceStatus", "showDisconnectView, select=" + BluetoothDisplayService.isSelectNewEarphone);
        mBinding.connectProgress.setVisibility(View.GONE);
        mBinding.tipMarqueeView.setVisibility(View.VISIBLE);
        marquee1.msg = getString(R.string.v2_scan_tip4);
        if(BleScanManager.getInstance(getContext()).isHasScanedDevice()){
            marquee2.msg = getString(R.string.v2_scan_tip2);
        }else{
            marquee2.msg = getString(R.string.v2_scan_tip2) + "!";
        }
        mBinding.noconnectLayout.setVisibility(View.VISIBLE);
        mBinding.connectLayout.setVisibility(View.GONE);
        mBinding.leftBatteryLayout.setVisibility(View.GONE);
        mBinding.rightBatteryLayout.setVisibility(View.GONE);
        mBinding.boxBatteryLayout.setVisibility(View.GONE);
        mBinding.noconnectText1.setVisibility(View.VISIBLE);
        mBinding.noconnectText2.setVisibility(View.VISIBLE);
    }

    /**
     * 显示连接界面
     */
    private void showConnectedView(){
        // The connectLayout check makes the fade-in run only when the view changes from another
        // state to connected, not on every battery redraw.
        if(mBinding.connectLayout.getVisibility() == View.GONE){
            mBinding.connectProgress.setVisibility(View.GONE);
            mBinding.tipMarqueeView.setVisibility(View.GONE);
            mBinding.noconnectLayout.setVisibility(View.GONE);
            mBinding.connectLayout.setVisibility(View.VISIBLE);
            mBinding.leftBatteryLayout.setVisibility(View.VISIBLE);
            mBinding.rightBatteryLayout.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show_3000);
            mBinding.connectLayout.startAnimation(animation);
            LogToFile.e("DeviceStatus", "showConnectedView");
        }
    }


    /**
     * 接收EventBus消息
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        // Runs on the main thread. Most cases act only if the event's BLE MAC equals the current
        // device's BLE MAC, because events from other earphones are delivered here too.
        switch (message.getCode()) {
            case EventBusMessage.EVENT_BLE_CONNECTED: {
                // BLE连接成功
                LogToFile.e("StatusFragment", "BLE 连接成功-----" + message.getMessage());
                Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
                // When the current device connects over BLE, the pending timeouts (what 36) and
                // the delayed SPP open (what 12) are both cancelled, since BLE is already up.
                if (deviceBind != null && message.getMessage().equals(deviceBind.getBleMac())) {
                    LogToFile.e("StatusFragment", "已有BLE设备 连接成功-----" + message.getMessage());
                    myHandler.removeMessages(36);
                    LogToFile.e("sppManager", "删除消息3");
                    myHandler.removeMessages(12);
                    refreshBatteryStatus();
                    break;
                }
                LogToFile.e("StatusFragment", "当前虚拟设备，进入虚拟设备查找-----" + message.getMessage() + ", " + BluetoothDisplayService.isSelectNewEarphone);
                // A BLE connect from some other device is passed to btManager as a search
                // candidate, but only while a new earphone is being selected and its vendor ID is
                // in the selectable list.
                Devicebind connectDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(message.getMessage());
                if (connectDevice != null) {
                    LogToFile.e("StatusFragment", "当前连接成功设备：" + connectDevice.getBleMac() + ",  " + connectDevice.getVendorIdInt());
                }
                if (deviceBind != null) {
                    LogToFile.e("StatusFragment", "当前搜索的ID：" + deviceBind.getVendorIdInt());
                }
                LogToFile.e("StatusFragment", "当前虚拟设备，进入虚拟设备查找-----" + message.getMessage() + ", " + BluetoothDisplayService.isSelectNewEarphone);
                if (BluetoothDisplayService.isSelectNewEarphone && deviceBind != null && connectDevice != null && ControlpanelJSONManager.getInstance().checkVendorIDSelect(connectDevice.getVendorIdInt())) {
                    LogToFile.e("StatusFragment", "当前虚拟设备，将当前连接的BLE设备加入搜索列表-----" + connectDevice.getBleMac());
                    btManager.updateBLEDevice(connectDevice);
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_CONNECTFINISH: {
                // BLE已断开
                myHandler.removeMessages(12);
                // The SPP timer is cancelled for any device. The disconnected view, and cancelling
                // the 36 timeout, happen only if the event belongs to the current device.
                Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
                LogToFile.e("StatusFragment", "BLE 连接完成-----" + (deviceBind != null ? deviceBind.getBleMac() : null) + "; " + message.getMessage());
                if ( deviceBind != null && message.getMessage().equals(deviceBind.getBleMac())) {
                    myHandler.removeMessages(36);
                    showDisconnectView();
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_STARTCONNECTING: {
                // BLE开始连接
                LogToFile.e("StatusFragment", "BLE 开始连接-----");
                // Each new connect attempt removes any pending what 12 before posting a fresh one,
                // so only one SPP open is ever queued, firing 10 s after the latest attempt.
                String bleMac = message.getMessage();
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null && curDevice.getBleMac().equals(bleMac)) {
                    myHandler.removeMessages(36);
                    showConnectingView();
                    LogToFile.e("sppManager", "删除消息2");
                    myHandler.removeMessages(12);
                    Message spp_connect = myHandler.obtainMessage(12, bleMac);
                    myHandler.sendMessageDelayed(spp_connect, 10000);
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_DISCONNECTED: {
                LogToFile.e("StatusFragment", "BLE 断开连接-----");
            }
            break;
            case EventBusMessage.EVENT_ACTION_EAPPHONE_COLOR_CHANGE: {
                // 耳机颜色更新
                Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
                if(deviceBind != null){
                    mBinding.leftDeviceImgview.setImageURI(deviceBind.getLeftImg());
                    mBinding.rightDeviceImgview.setImageURI(deviceBind.getRightImg());
                    SPManager.getInstance().setBooleanValueToSP("colorSelectTip"+deviceBind.getMac(),false);

                    //更新通知栏图标
                    RemoteViewManager.getInstance().updateEarphoneImg(getContext(),deviceBind.getLeftImg(),deviceBind.getRightImg());
                }
                break;
            }
            case EventBusMessage.EVENT_ACTION_REFRESHMAIN_ALLCONTROLPAN: {
                // After the control panel reloads, the images, the colour list and the cleaning
                // notice are refreshed. checkClearTip fetches again only if the vendor ID changed.
                Devicebind devicesBind = EarphoneListManager.getInstance().getCurDevice();
                if (devicesBind != null) {
                    mBinding.leftDeviceImgview.setImageURI(devicesBind.getLeftImg());
                    mBinding.rightDeviceImgview.setImageURI(devicesBind.getRightImg());
                    refreshColorSelectTip(devicesBind);
                    checkClearTip();
                }
                break;
            }
            case EventBusMessage.EVENT_ACTION_RESUME_DEVICEINFOFRAGMENT: {
                refreshConnectStatus();
                checkClearTip();
                break;
            }
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE: {
                //显示音效选择.电量后面有音效按钮
                if ((int) message.getValue() == 55) {
                    // Only a change to value 55 affects this fragment. The stored value is read
                    // again with the same key format as in onResume.
                    Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
                    if (deviceBind != null) {
                        String key = String.format("%s_SINGLEVALUE_%d", deviceBind.getBleMac(), (byte) 55);
                        int value = QCYConnectManager.getInstance(getContext()).getSingleKVValue(key);
                        if (value == 2) {
                            mBinding.musicControlView.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.musicControlView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case EventBusMessage.EVENT_BLEMAC_CHANGED: {
                // BLE地址变更
                LogToFile.e("BLE数据链路", "改变BLE地址" + message.getMessage() + "-->" + QCYConnectManager.getInstance(getContext()).isBleConnecting(message.getMessage()));
                // The message text holds the old BLE MAC and obj holds the updated device. If it
                // is the current device and not connected, BLE is reconnected to the new MAC; the
                // old MAC is disconnected in every case.
                Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
                Devicebind newDeviceBind = (Devicebind) message.getObj();
                if(deviceBind != null && deviceBind.equals(newDeviceBind) && !deviceBind.isBleConnected()){
                    QCYConnectManager.getInstance(getContext()).connectBLE(newDeviceBind.getBleMac(), false);
                }
                QCYConnectManager.getInstance(getContext()).disconnectBLE(message.getMessage());
                break;
            }

        }
    }

    /**
     * The LitePal query runs on a single-thread executor; onSuccess then shows the more-colours
     * button only when at least two colours exist. The query uses the current device, not the
     * parameter, so a device change before it runs changes which vendor ID is queried.
     */
    private void refreshColorSelectTip(Devicebind deviceBind){
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<EarphoneColorBean>>(){


            @Override
            public ArrayList<EarphoneColorBean> doInBackground() throws Throwable {
                // Returns null when no device is selected, which clears colorBeanList and hides
                // the button.
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if(devicebind != null){
                    return  (ArrayList<EarphoneColorBean>) LitePal.where("vendorID=?", ""+devicebind.getVendorIdInt()).find(EarphoneColorBean.class);
                }
                return null;
            }

            @Override
            public void onSuccess(ArrayList<EarphoneColorBean> result) {
                colorBeanList = result;
                if(colorBeanList != null && colorBeanList.size() > 1){
                    mBinding.moreImageBtn.setVisibility(View.VISIBLE);
                }else{
                    mBinding.moreImageBtn.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Handles the delayed messages: 12 opens an SPP session, 3 closes it and 36 shows the
     * disconnected view. For 12, obj is the BLE MAC the timer was scheduled for.
     */
    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if(msg.what == 12){
            Devicebind earphone = EarphoneListManager.getInstance().getCurDevice();
            String bleMac = (String) msg.obj;
            // The SPP open is skipped for RD devices, and also if the current device has changed
            // since the timer was posted.
            if(earphone != null && !earphone.isRDDevice() && earphone.getBleMac().equals(bleMac)){
                // 连接SPP通道
                sppManager = new BluetoothSPPManager();
                // Each session gets a fresh manager. Only a successful connect is handled;
                // failure, disconnect and data callbacks are empty.
                sppManager.setListener(new BluetoothSPPManager.SPPListener() {
                    @Override
                    public void SPPConnectSuccess(BluetoothDevice sppDevice, BluetoothSocket socket) {
                        // For BES devices a fixed four-byte command is written as soon as the
                        // socket opens. Then what 3 is posted so the session closes 5 s later.
                        if(earphone.isBESDevice()){
                            byte[] bytes = {0x01, (byte) 0xFE, 0x01, 0x00};
                            sppManager.write(bytes);
                        }
                        // 3：延时关闭SPP通道
                        myHandler.sendEmptyMessageDelayed(3, 5000);
                    }

                    @Override
                    public void SPPConnectFail(BluetoothDevice bluetoothDevice) {

                    }

                    @Override
                    public void SPPDisconnected(BluetoothDevice bluetoothDevice) {

                    }

                    @Override
                    public void SPPDataReceive(byte[] data) {

                    }
                });
                openSPPConnect(earphone);
            }
        }else if(msg.what == 36){
            // Switches the UI to disconnected. Every BLE connect, finish or start event for the
            // current device removes a pending 36 first.
            showDisconnectView();
        }else if(msg.what == 3){
            // Closes and releases the last session. This does nothing if the delayed open never
            // created a manager.
            if(sppManager != null){
                sppManager.closeSPPCom();
                sppManager.release();
            }
        }
    }

    /**
     * 打开SPP连接
     * @param devicebind 设备
     */
    private void openSPPConnect(Devicebind devicebind){
        // The classic device is resolved from the main or other MAC. SPP opens only if that link
        // is currently connected; otherwise the session just does nothing and the manager is never
        // released.
        BluetoothDevice device = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), devicebind.getMac(), devicebind.getOtherMac());
        if (device != null && ClassicBtUtil.isClassicBtConnected(device.getAddress(),ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
            LogToFile.e("DeviceStatusFragment", "openSPP mac = " + device.getAddress());
            sppManager.openSPPCom(device);
        }
    }

    /**
     * Runs on an EventBus background thread, so it changes Devicebind and btManager off the main
     * thread and sends UI work back through ThreadUtils.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageReceiveBackground(EventBusMessage message) {
        // Found-device events are used only during a new-earphone selection, and only while the
        // current device is neither connected nor connecting.
        if (BluetoothDisplayService.isSelectNewEarphone && message.getCode() == EventBusMessage.EVENT_QCYBLE_FOUND) {
            //当前处于搜索状态，找到BLE设备
            String bleMac = message.getMessage();
            Log.e("StatusFoundDevice", "device Found " + bleMac);
            Devicebind deviceBind = EarphoneListManager.getInstance().getCurDevice();
            if(deviceBind == null){
                //不存在获取连接的对象，返回。
                return;
            }
            if(deviceBind.isBleConnected() || deviceBind.isBleConnecting()){
                //已经在连接中或者已经连接了，返回
                return;
            }
            Log.e("StatusFoundDevice", "设备未连接");
            HashMap<String, Object> infoMap = (HashMap<String, Object>) message.getObj();
            // obj is a map with the matched Devicebind under "DeviceBind" and the raw advertising
            // bytes under "advData".
            Devicebind finnedDeviceBind = (Devicebind) infoMap.get("DeviceBind");
            byte[] advData = (byte[]) infoMap.get("advData");
           // A real device takes the found BLE MAC only if the found entry is the same device. A
           // virtual device is filled in from control-panel JSON, chosen by the vendor ID in the
           // advertising data.
           if(!deviceBind.isVirtualDevice()){
                //当前不是虚拟设备
                Log.e("StatusFoundDevice","当前不是虚拟设备，是否跟搜索到的一样："+deviceBind.equals(finnedDeviceBind));
                // The BLE MAC is set only if the found entry reports a battery. btManager gets the
                // device either way.
                if(deviceBind.equals(finnedDeviceBind)){
                    if(!finnedDeviceBind.isNoBattery()){
                        deviceBind.setBleMac(bleMac);
                    }
                    //更新设备广播数据
                    btManager.updateBLEDevice(deviceBind);
                }

            }else{
                //当前是虚拟设备，需要根据广播数据查找是否是加载的jsondevice
                if(advData == null ||advData.length<2 ){
                    return;
                }
                // The vendor ID is read big-endian from the first two bytes, with sign bits masked
                // off. For example, bytes 0x12 and 0x34 give 0x1234 = 4660, and bytes 0xA1 and
                // 0xF0 give 0xA1F0 = 41456.
                int advVendorID = (((advData[0] << 8) & 0xff00) + (advData[1] & 0xff));
                Log.e("StatusFoundDevice", "搜索到的设备ID是：" + advVendorID);
                // A null result means this vendor ID is not among the loaded devices, so the
                // advertisement is ignored.
                JSONObject jsonBind = ControlpanelJSONManager.getInstance().checkVendorIDSelectJSON(advVendorID);
                if(jsonBind != null){
                    // 搜索到的设备是加载进列表的
                    deviceBind.setInfoFromJson(false, jsonBind);
                    //刷新广播数据
                    deviceBind.refreshInfoFromAVData(advData);
                    if(!deviceBind.isNoBattery()){
                        //获取到设备的BLE地址才更新
                        deviceBind.setBleMac(bleMac);
                    }
                    // The filled-in device is registered as connecting before btManager gets it.
                    EarphoneListManager.getInstance().addDeviceToConnectingMap(deviceBind);
                    //更新设备广播数据
                    btManager.updateBLEDevice(deviceBind);
                }
           }
        }

        // This check is separate from the found-device branch above and runs for every event
        // delivered to this method.
        if (message.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY) {
            String bleMac = message.getMessage();
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if(devicebind != null && devicebind.getBleMac().equals(bleMac)){
                // Redraws only when a level or charging flag differs from the snapshot in
                // refreshBatteryStatus. That call then takes a new snapshot, so repeated identical
                // notifications cause no redraw.
                if(lastLeftBattery != devicebind.getLeftBatterySrc() ||
                    lastRightBattery != devicebind.getRightBatterySrc() ||
                    lastBoxBattery != devicebind.getBoxBattery() ||
                    lastChargeLeft != devicebind.isLeftCharging() ||
                    lastChargeRight != devicebind.isRightCharging() ||
                    lastChargeBox != devicebind.isBoxCharging()){
                    // refreshBatteryStatus touches views, so it is posted to the UI thread from
                    // this background thread.
                    ThreadUtils.runOnUiThread(()->{
                        refreshBatteryStatus();
                    });
                }
            }
        }
    }

    /**
     * Minimal marquee item whose text can change after creation; the show*View helpers set msg
     * directly.
     */
    private static class MyMarqueeItem implements IMarqueeItem {

        /**
         * Not final, so the enclosing fragment can swap the tip text without creating new items.
         */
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
