/*
 * Shows one watch's icon, name, connection status and battery level on a card, and turns taps into
 * EventBus messages. A tap on the card body posts a watch-settings event, and a tap on the status
 * strip posts a reconnect event. Callers push state in through updateData for a full refresh, or
 * through updateOfflineUI and updateConnectingUI to force a look. refreshBatteryStatus takes the
 * battery from the bean but decides the status from live Bluetooth and QCYWatchManager connection
 * checks, then swaps the battery row for the status row or back. The tip line shows the last
 * stored refresh time.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.view.WatchBatteryImageView;
import com.renmeza.earphonesetup.view.WatchBatteryValueTextView;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class WatchBatteryStatusView extends ConstraintLayout {

    private Context mContext;
    /**
     * 0：设备未连接   1：设备连接中  2：设备已连接
     */
    private int deviceStatus = 0;

    private SimpleDraweeView mDeviceImage;
    private TextView mNameTv;
    private TextView mStatusTv;
    private ImageView mStatusImage;

    private LinearLayout mWatchStatusLayout;
    private ConstraintLayout mWatchLayout;
    private LinearLayout mWatchBatteryLayout;

    private WatchBatteryValueTextView mBatteryTv;
    private WatchBatteryImageView mBatteryImage;
    private ImageView mSettingIv;

    private ProgressBar mConnectingProgress;

    public WatchBatteryStatusView(Context context) {
        this(context, null);
    }

    public WatchBatteryStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchBatteryStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView runs, because every
        // findViewById there searches the children just attached.
        View.inflate(context, R.layout.view_watch_status, this);
        mContext = context;
        initView();
    }

    /**
     * Public and possibly replaced from outside, so updateRFreshTime null-checks it before each
     * use.
     */
    public TextView mTipTv;

    private void initView() {
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mStatusTv = (TextView) findViewById(R.id.status_tv);
        mDeviceImage = (SimpleDraweeView) findViewById(R.id.device_iv);
        mWatchBatteryLayout = (LinearLayout) findViewById(R.id.watch_battery_layout);
        mWatchStatusLayout = (LinearLayout) findViewById(R.id.layout_status);
        mWatchLayout = (ConstraintLayout) findViewById(R.id.layout_watch);
        mBatteryTv = (WatchBatteryValueTextView) findViewById(R.id.battery_text);
        mBatteryImage = (WatchBatteryImageView) findViewById(R.id.battery_view);
        mStatusImage = (ImageView) findViewById(R.id.status_iv);
        mConnectingProgress = (ProgressBar) findViewById(R.id.progress_connecting);
        mSettingIv = (ImageView) findViewById(R.id.setting_iv);
        mTipTv = findViewById(R.id.tip_tv);

        // Taps only post messages on the default EventBus; what happens next is up to its
        // subscribers.
        mWatchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_SETTING));
            }
        });

        mWatchStatusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_RECONNECT));
            }
        });
    }

    /**
     * The local deviceStatus hides the field of the same name, so the field keeps whatever
     * refreshBatteryStatus last set. Status 0 always yields the reconnect text from getStatusMSG.
     */
    public void updateOfflineUI() {
        int battery = 0;
        int deviceStatus = 0;
        String deviceStatusMsg = getStatusMSG(deviceStatus, battery);
        mStatusTv.setText(deviceStatusMsg);
        mStatusTv.setTextColor(getContext().getColor(R.color.color_FAB115));
        mWatchBatteryLayout.setVisibility(View.GONE);
        mWatchStatusLayout.setVisibility(View.VISIBLE);
        mConnectingProgress.setVisibility(View.GONE);
        mStatusImage.setVisibility(VISIBLE);
        mStatusImage.setImageResource(R.mipmap.icon_status_offline2);
    }

    /**
     * A battery of 1 has no effect here, because status 1 picks the connecting text whatever the
     * battery is. The spinner replaces the status icon until offLineLayout or updateOfflineUI
     * restores the icon.
     */
    public void updateConnectingUI() {
        int battery = 1;
        int deviceStatus = 1;
        String deviceStatusMsg = getStatusMSG(deviceStatus, battery);
        mStatusTv.setText(deviceStatusMsg);
        mStatusTv.setTextColor(getContext().getColor(R.color.color_E0E0E0));
        mWatchStatusLayout.setVisibility(View.VISIBLE);
        mStatusImage.setVisibility(GONE);
        mConnectingProgress.setVisibility(VISIBLE);
        mWatchBatteryLayout.setVisibility(View.GONE);
    }

    /**
     * A null bean returns early and leaves the previous name, icon and status on screen. The steps
     * run in order: identity first, then status, then the tip time.
     */
    public void updateData(QCYWatchBean QCYWatchBean) {
        if (QCYWatchBean == null) {
            return;
        }
        String name = QCYWatchBean.getName();
        String icon = QCYWatchBean.getIcon();
        mDeviceImage.setImageURI(icon);
        mNameTv.setText(name);
        refreshBatteryStatus(QCYWatchBean);
        updateRefreshTime();
    }

    public void refreshBatteryStatus(QCYWatchBean QCYWatchBean) {
        if (QCYWatchBean != null) {
            // The bean's own status is only logged; the checks below overwrite it.
            deviceStatus = QCYWatchBean.getDeviceStatus();
            int battery = QCYWatchBean.getBattery();
            mBatteryTv.setText(battery + "%");
            mBatteryImage.setBatteryValue(battery);
            Logs.i("设备状态","deviceStatus:"+deviceStatus);

            boolean isBluetoothOpen = ClassisBluetoothManager.getInstance().isBluetoothEnable();
            boolean isConnected = QCYWatchManager.getInstance().isConnected();
            // The result is 0 when Bluetooth is off or the manager reports no connection, and 2
            // otherwise. For example, Bluetooth on and connected gives 2.
            if (!isBluetoothOpen || !isConnected) {
                deviceStatus = 0;
            } else if(isConnected){
                deviceStatus = 2;
            }

            String deviceStatusMsg = getStatusMSG(deviceStatus, battery);
            Logs.i("设备状态","isBluetoothOpen:"+isBluetoothOpen+",deviceStatus:"+deviceStatus+",isConnected:"+
                    isConnected+",battery:"+battery+",deviceStatusMsg:"+deviceStatusMsg);
            mStatusTv.setText(deviceStatusMsg);
            switch (deviceStatus) {
                case 0://未连接
                    mStatusTv.setTextColor(getContext().getColor(R.color.color_watch_calories));
                    mStatusImage.setImageResource(R.mipmap.icon_status_offline2);
                    offLineLayout();
                    break;
                case 1: //连接中
                    mStatusTv.setTextColor(getContext().getColor(R.color.color_E0E0E0));
                    offLineLayout();
                    break;
                case 2: //已连接
                    // A connected watch reporting 0% or less still gets the status row, and
                    // getStatusMSG returns the reconnect text for it. So a 0% watch looks
                    // disconnected.
                    if (battery <= 0) {
                        offLineLayout();
                    } else {
                        connectedLayout();
                    }
                    break;
            }
        }
    }

    public void connectedLayout() {
        mWatchBatteryLayout.setVisibility(VISIBLE);
        mWatchStatusLayout.setVisibility(GONE);
    }

    /**
     * Shows the status icon again and hides the spinner, which undoes what updateConnectingUI set.
     */
    public void offLineLayout() {
        mWatchBatteryLayout.setVisibility(GONE);
        mWatchStatusLayout.setVisibility(VISIBLE);
        mStatusImage.setVisibility(VISIBLE);
        mConnectingProgress.setVisibility(GONE);
    }

    /**
     * Starts from the reconnect text and upgrades it only on a match. Status 2 with battery 55
     * gives connected, status 2 with battery 0 stays reconnect, and status 1 with any battery
     * gives connecting.
     */
    public String getStatusMSG(int deviceStatus, int battery) {
        String deviceStatusMsg = getContext().getString(R.string.status_reconnect);
        if (deviceStatus == 2 && battery > 0) { //已连接
            deviceStatusMsg = getContext().getString(R.string.status_connected);
        } else if (deviceStatus == 1) { //连接中
            deviceStatusMsg = getContext().getString(R.string.status_connecting);
        }

        return deviceStatusMsg;
    }


    /**
     * 更新刷新时间
     */
    public void updateRefreshTime() {
        // Any exception is swallowed, so the tip can stay visible with its old text.
        try {
            if (mTipTv != null) {
                mTipTv.setVisibility(View.VISIBLE);
                // Reads stored milliseconds under the key "RefreshTime". A value of 0 or less,
                // such as when nothing is stored, falls back to the current time.
                long time = SPManager.getInstance().getLongValueFromSP("RefreshTime");
                if (time <= 0) {
                    long cTiem = System.currentTimeMillis();
                    time = cTiem;
                }

                String date = TimeUtils.TimeStampDate(time, "yyyy-MM-dd HH:mm:ss");
                String tip = getContext().getString(R.string.refresh_prompt) + date;
                mTipTv.setText(tip);
            }
        } catch (Exception ignored) {
        }
    }
}
