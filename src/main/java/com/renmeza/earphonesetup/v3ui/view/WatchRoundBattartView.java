/*
 * Shows the current watch's icon, a battery gauge, a mask for the disconnected state and a
 * connecting spinner, all inside one inflated layout. updateUI reads its state from the current
 * watch bean held by the QCYWatchManager singleton. showConnectProgress switches between the
 * spinner and that bean-driven state, and it calls updateUI again when the spinner is hidden.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.view.WatchBatteryView;

public class WatchRoundBattartView extends FrameLayout {

    private Context mContext;

    private SimpleDraweeView mIconIv;
    private WatchBatteryView mBatteryView;
    private View mMaskView;
    private ProgressBar mConnectProgress;

    public WatchRoundBattartView(Context context) {
        this(context, null);
    }

    public WatchRoundBattartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchRoundBattartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before initView runs, because the findViewById lookups there need
        // these children to exist.
        inflate(context, R.layout.view_round_battery_watch, this);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mIconIv = findViewById(R.id.watch_icon);
        mBatteryView = findViewById(R.id.battery_view);
        mMaskView = findViewById(R.id.mask_view);
        mConnectProgress = findViewById(R.id.connect_progress);
    }


    /**
     * Does nothing when there is no current bean, so a spinner shown earlier stays on screen. Any
     * exception thrown while reading the bean or updating the views is caught and printed instead
     * of being passed on.
     */
    public void updateUI(boolean updateIcon) {
        try {
            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean != null) {
                //更新手表左上角连接图标
                if (updateIcon) {
                    mIconIv.setImageURI(watchBean.getIcon());
                }
                // The spinner is hidden for every bean that exists. A device status of 0 is then
                // treated as disconnected: the mask is shown and the gauge is set to 0. Any other
                // status hides the mask and shows the bean's battery value.
                mConnectProgress.setVisibility(GONE);
                //未连接
                if (watchBean.getDeviceStatus() == 0) {
                    mMaskView.setVisibility(VISIBLE);
                    mBatteryView.setPercentage(0f);
                } else {
                    mMaskView.setVisibility(GONE);
                    //电量
                    int battery = watchBean.getBattery();
                    mBatteryView.setPercentage(battery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showConnectProgress(boolean isShow) {
        if (isShow) {
            // Showing the spinner also hides the mask, so the mask does not cover the spinner.
            mConnectProgress.setVisibility(VISIBLE);
            mMaskView.setVisibility(GONE);
        } else {
            // Hiding the spinner runs updateUI without reloading the icon. That call hides the
            // spinner and restores the mask and battery from the bean.
            updateUI(false);
        }

    }

}
