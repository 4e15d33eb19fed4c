/*
 * Inflates its layout into itself and looks up the child views once, in the constructor. setData
 * picks one of three states from the bean's BLE flags, and connected is checked before connecting.
 * refreshBatteryStatus can also be called on its own to update the battery while the watch is
 * connected. setOfflineUI shows the grey mask and hides both battery views.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.view.WatchBatteryImageView;
import com.renmeza.earphonesetup.view.WatchBatteryValueTextView;

/**
 * Home card of the current watch: its picture, name, link state and battery; greyed out while the watch is offline.
 */
public class WatchHomeCardView extends ConstraintLayout {
    private final SimpleDraweeView mIconIv;
    private final TextView mNameTv;
    private final TextView mStatusTv;
    private final WatchBatteryValueTextView mBatteryTv;
    private final WatchBatteryImageView mBatteryImage;
    private final View mMaskView;

    public WatchHomeCardView(@NonNull Context context) {
        this(context, null);
    }

    public WatchHomeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root adds the layout as its children. That has to happen
        // before the findViewById calls below.
        inflate(context, R.layout.view_home_card_watch, this);
        mIconIv = findViewById(R.id.watch_icon);
        mNameTv = findViewById(R.id.name_tv);
        mStatusTv = findViewById(R.id.status_tv);
        mBatteryTv = findViewById(R.id.battery_text);
        mBatteryImage = findViewById(R.id.battery_view);
        mMaskView = findViewById(R.id.mask_view);
    }

    public void setData(QCYWatchBean bean) {
        if (bean == null) {
            // A null bean leaves the card exactly as it was.
            return;
        }
        mIconIv.setImageURI(bean.getIcon());
        mNameTv.setText(bean.getName());
        if (bean.isBleConnected()) {
            mStatusTv.setText(R.string.status_connected);
            mMaskView.setVisibility(GONE);
            refreshBatteryStatus(bean);
        } else if (bean.isBleConnecting()) {
            // Only the status text changes here. The mask and battery views stay as the previous
            // call left them.
            mStatusTv.setText(R.string.v2_history_connecting);
        } else {
            setOfflineUI();
        }
    }

    public void setOfflineUI() {
        mStatusTv.setText(R.string.disconnected);
        mMaskView.setVisibility(VISIBLE);
        mBatteryTv.setVisibility(GONE);
        mBatteryImage.setVisibility(GONE);
    }

    public void refreshBatteryStatus(QCYWatchBean bean) {
        // Does nothing for a null or unconnected bean. Otherwise it also clears the mask and sets
        // the connected text, so the card is correct even when this is called without setData.
        if (bean == null || !bean.isBleConnected()) {
            return;
        }
        mMaskView.setVisibility(GONE);
        mStatusTv.setText(R.string.status_connected);
        mBatteryTv.setVisibility(VISIBLE);
        mBatteryImage.setVisibility(VISIBLE);
        // A battery value of 80 is shown as "80%".
        mBatteryTv.setText(bean.getBattery() + "%");
        mBatteryImage.setBatteryValue(bean.getBattery());
    }
}
