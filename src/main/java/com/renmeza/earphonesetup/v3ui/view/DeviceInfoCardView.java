/*
 * Shows one paired device in a card with a type label, name, picture, a connection status line and
 * battery readouts. setData fills the label, name and picture, then calls refreshBatteryStatus.
 * refreshBatteryStatus can also be called on its own to redraw battery and status, and
 * setOfflineUI forces the card into the offline look. Type 0 items must be Devicebind earphones
 * with a left and a right battery; type 1 items must be QCYWatchBean watches with one battery, and
 * each type shows only its own battery layout. The last status code seen is kept in deviceStatus
 * for callers to read.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;
import com.renmeza.earphonesetup.view.BatteryImageView;
import com.renmeza.earphonesetup.view.BatteryValueTextView;

public class DeviceInfoCardView extends ConstraintLayout {
    private TextView mTypeTv;
    private TextView mNameTv;
    private TextView mStatusTv;
    private ImageView mStatusImage;
    private SimpleDraweeView mDeviceImage;

    private LinearLayout mEarBatteryLayout;
    private LinearLayout mWatchBatteryLayout;
    private BatteryValueTextView mLeftBatteryTv;
    private BatteryValueTextView mRightBatteryTv;
    private BatteryImageView mLeftBatteryImage;
    private BatteryImageView mRightBatterImage;

    private BatteryValueTextView mBatteryTv;
    private BatteryImageView mBatteryImage;

    /**
     * Overlay that covers the card while the device is offline or connecting, and is hidden once
     * the status is connected.
     */
    private View mMaskView;

    // 设备状态
    private int deviceStatus = 0;

    public DeviceInfoCardView(@NonNull Context context) {
        this(context, null);
    }

    public DeviceInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the card layout into this view itself, so the findViewById lookups in initView
        // must run after it or they would find nothing.
        inflate(context, R.layout.view_device_info_card, this);

        initView();
    }

    private void initView() {
        mTypeTv = findViewById(R.id.type_iv);
        mNameTv = findViewById(R.id.name_tv);
        mStatusTv = findViewById(R.id.status_tv);
        mDeviceImage = findViewById(R.id.device_iv);

        mEarBatteryLayout = findViewById(R.id.ear_battery_layout);
        mWatchBatteryLayout = findViewById(R.id.watch_battery_layout);
        // 左右耳电量
        mLeftBatteryTv = findViewById(R.id.left_battery_text);
        mRightBatteryTv = findViewById(R.id.right_battery_text);
        mLeftBatteryImage = findViewById(R.id.left_battery_view);
        mRightBatterImage = findViewById(R.id.right_battery_view);
        // 手表电量
        mBatteryTv = findViewById(R.id.battery_text);
        mBatteryImage = findViewById(R.id.battery_view);

        mMaskView = findViewById(R.id.mask_view);
        mStatusImage = findViewById(R.id.status_iv);

    }

    public void setData(BLEDevice item) {
        // A null item leaves the whole card untouched.
        if (item == null) return;
        int type = item.getType();
        // Name and icon start empty, so an item whose class does not match its type still clears
        // the name text below, while the type label and picture keep their previous values.
        String name = "";
        String icon = "";
        // 0: earphone, 1: watch
        switch (type){
            case 0:
                // The instanceof check guards the cast; a type 0 item of any other class skips
                // this block.
                if (item instanceof Devicebind){
                    Devicebind earPhone = (Devicebind) item;
                    name = earPhone.getName();
                    icon = earPhone.getIcon();
                    mTypeTv.setText(getContext().getString(R.string.earbuds));
                    try {
                        // An empty or null icon falls back to the bundled earphone picture, and
                        // otherwise the icon string is loaded as an image URI. Exceptions here are
                        // caught and ignored, so a failing image does not stop the name and
                        // battery updates that follow.
                        if (TextUtils.isEmpty(icon)) {
                            mDeviceImage.setImageResource(R.mipmap.icon_page_earphone);
                        } else {
                            mDeviceImage.setImageURI(icon);
                        }
                    }catch (Exception e){}
                }
                break;
            case 1:
                // This branch handles watches despite the local variable's name, and it applies
                // the same icon fallback rule using the watch picture.
                if (item instanceof QCYWatchBean){
                    QCYWatchBean earPhone = (QCYWatchBean) item;
                    name = earPhone.getName();
                    icon = earPhone.getIcon();
                    mTypeTv.setText(getContext().getString(R.string.smart_watch));
                    try {
                        if (TextUtils.isEmpty(icon)) {
                            mDeviceImage.setImageResource(R.mipmap.icon_page_watch);
                        } else {
                            mDeviceImage.setImageURI(icon);
                        }
                    }catch (Exception e){}
                }
                break;
        }

        mNameTv.setText(name);

        refreshBatteryStatus(item);
    }

    public int getDeviceStatus(){
        return this.deviceStatus;
    }

    /**
     * Forces status 0 whatever item was last refreshed and hides both battery layouts; the next
     * refreshBatteryStatus call replaces this with the item's own status.
     */
    public void setOfflineUI(){
        deviceStatus = 0;
        mMaskView.setVisibility(VISIBLE);
        String statusName = getStatusMSG(deviceStatus);
        mStatusTv.setText(statusName);
        mStatusTv.setTextColor(getContext().getColor(R.color.color_E0E0E0));
        mStatusImage.setImageResource(R.mipmap.icon_status_offline);

        mEarBatteryLayout.setVisibility(View.GONE);
        mWatchBatteryLayout.setVisibility(View.GONE);
    }

    /**
     * For a type that matches no case below, deviceStatus keeps its previous value and only the
     * status line is redrawn from it.
     */
    public void refreshBatteryStatus(BLEDevice item){
        if (item == null) return;
        int type = item.getType();
        switch (type){
            case 0:
                if (item instanceof Devicebind) {
                    Devicebind earPhone = (Devicebind) item;
                    deviceStatus = earPhone.getDeviceStatus();
                    mEarBatteryLayout.setVisibility(View.VISIBLE);
                    mWatchBatteryLayout.setVisibility(View.GONE);
                    int leftBattery = earPhone.getLeftBattery();
                    int rightBattery = earPhone.getRightBattery();
                    // Battery values are shown unchanged with a percent sign, e.g. 85 becomes
                    // "85%", and no clamping happens here.
                    mLeftBatteryTv.setText(leftBattery + "%");
                    mRightBatteryTv.setText(rightBattery + "%");

                    mLeftBatteryImage.setBatteryValue(leftBattery);
                    mRightBatterImage.setBatteryValue(rightBattery);
                }
                break;
            case 1:
                if (item instanceof QCYWatchBean) {
                    QCYWatchBean watch = (QCYWatchBean) item;
                    deviceStatus = watch.getDeviceStatus();
                    mEarBatteryLayout.setVisibility(View.GONE);
                    mWatchBatteryLayout.setVisibility(View.VISIBLE);
                    int battery = watch.getBattery();
                    mBatteryTv.setText(battery + "%");
                    mBatteryImage.setBatteryValue(battery);
                }
                break;
        }

        //更新设备状态
        // 0: offline, 1: connecting
        boolean isDeviceOffline = false;
        // Connecting (1) is treated like offline (0), so status 1 gives the mask, grey text with
        // the connecting string and the offline icon; only status 2 shows the card unmasked and
        // green.
        if (deviceStatus == 0 || deviceStatus == 1) {
            isDeviceOffline = true;
        }

        mMaskView.setVisibility(isDeviceOffline ? VISIBLE : GONE);
        String statusName = getStatusMSG(deviceStatus);
        mStatusTv.setText(statusName);
        mStatusTv.setTextColor(isDeviceOffline ? getContext().getColor(R.color.color_E0E0E0) : getContext().getColor(R.color.color_63C369));
        if (isDeviceOffline){
            mStatusImage.setImageResource(R.mipmap.icon_status_offline);
        }else {
            mStatusImage.setImageResource(R.mipmap.icon_status_online);
        }
    }

    /**
     * Maps 2 to the connected string and 1 to the connecting string; 0 and any other value fall
     * back to the offline string.
     */
    public String getStatusMSG(int deviceStatus) {
        String statusMSG = getContext().getString(R.string.status_offline);
        if (deviceStatus == 2) {
            statusMSG = getContext().getString(R.string.status_connected);
        } else if (deviceStatus == 1) {
            statusMSG = getContext().getString(R.string.status_connecting);
        }
        return statusMSG;
    }

}
