/*
 * Shows a home screen with cards for an earphone, a speaker and a watch, plus a step summary,
 * today's date and the weather. Each time the fragment becomes visible, updateUI refreshes the
 * cards from EarphoneListManager and QCYWatchManager. Card taps either post EventBus navigation
 * messages or start activities. mEarPhoneSpeakerDev is shared state: updateDeviceMsg and the
 * BLE-connected event set it, and the earphone and speaker click handlers read it. EventBus
 * messages arrive on the main thread and update single cards for connect, disconnect, battery,
 * step and weather changes without a full refresh.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanAllDeviceActivity;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepsInfoActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.ViewExtKt;
import com.renmeza.earphonesetup.v3ui.view.EarPhoneHomeCardView;
import com.renmeza.earphonesetup.v3ui.view.TodaySEventView;
import com.renmeza.earphonesetup.v3ui.view.WatchHomeCardView;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchEarphoneInfoFragment extends WatchBaseFragment {

    private boolean updateWeather;
    /**
     * Step summary card; updateSportTopView checks it for null because it is only assigned once
     * initView has run.
     */
    public TodaySEventView mSportTop4ItemView;
    private EarPhoneHomeCardView mEarphoneView;
    private EarPhoneHomeCardView mSpeakerView;
    private WatchHomeCardView mWatchView;
    private ImageView mAddImage;
    private ImageView mWeatherImage;
    private TextView mTempTv;
    private TextView mWeatherDateTv;


    /**
     * Device that decides which card shows the active device: the current device, else the first
     * history device. It stays null when both are absent.
     */
    private Devicebind mEarPhoneSpeakerDev;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is discarded, so the call is made only for what getInstance does
        // with this context, before any view exists.
        QCYConnectManager.getInstance(getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when visible. Show and hide transactions do not call onResume, so
        // onHiddenChanged below covers a hidden fragment being shown again.
        if (isShowing()) {
            updateUI();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUI();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initData writes mWeatherDateTv and initListener
        // attaches listeners to the views it finds.
        View view = inflater.inflate(R.layout.fragment_watch_earphone_info, container, false);
        initView(view);
        initData();
        initListener();
        // Paired with unregisterBLEReceiver in onDestroy.
        registerBLEReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBLEReceiver();
    }

    public void updateUI() {
        Log.e("SportManager", getClass().getSimpleName() + "-----updateUI");
        // Set on every refresh, so the status bar matches this page whenever it becomes visible.
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.color_F2F4F5));
        queryStepRateDuration();
        updateDeviceMsg();

        checkConnectPremiss();
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        // Message code 1000 clears the loading view and posts the same go-to-watch event as a
        // watch card tap.
        if (msg.what == 1000) {
            hideLoadingProgressView();
            showWatchInfoFragment();
        }
    }

    private void initView(View view) {
        mEarphoneView = (EarPhoneHomeCardView) view.findViewById(R.id.earphonecardview);
        mSpeakerView = (EarPhoneHomeCardView) view.findViewById(R.id.speakercardview);
        mWatchView = (WatchHomeCardView) view.findViewById(R.id.watchcardview);
        mAddImage = (ImageView) view.findViewById(R.id.iv_add);

        mSportTop4ItemView = (TodaySEventView) view.findViewById(R.id.sport4item_view);
        mWeatherImage = view.findViewById(R.id.weather_iv);
        mWeatherDateTv = view.findViewById(R.id.weather_date_tv);
        mTempTv = view.findViewById(R.id.weather_temp_tv);
        // mBluetoothTv and locationToolview are not declared here and come from WatchBaseFragment.
        // They must be assigned before initListener uses them.
        mBluetoothTv = view.findViewById(R.id.bluetooth_tv);
        locationToolview = view.findViewById(R.id.location_toolview);

    }

    private void initData() {
        // The date is written only when the view is built; updateUI does not rewrite it.
        String watchHomeDate = TimeUtils.getWatchHomeDate(new Date());
        mWeatherDateTv.setText(watchHomeDate);

        checkBluetoothOpen();
    }


    public void updateDeviceMsg() {
        // Falls back to the first history device when there is no current one. Example: no current
        // device and history [A, B] gives A.
        mEarPhoneSpeakerDev = EarphoneListManager.getInstance().getCurDevice();
        if(mEarPhoneSpeakerDev==null){
            ArrayList<Devicebind> historyDeviceArray = EarphoneListManager.getInstance().getHistoryDeviceArray();
            if(historyDeviceArray!=null && !historyDeviceArray.isEmpty()){
                mEarPhoneSpeakerDev = historyDeviceArray.get(0);
            }
        }
        // When no device was found, both cards keep whatever visibility and data they already had.
        if (mEarPhoneSpeakerDev != null) {
            boolean speaker = mEarPhoneSpeakerDev.isSpeaker();
            ArrayList<Devicebind> historyEarPhoneArray = EarphoneListManager.getInstance().getHistoryEarPhoneArray();
            ArrayList<Devicebind> historySpeakerArray = EarphoneListManager.getInstance().getHistorySpeakerArray();

            // Example: current speaker S and earphone history [E1, E2] show S on the speaker card
            // (type 2) and E1 on the earphone card (type 0). With an empty earphone history, the
            // earphone card is hidden.
            if (speaker) { //如果当前连接设备是音响，显示音响，再显示历史设备中的一个耳机
                ViewExtKt.showView(mSpeakerView, true);
                mSpeakerView.setData(mEarPhoneSpeakerDev, 2);
                if (historyEarPhoneArray.isEmpty()) {
                    ViewExtKt.showView(mEarphoneView, false);
                } else {
                    ViewExtKt.showView(mEarphoneView, true);
                    Devicebind devicebind = historyEarPhoneArray.get(0);
                    mEarphoneView.setData(devicebind, 0);
                }
            } else { //如果当前连接设备为耳机，显示耳机，再显示历史连接设备中的一个音响
                ViewExtKt.showView(mEarphoneView, true);
                mEarphoneView.setData(mEarPhoneSpeakerDev, 0);
                if (historySpeakerArray.isEmpty()) {
                    ViewExtKt.showView(mSpeakerView, false);
                } else {
                    ViewExtKt.showView(mSpeakerView, true);
                    Devicebind devicebind = historySpeakerArray.get(0);
                    mSpeakerView.setData(devicebind, 2);
                }
            }
        }
        // The watch card is filled independently of the earphone and speaker part. With no current
        // watch, the watch card and the step view keep their earlier content.
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (qcyWatchBean != null) {
            // This value only goes to the log; the card takes its data from qcyWatchBean.
            int battchery = QCYWatchManager.getInstance().readBattery();
            Log.e("WatchBaseFragment","readBattery:" + battchery);
            mWatchView.setData(qcyWatchBean);
            updateSportTopView(qcyWatchBean);
        }
    }

    private void showView(View view, Boolean isv) {
        if (isv) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void initListener() {

        // The plus icon opens device scanning.
        mAddImage.setOnClickListener(v -> {
            Log.e("WatchBaseFragment", "mAddImage:");
            startActivity(new Intent(getContext(), ScanAllDeviceActivity.class));
        });

        // Starts a connection when the watch is not BLE-connected, then posts the go-to-watch
        // event in both cases. Nothing happens when there is no current watch.
        mWatchView.setOnClickListener(v -> {
            QCYWatchBean mCurWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
            if (mCurWatchBean != null) {
                if (!mCurWatchBean.isBleConnected()) {
                    QCYWatchManager.getInstance().connectWatch(mCurWatchBean);
                    showWatchInfoFragment();
                } else {
                    showWatchInfoFragment();
                }
            }
        });

        // When the active device is a speaker, the first history earphone becomes the current
        // device before navigation. The navigation event is posted even when mEarPhoneSpeakerDev
        // is null.
        mEarphoneView.setOnClickListener(v -> {
            if (mEarPhoneSpeakerDev != null) {
                boolean speaker = mEarPhoneSpeakerDev.isSpeaker();
                if (speaker) {
                    ArrayList<Devicebind> historyEarPhoneArray = EarphoneListManager.getInstance().getHistoryEarPhoneArray();
                    if (!historyEarPhoneArray.isEmpty()) {
                        Devicebind devicebind = historyEarPhoneArray.get(0);
                        EarphoneListManager.getInstance().setCurDevice(devicebind);
                    }
                }
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_EARPHONE_PAGE, false));
        });

        // Mirrors the earphone handler: when the active device is an earphone, the first history
        // speaker becomes current, then the same page event is posted.
        mSpeakerView.setOnClickListener(v -> {
            if (mEarPhoneSpeakerDev != null) {
                boolean speaker = mEarPhoneSpeakerDev.isSpeaker();
                if (!speaker) {
                    ArrayList<Devicebind> historySpeakerArray = EarphoneListManager.getInstance().getHistorySpeakerArray();
                    if (!historySpeakerArray.isEmpty()) {
                        Devicebind devicebind = historySpeakerArray.get(0);
                        EarphoneListManager.getInstance().setCurDevice(devicebind);
                    }
                }
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_EARPHONE_PAGE, false));
        });

        mSportTop4ItemView.setOnClickListener(v -> {
        });


        mWeatherImage.setOnClickListener(v -> {
            getWeatherToWeatherActivity();
        });


        // requestBleScanPermission needs the host activity to be a BaseActivity. Any exception
        // from the cast or the call is caught and nothing else happens.
        locationToolview.setOnClickListener(v -> {
            try {
                ((BaseActivity) getActivity()).requestBleScanPermission();
            } catch (Exception e) {

            }
        });

        mBluetoothTv.setOnClickListener(v -> {
            ClassisBluetoothManager.getInstance().openBluetooth();
        });
    }

    public void showWatchInfoFragment() {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_PAGE, false));
    }

    public void showStepsInfoActivity() {
        startActivity(new Intent(getContext(), StepsInfoActivity.class));
    }


    /**
     * Guards the case where initView has not yet assigned the view.
     */
    public void updateSportTopView(QCYWatchBean qcyWatchBean) {
        if (mSportTop4ItemView != null) {
            mSportTop4ItemView.updateData(qcyWatchBean);
        }
    }

    /**
     * Reads the current watch itself and does nothing when there is none.
     */
    public void updateSportTopView() {
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (qcyWatchBean != null) {
            updateSportTopView(qcyWatchBean);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        int code = message.getCode();
        switch (code) {
            // Marks the watch card offline only when the payload is a QCYWatchBean. The MAC is
            // only logged and is not compared with the card's watch.
            case EventBusMessage.EVENT_WATCH_DISCONNECTED: { //手表断开
                Object obj = message.getObj();
                if (obj instanceof QCYWatchBean) {
                    QCYWatchBean watchBean = (QCYWatchBean) obj;
                    Log.e("WatchBaseFragment", "EVENT_WATCH_DISCONNECTED--eventBusMac:" + watchBean.getMac());
                    if (mWatchView != null) {
                        mWatchView.setOfflineUI();
                    }
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_CONNECTED: { //ble连接
                Log.e("WatchBaseFragment", "EVENT_BLE_CONNECTED:");
                // Re-reads the current device and updates only the card matching its kind.
                // Visibility and the other card stay as they were, unlike in updateDeviceMsg.
                mEarPhoneSpeakerDev = EarphoneListManager.getInstance().getCurDevice();
                if (mEarPhoneSpeakerDev != null) {
                    if (mEarPhoneSpeakerDev.isSpeaker()) {
                        if (mSpeakerView != null) {
                            mSpeakerView.setData(mEarPhoneSpeakerDev, 2);
                        }
                    } else {
                        if (mEarphoneView != null) {
                            mEarphoneView.setData(mEarPhoneSpeakerDev, 0);
                        }
                    }
                    Log.e("WatchBaseFragment", "--BleMac:" + mEarPhoneSpeakerDev.getBleMac() + "--name:" + mEarPhoneSpeakerDev.getName());
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_DISCONNECTED: { //ble断开
                // The message string carries the disconnected device's BLE MAC. Each card is
                // checked on its own, so a card goes offline only if its bound device has that
                // MAC. Example: speaker card with MAC X, earphone card with MAC Y, event X: only
                // the speaker card changes.
                String eventBusMac = message.getMessage();
                Log.e("WatchBaseFragment", "EVENT_BLE_DISCONNECTED--eventBusMac:" + eventBusMac);
                if (mSpeakerView != null) {
                    Devicebind devicebind = mSpeakerView.getDevicebind();
                    if (devicebind != null && devicebind.getBleMac().equals(eventBusMac)) {
                        mSpeakerView.setOfflineUI();
                    }
                }
                if (mEarphoneView != null) {
                    Devicebind devicebind = mEarphoneView.getDevicebind();
                    if (devicebind != null && devicebind.getBleMac().equals(eventBusMac)) {
                        mEarphoneView.setOfflineUI();
                    }
                }
                break;
            }
            // Matches cards by MAC as in the disconnect case, then refreshes battery status from
            // the card's own bound device.
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY: { //电量通知
                Log.e("WatchBaseFragment", "EVENT_BLE_ON_NOTIFY_BATTERY:");
                String eventBusMac = message.getMessage();
                if (mSpeakerView != null) {
                    Devicebind devicebind = mSpeakerView.getDevicebind();
                    if (devicebind != null && devicebind.getBleMac().equals(eventBusMac)) {
                        mSpeakerView.refreshBatteryStatus(devicebind);
                    }
                }
                if (mEarphoneView != null) {
                    Devicebind devicebind = mEarphoneView.getDevicebind();
                    if (devicebind != null && devicebind.getBleMac().equals(eventBusMac)) {
                        mEarphoneView.refreshBatteryStatus(devicebind);
                    }
                }
                break;
            }
            // These three codes share the watch battery refresh and leave the card unchanged when
            // there is no current watch.
            case EventBusMessage.EVENT_GO_WATCH_EARPHONE_PAGE:
            case EventBusMessage.EVENT_WATCH_CONNECTED:
            case EventBusMessage.EVENT_WATCH_BATTERYCHANGE: { //刷新手表电量
                QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
                if(qcyWatchBean!=null){
                    mWatchView.refreshBatteryStatus(qcyWatchBean);
                }
                break;
            }
            case EventBusMessage.EVENT_WATCH_STEPCHANGE: { //同步步数
                // Skipped while hidden. A hidden fragment catches up on show, because updateUI
                // reaches updateSportTopView through updateDeviceMsg.
                if (isShowing()) {
                    Log.e("WatchBaseFragment", "同步步数1：");
                    updateSportTopView();
                }
                break;
            }
            case EventBusMessage.EVENT_LOCATION_PERMISSION_UPDATE_WEATHER: { //更新天气
                // The weather fetch and permission check run only while this page is showing.
                if (isShowing()) {
                    getWeatherAndCheckPermission();
                }
                break;
            }
            case EventBusMessage.EVENT_UPDATE_WEATHER: { //天气更新完成
                Object obj = message.getObj();
                // Payloads other than a WeatherBean are ignored and leave the weather views as
                // they were.
                if (obj instanceof WeatherBean) {
                    WeatherBean currenentBean = (WeatherBean) obj;
                    updateWeatherUI(currenentBean, mWeatherImage, mTempTv);
                }
                break;
            }
            case EventBusMessage.EVENT_UPDATE_WEATHER_NO_PER: { //没权限
                // Only the icon changes to the no-permission image; the temperature text keeps its
                // last value.
                mWeatherImage.setImageResource(R.mipmap.icon_weather_no_per);
                break;
            }
        }

    }
}
