/*
 * Shows the current earphone or speaker in a home card and lists other devices from history in a
 * horizontal row beneath it. setData keeps the given Devicebind, fills the type label, pictures
 * and name, and redraws battery and status through refreshBatteryStatus. It then rebuilds the
 * history row through updateHistoryRV, which leaves out the current device by its BLE MAC. Tapping
 * a history entry makes it the current device in EarphoneListManager, starts a BLE connection to
 * it through QCYConnectManager and posts an EventBus message to go to the earphone page. The last
 * status code seen is kept in deviceStatus.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.adapter.EarphoneHomeAdapter;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;
import com.renmeza.earphonesetup.view.BatteryImageView;
import com.renmeza.earphonesetup.view.BatteryValueTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EarPhoneHomeCardView extends ConstraintLayout {
    private TextView mTypeTv;
    private TextView mNameTv;
    private TextView mStatusTv;
    private ImageView mStatusImage;

    private SimpleDraweeView mEarphoneLImage;
    private SimpleDraweeView mEarphoneRImage;
    private SimpleDraweeView mDeviceSingleImage;
    private LinearLayout mDeviceDoubleLayout;
    private LinearLayout mEarBatteryLayout;
    private BatteryValueTextView mLeftBatteryTv;
    private BatteryValueTextView mRightBatteryTv;
    private BatteryImageView mLeftBatteryImage;
    private BatteryImageView mRightBatterImage;

    private View mMaskView;

    // 设备状态
    private int deviceStatus = 0;

    private EarphoneHomeAdapter mEarphoneHomeAdapter;
    private RecyclerView mEarphoneRV;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The device currently shown. It is set only by setData, stays null until a Devicebind is
     * passed, and is read by updateHistoryRV to exclude that device from the history row.
     */
    private Devicebind mDevicebind;

    /**
     * Backing list for the history row. The click listener indexes it by adapter position, so it
     * must hold the same entries in the same order as the list handed to the adapter.
     */
    private List<Devicebind> historyListData = new ArrayList<>();


    public EarPhoneHomeCardView(@NonNull Context context) {
        this(context, null);
    }

    public EarPhoneHomeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarPhoneHomeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_home_card_earphone, this);

        initView();
    }

    private void initView() {
        mTypeTv = findViewById(R.id.type_iv);
        mNameTv = findViewById(R.id.name_tv);
        mStatusTv = findViewById(R.id.status_tv);
        mEarphoneLImage = findViewById(R.id.iv_earphone_l);
        mEarphoneRImage = findViewById(R.id.iv_earphone_r);
        mDeviceDoubleLayout = findViewById(R.id.device_double_layout);
        mDeviceSingleImage = findViewById(R.id.device_single_iv);

        mEarBatteryLayout = findViewById(R.id.ear_battery_layout);
        mLeftBatteryTv = findViewById(R.id.left_battery_text);
        mRightBatteryTv = findViewById(R.id.right_battery_text);
        mLeftBatteryImage = findViewById(R.id.left_battery_view);
        mRightBatterImage = findViewById(R.id.right_battery_view);

        mMaskView = findViewById(R.id.mask_view);
        mStatusImage = findViewById(R.id.status_iv);

        mEarphoneRV = findViewById(R.id.earphone_rv);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the history entries scroll sideways in a single row.
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mEarphoneRV.setLayoutManager(mLinearLayoutManager);
        mEarphoneHomeAdapter = new EarphoneHomeAdapter();
        mEarphoneRV.setAdapter(mEarphoneHomeAdapter);
        mEarphoneHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The size check skips any position that is not in historyListData.
                if (historyListData.size() > position) {
                    // The tapped device is made current before the connection starts and before
                    // the page event is posted, so code reacting to the event sees it as the
                    // current device.
                    Devicebind devicebind = historyListData.get(position);
                    // 更新耳机数据
                    EarphoneListManager.getInstance().setCurDevice(devicebind);

                    //立刻连接耳机
                    QCYConnectManager.getInstance(getContext()).connectBLE(devicebind.getBleMac(), true);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_EARPHONE_PAGE, Boolean.valueOf(false)));
                }
            }
        });
    }

    //更新历史绑定信息
    public void updateHistoryRV(int currentProductType) {
        // Earphone history is the default, and product type 2 switches to the speaker history
        // instead.
        List<Devicebind> mHistoryEarPhoneArray = EarphoneListManager.getInstance().getHistoryEarPhoneArray();
        // 2: speaker
        if (currentProductType == 2) {
            mHistoryEarPhoneArray = EarphoneListManager.getInstance().getHistorySpeakerArray();
        }
        // The list is cleared and refilled on every call, so the row mirrors the manager's current
        // history instead of accumulating entries.
        historyListData.clear();
        historyListData.addAll(mHistoryEarPhoneArray);
        // With no current device or an empty history, the list is shown as it is.
        if (mDevicebind != null && !historyListData.isEmpty()) {
            String earphonename = mDevicebind.getBleMac();
            Devicebind temp = null;
            // The loop remembers the last entry whose MAC matches, and only that one entry is
            // removed. For example, history [X, Y] where Y has the current device's MAC leaves
            // [X].
            for (int index = 0; index < historyListData.size(); index++) {
                Devicebind devicebind = historyListData.get(index);
                if (devicebind.getBleMac().equals(earphonename)) {
                    temp = devicebind;
                }
            }
            if (temp != null) {
                historyListData.remove(temp);
            }
        }

        mEarphoneHomeAdapter.setList(historyListData);
    }

    /**
     * currentProductType 2 labels the card as a speaker and selects the speaker history; any other
     * value labels it as earbuds.
     */
    public void setData(BLEDevice item, int currentProductType) {
        if (item == null) return;

        // Only a Devicebind updates the card. For any other item, the card keeps its old content,
        // but the history row is still rebuilt using whatever mDevicebind was set earlier.
        if (item instanceof Devicebind){
            mDevicebind = (Devicebind) item;
            String name = mDevicebind.getName();
            String type = getContext().getString(R.string.earbuds);
            if (currentProductType == 2) {
                type = getContext().getString(R.string.txt_products_speaker);
            }
            mTypeTv.setText(type);
            try {
                // A non-TWS device shows one picture taken from its left image, while a TWS device
                // shows its left and right images side by side. Exceptions are ignored so the name
                // and battery still update.
                if (mDevicebind.isNotTWS()){
                    mDeviceDoubleLayout.setVisibility(View.GONE);
                    mDeviceSingleImage.setVisibility(View.VISIBLE);
                    mDeviceSingleImage.setImageURI(mDevicebind.getLeftImg());
                }else {
                    mDeviceDoubleLayout.setVisibility(View.VISIBLE);
                    mDeviceSingleImage.setVisibility(View.GONE);
                    mEarphoneLImage.setImageURI(mDevicebind.getLeftImg());
                    mEarphoneRImage.setImageURI(mDevicebind.getRightImg());
                }
            }catch (Exception e){}

            mNameTv.setText(name);

            refreshBatteryStatus(item);
        }
        updateHistoryRV(currentProductType);
    }

    public int getDeviceStatus(){
        return this.deviceStatus;
    }

    /**
     * Forces status 0 and hides the whole battery layout without changing the per-side views; the
     * next refreshBatteryStatus call decides visibility again.
     */
    public void setOfflineUI(){
        deviceStatus = 0;
        mMaskView.setVisibility(VISIBLE);
        String statusName = getStatusMSG(deviceStatus);
        mStatusTv.setText(statusName);
        mStatusTv.setTextColor(getContext().getColor(R.color.color_E0E0E0));
        mStatusImage.setImageResource(R.mipmap.icon_status_offline);

        mEarBatteryLayout.setVisibility(View.GONE);
    }

    public void refreshBatteryStatus(BLEDevice item){
        if (item == null) return;
        if (item instanceof Devicebind) {
            Devicebind earPhone = (Devicebind) item;
            deviceStatus = earPhone.getDeviceStatus();
            int leftBattery = earPhone.getLeftBattery();
            int rightBattery = earPhone.getRightBattery();
            // A side whose battery is 0 or less hides both its text and its icon. The percent text
            // is still set below, so it is already correct when that side becomes visible again.
            if (leftBattery > 0){
                mLeftBatteryTv.setVisibility(View.VISIBLE);
                mLeftBatteryImage.setVisibility(View.VISIBLE);
            }else {
                mLeftBatteryTv.setVisibility(View.GONE);
                mLeftBatteryImage.setVisibility(View.GONE);
            }
            if (rightBattery > 0){
                mRightBatteryTv.setVisibility(View.VISIBLE);
                mRightBatterImage.setVisibility(View.VISIBLE);
            }else {
                mRightBatteryTv.setVisibility(View.GONE);
                mRightBatterImage.setVisibility(View.GONE);
            }
            mLeftBatteryTv.setText(leftBattery + "%");
            mRightBatteryTv.setText(rightBattery + "%");

            mLeftBatteryImage.setBatteryValue(leftBattery);
            mRightBatterImage.setBatteryValue(rightBattery);

            //更新设备状态
            // 0: offline, 1: connecting
            boolean isDeviceOffline = false;
            // Connecting (1) counts as offline here as well, which masks the card and greys the
            // status text.
            if (deviceStatus == 0
                    || deviceStatus == 1) {
                isDeviceOffline = true;
            }

            mMaskView.setVisibility(isDeviceOffline ? VISIBLE : GONE);
            String statusName = getStatusMSG(deviceStatus);
            mStatusTv.setText(statusName);
            mStatusTv.setTextColor(isDeviceOffline ?
                    getContext().getColor(R.color.color_E0E0E0) :
                    getContext().getColor(R.color.color_64c56a));
            // Offline or connecting always hides the battery layout. When connected, the layout is
            // hidden only if both sides read exactly 0. For example, status 2 with left 0 and
            // right 70 shows the layout with just the right side, while status 2 with both at 0
            // hides it.
            if (isDeviceOffline){
                mStatusImage.setImageResource(R.mipmap.icon_status_offline);
                if (mEarBatteryLayout.getVisibility() != View.GONE){
                    mEarBatteryLayout.setVisibility(View.GONE);
                }
            }else {
                mStatusImage.setImageResource(R.mipmap.icon_status_online);
                if (leftBattery == 0 && rightBattery == 0){
                    if (mEarBatteryLayout.getVisibility() != View.GONE){
                        mEarBatteryLayout.setVisibility(View.GONE);
                    }
                }else {
                    if (mEarBatteryLayout.getVisibility() != VISIBLE){
                        mEarBatteryLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Maps 2 to the connected string and 1 to the connecting string; anything else gives the
     * offline string.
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

    /**
     * Returns the device from the last setData call that received a Devicebind, or null before any
     * such call.
     */
    public Devicebind getDevicebind(){
        return this.mDevicebind;
    }
}
