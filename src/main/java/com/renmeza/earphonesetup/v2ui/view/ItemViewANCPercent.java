/*
 * Row that lets the user pick a noise-control mode from a pager and set its percentage with a seek
 * bar. Each change goes to the current device through QCYConnectManager.setNoiseLevelPercent.
 * Device notifications arrive through EventBus while the view is attached and visible, and they
 * move both the pager and the seek bar. User changes mark lastModeIndex and lastPersent with bit
 * 0x80, so notifications arriving just after a change cannot undo it. A HandlerThread runs delayed
 * messages: 3002 sends a deferred percent, and 4001 clears the mode mark 500 ms after a tap.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemAncPercentlavelBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.ANCLevelPercentSeted;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ItemViewANCPercent extends ConstraintLayout implements Handler.Callback{
    private Context mContext;
    private ViewItemAncPercentlavelBinding mBinding;
    private List<JSONObject> ancJsonObject;
    private String viewTitle;
    /**
     * Handler bound to clickCheckThread; handleMessage runs on that thread, not on the main
     * thread.
     */
    private Handler clickHandler;
    private HandlerThread clickCheckThread;
    /**
     * Time in ms of the last percent sent while dragging or on release; sends are throttled to one
     * per 1000 ms measured from it.
     */
    private long lastTime;
    /**
     * The low seven bits hold the percent the user released on; bit 0x80 marks that value as still
     * awaiting confirmation from the device.
     */
    private int lastPersent = 0;
    /**
     * The low seven bits hold the last mode tag reported by the device; bit 0x80 marks a tap in
     * progress.
     */
    private int lastModeIndex = 0;
    /**
     * True while the user drags the seek bar, so device notifications do not move it.
     */
    private boolean isScroll;

    public ItemViewANCPercent(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewANCPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewANCPercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public ItemViewANCPercent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    public List<JSONObject> getAncJsonObject() {
        return ancJsonObject;
    }

    public void setAncJsonObject(List<JSONObject> ancJsonObject) {
        this.ancJsonObject = ancJsonObject;
        refreshView();
    }


    /**
     * Wraps each JSON entry as an ANCLevelPercentSeted page. A null or empty list leaves the pager
     * as it was, but the seek bar is still refreshed.
     */
    private void refreshView() {
        ArrayList<PagerItemBean> pagerItems = new ArrayList<>();
        if (ancJsonObject !=null && !ancJsonObject.isEmpty()) {
            for (JSONObject item : ancJsonObject) {
                ANCLevelPercentSeted levelPercentSeted = new ANCLevelPercentSeted(item);
                pagerItems.add(levelPercentSeted);
            }


            mBinding.ancpager.configSubItem(1, 4,pagerItems);
        }
        refreshSeekBar();
    }


    private void refreshSeekBar() {
        ANCLevelPercentSeted pagerItemBean = (ANCLevelPercentSeted) mBinding.ancpager.getCurSelectBean();
        // A mode whose maximum percent is zero has no adjustable level, so the bar and its label
        // are hidden; otherwise the bar shows the mode's stored percent.
        if (pagerItemBean.getMaxPercent()==0) {
            mBinding.percentSeekbar.setVisibility(GONE);
            mBinding.percentTextview.setVisibility(GONE);
        } else {
            mBinding.percentSeekbar.setVisibility(VISIBLE);
            mBinding.percentTextview.setVisibility(VISIBLE);
            mBinding.percentSeekbar.setProgress(pagerItemBean.getCurPercent());
        }
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
        mBinding.titleTextview.setText(viewTitle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage msg) {
        // Notifications received while the row is not visible are ignored, so its state is
        // refreshed only by later ones.
        if (getVisibility()==VISIBLE) {
            if (msg.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC) {
                LogToFile.e("ANC调试iii","s收到通知 ANCPercent");
                // The payload is an int array: index 0 is the mode tag and index 1 the percent.
                int[] ret = (int[]) msg.getObj();
                int v = ret[0];
                LogToFile.i("ANC调试","ItemViewANCPercent ANC变化："+lastModeIndex+","+v+", "+ancJsonObject);
                // While a tap is marked, a notification for any mode other than the low seven bits
                // is dropped. For example, lastModeIndex 0x82 (130) accepts only mode 2 until
                // message 4001 clears the bit.
                if ((lastModeIndex & 0x80)>0) {
                    int last = (lastModeIndex & 0x7f);
                    if (v != last) {
                        return;
                    }
                }
                // Storing v also clears the 0x80 mark.
                lastModeIndex = v;
                mBinding.ancpager.selectItemWithTag(v);
                ANCLevelPercentSeted pagerItemBean = (ANCLevelPercentSeted) mBinding.ancpager.getCurSelectBean();

                int prg = ret[1];
                // Resolves a pending user percent. If the device reports the same value, the mark
                // is cleared; otherwise the user's value is put back into the bean. Example:
                // releasing at 60 sets lastPersent to 188; a report of 40 keeps 60, and a later
                // report of 60 resets lastPersent to 0.
                if ((lastPersent & 0x80)>0 && prg == (lastPersent & 0x7f)) {
                    lastPersent = 0;
                } else if ((lastPersent & 0x80)>0) {
                    pagerItemBean.setCurPercent(lastPersent & 0x7f);
                }

                // The device's percent is taken only when the user is not dragging and no user
                // change is pending.
                if (!isScroll && (lastPersent & 0x80)==0) {
                    pagerItemBean.setCurPercent(prg);
                }

                refreshSeekBar();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so only attached rows receive events.
        EventBus.getDefault().register(this);
        // initView already starts a thread, so this only recreates it after a detach has quit and
        // cleared it.
        if (clickCheckThread == null) {
            clickCheckThread = new HandlerThread("checkThread");
            clickCheckThread.start();
            clickHandler = new Handler(clickCheckThread.getLooper(), this);
        }
        LogToFile.w("ANC调试iii","ANCPercent onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (clickCheckThread != null) {
            // Quitting the looper discards any pending 3002 and 4001 messages.
            clickCheckThread.quit();
            clickCheckThread = null;
        }
        LogToFile.w("ANC调试iii","ANCPercent onDetachedFromWindow");
    }

    private void initView(Context context) {
        Log.e("ItemViewAncPercent","init");
        mContext = context;
        mBinding = ViewItemAncPercentlavelBinding.inflate(LayoutInflater.from(getContext()), this, true);


        mBinding.ancpager.setPagerItemListener(new PagerItemView.OnPagerItemListener() {
            @Override
            public void onViewSelected(int index, PagerItemBean selectBean) {
                refreshSeekBar();
            }

            @Override
            public void onItemClick(int index, PagerItemBean selectBean) {

                // A tap discards any pending percent and marks a tap in progress. The mark lasts
                // until message 4001 runs 500 ms later, or until a matching notification stores a
                // new mode.
                lastPersent = 0;
                lastModeIndex = lastModeIndex & 0x7f;
                lastModeIndex = lastModeIndex | 0x80;

                // Removing first restarts the 500 ms window on repeated taps.
                clickHandler.removeMessages(4001);
                clickHandler.sendEmptyMessageDelayed(4001, 500);

                ANCLevelPercentSeted percentSeted = (ANCLevelPercentSeted) selectBean;
                mBinding.percentSeekbar.setProgress(percentSeted.getCurPercent());
                // forceSet true bypasses the equal-value check, so a tap always sends the selected
                // mode with its stored percent.
                setAncLevel(percentSeted.getCurPercent(),true);
            }

            @Override
            public void onItemLongClick(int index, PagerItemBean selectBean) {

            }
        });

        mBinding.percentSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.percentTextview.setText(progress+"%");

                if (fromUser) {
                    Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                    // A current device that is not connected blocks sending. With no current
                    // device at all the code continues, but setAncLevel then sends nothing.
                    if (device!=null && !device.isBleConnected()) return;

                    long curTime = new Date().getTime();
                    isScroll = true;
                    // Throttle: during a drag, at most one value per 1000 ms is sent and the rest
                    // are dropped; the release handler then sends the final value.
                    if (curTime - lastTime >= 1000) {
                        lastTime = curTime;
                        setAncLevel(progress, false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isScroll = false;
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                if (device!=null && !device.isBleConnected()) {
                    ToastManager.show(mContext, R.string.ota_noconnect);
                    return;
                }
                long curTime = new Date().getTime();
                // On release, the final value goes out at once if 1000 ms have passed; otherwise
                // it is deferred as message 3002 for the rest of that second. For example, 300 ms
                // after the last send it waits 700 ms, and any earlier deferred value is replaced.
                if (curTime - lastTime >= 1000) {
                    lastTime = curTime;
                    setAncLevel(seekBar.getProgress(), false);
                } else {
                    clickHandler.removeMessages(3002);
                    Message message = clickHandler.obtainMessage(3002, seekBar.getProgress(), 0);
                    long delay = 1000-(curTime-lastTime);
                    clickHandler.sendMessageDelayed(message, delay);
                }
                // Marks the released value as pending, e.g. 50 becomes 50 | 0x80 = 178; the
                // not-connected return above skips this marking.
                lastPersent = seekBar.getProgress();
                lastPersent = lastPersent | 0x80;
            }
        });

        // The thread starts at construction, so clickHandler exists before the first tap or drag.
        clickCheckThread = new HandlerThread("checkThread");
        clickCheckThread.start();
        clickHandler = new Handler(clickCheckThread.getLooper(), this);
    }


    /**
     * Skips the send when not forced and the selected bean already holds curLevel, which includes
     * a deferred 3002 value already sent during the drag. With no current device, nothing is
     * stored or sent.
     */
    private void setAncLevel(int curLevel, boolean forceSet) {
        ANCLevelPercentSeted pagerItemBean = (ANCLevelPercentSeted) mBinding.ancpager.getCurSelectBean();
        if (!forceSet) {
            if (pagerItemBean.getCurPercent()==curLevel) {
                return;
            }
        }
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        if (device!=null) {
            pagerItemBean.setCurPercent(curLevel);
            // The mode is identified by the bean's command index, and forceSet is passed through
            // to the manager.
            QCYConnectManager.getInstance(mContext).setNoiseLevelPercent(device.getBleMac(), pagerItemBean.getCmdIndex(), curLevel, forceSet, 0);

        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Message 3002 records the send time so the throttle counts from it, then sends the
        // deferred percent; message 4001 ends the tap window by clearing bit 0x80.
        if (msg.what == 3002) {
            lastTime = new Date().getTime();
            setAncLevel(msg.arg1,false);
        } else if (msg.what == 4001) {
            lastModeIndex = lastModeIndex & 0x7f;
        }

        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // here.
        return false;
    }
}
