/*
 * Shows one configurable button function as two tappable labels, one for the left earbud and one
 * for the right, built from a JSON layout item. setLayoutJSONObject creates an EarphoneKey for
 * each side. refreshValueShow then fills the labels from the current device's key function map,
 * or, if the device has no map, from values saved in SPManager under the device MAC and event ID.
 * While attached, the view listens on EventBus for single key changes and for full key maps sent
 * by the earphone, and updates the matching side. Tapping a side opens KeyFunctionSelectActivity
 * for that key when that earbud's battery reading is in range. A static map shared by all
 * instances records the first function value seen per device and key, and that value decides the
 * label colour.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemButtonfunctionBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.ControlerPanl;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;
import com.renmeza.earphonesetup.ui.device.KeyFunctionSelectActivity;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ButtonFunctionItemView extends ConstraintLayout implements EarphoneSettingInterface {


    private ViewItemButtonfunctionBinding mBinding;
    private Context mContext;
    /**
     * Both are null until setLayoutJSONObject runs; the click handlers and the event handler read
     * them.
     */
    private EarphoneKey leftEarphoneKey,rightEarphoneKey;
    /**
     * Shared by every instance for the life of the process. Keys are the device MAC string
     * followed directly by the event ID, so event 5 gives the MAC with 5 appended. Values are the
     * first function value seen for that key.
     */
    private static HashMap<String, Integer> kfHistoryMap = new HashMap<String, Integer>();
    private Activity mActivity;

    /**
     * The layout argument is not read here; setLayoutJSONObject must still be called to build the
     * keys.
     */
    public ButtonFunctionItemView(Context context, JSONObject layout){
        super(context);
        initView(context);
    }


    public ButtonFunctionItemView(Context context) {
        super(context);
        initView(context);
    }

    public ButtonFunctionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ButtonFunctionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * When set, the selection screen opens with no transition animation.
     */
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemButtonfunctionBinding.inflate(LayoutInflater.from(getContext()), this, true);

        mBinding.funcLeftText.setOnClickListener(v ->{
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            // With no current device a tap does nothing.
            if (curDevice != null ){
                // A battery reading of 0 or less, or above 100, is treated as that earbud being
                // unavailable, so a tip is shown instead of opening the selector.
                if (curDevice.getLeftBattery() <= 0 || curDevice.getLeftBattery() > 100) {
                    ToastManager.show(mContext, R.string.dialog_msg_single_tip);
                } else {
                    // The label is disabled for 500 ms so a quick double tap cannot start the
                    // selection screen twice.
                    mBinding.funcLeftText.setEnabled(false);
                    new Handler().postDelayed(() -> mBinding.funcLeftText.setEnabled(true),500L);
                    // The selection screen receives the key model, the click time and the device
                    // BLE MAC as extras.
                    long clickFlag = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, KeyFunctionSelectActivity.class);
                    intent.putExtra("earphoneKey",leftEarphoneKey);
                    intent.putExtra("clickFlag",clickFlag);
                    intent.putExtra("curMac",curDevice.getBleMac());
                    mContext.startActivity(intent);

                    if (mActivity != null) mActivity.overridePendingTransition(0,0 );
                }
            }
        });

        // Same flow as the left side, but checks the right battery and sends the right key.
        mBinding.funcRightText.setOnClickListener(v ->{
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice != null ){
                if (curDevice.getRightBattery() <= 0 ||curDevice.getRightBattery() > 100) {
                    ToastManager.show(mContext, R.string.dialog_msg_single_tip);
                } else {
                    mBinding.funcRightText.setEnabled(false);
                    new Handler().postDelayed(() -> mBinding.funcRightText.setEnabled(true),500L);
                    long clickFlag = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, KeyFunctionSelectActivity.class);
                    intent.putExtra("earphoneKey",rightEarphoneKey);
                    intent.putExtra("clickFlag",clickFlag);
                    intent.putExtra("curMac",curDevice.getBleMac());
                    mContext.startActivity(intent);

                    if (mActivity != null)
                        mActivity.overridePendingTransition(0,0 );
                }
            }
        });
    }

    /**
     * 界面数据根据JSON，动态展示
     */

    @Override
    public void setLayoutJSONObject(JSONObject layout) {
        // The layout's name labels the row and is also stored on both keys; the left key is built
        // from the left object with 1 and the right key from the right object with 2.
        mBinding.itemName.setText(layout.optString("name"));
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null){
            curDevice.getMac();
        }
        leftEarphoneKey = new EarphoneKey(1, layout.optJSONObject("left"));
        leftEarphoneKey.setName(layout.optString("name"));
        rightEarphoneKey = new EarphoneKey(2, layout.optJSONObject("right"));
        rightEarphoneKey.setName(layout.optString("name"));

        // Fills the labels right away; this runs again on each attach.
        refreshValueShow();

    }
    /**
     * Does nothing without a current device. If a key function map exists, each side whose event
     * ID is in the map is updated and the others keep their text. Only when there is no map does
     * it fall back to stored selections and set colours.
     */
    private void refreshValueShow() {
        //获取按键功能数据
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            HashMap<String, Integer> keyFuncs = curDevice.getKeyFuncs();
            String resultString = "";
            if (keyFuncs!=null && leftEarphoneKey != null) {
                resultString = refreshKeyValue(keyFuncs, leftEarphoneKey);
                if (!TextUtils.isEmpty(resultString))
                    mBinding.funcLeftText.setText(resultString);
            }
            if (keyFuncs != null && rightEarphoneKey != null) {
                resultString = refreshKeyValue(keyFuncs, rightEarphoneKey);
                if (!TextUtils.isEmpty(resultString))
                    mBinding.funcRightText.setText(resultString);
            }
            if (keyFuncs == null){

                // The saved selection key is MAC, underscore, event ID. A missing entry returns
                // -1, and only values of 0 or more replace the key's current selection.
                String get_key = String.format("%s_%d",curDevice.getMac(),leftEarphoneKey.getEventID());
                int lastValue = SPManager.getInstance().getIntValueFromSP(get_key,-1);
                if (lastValue >= 0)
                    leftEarphoneKey.setCurSelect(lastValue);
                mBinding.funcLeftText.setText(leftEarphoneKey.getCurSetString());
                Log.e("初始化显示","bottonFunc HashMap "+leftEarphoneKey.getEventID() + ", " + leftEarphoneKey.getDefaultSetting());

                get_key = String.format("%s_%d",curDevice.getMac(),rightEarphoneKey.getEventID());
                lastValue = SPManager.getInstance().getIntValueFromSP(get_key,-1);
                if (lastValue >= 0)
                    rightEarphoneKey.setCurSelect(lastValue);
                mBinding.funcRightText.setText(rightEarphoneKey.getCurSetString());
                Log.e("初始化显示","bottonFunc right "+rightEarphoneKey.getEventID() + ", " + rightEarphoneKey.getDefaultSetting());

                // Labels start gray and turn black only on a side whose current selection differs
                // from the first value recorded in the history map; a negative recorded value
                // never turns a label black.
                mBinding.funcLeftText.setTextColor(mContext.getColor(R.color.v2_gray2));
                mBinding.funcRightText.setTextColor(mContext.getColor(R.color.v2_gray2));
                if (kfHistoryMap.containsKey(curDevice.getMac()+leftEarphoneKey.getEventID())){
                    int value = kfHistoryMap.get(curDevice.getMac()+leftEarphoneKey.getEventID());
                    if (value >= 0 && leftEarphoneKey.getCurSelect() != value)
                        mBinding.funcLeftText.setTextColor(mContext.getColor(R.color.v2_textblack));
                }
                if (kfHistoryMap.containsKey(curDevice.getMac()+rightEarphoneKey.getEventID())){
                    int value = kfHistoryMap.get(curDevice.getMac()+rightEarphoneKey.getEventID());
                    if (value >= 0 && rightEarphoneKey.getCurSelect() != value)
                        mBinding.funcRightText.setTextColor(mContext.getColor(R.color.v2_textblack));
                }

            }
        }
    }


    /**
     * 加入EventBus和界面数据刷新
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits events to the time the view is
        // attached; the refresh after registering shows device data that may have changed while
        // detached.
        EventBus.getDefault().register(this);

        refreshValueShow();
    }
    /**
     * 移除EventBus
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    //刷新EarphoneKey对应Key事件的按键数值
    private String refreshKeyValue(HashMap<String, Integer> keyMap,EarphoneKey modelKey) {
        // Map keys are the event ID as a decimal string, so event 5 is looked up as "5".
        String resultString="";
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (keyMap.containsKey(modelKey.getEventID()+"")){
            // Sets the found value on the key and returns its function name. Returns an empty
            // string when the event ID is absent, which callers treat as no change.
            int curValue = keyMap.get(modelKey.getEventID()+"");
            modelKey.setCurFunc(curValue);
            resultString = modelKey.getFuncStringWithID(curValue);
            Log.e("设置按键功能","curValue = "+curValue+", keyEventID = "+modelKey.getEventID() + ", resultString="+resultString);

            if (curDevice != null){
                // Only the first value seen for a device and key is kept, so later comparisons use
                // that baseline.
                if (!kfHistoryMap.containsKey(curDevice.getMac()+modelKey.getEventID())){ //第一次
                    kfHistoryMap.put(curDevice.getMac()+modelKey.getEventID(),curValue);
                }
            }
        }
        return resultString;
    }


    /**
     * EventBus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage messageEvent) {

        // Runs on the main thread, so labels can be changed directly here.
        switch (messageEvent.getCode()) {
            // Single key change: the message value is the event ID and the object is the new
            // function. The history lookup uses the same MAC-plus-ID key as refreshKeyValue. An
            // event ID matching neither side leaves both labels unchanged.
            case EventBusMessage.EVENT_ACTION_VIRTUAL_KEY: //耳机端设置的按键
                ControlerPanl.FunBean sFun = (ControlerPanl.FunBean) messageEvent.getObj();
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                int event_id = (int) messageEvent.getValue();
                LogToFile.e("ItemViewFunButton444","EVENT_ACTION_VIRTUAL_KEY"+event_id);
                int lastSelect = -1;
                if (curDevice != null && kfHistoryMap.containsKey(curDevice.getMac()+event_id)) {
                    lastSelect = kfHistoryMap.get(curDevice.getMac() + event_id);
                }
                // The matching side gets the new function ID, its name as label text, black text
                // and a gray arrow at its right end.
                if (event_id == leftEarphoneKey.getEventID()) {
                    leftEarphoneKey.setCurFunc(sFun.getCmdID());
                    mBinding.funcLeftText.setText(sFun.getCmdName());
                    mBinding.funcLeftText.setTextColor(mContext.getColor(R.color.v2_textblack));
                    mBinding.funcLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_right_gray),null);
                    if (lastSelect >= 0 && sFun.getCmdID() != lastSelect){
                        mBinding.funcLeftText.setTextColor(mContext.getColor(R.color.v2_textblack));
                    }
                }else if (event_id == rightEarphoneKey.getEventID()) {
                    rightEarphoneKey.setCurFunc(sFun.getCmdID());
                    mBinding.funcRightText.setText(sFun.getCmdName());
                    mBinding.funcRightText.setTextColor(mContext.getColor(R.color.v2_textblack));
                    mBinding.funcRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_right_gray),null);
                    if (lastSelect >= 0 && sFun.getCmdID() != lastSelect){
                        mBinding.funcRightText.setTextColor(mContext.getColor(R.color.v2_textblack));
                    }
                }

                break;
            // The object is a map from event ID strings to function values. Each side is updated
            // only when its event ID is present, and first-seen values are added to the history
            // map.
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_KF: //耳机上传所有设置的按键值
                HashMap<String,Integer> receiveMss = (HashMap<String, Integer>) messageEvent.getObj();
                Log.e("ItemViewFunButton444", "receiveMss"+receiveMss.toString() + "; 对象："+toString());
                String resultString = refreshKeyValue(receiveMss, leftEarphoneKey);
                if (!TextUtils.isEmpty(resultString))
                    mBinding.funcLeftText.setText(resultString);
                resultString = refreshKeyValue(receiveMss, rightEarphoneKey);
                if (!TextUtils.isEmpty(resultString))
                    mBinding.funcRightText.setText(resultString);

                break;
        }

    }



}
