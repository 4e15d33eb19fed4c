/*
 * A tile that shows one item of an EQ pager and acts on taps: an EQ preset, a custom EQ, an ANC
 * mode or level, or a voice-language package. setTopicBean binds a TopicBean, draws the selected
 * or unselected look, and decides whether the name area is clickable. A tap on the tile branches
 * on the bean's type to send EQ or noise settings, or to start a language OTA, for the current
 * device from EarphoneListManager. A long press deletes removable EQ presets in the background and
 * re-reads EQ from the device. Once an EQ is applied, useSoundMarket reports it to the server.
 * Other views learn of changes through EventBus messages.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ItemviewEqinfoBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.VoiceTypePlayer;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.ANCLavelSeted;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.ota.VoiceOTAActivity2;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.CustomEQEdit2Activity;
import com.renmeza.earphonesetup.v2ui.activity.CustomEQLayoutActivity;
import com.renmeza.earphonesetup.view.dialog.TipCommonDial;
import com.renmeza.earphonesetup.view.itempage.EQItemPagerView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Every listener reads topicBean, so a bean must be supplied through the bean constructor or
 * setTopicBean before the tile can be touched.
 */
public class EQItemView extends ConstraintLayout {

    private Context mContext;
    /**
     * The bound item. It is replaced on each setTopicBean call and read by all three listeners and
     * by eqItemClick.
     */
    private EQItemPagerView.TopicBean topicBean;
    private ItemviewEqinfoBinding mBinding;
    private boolean isUserCheck;
    /**
     * Mirrors the look drawn by selected() and diselect(). The click handler uses it to ignore
     * taps on a tile that is already selected.
     */
    private boolean isSelected = false;
    /** 上次点击时间 */
    private long lastClickTime = 0;

    public EQItemView(Context context) {
        super(context);
        initView(context);
    }

    public EQItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EQItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Stores the bean before initView, but unlike setTopicBean it fills in neither the title nor
     * the selection state.
     */
    public EQItemView(Context context, EQItemPagerView.TopicBean bean) {
        super(context);
        this.topicBean = bean;
        initView(context);
    }

