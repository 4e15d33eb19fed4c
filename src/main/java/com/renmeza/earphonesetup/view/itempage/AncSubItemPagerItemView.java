/*
 * Drives one ANC sub-setting card whose seek bar picks a level in one of two ways. For
 * ANCSenceSeted, the command is start command + progress. For ANCSencePercentSeted, the percent is
 * progress × 10. Taps and finished drags must first pass the connect manager's ANC checks, then go
 * through setANCMode, which checks the current device, records the send time and posts the actual
 * command on the UI thread after a delay. selected() and disSelected() dereference topicBean, so
 * setTopicBean must have set a non-null bean first. While attached, the view follows the device's
 * mode through EventBus notifications.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ItemviewSubancBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.ANCSencePercentSeted;
import com.renmeza.earphonesetup.model.controlpanel.ANCSenceSeted;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AncSubItemPagerItemView extends PagerItemView {
    private ItemviewSubancBinding mBinding;

    /**
     * The topicBean argument is not kept here; the bean arrives later through setTopicBean.
     */
    public AncSubItemPagerItemView(Context context, PagerItemBean topicBean) {
        super(context);
    }

    public AncSubItemPagerItemView(Context context) {
        super(context);
    }

    public AncSubItemPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AncSubItemPagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the card layout becomes this view's child and
        // mBinding holds its views.
        mBinding = ItemviewSubancBinding.inflate(LayoutInflater.from(getContext()), this, true);

        mBinding.itemLayout.setOnLongClickListener(view ->{
            if(listener != null){
                listener.onItemLongClick(0,topicBean);
            }
            // Returning false leaves the long press unconsumed, so lifting the finger still fires
            // the click listener below.
            return false;
        });

        mBinding.itemLayout.setOnClickListener(view -> {
            // Either manager check failing shows its own toast and sends nothing, leaving the bar
            // and device untouched.
            if(!QCYConnectManager.getInstance(mContext).checkCanANCSet()) {
                ToastManager.show(mContext,mContext.getString(R.string.toast_fastanc));
                return;
            }


            if(!QCYConnectManager.getInstance(mContext).checkCanTWSANCSet()) {
                ToastManager.show(mContext,mContext.getString(R.string.dialog_msg_single_tip));
                return;
            }


            if(topicBean instanceof ANCSenceSeted){

                Devicebind nowDevice = EarphoneListManager.getInstance().getCurDevice();
                if(nowDevice != null && nowDevice.isBleConnected()){
                    // Records the mode on the device object before sending, e.g. start command 3
                    // and progress 2 store mode 5.
                    nowDevice.setCurrentANCMode(((ANCSenceSeted) topicBean).getStartCMD() + mBinding.senceSeekbar.getProgress());
                }

                // A positive delay of 100 ms means the 500 ms throttle in setANCMode does not
                // apply to taps.
                setANCMode(mBinding.senceSeekbar.getProgress(),100);

                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) topicBean;
                if(listener != null){
                    listener.onItemClick(ancSenceSeted.getStartCMD(),topicBean);
                }
            }else if(topicBean instanceof ANCSencePercentSeted){
                ANCSencePercentSeted ancSencePercentSeted = (ANCSencePercentSeted) topicBean;
                // Percent goes to bar steps by integer division and setANCMode multiplies it back,
                // so 75 is sent as 70.
                setANCMode(ancSencePercentSeted.getCurPercent() / 10,100);
                if(listener != null){
                    listener.onItemClick(ancSencePercentSeted.getStartCMD(),topicBean);
                }
            }
        });

        mBinding.senceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("调试ANC滑动","onStopTrackingTouch " + seekBar.getProgress());
                // Uses the 1500 variant of the check; when it fails the bar snaps back to the
                // device's last known level instead of keeping the dragged value.
                if (!QCYConnectManager.getInstance(mContext).checkCanANCSet(1500)) {
                    Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                    if(curDevice != null && topicBean instanceof ANCSenceSeted){
                        // Device mode 5 with start command 3 puts the bar back at 2.
                        seekBar.setProgress(curDevice.getCurrentANCModeIndex() - ((ANCSenceSeted)topicBean).getStartCMD());
                    }else if(topicBean instanceof ANCSencePercentSeted){
                        seekBar.setProgress(((ANCSencePercentSeted)topicBean).getCurPercent() / 10);
                    }
                    ToastManager.show(mContext,mContext.getString(R.string.toast_fastanc));
                    return;
                }

                // Drags send after 1 ms, again skipping the throttle because the delay is
                // positive.
                setANCMode(seekBar.getProgress(),1);
            }
        });


    }

    /**
     * Wall-clock time in ms of the last accepted setANCMode call, read by the throttle below.
     */
    private long lastSendData;
    /** 暂存的ANC值,未发送 */
    private int lastIndex;
    /**
     * Maps a bar index to a device command and sends it to the current device's BLE address; a
     * missing or disconnected device only shows a toast.
     */
    private void setANCMode(int index,int delayTime){
        Log.d("调试ANC滑动","setANCMode " + index + ", delayTime = " + delayTime);
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if(curDevice == null || !curDevice.isBleConnected()){
            ToastManager.showBlackToast(mContext,mContext.getString(R.string.ota_noconnect));
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Calls within 500 ms of the previous accepted one are dropped only when delayTime is zero
        // or negative; the callers here pass 100 and 1.
        if(delayTime <= 0){
            if(currentTime - lastSendData < 500){
                return;
            }
        }

        lastIndex = index;
        lastSendData = currentTime;

        // The posted runnable uses the device and index captured at call time, so a device switch
        // during the delay still targets the old address.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if(topicBean instanceof ANCSenceSeted){
                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) topicBean;
                int setIndex = ancSenceSeted.getStartCMD() + index;
                Log.d("调试ANC滑动","发送ANC " + setIndex);
                QCYConnectManager.getInstance(mContext).setNoiseMode(curDevice.getBleMac(),setIndex);

                // Announces the sent mode as code EVENT_BLE_ON_NOTIFY_NOSIC_USER with {setIndex,
                // 0}; onEventMessage in this class reacts only to EVENT_BLE_ON_NOTIFY_NOSIC, so
                // this post does not move this bar.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER,curDevice.getBleMac(),0,new int[]{setIndex,0}));
            }else if(topicBean instanceof ANCSencePercentSeted){
                ANCSencePercentSeted ancSencePercentSeted = (ANCSencePercentSeted) topicBean;

                // Sends index × 10 as the percent, e.g. index 7 sends 70. The follow-up Handler
                // binds to the main looper because this runnable already runs on the UI thread.
                QCYConnectManager.getInstance(mContext).setNoiseLevelPercent(curDevice.getBleMac(),
                        ancSencePercentSeted.getStartCMD(),
                        index * 10,
                        false,
                        0);

                // read the device state back after a short delay
                new Handler().postDelayed(()->{
                    QCYConnectManager.getInstance(mContext).readBattery(curDevice.getBleMac());
                },500);
            }
        },delayTime);

    }

    @Override
    public void setTopicBean(PagerItemBean topicBean) {
        // The field is assigned before the null check, so passing null clears the bean but leaves
        // the texts and bar as they were.
        this.topicBean = topicBean;
        if(topicBean==null){
            return;
        }

        mBinding.subtitleTextview.setText(topicBean.getShowTitle());
        if(topicBean instanceof ANCSenceSeted){
            ANCSenceSeted ancSenceSeted = (ANCSenceSeted) topicBean;
            mBinding.subinfoTextview.setText(ancSenceSeted.getDescribe());
            // The bar spans the command range, e.g. start 3 and end 6 give max 3, covering
            // commands 3 to 6.
            mBinding.senceSeekbar.setMax(ancSenceSeted.getEndCMD() - ancSenceSeted.getStartCMD());
            // Enabled is reset on every bind so a disabled state from an earlier bean does not
            // carry over.
            mBinding.senceSeekbar.setEnabled(true);
            if(ancSenceSeted.isTouchDisable()){//不可点击
                mBinding.senceSeekbar.setEnabled(false);
            }

        }else if(topicBean instanceof ANCSencePercentSeted){
            ANCSencePercentSeted ancSencePercentSeted = (ANCSencePercentSeted) topicBean;
            mBinding.subinfoTextview.setText(ancSencePercentSeted.getDescribe());
            // A percent range of 100 gives max 10, one step per 10 %. This branch leaves the
            // enabled state as the previous bean set it.
            mBinding.senceSeekbar.setMax(ancSencePercentSeted.getProgress() / 10);
        }
    }

    @Override
    public void selected() {
        // Highlighting and the listener callback happen before the device check, so the card is
        // selected even with no connected device.
        mBinding.subiconImageview.setImageURI(topicBean.getCheckImg());
        mBinding.subtitleTextview.setTextColor(mContext.getColor(R.color.v2_qcy_alarm));
        mBinding.senceSeekbar.setVisibility(VISIBLE);

        if(listener != null){
            listener.onViewSelected(topicBean.getPageNum(),topicBean);
        }

        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if(curDevice == null || !curDevice.isBleConnected()){
            return;
        }

        if(topicBean instanceof ANCSenceSeted){

            int currentANCModeIndex = curDevice.getCurrentANCModeIndex();
            // The device's absolute mode becomes a bar offset, e.g. mode 5 with start 3 gives 2.
            int realANCMode = currentANCModeIndex - ((ANCSenceSeted)topicBean).getStartCMD();

            //文字样式
            JSONArray valueArray = ((ANCSenceSeted)topicBean).getValueDescribes();
            // The subtitle text is replaced only when the array has an entry at that offset;
            // otherwise the bean's general description stays.
            if(valueArray==null||valueArray.length() <= realANCMode){
                mBinding.senceSeekbar.setProgress(realANCMode);
            }else{
                mBinding.senceSeekbar.setProgress(realANCMode);
                String ancDes = valueArray.optString(realANCMode);
                mBinding.subinfoTextview.setText(ancDes);
            }
        }else if(topicBean instanceof ANCSencePercentSeted){

            ANCSencePercentSeted ancSencePercentSeted = (ANCSencePercentSeted) topicBean;
            mBinding.senceSeekbar.setProgress(ancSencePercentSeted.getCurPercent() / 10);

        }

    }

    @Override
    public void disSelected() {
        // Hiding the bar also stops onEventMessage from moving it, since that handler updates only
        // a visible bar.
        mBinding.senceSeekbar.setVisibility(GONE);
        mBinding.subiconImageview.setImageURI(topicBean.getNormalImg());
        mBinding.contentLayout.setBackgroundResource(R.drawable.bg_card_gray_8);
        mBinding.subtitleTextview.setTextColor(mContext.getColor(R.color.v2_textblack));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach keep the bus from calling a view that is
        // off screen.
        EventBus.getDefault().register(this);
        LogToFile.w("ANC调试iii","ANCSubItemPager onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        LogToFile.w("ANC调试iii","ANCSubItemPager onDetachedFromWindow");

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Logs the action and keeps the default interception result.
        Log.e("TOUCH","touch33=" + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Logs the action and keeps the default touch handling.
        Log.e("TOUCH","touch=" + event.getAction());

        return super.onTouchEvent(event);
    }

    /**
     * Runs on the main thread, so the bar can be changed directly. Only ANCSenceSeted cards react,
     * and the message object must be an int[] whose first item is the absolute mode; the bar moves
     * only while it is visible, which is between selected() and disSelected().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if(topicBean instanceof ANCSenceSeted){
            ANCSenceSeted ancSenceSeted = (ANCSenceSeted) topicBean;

            if(message.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC){
                LogToFile.e("ANC调试iii","s收到通知 SUBPager");
                int[] objArray = (int[])message.getObj();
                int ancModeIndex = objArray[0];

                LogToFile.w("ANC调试","ANCSubItemPagerItemView ANC变化 " + ancModeIndex  + ", " + topicBean.getShowTitle() + "," + (mBinding.senceSeekbar.getVisibility() == VISIBLE));

                if(mBinding.senceSeekbar.getVisibility() == VISIBLE){
                    mBinding.senceSeekbar.setProgress(ancModeIndex - ancSenceSeted.getStartCMD());
                }
            }
        }
    }

}
