/*
 * Hosts the watch home screen: a title bar with battery, weather, add and back controls sits above
 * a three-page ViewPager of data status, exercise and settings pages, which bottom tabs drive.
 * onCreateView builds the views, wires the listeners, creates the pages and registers the BLE
 * receiver. After that, onResume, onHiddenChanged and EventBus messages refresh the title bar, the
 * connection hints and the battery views. Tab taps, page swipes and tab-switch events all end in
 * tabClick(int), which restyles the tabs and underlines and moves the pager. The onlyWatchFlag
 * field is shared with the status page and decides which title-bar controls are visible.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.MyFragmentPagerAdapter;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingBackgroundGuideActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchInfoActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanAllDeviceActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.fragment.exercise2.WatchExercise2Fragment;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.listener.WatchCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.NetUtil;
import com.renmeza.earphonesetup.v3ui.view.WatchRoundBattartView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WatchInfoFragment extends WatchBaseFragment {

    //底部三个TAB
    private CheckedTextView mTabData;
    private CheckedTextView mTabExercise;
    private CheckedTextView mTabSetting;

    //存放底部三个TAB
    private List<CheckedTextView> mCheckedTextViewList = new ArrayList<>();
    //下面的线
    private List<View> mBottomViewList = new ArrayList<>();

    //电池电量
    private WatchRoundBattartView mRightBatteryView;
    private WatchRoundBattartView mLeftBatteryView;

    private ImageView mAddImage1;//设备添加
    private ImageView mBackImage2;//返回

    private ImageView mWeatherIv;//天气UI

    private ViewPager mWatchViewpager;

    /**
     * The three pager pages, created in initViewPager; only the status page also receives
     * onlyWatchFlag.
     */
    private WatchStatusFragment mStatusFragment;
    private WatchExercise2Fragment mWatchExerciseFragment;
    private WatchSetting2Fragment mSettingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QCYConnectManager.getInstance(getContext());
    }

    @Override
    public void onResume() {
        // Start time for the duration logged at the end; the refresh itself only runs while the
        // fragment reports itself as showing.
        long time = System.currentTimeMillis();
        super.onResume();
        if (isShowing()) {
            updateUI();
        }
        //恢复读取电量：目前做极物的，其他就不管
        QCYWatchBean curBean = QCYWatchManager.getInstance().getCurWatchBean();
        // The periodic data read starts only for a current watch that JLWatchManager accepts, and
        // onPause stops it under the same test, so the timer runs only while this fragment is
        // resumed.
        if (curBean != null && JLWatchManager.Companion.checkDevice(curBean)) {
            JLWatchManager.Companion.getInstance().startReadDataTimer();
        }
        Log.e("启动时间：", this.getClass().getSimpleName() + "end " + (System.currentTimeMillis() - time));
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止读取电量：目前做极物的，其他就不管
        QCYWatchBean curBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curBean != null && JLWatchManager.Companion.checkDevice(curBean)) {
            JLWatchManager.Companion.getInstance().stopReadDataTimer();
        }
    }

    public void checkNetWork() {
        // This only warns and blocks nothing; updateUI and every tab switch call it, so each of
        // them shows the toast again while offline.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            ToastManager.showWhiteToastBottom(getContext(), getResources().getString(R.string.please_check_network_settings));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView must run first, because initListener and initViewPager
        // dereference the views and inherited fields it assigns, such as mDeviceDisconnectedTv and
        // locationToolview.
        View rootView = inflater.inflate(R.layout.fragment_watch_info, container, false);
        initView(rootView);
        initListener();
        initViewPager();
        initData();
        // Paired with unregisterBLEReceiver in onDestroy.
        registerBLEReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBLEReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the refresh on becoming visible
        // again happens here.
        if (!hidden) {
            updateUI();
        }
    }

    public void updateUI() {
        Log.e("SportManager", this.getClass().getSimpleName() + "-----updateUI");
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.white));
        updateTitleLayout();
        checkConnectPremiss();
        //检查蓝牙是否开启
        if (checkBluetoothOpen()) {
            // The disconnected hint is only updated when Bluetooth is on and a current watch
            // exists; otherwise it is left as it was.
            QCYWatchBean curBean = QCYWatchManager.getInstance().getCurrentDevice();
            if (curBean != null) {
                showDeviceDisconnectedTv(!curBean.isBleConnected());
            }
        }
        checkNetWork();
        // Passes true for hideProgress, while the battery-change event passes false.
        updateBattaryView(true);
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
    }

    public void initView(View rootView) {
        mTabData = rootView.findViewById(R.id.data_tab_text);
        mTabExercise = rootView.findViewById(R.id.exercise_tab_text);
        mTabSetting = rootView.findViewById(R.id.setting_tab_text);
        mCheckedTextViewList.add(mTabData);
        mCheckedTextViewList.add(mTabExercise);
        mCheckedTextViewList.add(mTabSetting);

        View dataTabView = rootView.findViewById(R.id.data_tab_view);
        View exerciseTabView = rootView.findViewById(R.id.exercise_tab_view);
        View settingTabView = rootView.findViewById(R.id.setting_tab_view);
        mBottomViewList.add(dataTabView);
        mBottomViewList.add(exerciseTabView);
        mBottomViewList.add(settingTabView);


        mWatchViewpager = rootView.findViewById(R.id.watch_viewpager);
        mAddImage1 = rootView.findViewById(R.id.add_image1);
        mBackImage2 = rootView.findViewById(R.id.back_image2);
        mWeatherIv = rootView.findViewById(R.id.weather_iv);
        mDeviceDisconnectedTv = rootView.findViewById(R.id.device_disconnected_tv);
        mBluetoothTv = rootView.findViewById(R.id.bluetooth_tv);
        locationToolview = rootView.findViewById(R.id.location_toolview);

        //获取电量控件
        mRightBatteryView = rootView.findViewById(R.id.battery_view_right);
        mLeftBatteryView = rootView.findViewById(R.id.battery_view_left);
    }

    @Override
    public boolean onBackPressed() {
        EarphoneListManager manager = EarphoneListManager.getInstance();
        // If any earphone is listed or selected, back switches to the earphone page through
        // EventBus and reports the press as consumed. With none, a V2MainActivity host is finished
        // and false is returned; any other host gets true and nothing else happens.
        if (manager.getSize() > 0 || manager.getCurDevice() != null) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_EARPHONE_PAGE));
            return true;
        } else {
            if (getActivity() instanceof V2MainActivity) {
                getActivity().finish();
                return false;
            }
        }
        return true;
    }

    private void initListener() {
        mTabData.setOnClickListener(view -> tabClick(view));
        mTabExercise.setOnClickListener(view -> tabClick(view));
        mTabSetting.setOnClickListener(view -> tabClick(view));

        mBackImage2.setOnClickListener(view -> {
            onBackPressed();
        });
        mAddImage1.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ScanAllDeviceActivity.class));
        });
        mRightBatteryView.setOnClickListener(view -> {
            showWatchInfoActivity();
        });
        mLeftBatteryView.setOnClickListener(view -> {
            showWatchInfoActivity();
        });
        mDeviceDisconnectedTv.setOnClickListener(view -> {
            // The loading view stays until the reconnect callback reports a connected status; only
            // onConnectedStatus is overridden here.
            showLoadingProgressView();
            QCYWatchManager.getInstance().reconnectWatch(new WatchCallBack() {
                @Override
                public void onConnectedStatus(QCYWatchBean watchBean) {
                    hideLoadingProgressView();
                    showDeviceDisconnectedTv(false);
                }
            });
        });
        locationToolview.setOnClickListener(view -> {
            // Any exception, including a ClassCastException when the host is not a BaseActivity,
            // is swallowed, so the tap then does nothing.
            try {
                ((BaseActivity) getActivity()).requestBleScanPermission();
            } catch (Exception e) {
            }
        });
        mBluetoothTv.setOnClickListener(view -> ClassisBluetoothManager.getInstance().openBluetooth());
        //进入天气界面
        mWeatherIv.setOnClickListener(view -> getWeatherToWeatherActivity());
    }

    private void updateBattaryView(boolean hideProgress) {
        // The null checks let this run before initView has found the battery views.
        if (mRightBatteryView != null) {
            mRightBatteryView.updateUI(hideProgress);
        }
        if (mLeftBatteryView != null) {
            mLeftBatteryView.updateUI(hideProgress);
        }
    }

    private void showBattaryConnectProgress(boolean showProgress) {
        if (mRightBatteryView != null) {
            mRightBatteryView.showConnectProgress(showProgress);
        }
        if (mLeftBatteryView != null) {
            mLeftBatteryView.showConnectProgress(showProgress);
        }
    }

    private void showWatchInfoActivity() {
        QCYWatchBean currentWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
        // Opens the detail screen only when a watch is current; both battery views route here.
        if (currentWatchBean != null) {
            Intent intent = new Intent(getContext(), WatchInfoActivity.class);
            startActivity(intent);
        }
    }

    public void testUnBind() {
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
        String watchInfo = "";
        // The name and MAC are added to the message only when a watch is current.
        if (qcyWatchBean != null) {
            watchInfo = qcyWatchBean.getName() + " , mac:" + qcyWatchBean.getMac();
        }
        String message = getString(R.string.watch_setting_unbind_tip) + ":" + watchInfo;

        DialogUtilsV2.createMessageDialog(getContext(), message, "", getString(R.string.watch_setting_unbind), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
            @Override
            public boolean onOk() {
                // The unbind result is only logged; neither path changes the UI.
                QCYWatchManager.getInstance().unBindCurDevice(new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errorCode, String msg) {
                        Log.e("QCYWatchManager", "unBindCurDevice--onFailure");
                    }

                    @Override
                    public void onResponse(Call call, JSONObject response) throws IOException {
                        Log.e("QCYWatchManager", "unBindCurDevice--onResponse");
                    }
                });
                return true;
            }

            @Override
            public boolean onCancel() {
                return true;
            }
        }).show();
    }

    private void initViewPager() {
        // Page order must match the tab tags: index 0 is status, 1 is exercise and 2 is settings.
        List<Fragment> fragments = new ArrayList<>();
        mStatusFragment = new WatchStatusFragment();
        fragments.add(mStatusFragment);
        mWatchExerciseFragment = new WatchExercise2Fragment();
        fragments.add(mWatchExerciseFragment);
        mSettingFragment = new WatchSetting2Fragment();
        fragments.add(mSettingFragment);
        if (mStatusFragment != null) {
            mStatusFragment.setOnlyWatchFlag(onlyWatchFlag);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mWatchViewpager.setAdapter(adapter);
        // A limit of 3 is at least the page count minus one, so all three child fragments are kept
        // alive while switching.
        mWatchViewpager.setOffscreenPageLimit(3);
        mWatchViewpager.setCurrentItem(0, false);
        mWatchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step after a swipe; tabClick then asks the pager for the page
                // it is already on.
                tabClick(position);
                if (position == 2) {
                    // The guide opens only once, because the SP flag is set before the activity
                    // starts and later visits to the settings page find it true.
                    boolean isShown = SPManager.getInstance().getBooleanValueFromSP("watch_second_setting", false);
                    if (!isShown) {
                        SPManager.getInstance().setBooleanValueToSP("watch_second_setting", true);
                        Intent intent = new Intent(getContext(), SettingBackgroundGuideActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("ManageWatchCardActivity", "onPageScrollStateChanged ");
            }
        });
    }

    //孤立手表显示天气
    public void setOnlyWatchFlag(boolean onlyWatchFlag) {
        // This may run before onCreateView. In that case the catch in updateTitleLayout absorbs
        // the null views, and initViewPager later passes the stored flag to the new status page.
        this.onlyWatchFlag = onlyWatchFlag;
        updateTitleLayout();
        if (mStatusFragment != null) {
            mStatusFragment.setOnlyWatchFlag(onlyWatchFlag);
        }
    }

    public void updateTitleLayout() {
        try {
            // The left battery is hidden in both branches, and only showWeather(false) makes it
            // visible. Only-watch mode shows add and weather; otherwise back and the right battery
            // are shown.
            if (onlyWatchFlag) {
                mLeftBatteryView.setVisibility(View.GONE);
                mAddImage1.setVisibility(View.VISIBLE);
                mBackImage2.setVisibility(View.GONE);
                mRightBatteryView.setVisibility(View.GONE);
                mWeatherIv.setVisibility(View.VISIBLE);
            } else {
                mLeftBatteryView.setVisibility(View.GONE);
                mAddImage1.setVisibility(View.GONE);
                mBackImage2.setVisibility(View.VISIBLE);
                mRightBatteryView.setVisibility(View.VISIBLE);
                mWeatherIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示天气
    public void showWeather(boolean isSucceed) {
        try {
            // Always switches to the only-watch title layout; isSucceed picks the weather icon, or
            // the left battery when weather failed.
            mAddImage1.setVisibility(View.VISIBLE);
            mBackImage2.setVisibility(View.GONE);
            mRightBatteryView.setVisibility(View.GONE);
            if (isSucceed) {
                mLeftBatteryView.setVisibility(View.GONE);
                mWeatherIv.setVisibility(View.VISIBLE);
            } else {
                mLeftBatteryView.setVisibility(View.VISIBLE);
                mWeatherIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeviceDisconnectedTv(boolean isShow) {
    }

    public void tabClick(View view) {
        // The tag must be a numeric string; a null or non-numeric tag makes parseInt throw
        // NumberFormatException.
        int index = Integer.parseInt((String) view.getTag());
        tabClick(index);
    }

    public void tabClick(int index) {
        // An index that matches no tag leaves every tab unchecked and in normal weight, and
        // changeFragment then ignores it as well.
        for (int i = 0; i < mCheckedTextViewList.size(); i++) {
            CheckedTextView tv = mCheckedTextViewList.get(i);
            if (index == Integer.parseInt((String) tv.getTag())) {
                tv.setChecked(true);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setChecked(false);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        for (int i = 0; i < mBottomViewList.size(); i++) {
            View view = mBottomViewList.get(i);
            if (index == Integer.parseInt((String) view.getTag())) {
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the underline's space, so the tab row does not shift when the
                // selection changes.
                view.setVisibility(View.INVISIBLE);
            }
        }
        changeFragment(index, 0);//不区分手表类型
        checkNetWork();
    }

    //切换fragment
    public void changeFragment(int index, int type) {//0：数据 1：运动 2：设置
        // type is never read; out-of-range indexes such as -1 or 3 are ignored and the pager stays
        // where it is.
        if (index >= 0 && index < 3) {
            mWatchViewpager.setCurrentItem(index);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below need no posting. Codes EVENT_GO_WATCH_HOME, EVENT_GO_WATCH_EXERCISE
     * and EVENT_GO_WATCH_SETTING select the data, exercise and setting tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage eventBusMessage) {
        int code = eventBusMessage.getCode();
        switch (code) {
            case EventBusMessage.EVENT_GO_WATCH_EXERCISE:
                tabClick(1);
                break;
            case EventBusMessage.EVENT_WATCH_BATTERYCHANGE://电池电量
                // Passes false for hideProgress, where updateUI passes true.
                updateBattaryView(false);
                break;
            case EventBusMessage.EVENT_WATCH_CONNECTED://蓝牙连接上了
                // Either connection outcome ends the connecting progress that
                // EVENT_SHOW_CONNECTING_PROGRESS turned on.
                showBattaryConnectProgress(false);
                showDeviceDisconnectedTv(false);
                break;
            case EventBusMessage.EVENT_WATCH_DISCONNECTED://蓝牙断开连接了
                showBattaryConnectProgress(false);
                showDeviceDisconnectedTv(true);
                break;
            case EventBusMessage.EVENT_SHOW_WEATHER:
                // instanceof also rejects a null payload, so a message without a Boolean is
                // ignored.
                if (eventBusMessage.getObj() instanceof Boolean) {
                    showWeather((boolean) eventBusMessage.getObj());
                }
                break;
            case EventBusMessage.EVENT_SHOW_CONNECTING_PROGRESS:
                if (eventBusMessage.getObj() instanceof Boolean) {
                    showBattaryConnectProgress((boolean) eventBusMessage.getObj());
                }
                break;
            case EventBusMessage.EVENT_LOCATION_PERMISSION_UPDATE_WEATHER:
                // Weather is fetched again after a permission change only while this fragment is
                // showing.
                if (isShowing()) {
                    getWeatherAndCheckPermission();
                }
                break;
            case EventBusMessage.EVENT_UPDATE_WEATHER://天气数据回来了
                if (eventBusMessage.getObj() instanceof WeatherBean) {
                    updateWeatherUI((WeatherBean) eventBusMessage.getObj(), mWeatherIv, null);
                }
                break;
            case EventBusMessage.EVENT_UPDATE_WEATHER_NO_PER:
                // Without permission, the weather icon is replaced by a fixed no-permission image.
                mWeatherIv.setImageResource(R.mipmap.icon_weather_no_per);
                break;
            case EventBusMessage.EVENT_GO_WATCH_HOME:
                tabClick(0);
                break;
            case EventBusMessage.EVENT_GO_WATCH_SETTING:
                tabClick(2);
                break;
        }
    }

    private void initData() {

    }
}
