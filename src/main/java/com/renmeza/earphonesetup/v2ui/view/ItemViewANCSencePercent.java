/*
 * Shows a pager of noise-cancelling scene items built from a list of JSON objects, plus either a
 * percent slider or a second pager of sub-scenes depending on the selected item's view type, and
 * sends the chosen percent to the current device. setAncJsonObject feeds refreshView, which builds
 * the beans and calls refreshSeekBar to pick which controls are visible. Item taps, slider drags
 * and slider releases all end in setAncLevel; drags and releases share lastTime so that at most
 * one send happens per second, and a late release is deferred on a background HandlerThread. While
 * visible, EventBus notifications from the device select the matching item and update its percent.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemAncSencePercentBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.ANCSencePercentSeted;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ItemViewANCSencePercent  extends ConstraintLayout implements Handler.Callback {
    private ViewItemAncSencePercentBinding mBinding;
    private Context mContext;
    private List<JSONObject> ancJsonObject;
    private String viewTitle;
    public List<JSONObject> getAncJsonObject() {
        return ancJsonObject;
    }

    /**
     * Rebuilds the pager at once, which relies on mBinding; every constructor inflates it before
     * any setter can run.
     */
    public void setAncJsonObject(List<JSONObject> ancJsonObject) {
        this.ancJsonObject = ancJsonObject;
        refreshView();
    }

    private void refreshView(){
        // One new bean is built per JSON entry, in list order, and the whole list is handed to the
        // pager.
        ArrayList<PagerItemBean> itemBeans = new ArrayList<>();
        if(ancJsonObject != null && !ancJsonObject.isEmpty()) {
            Iterator<JSONObject> iterator = ancJsonObject.iterator();
            while (iterator.hasNext()) {
                JSONObject jsonObject = iterator.next();
                ANCSencePercentSeted bean = new ANCSencePercentSeted(jsonObject);
                itemBeans.add(bean);
            }
            mBinding.ancpager.configSubItem(1,4,itemBeans);
        }

        // Runs even when the list is null or empty, acting on whatever bean the pager already has
        // selected.
        refreshSeekBar();
    }



    /**
     * View type 1 shows the sub-scene pager, and types 2 and 3 show the percent slider and its
     * label; any other type leaves every visibility unchanged. The pager's selection is cast to
     * ANCSencePercentSeted, so the pager must hold only such beans.
     */
    private void refreshSeekBar(){
        ANCSencePercentSeted bean = (ANCSencePercentSeted) mBinding.ancpager.getCurSelectBean();
        int viewtyoe = bean.getViewtype();
        if(viewtyoe == 1){
            //自定义模式
            mBinding.subAncItempager.setVisibility(View.VISIBLE);
            refreshSubScence(bean);
            mBinding.percentSeekbar.setVisibility(View.GONE);
            mBinding.percentTextview.setVisibility(View.GONE);
        }else if(viewtyoe == 2 || viewtyoe == 3){
            mBinding.subAncItempager.setVisibility(View.GONE);
            // When the bean's getProgress() is 0, slider and label are both hidden; otherwise the
            // slider is moved to the bean's stored percent.
            if(bean.getProgress() == 0){
                mBinding.percentSeekbar.setVisibility(View.GONE);
                mBinding.percentTextview.setVisibility(View.GONE);
            }else {
                mBinding.percentSeekbar.setVisibility(View.VISIBLE);
                mBinding.percentTextview.setVisibility(View.VISIBLE);
                // Setting progress here fires onProgressChanged with fromUser false, which updates
                // the label but sends nothing.
                mBinding.percentSeekbar.setProgress(bean.getCurPercent());
            }
        }

    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
        mBinding.titleTextview.setText(viewTitle);
    }

    public ItemViewANCSencePercent(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewANCSencePercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewANCSencePercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ItemViewANCSencePercent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        // Ignored while this view is not visible, so a hidden instance leaves its pager selection
        // untouched.
        if(this.getVisibility() == View.VISIBLE && message.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC) {
            LogToFile.e("ANC调试iii", "s收到通知 ANCSencePercent");
            // The payload must be an int array of at least two entries: index 0 is the command,
            // used both as the pager tag to select and as the bean's last command, and index 1 is
            // the percent.
            int[] objarr = (int[]) message.getObj();
            int cmd = objarr[0];
            LogToFile.i("ANC调试", "ItemViewANCSencePercent ANC变化："+cmd+", "+ancJsonObject);
            mBinding.ancpager.selectItemWithTag(cmd);
            ANCSencePercentSeted bean = (ANCSencePercentSeted) mBinding.ancpager.getCurSelectBean();
            bean.setCurPercent(objarr[1]);
            bean.setLastCMD(cmd);
            // Only the UI is refreshed here; no level is sent back to the device.
            refreshSeekBar();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while
        // attached.
        EventBus.getDefault().register(this);
        // The first attach reuses the thread started in initView; a new one is started only after
        // a detach has quit and cleared it.
        if (clickCheckThread == null) {
            clickCheckThread = new HandlerThread("checkThread");
            clickCheckThread.start();
            clickHandler = new Handler(clickCheckThread.getLooper(), this);
        }
        LogToFile.w("ANC调试iii", "itemANCSencePercent onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (clickCheckThread != null) {
            // quitSafely still delivers messages already due but drops delayed ones, so a deferred
            // level send that is still pending at detach is discarded.
            clickCheckThread.quitSafely();
            clickCheckThread = null;
        }
        LogToFile.w("ANC调试iii", "itemANCSencePercent onDetachedFromWindow");
    }


    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemAncSencePercentBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.ancpager.setPagerItemListener(new PagerItemView.OnPagerItemListener(){

            @Override
            public void onViewSelected(int position, PagerItemBean bean) {
                // Swiping to another item only changes which controls are shown; nothing is sent
                // until an item is tapped.
                refreshSeekBar();
            }

            @Override
            public void onItemClick(int position, PagerItemBean bean) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                // The toast blocks the tap only when a device exists but is disconnected; with no
                // device at all the tap falls through and setAncLevel sends nothing.
                if(devicebind != null && !devicebind.isBleConnected()){
                    ToastManager.show(mContext, R.string.ota_noconnect);
                    return;
                }

                ANCSencePercentSeted beancmd = (ANCSencePercentSeted) bean;
                mBinding.percentSeekbar.setProgress(beancmd.getCurPercent());
                // forceSend true makes setAncLevel send even when the level equals the selected
                // bean's stored percent.
                setAncLevel(beancmd.getCurPercent(),true);
            }

            @Override
            public void onItemLongClick(int position, PagerItemBean bean) {

            }
        });

        mBinding.percentSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, including programmatic ones from
                // refreshSeekBar and item taps.
                mBinding.percentTextview.setText(progress + "%");
                if(fromUser) {
                    Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                    if(devicebind != null && !devicebind.isBleConnected()) return;
                    long time = new Date().getTime();
                    // Drag updates are throttled: a change is sent only if at least 1000 ms have
                    // passed since lastTime, and changes inside that window are dropped, leaving
                    // the release handler to deliver the final value.
                    if(time - lastTime >= 1000){
                        lastTime = time;
                        setAncLevel(progress, false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if(devicebind != null && !devicebind.isBleConnected()){
                    ToastManager.show(mContext, R.string.ota_noconnect);
                    return;
                }
                long time = new Date().getTime();
                if(time - lastTime >= 1000){
                    lastTime = time;
                    setAncLevel(seekBar.getProgress(), false);
                }else {
                    clickHandler.removeMessages(3002);
                    Message msg = clickHandler.obtainMessage(3002, seekBar.getProgress(), 0);
                    clickHandler.sendMessageDelayed(msg, 1000-(time-lastTime));
                }
            }
        });

        // Started at construction so that clickHandler exists for a slider release even before
        // onAttachedToWindow has run.
        clickCheckThread = new HandlerThread("checkThread");
        clickCheckThread.start();
        clickHandler = new Handler(clickCheckThread.getLooper(), this);
    }

    /**
     * Rebuilds the sub-scene pager from a copy of the parent's sub items and links it to the
     * parent bean; with no sub items the sub pager is left as it was.
     */
    private void refreshSubScence(ANCSencePercentSeted parentItemBean){
        if(parentItemBean != null) {
            ArrayList<PagerItemBean> subitems = parentItemBean.getSubSenceItems();
            if(subitems != null && !subitems.isEmpty()) {
                ArrayList<PagerItemBean> pagerList = new ArrayList<>(subitems);
                mBinding.subAncItempager.configSubItem(1, 3, pagerList);
                mBinding.subAncItempager.setParentBean(parentItemBean);
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                // Only with a connected device, this selects the sub item tagged with the device's
                // current mode index and copies the parent's percent into it.
                if (devicebind != null && devicebind.isBleConnected()) {
                    int ancindex = devicebind.getCurrentANCModeIndex();
                    mBinding.subAncItempager.selectItemWithTag(ancindex);
                    //获取手机端记录的noiseValue， 并刷新
                    ANCSencePercentSeted curBean = (ANCSencePercentSeted)mBinding.subAncItempager.getCurSelectBean();
                    int percent = parentItemBean.getCurPercent();
                    curBean.setCurPercent(percent);
                }
            }
        }
    }

    /**
     * Sends the level for the main pager's selected item, not necessarily the bean a listener
     * received, using that item's last command. Without forceSend an unchanged level is skipped;
     * for example, a stored 40 and a level of 40 send nothing. The stored percent changes only
     * when a device exists.
     */
    private void setAncLevel(int level, boolean forceSend){
        //请求更新level
        ANCSencePercentSeted bean = (ANCSencePercentSeted) mBinding.ancpager.getCurSelectBean();
        if(forceSend || (bean.getCurPercent() != level)) {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null) {
                bean.setCurPercent(level);
                QCYConnectManager.getInstance(mContext).setNoiseLevelPercent(devicebind.getBleMac(), bean.getLastCMD(), level, forceSend, 0);
            }
        }
    }

    //点击刷新时间点
    private long lastTime;
    /**
     * Background thread and handler that deliver the deferred message 3002, which carries the
     * slider value in arg1.
     */
    private HandlerThread clickCheckThread;
    private Handler clickHandler;
    /**
     * Runs on the check thread, not the main thread. lastTime is stamped before the send so that
     * drags right after it are throttled from this moment. Returning false lets the Handler fall
     * through to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 3002){
            lastTime = new Date().getTime();
            setAncLevel(message.arg1,false);
        }
        return false;
    }
}
