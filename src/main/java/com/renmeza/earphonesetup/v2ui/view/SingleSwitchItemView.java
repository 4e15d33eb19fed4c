/*
 * Renders one on/off setting row from a JSON item and keeps its switch in step with the current
 * earphone. setLayoutJSONObject fills the title, description and icon, seeds the switch from the
 * per-device cache and installs the click handler. A click passes TWS and alert-dialog checks
 * before switchChange writes the cache, uploads the setting and sends the device command. While
 * the row is attached, EventBus messages for the same cmdid and device update the switch.
 * lastClickTime is set when a command goes to a JL device, and it mutes one kind of push for three
 * seconds.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemSingleSwitchBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JLDeviceImpl;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.LogToFile;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SingleSwitchItemView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    private ViewItemSingleSwitchBinding mBinding;
    /**
     * Item description stored by setLayoutJSONObject. The click handler, switchChange and
     * onMessageReceive read its cmdid, type, title, alert, sub_items and character keys from here.
     */
    private JSONObject mJSONData ;
    /**
     * Epoch milliseconds of the last command sent to a JL device. It stays 0 for other devices, so
     * the three-second guard in onMessageReceive never blocks them.
     */
    private long lastClickTime = 0;

    public SingleSwitchItemView(Context context) {
        super(context);
        initView(context);
    }

    public SingleSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Inflating with attachToRoot true places the row layout
     * inside this ConstraintLayout, and mBinding is the only handle to its children.
     */
    private void initView(Context context){
        this.mContext = context;
        mBinding = ViewItemSingleSwitchBinding.inflate(LayoutInflater.from(getContext()),this, true);
    }

    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        Log.e("BoolView","设置LayoutJsonObject "+jsonObject.toString());
        mJSONData = jsonObject;
        mBinding.nameText.setText(jsonObject.optString("title"));
        String msg = jsonObject.optString("msg");
        // An empty or absent msg removes the description line from the layout instead of leaving a
        // blank gap, since optString returns an empty string for a missing key.
        if (msg.isEmpty()){
            mBinding.itemDescribe.setVisibility(GONE);
        }else{
            mBinding.itemDescribe.setVisibility(VISIBLE);
            mBinding.itemDescribe.setText(msg);
        }

        // Read once here for the initial cache lookup. The click handler fetches the current
        // device again, so it acts on whichever device is current at click time.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        // cmdid identifies the setting: it picks the icon, forms the cache key and filters
        // incoming events. optInt yields 0 when the key is missing.
        int curID = mJSONData.optInt("cmdid");
        mBinding.itemSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int subType = mJSONData.optInt("type");
                String typeName = mJSONData.optString("title");
                //获取当前设备
                Devicebind devTmp = EarphoneListManager.getInstance().getCurDevice();
                if (devTmp==null){
                    return;
                }
                // 注意：这里isChecked已经是新的状态，而不是旧的状态
                boolean newState = mBinding.itemSwitch.isChecked();

                // 限制TWS条件，单耳连接时不支持该功能
                if (((devTmp.getVendorIdInt()&0xF0)==0x50) && (devTmp.isTWSConnect()==false)){
                    // Only cmdid 45 and 35 are blocked, and only for devices whose vendor id has
                    // upper nibble 0x50 while not TWS-connected. The switch is flipped back
                    // because the click has already toggled it.
                    if ((curID==45)||(curID==35)){
                        mBinding.itemSwitch.setChecked(!newState);//设置为默认的状态
                        ToastManager.show(mContext, R.string.anc_fail_notws);
                        return;
                    }
                }

                // A non-empty alert means the change needs the user's confirmation before anything
                // is sent.
                String alertMsg = mJSONData.optString("alert"); // 弹窗的提示语
                if (alertMsg.isEmpty()){
                    switchChange(subType,devTmp,newState,curID,typeName);
                }else{
                    // 先恢复原状态，然后显示警告，用户确定以后再进行切换
                    mBinding.itemSwitch.setChecked(!newState);
                    // The switch is reverted before the dialog opens, so it shows the real state
                    // while waiting. OK applies the change and then sets newState. devTmp and
                    // newState are the values captured at click time, not when OK is pressed.
                    DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.common_tip), alertMsg,
                            mContext.getString(R.string.dialog_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    // 调用开关方法
                                    switchChange(subType,devTmp,newState,curID,typeName);
                                    // 当前控件的状态设为后续的新状态
                                    mBinding.itemSwitch.setChecked(newState);
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    // No rollback is needed here because the switch was already
                                    // reverted before the dialog opened.
                                    return true;
                                }
                            }).show();
                }
            }
        });
        LogToFile.e("SKVJson7",mJSONData.toString());
        // Chooses the icon by cmdid. Any id without its own case gets the same touch-test icon as
        // id 13.
        switch (curID){
            case 9:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_game);//游戏模式
                break;
            case 16:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_sleep);//睡眠模式
                break;
            case 6:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_inear);//入耳检测
                break;
            case 42:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_windanc);//风噪消除
                break;
            case 13:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_touchtest);//触摸测试
                break;
            case 18:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_statusled);//指示灯
                break;
            default:
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_touchtest);
                break;
        }
        // Without a current device, the switch keeps whatever state it had. With one, the cached
        // value is shown whether or not the device is connected, unlike getValueShow, which also
        // requires a BLE connection.
        if (curDevice!=null){
            //从缓存中获取值
            String result3 = String.format("%s_SINGLEVALUE_%d",curDevice.getBleMac(), curID);
            int databool = QCYConnectManager.getInstance(mContext).getSingleKVValue(result3);
            // Only a stored 1 counts as on; any other value shows the switch as off.
            boolean isOn = databool==1?true:false;
            LogToFile.e("BoolView","result3 = "+result3+", value="+ isOn);
            if (isOn){
                mBinding.itemSwitch.setChecked(true);
            }else{
                mBinding.itemSwitch.setChecked(false);
            }

        }

    }
    /**
     * Applies a confirmed change. The cache and the server are updated first and unconditionally,
     * then a command goes to the device. A JL device that is not BLE-connected stops after the
     * upload, so nothing is sent. JL subtypes 0xCC, 0xC9 and 0xCE use their dedicated setters and
     * skip sub_items. Every other case sends the cmd of each sub_items entry whose boolVal equals
     * isOn. It runs only from the click listener and the dialog's OK, so programmatic setChecked
     * calls never resend commands.
     */
    private void switchChange(int subType, Devicebind devicebind, boolean isOn, int curID, String typeName){
        //更新到缓存中
        QCYConnectManager.getInstance(mContext).putSingleKVValue(devicebind.getBleMac(),curID, isOn?1:0);
        //更新到服务器
        HTTPApi.uploadFuncSetting(devicebind, isOn?"1":"0", subType, curID, typeName);
        // JL设备的部分功能直接调用专用接口
        if (devicebind.isJLDevice()){
            if (devicebind.isBleConnected() == false){
                return;
            }

            //睡眠模式，姿态识别
            if (subType==0xCC){
                // Starts the three-second window in which onMessageReceive ignores
                // EVENT_SWITCH_CHANGE for this row.
                lastClickTime = new Date().getTime();
                QCYConnectManager.getInstance(mContext).setJLSleepMode(devicebind.getBleMac(), isOn);
                return;
            }
            //入耳检测
            if (subType==0xC9){
                lastClickTime = new Date().getTime();
                QCYConnectManager.getInstance(mContext).setJLInearMode(devicebind.getBleMac(), isOn);
                return;
            }
            //游戏模式
            if (subType==0xCE){
                lastClickTime = new Date().getTime();
                QCYConnectManager.getInstance(mContext).setJLGameMode(devicebind.getBleMac(), isOn);
                return;
            }
        }

        // Each entry pairs a boolVal with a cmd string. All entries matching the new state are
        // sent in order, so one change can issue several commands or none. A missing sub_items
        // array sends nothing.
        JSONArray subItems = mJSONData.optJSONArray("sub_items");
        if (subItems != null) {
            for (int i = 0; i < subItems.length(); i++) {
                JSONObject itemChild = subItems.optJSONObject(i);
                boolean itemBool = itemChild.optBoolean("boolVal");
                if (isOn == itemBool) {
                    String cmdStr = itemChild.optString("cmd");
                    //本地赋值
                    if (devicebind.isQCCDevice()&&(curID==9)){
                        // For QCC devices, cmdid 9 also updates the game-mode flag held on the
                        // Devicebind, once per matching entry.
                        devicebind.setGameMode(isOn);//控制修改本地值
                    }

                    // JL devices take the raw bytes through their JLDeviceImpl; if none exists for
                    // this MAC, the command is dropped. Other devices get the bytes through
                    // sendBleData, addressed by the item's character field.
                    if (devicebind.isJLDevice()){
                        lastClickTime = new Date().getTime();
                        JLDeviceImpl jlDeviceImpl =  QCYConnectManager.getInstance(mContext).getJLDevice(devicebind.getBleMac());
                        if (jlDeviceImpl!=null){
                            jlDeviceImpl.sendCustomCMD(ByteUtils.stringToBytes(cmdStr));
                        }
                    }else{
                        QCYConnectManager.getInstance(mContext).sendBleData(devicebind.getBleMac(), mJSONData.optString("character"),ByteUtils.stringToBytes(cmdStr));
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration here and unregistration in onDetachedFromWindow must stay paired. EventBus
        // rejects registering the same subscriber twice. getValueShow refreshes the switch from
        // the cache each time the row is attached.
        super.onAttachedToWindow();
        //注册eventBus
        EventBus.getDefault().register(this);
        getValueShow();
        Log.e("生命周期","switch onAttachedToWindow");
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //注销eventBus
        EventBus.getDefault().unregister(this);
        Log.e("生命周期","switch onDetachedFromWindow");
    }
    /**
     * Refreshes the switch from the cache only when a device is current, mJSONData is set and the
     * device is BLE-connected. Otherwise the switch is left as it is.
     */
    private void getValueShow() {
        //获取当前设备
        Devicebind devTmp = EarphoneListManager.getInstance().getCurDevice();
        if (devTmp!=null && mJSONData!=null && devTmp.isBleConnected()) {
            String result = String.format("%s_SINGLEVALUE_%d", devTmp.getBleMac(), mJSONData.optInt("cmdid"));
            int databool = QCYConnectManager.getInstance(mContext).getSingleKVValue(result);
            mBinding.itemSwitch.setChecked(databool==1);
        }
    }
    /**
     * Runs on the main thread so it can touch views. Both cases act only when the event value
     * equals this row's cmdid. The event message must also be null, empty or the current device's
     * MAC, compared ignoring case. mJSONData is read directly, so setLayoutJSONObject is expected
     * to have run before the row is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage event) {
        switch (event.getCode()) {
            case EventBusMessage.EVENT_SWITCH_CHANGE:
                int cmdID = (int) event.getValue();
                int viewID = mJSONData.optInt("cmdid");
                Log.e("BoolView","cmdID = "+cmdID +", curID="+viewID);
                if (cmdID == viewID){
                    String reciveMac = event.getMessage();
                    Devicebind mPeriphDevice = EarphoneListManager.getInstance().getCurDevice();
                    if ((mPeriphDevice != null)&&((reciveMac==null)||reciveMac.isEmpty()||(reciveMac.equalsIgnoreCase(mPeriphDevice.getBleMac())))){
                        // 屏蔽点击后3秒内的推送
                        Date nowDate = new Date();
                        // Pushes arriving within 3000 ms of the last JL command are dropped. With
                        // lastClickTime 10000, a push at 12500 is ignored and one at 13500 is
                        // applied.
                        if (nowDate.getTime()-lastClickTime>3000){
                            // Here the event object carries the new on/off state as a Boolean.
                            boolean isOn = (boolean) event.getObj();
                            if (mBinding.itemSwitch.isChecked() != isOn){
                                mBinding.itemSwitch.setChecked(isOn);
                            }
                        }
                    }
                }
                break;
            // Unlike the switch-change case, this one has no three-second guard. It carries an
            // Integer, and only 1 means on.
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE:
                int curCmd = (int) event.getValue();
                int curviewID = mJSONData.optInt("cmdid");
                if (curCmd == curviewID){
                    String reciveMac = event.getMessage();;
                    Devicebind mPeriphDevice = EarphoneListManager.getInstance().getCurDevice();
                    if ((mPeriphDevice != null)&&((reciveMac==null)||reciveMac.isEmpty()||(reciveMac.equalsIgnoreCase(mPeriphDevice.getBleMac())))) {
                        int curValue = (int) event.getObj();
                        boolean isOn = curValue == 1 ? true : false;
                        if (mBinding.itemSwitch.isChecked() != isOn) {
                            mBinding.itemSwitch.setChecked(isOn);
                        }
                    }
                }
                break;
        }
    }
}
