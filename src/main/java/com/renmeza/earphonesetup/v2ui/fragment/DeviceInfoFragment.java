/*
 * Runs the main earphone screen. It holds three child pages (status, EQ and button functions) in a
 * ViewPager with matching tab texts, a pull-down panel listing the bound earphones, tip bars for
 * Bluetooth, scan permission, location and floating-window state, and a draggable music status
 * button. The current earphone comes from EarphoneListManager and is cached in oldEarphone. When
 * onResume or the closing of the history panel finds a different device, the control-panel JSON is
 * reloaded and device data is read again through QCYConnectManager. Connection progress arrives as
 * EventBus messages and system Bluetooth broadcasts, which update DeviceInfoFragmentData before it
 * is bound into the layout again. After each BLE connect, a handler message starts battery polling
 * that repeats every 3 or 30 seconds.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ThreadUtils;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.BaseFragment;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.HistoryEarphonesAdapter;
import com.renmeza.earphonesetup.adapter.MyFragmentPagerAdapter;
import com.renmeza.earphonesetup.databinding.FragmentV2DeviceinfoBinding;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JLDeviceImpl;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.PushInfoBean;
import com.renmeza.earphonesetup.ota.OTAActivity;
import com.renmeza.earphonesetup.ui.device.EarphoneInfoActivity;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.activity.ShowConnectBluetoothTipActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2EarphoneListActivity;
import com.renmeza.earphonesetup.v2ui.view.ScrollSpeedLinearLayoutManger;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanAllDeviceActivity;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LocationPermissionChecker;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.SystemBarTintManager;
import com.renmeza.utils.floatwindow.FloatWindowPermissionChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeviceInfoFragment extends BaseFragment {

    /**
     * Inflated in onCreateView and used without null checks by most methods below, so those
     * methods expect the view to exist.
     */
    private FragmentV2DeviceinfoBinding mBinding;
    /**
     * View state for the data-bound layout. The code calls setViewData after each group of setter
     * calls to push the new values to the views.
     */
    private DeviceInfoFragmentData mFragmentData;

    /**
     * The three pager pages, created in initViewPager in index order 0, 1, 2. Those indexes are
     * the values the tab tags and changeFragment use.
     */
    private DeviceStatusFragment statusFragment;
    private EQInfoFragment eqFragment;
    private BTNFunctionInfoFragment settingFragment;

    private HistoryEarphonesAdapter mHistoryEarphonesAdapter;

    /**
     * The current device this fragment last loaded the control panel for. It is compared by
     * reference with EarphoneListManager.getCurDevice() in onResume and in
     * switchPullDragLayoutEvent to detect a device switch.
     */
    private Devicebind oldEarphone;
    private BroadcastReceiver mBatInfoReceiver;
    private QCYConnectManager qcyConnectManager;
    /**
     * Connect-failure dialog from the EVENT_BLE_CONNECTFINISH case. It is dismissed and nulled
     * when any BLE connect event arrives.
     */
    private Dialog requestBluetoothDialog;
    /**
     * Shown while Bluetooth is being switched on from the tip bar. The STATE_ON broadcast
     * dismisses it and sets it to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Chooses the title-bar layout: true shows the menu button and the earphone-side right icons,
     * false shows the back arrow and the second menu button.
     */
    private boolean onlyEarPhoneFlag;
    /**
     * True between onResume and onPause. The connect-failure dialog is only raised while this is
     * true.
     */
    private boolean isFragmentShow;
    private ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger;
    /**
     * Layout params of the music status view, kept so the drag handler can change its margins in
     * place.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    /**
     * When the fragment becomes visible, this restores the white status bar, refreshes the right
     * title icon and re-reads EQ for the cached earphone. On any change the status page refreshes
     * its connection state, and hiding also closes the history panel.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.white));
            updateRightTopTitleLayout(onlyEarPhoneFlag);///刷新标题图标
            if (oldEarphone != null) {
                QCYConnectManager.getInstance(getContext()).readEQData(oldEarphone.getBleMac());
            }
        }
        statusFragment.refreshConnectStatus();
        if (hidden) {
            closePullDragLayout();
        }
        LogToFile.e("生命周期检测", "DeviceInfoFragment onHiddenChanged:" + hidden);

    }

    /**
     * EventBus registration and the Bluetooth broadcast receiver are set up here and undone in
     * onDestroy. Events and broadcasts therefore keep arriving while the fragment is hidden or
     * paused.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentData = new DeviceInfoFragmentData();
        EventBus.getDefault().register(this);
        qcyConnectManager = QCYConnectManager.getInstance(getContext());
        LogToFile.e("生命周期检测", "devieInfoFragment onCreate");


        initBroadcastReceiver();

    }

    /**
     * initScanedListView must run before updateHistoryList because it creates the adapter that
     * updateHistoryList notifies. initViewPager creates statusFragment, which onHiddenChanged and
     * changeFragment call later.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentV2DeviceinfoBinding.inflate(inflater, container, false);
        initView();
        initViewPager();
        Log.e("生命周期检测", "DevieInfoFragment onreateview");

        initScanedListView();
        updateHistoryList();
        initPullDragLayout();

        return mBinding.getRoot();
    }

    /**
     * Called by the host to switch between the earphone-only and watch title layouts. It redraws
     * both title sides at once.
     */
    public void setOnlyEarPhoneFlag(boolean onlyEarPhoneFlag) {
        this.onlyEarPhoneFlag = onlyEarPhoneFlag;
        updateTitleLayout();


    }

    public void updateTitleLayout() {
        updateTopTitleLayout(onlyEarPhoneFlag);
    }

    /**
     * Wires all click and touch handlers on the bound views. It runs once per view creation.
     */
    private void initView() {
        mBinding.setViewData(mFragmentData);

        // Each tab view's tag holds its page index as a string, which tabClickAction parses.
        mBinding.statusTabText.setOnClickListener(tabClickAction);
        mBinding.eqTabText.setOnClickListener(tabClickAction);
        mBinding.settingTabText.setOnClickListener(tabClickAction);

        mBinding.earphoneIcon.setOnClickListener(iconClickAction);
        // Both menu buttons toggle the history panel. Only one of them is visible at a time, as
        // decided by the title-layout methods.
        mBinding.menuOpenImg.setOnClickListener(view -> {
            showHistoryList();
        });
        mBinding.menuOpenImg2.setOnClickListener(view -> {
            showHistoryList();
        });
        // The back arrow is visible only in the watch layout (onlyEarPhoneFlag false). It asks the
        // host, through EventBus, to move to the watch and earphone page.
        mBinding.backImage2.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_EARPHONE_PAGE));
        });

        mBinding.addImage1.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ScanAllDeviceActivity.class));
        });


        // Taps are ignored while the opening dialog is still showing. The dialog closes when the
        // receiver gets BluetoothAdapter.STATE_ON.
        mBinding.bluetoothToolview.setOnClickListener(view -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.dialog_bluetooth_opening));
            progressDialog.show();
            ClassisBluetoothManager.getInstance().openBluetooth();
        });
        // Request code 2100 is matched in onActivityResult, which re-runs checkTipStatus when the
        // user returns from location settings.
        mBinding.gpsEnableLayout.setOnClickListener(view -> {
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationIntent, 2100);
        });
        mBinding.flowwindowToolview.setOnClickListener(view -> {
            FloatWindowPermissionChecker.tryJumpToPermissonPage(getContext());
        });
        // Any exception from the cast to BaseActivity or from the permission request is swallowed.
        mBinding.locationToolview.setOnClickListener(view -> {
            try {
                ((BaseActivity) getActivity()).requestBleScanPermission();

            } catch (Exception e) {
            }
        });

        // Passing oldPos 1 makes changeFragment ask the status page to start searching or
        // connecting.
        mBinding.disconnectStatusLayout.setOnClickListener(view -> {
            changeFragment(0, 1);
        });


        // 当前View在父容器的位置
        layoutParams = (ConstraintLayout.LayoutParams) mBinding.musicStatusview.getLayoutParams();
        // Drag and click handling for the floating music view. Its position is held as
        // bottomMargin and rightMargin, so moving the finger right or down shrinks those margins.
        // x and y are relative to the view, and lastX and lastY are set only on ACTION_DOWN.
        // Example: down at x=40 and a move event at x=52 give offsetX=12, which turns a
        // rightMargin of 100 into 88.
        mBinding.musicStatusview.setOnTouchListener((v, event) -> {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    isMove = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    // A move of more than 5 px on either axis marks the gesture as a drag, so
                    // ACTION_UP will not treat it as a click.
                    if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5) {
                        isMove = true;
                    }
                    // 在移动的过程中，当前view的位置不能超过父容器的范围

                    LogToFile.e("DeviceInfoFragment", "offsetX = " + offsetX + ", offsetY = " + offsetY + ", layoutParams.bottomMargin = " + layoutParams.bottomMargin + ", layoutParams.rightMargin = " + layoutParams.rightMargin);
                    int bottomMargin = layoutParams.bottomMargin - offsetY;
                    int rightMargin = layoutParams.rightMargin - offsetX;
                    // rightMargin must stay within 0 and SCREEN_WIDTH minus 80dp. An out-of-range
                    // value keeps the old margin, so that axis freezes while the other one can
                    // still move.
                    if (rightMargin < 0 || rightMargin > BaseActivity.SCREEN_WIDTH - DimenUtil.dp2px(getContext(), 80)) {//左、右范围
                        rightMargin = layoutParams.rightMargin;
                    }
                    // bottomMargin must stay between 60dp and the pager height minus 80dp, so the
                    // view stays above the bottom edge and inside the content area.
                    if (bottomMargin < DimenUtil.dp2px(getContext(), 60) || bottomMargin > mBinding.contentViewpager.getHeight() - DimenUtil.dp2px(getContext(), 80)) {//上、下范围
                        bottomMargin = layoutParams.bottomMargin;
                    }

                    layoutParams.bottomMargin = bottomMargin;
                    layoutParams.rightMargin = rightMargin;
                    mBinding.musicStatusview.setLayoutParams(layoutParams);
                    break;

                // A tap without movement becomes performClick. After a drag, the view snaps to the
                // nearer side. Example: with SCREEN_WIDTH 1080 and rightMargin 600, 600 > 540, so
                // the margin becomes 1080 minus 80dp (left edge). A rightMargin of 300 becomes 0
                // (right edge).
                case MotionEvent.ACTION_UP:
                    if (!isMove) {
                        mBinding.musicStatusview.performClick();
                    } else {
                        if (layoutParams.rightMargin > BaseActivity.SCREEN_WIDTH / 2) {
                            layoutParams.rightMargin = BaseActivity.SCREEN_WIDTH - DimenUtil.dp2px(getContext(), 80);

                        } else {
                            layoutParams.rightMargin = 0;
                        }
                        mBinding.musicStatusview.setLayoutParams(layoutParams);
                    }


                    break;
            }
            // Returning true consumes the whole gesture, so the explicit performClick above is how
            // a tap reaches the view's click handling.
            return true;
        });

    }

    /**
     * Drag state shared between successive touch events of one gesture and reset on each
     * ACTION_DOWN.
     */
    private int lastX = 0;
    private int lastY = 0;
    private boolean isMove = false;

    /**
     * Decides whether the floating music view is visible. It is hidden when the device's
     * white-noise single value equals 2 or the panel JSON has a white-music entry. Otherwise the
     * stored "musicControlShow" preference decides, with a default of true. With no current
     * device, only the preference counts.
     */
    private void onCheckMusicStatusView() {
        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();

        //判定是否开启了白噪音
        boolean mainWhiteMusicOpen = false;
        boolean musicControlHasJSon = false;
        if (nowEarphone != null) {
            // %d prints the byte 0x37 as 55, so a device with BLE MAC M reads the key
            // "M_SINGLEVALUE_55". The EVENT_SINGLEVALUE_CHANGE case checks value 55 to re-run this
            // method.
            String keyKV = String.format("%s_SINGLEVALUE_%d", nowEarphone.getBleMac(), (byte) 0x37);
            mainWhiteMusicOpen = QCYConnectManager.getInstance(getContext()).getSingleKVValue(keyKV) == 2;

            musicControlHasJSon = ControlpanelJSONManager.getInstance().getWhiteMusicJson() != null;

        }
        boolean musicControlShow = true;
        if (musicControlHasJSon || mainWhiteMusicOpen) {
            musicControlShow = false;
        } else {
            musicControlShow = SPManager.getInstance().getBooleanValueFromSP("musicControlShow", true);
        }
        if (musicControlShow) {

            mBinding.musicStatusview.setVisibility(View.VISIBLE);
        } else {
            mBinding.musicStatusview.setVisibility(View.GONE);
        }
    }


    /**
     * oldPos 0 means a tab tap neither triggers a status search nor re-runs onResume in
     * changeFragment.
     */
    private final View.OnClickListener tabClickAction = view -> {
        changeFragment(Integer.parseInt((String) view.getTag()), 0);
        updateRightTopTitleLayout(onlyEarPhoneFlag);

    };
    /**
     * With no device or a virtual one, the icon jumps to the status page and starts a search
     * (oldPos 1). A real device opens its info screen, keyed by the "deviceMac" extra.
     */
    private final View.OnClickListener iconClickAction = view -> {
        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (nowEarphone == null || nowEarphone.isVirtualDevice()) {
            changeFragment(0, 1);
        } else {
            Intent it = new Intent(getActivity(), EarphoneInfoActivity.class);
            it.putExtra("deviceMac", nowEarphone.getBleMac());
            startActivity(it);
        }


    };

    /**
     * Shows at most one tip bar, in the order Bluetooth, scan permission, location, floating
     * window. Once a check fails, every later flag is forced to true so its bar stays hidden.
     * Example: Bluetooth on and scan permission missing gives locationPermission=false, with GPS
     * and floating window both set to true. The GPS flag comes from LocationPermissionChecker, and
     * the location-permission flag comes from SettingUtils.hasScanPermission.
     */
    private void checkTipStatus() {
        //开启定位权限
        boolean isGPSOpen = LocationPermissionChecker.checkLocationPermission(getContext());
        //蓝牙是否开启
        boolean isBluetoothOpen = ClassisBluetoothManager.getInstance().isBluetoothEnable();
        boolean isFlowWindowOpen = FloatWindowPermissionChecker.checkFloatWindowPermission();
        boolean isLoctionPermissionOpen = SettingUtils.hasScanPermission();
        if (mFragmentData != null) {
            mFragmentData.setBluetoothOpen(isBluetoothOpen);

            if (isBluetoothOpen) {

                mFragmentData.setLocationPermission(isLoctionPermissionOpen);

                if (isLoctionPermissionOpen) {
                    mFragmentData.setGPSOpen(isGPSOpen);
                    if (isGPSOpen) {
                        mFragmentData.setFlowWindowOpen(isFlowWindowOpen);
                    } else {
                        mFragmentData.setFlowWindowOpen(true);
                    }

                } else {
                    mFragmentData.setGPSOpen(true);
                    mFragmentData.setFlowWindowOpen(true);
                }
            } else {
                mFragmentData.setLocationPermission(true);
                mFragmentData.setGPSOpen(true);
                mFragmentData.setFlowWindowOpen(true);
            }
        }
        mBinding.setViewData(mFragmentData);
    }


    /**
     * Only pos values 0 to 2 switch the pager, so a pos of -1 changes nothing there. The oldPos
     * checks still run: moving from 1 to 0 starts a status-page search or connect. oldPos 2 calls
     * this fragment's own onResume to repeat its refresh work and then refreshes the status page.
     */
    public void changeFragment(int pos, int oldPos) {
        LogToFile.e("生命周期检测", "changeFragment " + pos + " " + oldPos);
        if (pos >= 0 && pos < 3) {
            mFragmentData.setCurrentTab(pos);

            mBinding.contentViewpager.setCurrentItem(pos);

            mBinding.setViewData(mFragmentData);

            if (pos == 0 && oldPos == 1) {
                if (statusFragment != null) {
                    statusFragment.startSearchOrConnecting();
                }
            }
        }
        if (oldPos == 2) {
            onResume();
            if (statusFragment != null) {
                statusFragment.refreshConnectStatus();
            }
        }

    }

    /**
     * Returns true when the back press was handled. On a non-status tab it goes back to the status
     * page and closes the history panel. On the status tab with no watch, it returns false so the
     * host handles the press. With a watch, it posts the event to go to the watch and earphone
     * page.
     */
    @Override
    public boolean onBackPressed() {

        if (mFragmentData.getCurrentTab() != 0) {
            changeFragment(0, 0);
            closePullDragLayout();
        } else {
            if (QCYWatchManager.getInstance().getCurWatchBean() == null) {
                return false;
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_EARPHONE_PAGE));

        }

        return true;
    }

    /**
     * Builds the three pages in a fixed order that matches the tab indexes. An offscreen limit of
     * 3 keeps every page alive while the user switches tabs.
     */
    private void initViewPager() {

        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(statusFragment = new DeviceStatusFragment());
        listFragment.add(eqFragment = new EQInfoFragment());
        listFragment.add(settingFragment = new BTNFunctionInfoFragment());


        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), listFragment);
        mBinding.contentViewpager.setAdapter(adapter);

        mBinding.contentViewpager.setOffscreenPageLimit(3);
        mBinding.contentViewpager.setCurrentItem(0, false);
        mBinding.contentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each page change this syncs the current tab and the BLE connected and connecting
            // flags from the current device. It reads the language again when the panel has voice
            // types. Only the status page (position 0) lets the history panel be dragged open.
            @Override
            public void onPageSelected(int position) {
                mFragmentData.setCurrentTab(position);
                updateRightTopTitleLayout(onlyEarPhoneFlag);

                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone != null) {
                    boolean isBleConnect = nowEarphone.isBleConnected();
                    mFragmentData.setBleConnected(isBleConnect);
                    mFragmentData.setBleConnecting(!nowEarphone.isBleConnected() && nowEarphone.isBleConnecting());

                    // The toast shows only when the device is neither connected nor connecting,
                    // Bluetooth is on, and the page is not the status page.
                    if (!isBleConnect && (!isBleConnect && !nowEarphone.isBleConnecting())) {
                        if (mFragmentData.isBluetoothOpen() && position != 0) {
                            ToastManager.showWhiteToastBottom(getContext(), getString(R.string.main_ble_disconnected));
                        }
                    }
                    mBinding.setViewData(mFragmentData);
                    //手动更新语言模式

                    if (ControlpanelJSONManager.getInstance().hasVoiceTypeList()) {
                        qcyConnectManager.readLanuage(nowEarphone.getBleMac());
                    }
                    if (position == 0) {
                        setSlideable(true);
                    } else {
                        setSlideable(false);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Opens the history panel if it is closed, and closes it if it is open.
     */
    private void showHistoryList() {
        switchPullDragLayout(!mBinding.pullDragLayout.isOpen());
    }

    /**
     * Stops the music view's check thread. onResume restarts it only if the view is visible at
     * that point.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFragmentShow = false;
        LogToFile.e("生命周期检测", "devieInfo onPause");
        mBinding.musicStatusview.stopCheckThread();

    }

    /**
     * Undoes the setup from onCreate and onCreateView: pager listeners, the JL resources held by
     * the manager, the EventBus registration and the Bluetooth receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.contentViewpager.clearOnPageChangeListeners();
        qcyConnectManager.jlRelease();
        EventBus.getDefault().unregister(this);
        LogToFile.e("生命周期检测", "devieInfo onDestroy");
        BluetoothUtils.unregisterReceiver(mBatInfoReceiver);
    }

    /**
     * A different current device, compared by reference, triggers a control-panel reload. The
     * banner shows "connecting" only when the device is not already connected. For a connected
     * device it queues reads of EQ, key functions, balance (if the panel has it), settings and
     * language (if the panel has voice types).
     */
    @Override
    public void onResume() {
        super.onResume();

        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();

        isFragmentShow = true;
        LogToFile.e("生命周期检测", "devieInfo onResume" + isHidden());

        if (oldEarphone != nowEarphone) {
            oldEarphone = nowEarphone;
            refreshControlPanJson();
        }
        checkTipStatus();
        if (oldEarphone != null) {
            mFragmentData.setBleConnected(oldEarphone.isBleConnected());
            // Connected takes priority over connecting, so the banner never shows both.
            mFragmentData.setBleConnecting(oldEarphone.isBleConnected() ? false : oldEarphone.isBleConnecting());
            if (mFragmentData.isBleConnecting()) {
                mBinding.disconnectStatusLayout.setText(R.string.dialog_connecting);
                mBinding.statusIconview.setVisibility(View.GONE);
                mBinding.statusConnectingProgress.setVisibility(View.VISIBLE);

            } else {
                mBinding.disconnectStatusLayout.setText(R.string.main_ble_disconnected);
                mBinding.statusIconview.setVisibility(View.VISIBLE);
                mBinding.statusConnectingProgress.setVisibility(View.GONE);

            }
            mBinding.setViewData(mFragmentData);
            if (oldEarphone.isBleConnected()) {
                //读取均衡
                qcyConnectManager.readEQData(oldEarphone.getBleMac());
                qcyConnectManager.readKeyFunction(oldEarphone.getBleMac(), null);
                //获取平衡值，如果有的话
                if (ControlpanelJSONManager.getInstance().isHasBalanceModel()) {
                    qcyConnectManager.requestBalanceValue(oldEarphone.getBleMac());
                }
                qcyConnectManager.readSettingStatus(oldEarphone.getBleMac());
                if (ControlpanelJSONManager.getInstance().hasVoiceTypeList()) {
                    qcyConnectManager.readLanuage(oldEarphone.getBleMac());
                }
            }

        }
        // Visibility is checked before onCheckMusicStatusView runs below, so the thread starts
        // based on the visibility left from earlier.
        if (mBinding.musicStatusview.getVisibility() == View.VISIBLE)
            mBinding.musicStatusview.startCheckThread();
        updateTitleLayout();
        updateRightTopTitleLayout(onlyEarPhoneFlag);
        onCheckMusicStatusView();
    }

    /**
     * Reloads the control-panel JSON for the current device and updates the icon. The device's
     * version is stored in oldVersionString so the version-notify event can skip a reload when it
     * has not changed. When the JSON arrives, the callback sets the ANC and OTA flags on the
     * device, posts a refresh of all control panels, and then requests each read command from the
     * panel.
     */
    public void refreshControlPanJson() {

        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (nowEarphone != null) {
            // The binding check lets this run even when no view exists yet.
            if (mBinding != null) {
                mBinding.earphoneIcon.setImageURI(nowEarphone.getRightImg());
            }
            oldVersionString = nowEarphone.getVarsionInfo();
            ControlpanelJSONManager.getInstance().requestNewPanelJSON2(true, nowEarphone, new ControlpanelJSONManager.OnControlJSONReceive() {
                @Override
                public void onJsonChange(int pos) {
                    List<JSONObject> ancRevertview = ControlpanelJSONManager.getInstance().getANCJsonList();
                    List<JSONObject> ancSence = ControlpanelJSONManager.getInstance().getAncSenceJsonList();
                    List<JSONObject> percentLavelJson = ControlpanelJSONManager.getInstance().getAncPercentLavelJson();
                    List<JSONObject> AncSencePercentLavelJson = ControlpanelJSONManager.getInstance().getAncSencePercentLavelJson();
                    boolean isShowANCNotify = ControlpanelJSONManager.getInstance().isShowANCNotiyf();
                    // The ANC list flag is true only when isShowANCNotiyf is false and at least
                    // one of the four ANC lists is non-null and non-empty. Example: notify false,
                    // ancSence holding 2 items and the others empty gives true.
                    nowEarphone.setHasANCList(!isShowANCNotify && ((ancRevertview != null && !ancRevertview.isEmpty()) || (ancSence != null && !ancSence.isEmpty()) || (percentLavelJson != null && !percentLavelJson.isEmpty()) || (AncSencePercentLavelJson != null && !AncSencePercentLavelJson.isEmpty())));

                    nowEarphone.setOtaType(ControlpanelJSONManager.getInstance().getOtaType());
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_ALLCONTROLPAN));
                    //发送数据
                    if (ControlpanelJSONManager.getInstance().getReadCmdIndexList() != null && !ControlpanelJSONManager.getInstance().getReadCmdIndexList().isEmpty()) {
                        Log.w("JLDevice", "更新控制面板，获取数据");
                        // The command list is copied before iteration. The 100 ms pause comes
                        // before each request, and requests go to oldEarphone as it is when the
                        // loop reaches them.
                        List<Integer> tempCMDS = new ArrayList<>(ControlpanelJSONManager.getInstance().getReadCmdIndexList());
                        for (int cmd : tempCMDS) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            if (oldEarphone != null) {
                                qcyConnectManager.requestCMDData(oldEarphone.getBleMac(), cmd);
                            }

                        }

                    }


                }
            });
        }
    }

    private String oldVersionString;

    /**
     * Handles EventBus messages on the main thread. Most device cases compare the message text
     * with the current device's BLE MAC and change the view state only on a match. Messages for
     * other devices still refresh the history list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getCode()) {
            // A connect for any device dismisses the failure dialog. If there is no current
            // device, the method returns before the history list refreshes.
            case EventBusMessage.EVENT_BLE_CONNECTED: {//耳机连接成功
                if (requestBluetoothDialog != null) {
                    requestBluetoothDialog.dismiss();
                    requestBluetoothDialog = null;
                }
                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone == null) {
                    return;
                }

                if (eventBusMessage.getMessage().equals(nowEarphone.getBleMac())) {
                    // Value 2 goes to the non-1 branch of EVENT_OTA_READFLAG, which removes the
                    // red update flag from the settings tab.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTA_READFLAG, 2L));
                    qcyConnectManager.setSendTime(true);

                    startRefreshInfo();
                    qcyConnectManager.readBattery(nowEarphone.getBleMac());
                    // Reads run on a pool thread with 60 ms gaps, in this order: EQ, key
                    // functions, settings, version, language, each panel read command (20 ms
                    // apart), then balance. Battery is read just before, on this thread.
                    ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        qcyConnectManager.readEQData(nowEarphone.getBleMac());
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        qcyConnectManager.readKeyFunction(nowEarphone.getBleMac(), null);
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        qcyConnectManager.readSettingStatus(nowEarphone.getBleMac());
                        //获取版本
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        qcyConnectManager.readVersion(nowEarphone.getBleMac());
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (ControlpanelJSONManager.getInstance().hasVoiceTypeList()) {
                            qcyConnectManager.readLanuage(nowEarphone.getBleMac());
                        }
                        if (ControlpanelJSONManager.getInstance().getReadCmdIndexList() != null && !ControlpanelJSONManager.getInstance().getReadCmdIndexList().isEmpty()) {

                            List<Integer> tempCMDS = new ArrayList<>(ControlpanelJSONManager.getInstance().getReadCmdIndexList());
                            for (int cmd : tempCMDS) {
                                qcyConnectManager.requestCMDData(nowEarphone.getBleMac(), cmd);
                                try {
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }//获取平衡值，如果有的话

                        if (ControlpanelJSONManager.getInstance().isHasBalanceModel()) {
                            LogToFile.e("CMDID_BALANCE", "11" + nowEarphone.getBleMac());
                            qcyConnectManager.requestBalanceValue(nowEarphone.getBleMac());
                        }
                    });
                    mFragmentData.setBleConnected(true);
                    mFragmentData.setBleConnecting(false);
                    mFragmentData.setIconBoardColor(Color.valueOf(0xFFFF00FF));
                    mBinding.setViewData(mFragmentData);
                    // Any pending prompt is cancelled first, so at most one is queued. If classic
                    // Bluetooth is not connected, the prompt runs 10 seconds later and checks all
                    // its conditions again at that time.
                    myHandler.removeMessages(msgPromptConnectBluetooth);
                    if (!checkBluetoothConnectStatus()) {
                        Message message = myHandler.obtainMessage(msgPromptConnectBluetooth, nowEarphone.getMac());
                        myHandler.sendMessageDelayed(message, 10 * 1000);
                    }
                }


                refreshHistoryEarphonesUI();
                break;
            }
            // While the view state still says connecting, a disconnect event leaves the connecting
            // banner in place instead of switching to disconnected.
            case EventBusMessage.EVENT_BLE_DISCONNECTED: {
                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone == null) {
                    return;
                }
                if (eventBusMessage.getMessage().equals(nowEarphone.getBleMac())) {
                    myHandler.removeMessages(msgPromptConnectBluetooth);
                    if (!mFragmentData.isBleConnecting()) {
                        mFragmentData.setBleConnected(false);
                        mBinding.disconnectStatusLayout.setText(R.string.main_ble_disconnected);
                        mBinding.statusIconview.setVisibility(View.VISIBLE);
                        mBinding.statusConnectingProgress.setVisibility(View.GONE);

                        mFragmentData.setIconBoardColor(Color.valueOf(0xFFFFFF00));
                        mBinding.setViewData(mFragmentData);
                    }
                }
                refreshHistoryEarphonesUI();
                break;
            }
            // Cancels the classic-Bluetooth prompt and switches the banner to its connecting form
            // with the progress spinner.
            case EventBusMessage.EVENT_BLE_STARTCONNECTING: {
                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone == null) {
                    return;
                }
                if (eventBusMessage.getMessage().equals(nowEarphone.getBleMac())) {
                    myHandler.removeMessages(msgPromptConnectBluetooth);
                    mFragmentData.setBleConnected(false);
                    mFragmentData.setBleConnecting(true);
                    mBinding.disconnectStatusLayout.setText(R.string.dialog_connecting);
                    mBinding.statusIconview.setVisibility(View.GONE);
                    mBinding.statusConnectingProgress.setVisibility(View.VISIBLE);


                    mBinding.setViewData(mFragmentData);
                }
                refreshHistoryEarphonesUI();
                break;
            }
            // The connecting flag is cleared before the MAC check, so a finish event for any
            // device ends the connecting state. When the history panel is open, the current tab is
            // set to -1, which moves the right title icon to iconLayout.
            case EventBusMessage.EVENT_BLE_CONNECTFINISH: {//连接失败完成
                LogToFile.e("BLE数据链路", "deviceInfo 连接失败完成");

                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone == null) {
                    return;
                }

                LogToFile.e("BLE数据链路", "deviceInfo 连接完成");
                mFragmentData.setBleConnecting(false);
                if (mBinding.pullDragLayout.isOpen()) {
                    mFragmentData.setCurrentTab(-1);
                }
                mBinding.setViewData(mFragmentData);

                if (eventBusMessage.getMessage().equals(nowEarphone.getBleMac())) {
                    myHandler.removeMessages(msgPromptConnectBluetooth);
                    // The dialog appears only for value 1 while the fragment is shown and no
                    // earlier dialog is on screen. Its onCancel callback turns Bluetooth off and
                    // back on 1000 ms later. Its onOk callback only returns true.
                    if (eventBusMessage.getValue() == 1 && isFragmentShow) {
                        if (requestBluetoothDialog == null || !requestBluetoothDialog.isShowing()) {
                            requestBluetoothDialog = DialogUtilsV2.createMessageDialog(getContext(), getString(R.string.dialog_connect_fail), getString(R.string.dialog_connect_fail_tip), getString(R.string.dialog_cancel), getString(R.string.add_search_rebtn),
                                    new DialogUtilsV2.CommonDialogListener() {
                                        @Override
                                        public boolean onOk() {
                                            return true;
                                        }

                                        @Override
                                        public boolean onCancel() {
                                            ClassisBluetoothManager.getInstance().closeBluetooth();
                                            myHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ClassisBluetoothManager.getInstance().openBluetooth();
                                                }
                                            }, 1000);
                                            return true;
                                        }

                                    });
                            requestBluetoothDialog.show();
                        }

                    }
                }
                refreshHistoryEarphonesUI();
                break;
            }
            // The control panel is reloaded only when the notified version differs, ignoring case,
            // from the version recorded by the last refreshControlPanJson.
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION: {
                if (eventBusMessage.getObj() instanceof Devicebind) {
                    String mac = eventBusMessage.getMessage();
                    Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                    if (nowEarphone != null && nowEarphone.getBleMac().equals(mac)) {
                        //版本未变化时不刷新控制面板
                        if (nowEarphone.getVarsionInfo().equalsIgnoreCase(oldVersionString)) {
                            return;
                        }
                        refreshControlPanJson();
                    }
                }
                break;
            }
            case EventBusMessage.EVENT_MUSIC_CONTROL:
                // The status tab text is visible only while the history panel is closed, so the
                // music view is not re-shown over the open panel.
                if (mBinding.statusTabText.getVisibility() == View.VISIBLE) {
                    onCheckMusicStatusView();
                }
                break;
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE:
                if ((int) eventBusMessage.getValue() == 55) {
                    onCheckMusicStatusView();
                }
                break;
            // The message carries one dialog string and the object carries another. Confirming
            // opens the OTA screen with the current device's OTA type, BLE MAC and version.
            case EventBusMessage.EVENT_SHOWDIALOG_FIRMWARE://设备有新固件时
                DialogUtilsV2.createNewFirmwareDialog(getContext(), eventBusMessage.getMessage(), (String) eventBusMessage.getObj(), new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                        if (nowEarphone == null) {
                            return true;
                        }
                        Intent it = new Intent(getContext(), OTAActivity.class);
                        it.putExtra("OTAType", nowEarphone.getOtaType());
                        it.putExtra("DeviceMac", nowEarphone.getBleMac());
                        it.putExtra("curVersion", nowEarphone.getVarsionInfo());
                        startActivity(it);
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                }).show();
                break;
            case EventBusMessage.EVENT_ACTION_EAPPHONE_COLOR_CHANGE: {
                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone != null) {
                    mBinding.earphoneIcon.setImageURI(nowEarphone.getRightImg());
                }
                break;
            }
            case EventBusMessage.EVENT_SHOW_FRAGMENT: {
                // The object carries the previous page index as an Integer, and the value carries
                // the target page.
                int oldPos = (Integer) eventBusMessage.getObj();
                changeFragment((int) eventBusMessage.getValue(), oldPos);
                break;
            }
            // Value 1 shows the red flag on the settings tab and sets a 12dp right margin on its
            // indicator. Any other value removes the flag and sets the margin to 4dp. The local
            // layoutParams shadows the drag field, so only settingTabView's params change.
            case EventBusMessage.EVENT_OTA_READFLAG:
                if (eventBusMessage.getValue() == 1) {
                    Drawable btImg = getContext().getDrawable(R.mipmap.ic_red_flag_title);
                    btImg.setBounds(0, 0, btImg.getIntrinsicWidth(), btImg.getMinimumHeight());
                    mBinding.settingTabText.setCompoundDrawables(null, null, btImg, null);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.settingTabView.getLayoutParams();
                    layoutParams.setMargins(DimenUtil.dp2px(getContext(), 4), DimenUtil.dp2px(getContext(), 2), DimenUtil.dp2px(getContext(), 12), 0);
                } else {
                    mBinding.settingTabText.setCompoundDrawables(null, null, null, null);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.settingTabView.getLayoutParams();
                    layoutParams.setMargins(DimenUtil.dp2px(getContext(), 4), DimenUtil.dp2px(getContext(), 2), DimenUtil.dp2px(getContext(), 4), 0);
                }
                break;
            // Finds the first history device whose vendor id, as a decimal string, equals the
            // pushed model, makes it current and connects it. A missing or wrong-typed object
            // breaks, and an empty model returns without any change.
            case EventBusMessage.EVENT_SHOWDIALOG_PUSH_FIRMWARE: {
                Object obj = eventBusMessage.getObj();
                if (obj == null || !(obj instanceof PushInfoBean)) {
                    break;
                }
                PushInfoBean pushInfoBean = ((PushInfoBean) obj);
                String modelid = pushInfoBean.getModel();
                if (TextUtils.isEmpty(modelid)) {
                    return;
                }
                ArrayList<Devicebind> listDevice = EarphoneListManager.getInstance().getHistoryDeviceArray();
                Devicebind currentDevice = null;
                if (listDevice != null) {
                    for (int i = 0; i < listDevice.size(); i++) {
                        Devicebind devicebind = listDevice.get(i);
                        if (modelid.equals(String.valueOf(devicebind.getVendorIdInt()))) {
                            currentDevice = devicebind;
                            break;
                        }
                    }
                }
                //切换耳机

                if (currentDevice != null) {
                    EarphoneListManager.getInstance().setCurDevice(currentDevice);
                    QCYConnectManager.getInstance(getContext()).connectBLE(currentDevice.getBleMac(), true);

                }


                break;
            }
        }
    }

    /**
     * Asks the headset client for the live BLE state. A MAC that fails StringUtils.isBleMac counts
     * as not connected. The battery poller uses this check.
     */
    private boolean isBleConnected() {
        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (nowEarphone != null && StringUtils.isBleMac(nowEarphone.getBleMac())) {
            return qcyConnectManager.getQcyHeadsetClient().isBleConnected(nowEarphone.getBleMac());
        }
        return false;
    }

    /**
     * Asks the headset client whether the current device is connecting, and returns false when
     * there is no device.
     */
    private boolean isBleConnecting() {
        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (nowEarphone != null) {
            return qcyConnectManager.getQcyHeadsetClient().isBleConnecting(nowEarphone.getBleMac());
        }
        return false;
    }

    /**
     * Removes any queued poll before scheduling, so only one battery poll is pending. The first
     * poll runs 3 seconds after the call.
     */
    private void startRefreshInfo() {
        if (EarphoneListManager.getInstance().getCurDevice() != null) {
            LogToFile.e("DeviceInfoFragment", "startReadBattery");
            //连接后三秒后刷新电池信息
            myHandler.removeMessages(msgStartReadBattery);
            myHandler.sendEmptyMessageDelayed(msgStartReadBattery, 3 * 1000);
        }

    }

    /**
     * Message codes for myHandler, matched in handlerManager.
     */
    private static final int msgStartReadBattery = 16;
    private static final int msgPromptConnectBluetooth = 19;

    /**
     * Handles the two delayed messages: the battery and status poll, and the prompt to connect
     * classic Bluetooth.
     */
    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what) {
            // Runs on a single background thread. The poll stops rescheduling once there is no
            // current device or BLE is not connected, because those paths return first. During OTA
            // the reads are skipped but the next poll is still queued.
            case msgStartReadBattery:
                ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        //开始连接，发送指令

                        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();

                        if (nowEarphone != null) {
                            LogToFile.e("DeviceInfoFragment", "request Battery " + nowEarphone.getVarsionInfo() + nowEarphone.getName());
                            if (!isBleConnected()) {
                                return true;
                            }


                            if (nowEarphone.getCurLanuage().isEmpty()) {
                                if (ControlpanelJSONManager.getInstance().hasVoiceTypeList()) {
                                    qcyConnectManager.readLanuage(nowEarphone.getBleMac());
                                }
                            }
                            if (!qcyConnectManager.isOTAing) {
                                qcyConnectManager.readBattery(nowEarphone.getBleMac());

                                try {
                                    if (nowEarphone.isJLDevice()) {

                                        JLDeviceImpl jlDevice = qcyConnectManager.getJLDevice(nowEarphone.getBleMac());

                                        if (jlDevice != null) {
                                            // For H2 devices, EQ is read again only when more than
                                            // 500 ms have passed since the last EQ set. ANC sense
                                            // is read when the panel supports ANC mode selection.
                                            // Exceptions here are swallowed.
                                            if (nowEarphone.isH2() && (new Date().getTime() - jlDevice.getLastEQSetTime()) > 500) {
                                                qcyConnectManager.readEQData(nowEarphone.getBleMac());

                                            }

                                            if (ControlpanelJSONManager.getInstance().isSupportANCModeSelect()) {
                                                jlDevice.getANCSenseLeval();
                                            }
                                        }
                                    }


                                } catch (Exception e) {
                                }


                                if (StringUtils.isAppNewVersion(nowEarphone.getVarsionInfo(), "0.0.1") && (!"0.0.0.0".equals(nowEarphone.getVarsionInfo()))) {
                                    qcyConnectManager.readVersion(nowEarphone.getBleMac());
                                }

                            }

                            // Devices for which checkCanNotify is true are polled every 30
                            // seconds; the rest are polled every 3 seconds.
                            if (nowEarphone.checkCanNotify()) {
                                myHandler.sendEmptyMessageDelayed(msgStartReadBattery, 30 * 1000);
                            } else {
                                myHandler.sendEmptyMessageDelayed(msgStartReadBattery, 3 * 1000);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
                break;
            // The prompt opens only if the queued classic MAC (getMac, not the BLE MAC) still
            // belongs to the current device, the device is not OTA-only, BLE is connected, classic
            // Bluetooth is not connected, and an activity is attached. The transition animation is
            // turned off.
            case msgPromptConnectBluetooth: {
                //BLE已连接但经典蓝牙未连接时，提示用户连接蓝牙
                String mac = (String) msg.obj;
                Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (nowEarphone != null && !nowEarphone.isOTAOnlyDevice() && mac.equals(nowEarphone.getMac())
                        && nowEarphone.isBleConnected() && !checkBluetoothConnectStatus() && getActivity() != null) {
                    startActivity(new Intent(getContext(), ShowConnectBluetoothTipActivity.class));
                    getActivity().overridePendingTransition(0, 0);
                }
                break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2100:
                checkTipStatus();
                break;
        }
    }

    /**
     * Returns true when there is no current device, so nothing is prompted. It returns false when
     * no device is found for either of the earphone's classic MACs. Otherwise it returns the
     * classic connection state of the device found.
     */
    private boolean checkBluetoothConnectStatus() {
        boolean isClassicBtConnected = false;
        Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (nowEarphone != null) {
            //获取已经配对的设备
            String connDevice = null;
            BluetoothDevice bluetoothDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), nowEarphone.getMac(), nowEarphone.getOtherMac());
            if (bluetoothDevice != null) {
                connDevice = bluetoothDevice.getAddress();
            } else {
                return false;
            }
            isClassicBtConnected = ClassicBtUtil.isClassicBtConnected(connDevice, ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
        } else {
            isClassicBtConnected = true;
        }
        return isClassicBtConnected;

    }

    /**
     * Handles two broadcasts, adapter on/off changes and A2DP connection changes. The receiver is
     * registered through BluetoothUtils and removed in onDestroy.
     */
    private void initBroadcastReceiver() {
        //监听蓝牙状态，如果关闭了蓝牙，清除所有连接

        IntentFilter intentFilter = new IntentFilter();
        //监听蓝牙状态
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 监听A2DP连接状态
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action == null) {
                    return;
                }

                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        // On Bluetooth off, this refreshes the tip bars, posts a connect-finish
                        // event for the current device and disconnects every history device whose
                        // BLE is connected. It then clears all connection states in the manager.
                        case BluetoothAdapter.STATE_OFF:
                            checkTipStatus();
                            Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                            if (nowEarphone != null) {
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_CONNECTFINISH, nowEarphone.getBleMac()));
                            }
                            //关闭的时候，释放所有连接
                            List<Devicebind> listDevice = EarphoneListManager.getInstance().getHistoryDeviceArray();
                            if (listDevice != null && !listDevice.isEmpty()) {
                                for (Devicebind device : listDevice) {
                                    if (device.isBleConnected()) {
                                        QCYConnectManager.getInstance(context).disconnectBLE(device.getBleMac());
                                    }
                                }
                            }
                            QCYConnectManager.getInstance(context).clsAllConnectStauts();

                            break;
                        // On Bluetooth on, this refreshes the tip bars and closes the opening
                        // dialog started from the Bluetooth tip bar.
                        case BluetoothAdapter.STATE_ON:
                            checkTipStatus();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            progressDialog = null;

                            break;
                    }
                } else if (action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                    BluetoothDevice tmpDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int tmpState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (tmpState) {
                        // Any A2DP connect, whichever device it is for, triggers a BLE connect for
                        // the current earphone if its BLE is disconnected.
                        case BluetoothProfile.STATE_CONNECTED:
                            //手机连接耳机时，如果当前连接的ble已经断开，则进行连接
                            Devicebind nowEarphone = EarphoneListManager.getInstance().getCurDevice();
                            if (nowEarphone != null && nowEarphone.isBleDisconnected()) {
                                qcyConnectManager.connectBLE(nowEarphone.getBleMac(), false);
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        };
        BluetoothUtils.registerReceiver(mBatInfoReceiver, intentFilter);
    }

    /**
     * Lets a drag hide the tabs only once. It is cleared when a drag passes halfway and set again
     * when the panel reports an open or closed state.
     */
    public boolean showTopTabFlag = true;

    /**
     * Configures the history panel. Open and close events call switchPullDragLayoutEvent. Dragging
     * past half of the range hides the tabs early. The title height plus the status bar height is
     * measured after layout and given as the panel's top margin. A list change from the manager
     * updates the list only while the panel is open.
     */
    public void initPullDragLayout() {
        mBinding.pullDragLayout.setMoveMultiple(2.8f);

        //listener
        mBinding.pullDragLayout.setOnDragViewStatusListener((isOpen) -> {
            switchPullDragLayoutEvent(isOpen);
            showTopTabFlag = true;
        });
        mBinding.pullDragLayout.setOnDragViewOffsetListener((offset) -> {
            //offset 0.5 表示一半
            if (offset > 0.5f) {
                if (!mBinding.pullDragLayout.isOpen() && showTopTabFlag) {
                    showTopTab(false);
                    showTopTabFlag = false;

                }
            }
        });

        // adjust layout content height for status bar
        mBinding.titleLayout.post(() -> {
            int statusBarHeight = SystemBarTintManager.getStatusBarHeight(getContext());
            int height = mBinding.titleLayout.getHeight() + statusBarHeight;
            mBinding.pullDragLayout.setMarginHeight(true, height);
        });

        // set draggedRecyclerView
        mBinding.pullDragLayout.setRecyclerView(mBinding.topDragLayout.historyListview);

        EarphoneListManager.getInstance().setEarphoneListCallBack((filterList, isModifyFlag) -> {
            if (filterList != null && isModifyFlag) {
                if (mBinding.pullDragLayout.isOpen()) {
                    updateHistoryList();
                }
            }
        });
    }

    /**
     * The same list instance is handed to the adapter. updateHistoryList clears and refills it in
     * place, so the adapter keeps seeing the current contents.
     */
    private List<Devicebind> historyListData = new ArrayList<>();

    private void initScanedListView() {
        scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(getContext());
        mHistoryEarphonesAdapter = new HistoryEarphonesAdapter(MyApplication.getContext(), historyListData);
        mBinding.topDragLayout.historyListview.setLayoutManager(scrollSpeedLinearLayoutManger);
        mBinding.topDragLayout.historyListview.setAdapter(mHistoryEarphonesAdapter);
        // Selecting an entry makes that device current, connects its BLE and closes the panel. The
        // close path then sees the device change and reloads the control panel.
        mHistoryEarphonesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (historyListData.size() > position) {
                Devicebind nowEarphone = historyListData.get(position);
                //切换耳机

                EarphoneListManager.getInstance().setCurDevice(nowEarphone);
                QCYConnectManager.getInstance(getContext()).connectBLE(nowEarphone.getBleMac(), true);
                updateHistoryList();
                switchPullDragLayout(false);

            }
        });

        // Removes the device on the server, closes the swipe menu, removes the row from the
        // adapter and posts a main-view refresh.
        mHistoryEarphonesAdapter.setOnDeleteClickListener((view, position) -> {
            Devicebind nowEarphone = historyListData.get(position);
            onDeleteEarphone(nowEarphone.getMac(), nowEarphone.getOtherMac());
            mBinding.topDragLayout.historyListview.closeMenu();
            mHistoryEarphonesAdapter.deleteEarphone(position);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));

        });
        // all device
        mBinding.topDragLayout.allDeviceTv.setOnClickListener(view -> onAllDeviceEvent());
        // scan device
        mBinding.topDragLayout.scanDeviceTv.setOnClickListener(view -> onScanDeviceEvent());
        // base layout
        mBinding.topDragLayout.rootLayout.setOnClickListener(view -> {
            Log.i("BaseDragLayout", "rootLayout.setOnClickListener:");
            switchPullDragLayout(false);
        });
    }

    /**
     * Sends the server delete request for the given classic MAC pair. Neither the failure nor the
     * response callback changes any state.
     */
    private void onDeleteEarphone(String mac, String mac2) {
        HTTPApi.deleteEarphone(mac, mac2, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorNo, String strMsg) {

            }

            @Override
            public void onResponse(Call call, JSONObject jsonValue) throws IOException {

            }
        });
    }

    /**
     * Closes the panel and opens the full earphone list screen.
     */
    public void onAllDeviceEvent() {
        switchPullDragLayout(false);

        Intent intent = new Intent(getActivity(), V2EarphoneListActivity.class);
        startActivity(intent);
    }

    /**
     * Closes the panel and asks the host, through EventBus, to start an earphone scan.
     */
    public void onScanDeviceEvent() {
        switchPullDragLayout(false);
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_SCAN_QCYEARPHONE));
    }

    public void closePullDragLayout() {
        if (mBinding.pullDragLayout.isOpen()) {
            mBinding.pullDragLayout.close(4);

        }
    }

    /**
     * Moves the panel and applies the matching tab, list and device-change handling straight away,
     * without waiting for the panel's status listener.
     */
    public void switchPullDragLayout(boolean isOpen) {
        if (isOpen) {
            mBinding.pullDragLayout.open(4);

        } else {
            mBinding.pullDragLayout.close(4);
        }
        switchPullDragLayoutEvent(isOpen);
    }

    /**
     * Opening hides the tabs and refreshes the list. Closing shows the tabs again. If the current
     * device changed while the panel was open, closing also reloads the control panel, the tip
     * bars and the connection banner, then posts an event so others can refresh. Unlike onResume,
     * the connecting flag here is taken as reported, even for a connected device.
     */
    public void switchPullDragLayoutEvent(boolean isOpen) {
        showTopTab(!isOpen);
        if (isOpen) {
            updateHistoryList();
        } else {
            if (oldEarphone != EarphoneListManager.getInstance().getCurDevice()) {
                oldEarphone = EarphoneListManager.getInstance().getCurDevice();
                refreshControlPanJson();
                //checkbluetooth

                checkTipStatus();
                if (mFragmentData != null && oldEarphone != null) {
                    mFragmentData.setBleConnected(oldEarphone.isBleConnected());
                    mFragmentData.setBleConnecting(oldEarphone.isBleConnecting());
                    if (mFragmentData.isBleConnecting()) {
                        mBinding.disconnectStatusLayout.setText(R.string.dialog_connecting);
                        mBinding.statusIconview.setVisibility(View.GONE);
                        mBinding.statusConnectingProgress.setVisibility(View.VISIBLE);

                    } else {
                        mBinding.disconnectStatusLayout.setText(R.string.main_ble_disconnected);
                        mBinding.statusIconview.setVisibility(View.VISIBLE);
                        mBinding.statusConnectingProgress.setVisibility(View.GONE);

                    }
                    mBinding.setViewData(mFragmentData);
                }

                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_RESUME_DEVICEINFOFRAGMENT));

            }

        }
    }

    /**
     * Refills the list from EarphoneListManager. An empty result shows the placeholder image and
     * text in place of the list.
     */
    public void updateHistoryList() {
        historyListData.clear();
        historyListData.addAll(EarphoneListManager.getInstance().getHistoryDeviceArray());
        mHistoryEarphonesAdapter.notifyDataSetChanged();
        if (historyListData.isEmpty()) {
            mBinding.topDragLayout.nolistImgview.setVisibility(View.VISIBLE);
            mBinding.topDragLayout.nolistTextview.setVisibility(View.VISIBLE);
            mBinding.topDragLayout.historyListview.setVisibility(View.GONE);
        } else {
            mBinding.topDragLayout.nolistImgview.setVisibility(View.GONE);
            mBinding.topDragLayout.nolistTextview.setVisibility(View.GONE);
            mBinding.topDragLayout.historyListview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Avoids rebuilding the list while the panel is closed. The list is refreshed again whenever
     * the panel opens.
     */
    public void refreshHistoryEarphonesUI() {
        if (mBinding.pullDragLayout.isOpen()) {
            updateHistoryList();
        }


    }

    /**
     * The pager turns sliding on only for the status page and off for the others.
     */
    public void setSlideable(boolean slideable) {
        mBinding.pullDragLayout.setSlideable(slideable);
    }

    /**
     * Showing restores the three tab texts, sets the current tab from the pager (which may replace
     * a -1 set while the panel was open), rebinds, and re-checks the music view. Hiding makes all
     * six tab views INVISIBLE so they keep their space, and hides the music view.
     */
    public void showTopTab(boolean isShow) {
        if (isShow) {
            mBinding.statusTabText.setVisibility(View.VISIBLE);
            mBinding.eqTabText.setVisibility(View.VISIBLE);
            mBinding.settingTabText.setVisibility(View.VISIBLE);
            mFragmentData.setCurrentTab(mBinding.contentViewpager.getCurrentItem());
            mBinding.setViewData(mFragmentData);
            mBinding.menuOpenImg.setImageResource(R.mipmap.v2ic_main_menu_close);
            onCheckMusicStatusView();

        } else {
            mBinding.statusTabText.setVisibility(View.INVISIBLE);
            mBinding.statusTabView.setVisibility(View.INVISIBLE);
            mBinding.eqTabText.setVisibility(View.INVISIBLE);
            mBinding.eqTabView.setVisibility(View.INVISIBLE);
            mBinding.settingTabText.setVisibility(View.INVISIBLE);
            mBinding.settingTabView.setVisibility(View.INVISIBLE);

            mBinding.menuOpenImg.setImageResource(R.mipmap.v2ic_main_menu_open);
            mBinding.musicStatusview.setVisibility(View.GONE);

        }
    }


    /**
     * With no current watch, the earphone-only layout is used; otherwise the watch layout is used.
     */
    public void updateTopTitleLayout() {
        if (QCYWatchManager.getInstance().getCurrentDevice() == null) {
            updateTopTitleLayout(true);
        } else {
            updateTopTitleLayout(false);

        }
    }

    public void updateTopTitleLayout(boolean showEarPhoneLayout) {

        updateLeftTopTitleLayout(showEarPhoneLayout);
        updateRightTopTitleLayout(showEarPhoneLayout);
    }

    /**
     * Picks the single visible right-side icon. In the earphone layout on tab 0 this is the add
     * button. In the watch layout on tab 0 it is the second menu button. Any other tab, including
     * -1, shows iconLayout. Example: watch layout on tab 2 shows iconLayout.
     */
    public void updateRightTopTitleLayout(boolean showEarPhoneLayout) {
        try {
            if (showEarPhoneLayout) {
                if (mFragmentData != null) {
                    if (mFragmentData.getCurrentTab() == 0) {
                        showRightTopTitleLayout(mBinding.addImage1);

                    } else {
                        showRightTopTitleLayout(mBinding.iconLayout);
                    }
                } else {
                    showRightTopTitleLayout(mBinding.addImage1);
                }
            } else {
                if (mFragmentData != null) {
                    if (mFragmentData.getCurrentTab() == 0) {
                        showRightTopTitleLayout(mBinding.menuOpenImg2);
                    } else {
                        showRightTopTitleLayout(mBinding.iconLayout);
                    }
                } else {
                    showRightTopTitleLayout(mBinding.menuOpenImg2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the target view visible and the other two GONE. A view that is none of the three hides
     * all of them.
     */
    public void showRightTopTitleLayout(View targetView) {
        try {
            mBinding.addImage1.setVisibility(targetView == mBinding.addImage1 ? View.VISIBLE : View.GONE);
            mBinding.iconLayout.setVisibility(targetView == mBinding.iconLayout ? View.VISIBLE : View.GONE);
            mBinding.menuOpenImg2.setVisibility(targetView == mBinding.menuOpenImg2 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The earphone layout shows the menu button on the left; the watch layout shows the back arrow
     * instead.
     */
    public void updateLeftTopTitleLayout(boolean showEarPhoneLayout) {
        try {
            if (showEarPhoneLayout) {
                mBinding.menuOpenImg.setVisibility(View.VISIBLE);
                mBinding.backImage2.setVisibility(View.GONE);

            } else {
                mBinding.menuOpenImg.setVisibility(View.GONE);
                mBinding.backImage2.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