    /**
     * Inflates the item layout into this view and wires three handlers: a long press and a tap on
     * itemLayout, and a tap on nameLayout.
     */
    private void initView(Context context){
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attachToParent true makes the inflated layout the child of this
        // ConstraintLayout, so no addView is needed.
        mBinding = ItemviewEqinfoBinding.inflate(inflater,this,true);
        mBinding.itemLayout.setOnLongClickListener(v -> {
            // Only EQ tiles whose save index is negative or in 129..254 can be deleted. Those
            // consume the long press; other tiles return false, so a click can still be
            // dispatched on release.
            if((topicBean.getType() == 0 || topicBean.getType() == 1) &&
                    (topicBean.getSysEQSeted().getSaveIndex()<0 ||
                            (topicBean.getSysEQSeted().getSaveIndex()>128
                                    && topicBean.getSysEQSeted().getSaveIndex()<255))){

                // The preset is removed only after the user confirms in this dialog.
                DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_delete_eq), "", mContext.getString(R.string.button_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        // The database delete and the device calls run on ThreadUtils' single
                        // background executor, which keeps them off the UI thread.
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>(){

                            @Override
                            public Boolean doInBackground() throws Throwable {
                                // Rows are matched on the "index" column against the bean's source
                                // index, not its save index.
                                LitePal.deleteAll(SysEQSeted.class,"index = ?",topicBean.getSysEQSeted().getSourceIndex()+"");
                                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                                // When the device's current EQ has a negative save index, it
                                // becomes 255. The tap handler lets 255 tiles be re-applied, and
                                // useSoundMarket maps 255 to its default id.
                                if(null!= devicebind && devicebind.getCurEQBean().getSaveIndex()<0){
                                    devicebind.getCurEQBean().setSaveIndex(255);
                                }
                                // Clears the manager's cached state for this device before asking
                                // it for fresh EQ data. The refresh event posted next lets the
                                // pager redraw without the deleted preset.
                                QCYConnectManager.getInstance(mContext).resetAllOldStatus(devicebind.getBleMac());
                                QCYConnectManager.getInstance(mContext).readEQData(devicebind.getBleMac());
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHEQSHOW));
                                return null;
                            }

                            @Override
                            public void onSuccess(Boolean result) {

                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                }).show();
                return true;
            }
            return false;
        });
        // A tap on an already selected tile does nothing unless its save index is 0xFF (255). This
        // stops the same preset being re-sent, while 255 tiles can still be applied again.
        mBinding.itemLayout.setOnClickListener(v -> {
            if (isSelected){
                if (topicBean.getSysEQSeted().getSaveIndex() != 0xFF){
                    return;
                }
            }
            LogToFile.e("topicBean", new Gson().toJson(topicBean));
            if (topicBean != null){
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                LogToFile.e("curDevice", new Gson().toJson(devicebind));
                // Every tap action below needs a current device that reports a BLE connection.
                // Without one, only the "not connected" toast is shown.
                if (devicebind != null && devicebind.isBleConnected()) {
                    if (topicBean.getType() == 0 || topicBean.getType() == 1) {     // EQ类型
                        eqItemClick(devicebind);
                    } else if (topicBean.getType() == 2) {  // ANC模式
                        // When the manager's checkCanANCSet returns false, a toast is shown and no
                        // noise mode is sent.
                        if (!QCYConnectManager.getInstance(mContext).checkCanANCSet()){
                            ToastManager.show(mContext, mContext.getString(R.string.toast_fastanc));
                            return;
                        }
                        LogToFile.e("BEANTYPE_ANCMODE****", new Gson().toJson(topicBean));
                        QCYConnectManager.getInstance(mContext).setNoiseMode(devicebind.getBleMac(), topicBean.getCmdID());
                        // Tells other views about the user's ANC choice, carrying the device's BLE
                        // MAC and the array {cmdID, 0}.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER,devicebind.getBleMac(),0, new int[]{topicBean.getCmdID(),0}));

                    } else if (topicBean.getType() == 5){
                        // Type 5 tiles apply the noise mode with the same guard as type 2. The
                        // event then carries the bean's SysEQSeted cast to ANCLavelSeted, so
                        // type-5 beans must hold that subclass.
                        if (!QCYConnectManager.getInstance(mContext).checkCanANCSet()){
                            ToastManager.show(mContext, mContext.getString(R.string.toast_fastanc));
                            return;
                        }
                        QCYConnectManager.getInstance(mContext).setNoiseMode(devicebind.getBleMac(), topicBean.getCmdID());
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_USER,devicebind.getBleMac(),0, (ANCLavelSeted) topicBean.getSysEQSeted()));
                    } else if (topicBean.getType() == 3) {  // 语言包更新
                        // Tapping the language that the device already uses does nothing.
                        if(devicebind.getCurLanuage().equals(topicBean.getCurrentlanuage())){
                            return;
                        }
                        // The OTA offer appears only when both the left and the right battery
                        // readings are above zero. Otherwise the ota_notwo message is shown with
                        // just an OK button.
                        if (devicebind.getLeftBattery()>0 && devicebind.getRightBattery()>0){
                            DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.common_tip),
                                    mContext.getString(R.string.v2_voiceota_dialogmsg), mContext.getString(R.string.dialog_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                                        @Override
                                        public boolean onOk() {
                                            // VoiceOTAActivity2 receives the device's OTA type,
                                            // BLE MAC and version info, plus the package title,
                                            // image, download URL and language. The bean's save
                                            // index is passed as "ID".
                                            Intent intent = new Intent(mContext, VoiceOTAActivity2.class);
                                            intent.putExtra("OTAType", devicebind.getOtaType());
                                            intent.putExtra("DeviceMac", devicebind.getBleMac());
                                            intent.putExtra("curVersion", devicebind.getVarsionInfo());
                                            intent.putExtra("title",topicBean.getTitle());
                                            intent.putExtra("ID",topicBean.getSysEQSeted().getSaveIndex());
                                            intent.putExtra("imgUrl",topicBean.getSelectImg());
                                            intent.putExtra("url",topicBean.getVoiceFramworkUrl());
                                            intent.putExtra("lanuageString",topicBean.getCurrentlanuage());
                                            mContext.startActivity(intent);
                                            return true;
                                        }

                                        @Override
                                        public boolean onCancel() {
                                            return true;
                                        }
                                    }).show();
                        }else {
                            DialogUtilsV2.createMessageDialog(mContext, mContext.getResources().getString(R.string.common_tip), mContext.getString(R.string.ota_notwo), mContext.getString(R.string.button_ok), "", new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onCancel() {
                                    return false;
                                }

                                @Override
                                public boolean onOk() {
                                    return true;
                                }
                            }).show();
                        }
                    }
                } else {
                    ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                }
            }
        });
        // The name area only responds once setTopicBean has made it clickable. EQ tiles open an
        // editor, and language tiles play or stop their preview audio.
        mBinding.nameLayout.setOnClickListener(v -> {
            if(topicBean.getType()  == 1 || topicBean.getType()  == 0){
                JSONObject eqJson = ControlpanelJSONManager.getInstance().getCustomEQJson();
                boolean useNewPage = eqJson.optBoolean("useNewView");
                if(topicBean.getCmdID() ==11){
                    Intent intent = new Intent(mContext, CustomEQEdit2Activity.class);
                    // The control-panel "volumelevel" value is written into the SysEQSeted before
                    // it goes into the intent. optInt yields 0 when the key is missing.
                    topicBean.getSysEQSeted().setVolumeLevel(eqJson.optInt("volumelevel"));
                    intent.putExtra("SysEQSeted", topicBean.getSysEQSeted());
                    mContext.startActivity(intent);
                }else {
                    // EQ tiles whose cmdID is not 11 open the layout editor with the bean's
                    // SysEQSeted unchanged.
                    Intent intent = new Intent(mContext, CustomEQLayoutActivity.class);
                    intent.putExtra("SysEQSeted", topicBean.getSysEQSeted());
                    mContext.startActivity(intent);
                }
            }else if(topicBean.getType() == 3){
                VoiceTypePlayer.getInstance(mContext).playOrStopVoice(topicBean.getTryAudioURL(),topicBean.getCurrentlanuage());
            }
        });
    }

    /**
     * Applies an EQ tile to the connected device. Three guards come first: a device where
     * isQCCDevice is true but the connect status is not 0x03 gets a dialog, the same kind of
     * device in game mode gets a toast, and a device passing the isHQ3710 check with ANC on gets a
     * toast. The method then updates the device's in-memory current EQ bean and sends the EQ in a
     * way that depends on cmdID.
     */
    private void eqItemClick(Devicebind devicebind) {
        if(devicebind.isQCCDevice() && devicebind.getEarphoneConnectStatus() != 0x03){
            DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_single_tip), mContext.getString(R.string.dialog_msg_single_tip), mContext.getString(R.string.button_ok),"", new DialogUtilsV2.CommonDialogListener() {
                @Override
                public boolean onCancel() {
                    return true;
                }

                @Override
                public boolean onOk() {
                    return true;
                }
            }).show();
            return;
        }else  if(devicebind.isQCCDevice() && devicebind.isGameMode()){
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_exitgamemode));
            return;
        }else if(devicebind.isHQ3710() && devicebind.isANCModel()){
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_close_anc));
            return;
        }
        // A custom EQ (beanType 2) starts from the device's current gains only when the current EQ
        // type has bit 0x80 set and its save index is not -1. For example, type 0x85 & 0x80 = 0x80
        // > 0, so the gains are copied. Otherwise it starts from ten zero bytes.
        if (topicBean.getBeanType() == 2){ //如果是自定义EQ
            int curEQIndex = devicebind.getCurEQBean().getSaveIndex();
            if ((devicebind.getCurEQBean().getEqType() & 0x80) > 0 && curEQIndex != -1){
                topicBean.getSysEQSeted().setEqs(devicebind.getCurEQBean().getEqData());
            }else {
                topicBean.getSysEQSeted().setEqs(new byte[10]);
            }
        }
        // Keeps the EQ type from before this tap, so the cancel paths can put it back.
        int oldEQIndex = devicebind.getCurEQBean().getEqType();
        // Type 0 tiles set the normal EQ type, mode 1, the EQ bytes and the save index. Other EQ
        // tiles set the game EQ type, mode 2 and only the save index.
        if(topicBean.getType() == 0){
            devicebind.getCurEQBean().setEqType(topicBean.getCmdID());
            devicebind.getCurEQBean().setCurrentMode(1);
            devicebind.getCurEQBean().setEqData(topicBean.getEqDatas());
            devicebind.getCurEQBean().setSaveIndex(topicBean.getSysEQSeted().getSaveIndex());
        } else {
            devicebind.getCurEQBean().setGameEQType(topicBean.getCmdID());
            devicebind.getCurEQBean().setCurrentMode(2);
            devicebind.getCurEQBean().setSaveIndex(topicBean.getSysEQSeted().getSaveIndex());
        }
        // Presets are sent from here. A custom EQ (beanType 2) instead goes to the debounced
        // editor branch below.
        if(topicBean.getBeanType() != 2){
            // The key has the form "<BLE MAC>_SINGLEVALUE_35", because the byte 35 formats as the
            // decimal 35.
            String key = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), Byte.valueOf((byte) 35));
            int singelValue = QCYConnectManager.getInstance(mContext).getSingleKVValue(key);
            // cmdID 9 shows a loading popup and first sets single value 39 to 0x01. The EQ is sent
            // 2000 ms later, and the popup closes 2500 ms after that, so it stays up for about 4.5
            // s. The market report is sent at once and does not wait for this.
            if(topicBean.getCmdID() == 9){
                LoadingPopupView loadPopupView = new XPopup.Builder(mContext)
                        .asLoading(mContext.getString(R.string.tip_aeqing), R.layout.dialog_xpopup_loading);
                loadPopupView.show();
                QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 39, 0x01);
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                    ThreadUtils.runOnUiThreadDelayed(loadPopupView::dismiss,2500);
                },2000);
                useSoundMarket(devicebind,topicBean.getTitle());
            }else if(topicBean.getCmdID() == 10 && singelValue >0){
                if(!TextUtils.isEmpty(topicBean.getAlarmMsg())){
                    DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_tip_title), topicBean.getAlarmMsg(), mContext.getString(R.string.dialog_close_ldac), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                            useSoundMarket(devicebind,topicBean.getTitle());
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();
                }else {
                    QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                    useSoundMarket(devicebind,topicBean.getTitle());
                }

            }else if(topicBean.getCmdID() == 11){
                // cmdID 11 reads the per-side edits saved in SPUtils under "LeftEQEdit:" and
                // "RightEQEdit:" plus the device MAC. Only when both parse does it send left, then
                // right, and post the left gains. Otherwise onSuccess opens the two-side editor on
                // the UI thread.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>(){
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        String leftJsonString = SPUtils.getInstance().getString("LeftEQEdit:" + devicebind.getMac());
                        SysEQSeted leftSet = null;
                        if(!TextUtils.isEmpty(leftJsonString)){
                            leftSet = new Gson().fromJson(leftJsonString,SysEQSeted.class);
                        }
                        String rightJsonString = SPUtils.getInstance().getString("RightEQEdit:" + devicebind.getMac());
                        SysEQSeted rightSet = null;
                        if(!TextUtils.isEmpty(rightJsonString)){
                            rightSet = new Gson().fromJson(rightJsonString,SysEQSeted.class);
                        }
                        if(null!=leftSet && null!=rightSet){
                            QCYConnectManager.getInstance(mContext).setSideEQData(devicebind.getBleMac(),true, topicBean.getCmdID(), leftSet);
                            QCYConnectManager.getInstance(mContext).setSideEQData(devicebind.getBleMac(),false,topicBean.getCmdID(),rightSet);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE_USER,devicebind.getBleMac(),11,leftSet.getGainRealArray()));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if(!result){
                            Intent intent = new Intent(mContext,CustomEQEdit2Activity.class);
                            intent.putExtra("SysEQSeted",topicBean.getSysEQSeted());
                            mContext.startActivity(intent);
                        }
                    }
                });

                // This report is sent at once, whether or not the background task found saved
                // sides.
                useSoundMarket(devicebind,topicBean.getTitle());
            } else {
                // Other presets with an alarm message: when alarmTime is 0 or below, the message
                // becomes a confirmation, and cancelling restores only the old EQ type. When
                // alarmTime is positive, the EQ is sent and the message is shown as a toast.
                if(!TextUtils.isEmpty(topicBean.getAlarmMsg()) ){
                    if(topicBean.getAlarmTime()<=0){
                        DialogUtilsV2.createMessageDialog(mContext, topicBean.getAlarmMsg(), "", mContext.getString(R.string.dialog_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                                useSoundMarket(devicebind,topicBean.getTitle());
                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                devicebind.getCurEQBean().setEqType(oldEQIndex);
                                return true;
                            }
                        }).show();
                    }else {//toast
                        QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                        ToastManager.show(mContext, topicBean.getAlarmMsg());
                        useSoundMarket(devicebind,topicBean.getTitle());
                    }
                } else {
                    // When the previous EQ type was 10 and a reboot tip is configured,
                    // TipCommonDial handles the tip under the key "EQRebootTip" plus the vendor
                    // id. If showDialog returns false, the EQ is sent at once. Otherwise the
                    // dialog's OK sends it and Cancel restores the old EQ type.
                    if (oldEQIndex == 10 && !TextUtils.isEmpty(ControlpanelJSONManager.getInstance().getEqRebootTip())){
                        if (!TipCommonDial.showDialog(mContext, ControlpanelJSONManager.getInstance().getEqRebootTip(),
                                "", new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                devicebind.getCurEQBean().setEqType(oldEQIndex);
                                return false;
                            }
                        }, "EQRebootTip"+devicebind.getVendorIdInt())){
                            QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                        }
                    } else {
                        // Only this plain path also passes the SysEQSeted to addSysEqset after
                        // sending.
                        QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(), topicBean.getCmdID(), topicBean.getEqDatas(),topicBean.getSysEQSeted(),null);
                        QCYConnectManager.getInstance(mContext).addSysEqset(devicebind.getBleMac(), topicBean.getSysEQSeted());
                    }

                    useSoundMarket(devicebind,topicBean.getTitle());
                }
            }

            LogToFile.e("EQViewTest", "EQ点击：" + topicBean.getTitle());
        }else {

            // A custom EQ tap is accepted only when more than 500 ms have passed since the last
            // accepted one. For example, taps at 1000 ms and 1300 ms are 300 ms apart, so the
            // second is dropped.
            long currentClickTime = new Date().getTime();
            if (currentClickTime - lastClickTime > 500){
                lastClickTime = currentClickTime;
                SysEQSeted seted = topicBean.getSysEQSeted();
                JSONObject eqJson = ControlpanelJSONManager.getInstance().getCustomEQJson();
                boolean useNewPage = eqJson.optBoolean("useNewView");
                // When the control-panel "useNewView" flag is set, CustomEQNewDialog opens as a
                // popup that is destroyed on dismiss. Otherwise CustomEQLayoutActivity opens with
                // the bean's SysEQSeted.
                if(useNewPage){
                    new XPopup.Builder(mContext).isDestroyOnDismiss(true).asCustom(new CustomEQNewDialog(mContext,null)).show();
                }else {
                    Intent intent = new Intent(mContext, CustomEQLayoutActivity.class);
                    intent.putExtra("SysEQSeted", seted);
                    mContext.startActivity(intent);
                }
            }
        }

    }


    /**
     * 获取item的值
     * @return topicBean
     */

    public EQItemPagerView.TopicBean getTopicBean() {
        return topicBean;
    }

    /**
     * 设置item的值
     * @param bean topicBean
     */
    public void setTopicBean(EQItemPagerView.TopicBean bean) {
        // Binds a new bean and redraws the tile. A select status of 2 draws it as selected, and
        // any other value draws it as unselected.
        this.topicBean = bean;
        mBinding.itemText.setText(bean.getTitle());
        if (bean.getSelectStatus() == 2){
            selected();
        }else {
            diselect();
        }

        // The arrow shows, and the name area becomes clickable, for beanType 1, cmdID 11 or type
        // 3. Type 3 swaps the arrow for a play icon and hides it when there is no preview audio
        // URL.
        if (bean.getBeanType() == 1 || bean.getCmdID() == 11 || bean.getType() == 3) {
            mBinding.goflagImg.setVisibility(View.VISIBLE);
            mBinding.nameLayout.setClickable(true);
            if(bean.getType() == 3){
                mBinding.goflagImg.setImageResource(R.mipmap.v2ic_voicetype_play);
                if(bean.getTryAudioURL().isEmpty()){
                    mBinding.goflagImg.setVisibility(View.GONE);
                }
            }
        }else {
            mBinding.goflagImg.setVisibility(View.GONE);
            mBinding.nameLayout.setClickable(false);
        }
    }


    /**
     * Reports the applied EQ to the server. The sound effect id defaults to 275. A save index from
     * 1 to 254 maps to index + 19, except that 26 becomes 27. For example, index 3 gives 22, index
     * 7 gives 27, and index 0 or 255 gives 275.
     */
    public static void useSoundMarket(Devicebind devicebind,String title) {
        int soundEffectId = 275;
        if(devicebind.getCurEQBean().getSaveIndex()>0 && devicebind.getCurEQBean().getSaveIndex()<255){
            soundEffectId = devicebind.getCurEQBean().getSaveIndex()+19;
            if(soundEffectId == 26){
                soundEffectId = 27;
            }
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String,Object> params = new HashMap<>();
        params.put("useId",userInfo.getUserId());
        params.put("soundEffectId",soundEffectId);
        params.put("earphoneName",devicebind.getName());
        params.put("classMac",devicebind.getMac());
        params.put("otherMac",devicebind.getOtherMac());
        // Gson turns the byte array into a JSON array, and removing the brackets leaves a comma
        // list. For example, [1,2,3] becomes "1,2,3".
        String json = new Gson().toJson(devicebind.getCurEQBean().getEqData()).replace("[","").replace("]","");
        params.put("sysEq",json);
        params.put("name",title);
        // A successful response posts EVENT_MARKET_UPDATE so market views can refresh. Failures
        // are ignored.
        HTTPApi.useSound(params, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));
            }

            @Override
            public void onFailure(Call call, int errorCode, String msg) {

            }
        });
    }


    /**
     * item被选中 显示对应状态
     */
    private void selected() {
        // The early return means EVENT_EQ_NAME_UPDATE is posted only when the tile changes from
        // unselected to selected, not on every rebind.
        if (isSelected) return;
        LogToFile.w("EQViewTest", "EQ选择 " + topicBean.getTitle());
        isSelected = true;
        mBinding.itemImg.setImageURI(topicBean.getSelectImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_selected);
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_EQ_NAME_UPDATE,topicBean.getTitle()));
    }

    /**
     * item不被选中 显示对应状态
     */
    private void diselect() {
        // Unlike selected(), this has no guard, so it resets the image and background on every
        // call.
        LogToFile.d("EQViewTest", "EQ不选择 " + topicBean.getTitle());
        isSelected = false;
        mBinding.itemImg.setImageURI(topicBean.getNormalImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_unselect);
    }
}
