/*
 * Music control strip with a volume seek bar and previous, play and next buttons that send
 * commands to the current device through the connection manager. Dragging the bar sends a
 * three-byte volume value under key 8. The buttons send single values under key 4 and share one
 * 500 ms guard. On attach, and each time the view is set visible, it requests data for keys 4 and
 * 8. EventBus messages then set the bar from volume notifications and the play icon from the
 * stored single value for key 4.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewSdmusicControlBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SDMusicControlView extends LinearLayout {
    private Context mContext;
    private ViewSdmusicControlBinding mBinding;

    /**
     * Last volume sent or received; onProgressChanged uses it to skip sending an unchanged value.
     */
    private int curVolume = 0;
    public SDMusicControlView(Context context) {
        super(context);
        initView(context);
    }

    public SDMusicControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SDMusicControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SDMusicControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Time of the last accepted button press, shared by all three buttons, so a tap on any one
     * blocks the others for 500 ms.
     */
    private long lastClickTime;
    private void initView(Context context) {
        mContext = context;
        mBinding = ViewSdmusicControlBinding.inflate(LayoutInflater.from(context),this,true);
        mBinding.volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out setProgress calls from the volume notification handler, so
                // showing a device value does not send it back.
                if (fromUser && curVolume != progress) {
                    Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                    if (devicebind != null) {
                        // Updated only when a device exists, so with no device later moves still
                        // compare against the old value.
                        curVolume = progress;
                        // The same value goes in the first two bytes and 0 in the third; progress
                        // 37 sends {37, 37, 0}.
                        byte[] bytes = new byte[]{(byte)curVolume, (byte)curVolume, 0};
                        QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), 8, bytes);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sent even if it equals curVolume, so the last
                // value always reaches the device once.
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind != null) {
                    curVolume = seekBar.getProgress();
                    byte[] bytes = new byte[]{(byte)curVolume, (byte)curVolume, 0};
                    QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), 8, bytes);
                }
            }
        });

        mBinding.previousImageview.setOnClickListener(v->{
            // A press counts only after more than 500 ms since the last accepted one. The time is
            // recorded only when a device exists, so presses with no device do not start the
            // guard. The previous, next and play buttons send 3, 4 and 0.
            if (System.currentTimeMillis() - lastClickTime > 500) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind != null) {
                    QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 4, 3);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
        mBinding.nextImageview.setOnClickListener(v->{
            if (System.currentTimeMillis() - lastClickTime > 500) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind != null) {
                    QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 4, 4);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        mBinding.playImageview.setOnClickListener(v->{
            if (System.currentTimeMillis() - lastClickTime > 500) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind != null) {
                    QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 4, 0);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // Subscribes before requesting, so any notification the requests lead to finds this view
        // registered.
        EventBus.getDefault().register(this);

        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 4);
            QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 8);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void setVisibility(int visibility) {
        // Each call with VISIBLE requests data again, even if the view was already visible.
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null) {
                QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 4);
                QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 8);
            }
        }
    }

    private void refreshView() {
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            // Builds "<mac>_SINGLEVALUE_4"; the byte 4 formats with %d as 4.
            String key = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), (byte)4);
            int playStatus = QCYConnectManager.getInstance(getContext()).getSingleKVValue(key);
            // A value of 1 sets the pause image and 2 the play image; any other value leaves the
            // icon unchanged.
            if (playStatus == 1) {
                // 暂停
                mBinding.playImageview.setImageResource(R.mipmap.v2ic_music_pause);
            }
            else if (playStatus == 2) {
                mBinding.playImageview.setImageResource(R.mipmap.v2ic_music_play);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage msg){
        switch (msg.getCode()){
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_VOLUME: {
                // The payload holds two current values and a maximum, and the bar shows the larger
                // current value; {10, 12, 16} gives max 16 and progress 12.
                int[] volses = (int[]) msg.getObj();
                int curVal  = volses[0];
                int curVal2 = volses[1];
                int maxVal = volses[2];

                curVolume = Math.max(curVal, curVal2);
                // The maximum is set before the progress, because SeekBar clamps progress to the
                // maximum it has at that moment.
                mBinding.volumeSeekbar.setMax(maxVal);
                mBinding.volumeSeekbar.setProgress(curVolume);
                break;
            }
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE: {
                // Only changes to key 4 redraw the play icon.
                int key = (int)msg.getValue();
                if (key == 4) {
                    refreshView();
                }
                break;
            }
        }
    }
}
