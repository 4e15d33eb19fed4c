/*
 * Shows one selectable tile in a paged picker, and what it does depends on the bound TopicBean's
 * type. Types 0 and 1 apply or edit an equalizer entry, types 2 and 5 switch the earphone's noise
 * mode, and type 3 offers a language voice pack with an optional audio preview. Taps send commands
 * through QCYConnectManager and write the choice into the current Devicebind's EQ bean. The
 * highlight is worked out from that shared device state in refreshSelectStatus when the view is
 * attached, then kept up to date by EventBus messages while it stays attached. After a
 * user-started change, an isUserCheck window makes device notifications for types 0, 1, 2 and 5 be
 * ignored for half a second.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ItemviewEqinfoBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.VoiceTypePlayer;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EQIndexBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.ANCLavelSeted;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.ota.VoiceOTAActivity2;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.CustomEQLayoutActivity;
import com.renmeza.earphonesetup.view.itempage.ItemPagerView;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

public class EQInfoItemView extends ConstraintLayout {
    /**
     * Context from the constructor, used for every dialog, toast, popup and activity start this
     * tile makes.
     */
    private Context mContext;
    /**
     * Binding inflated with this view as parent and attached, so the layout's root becomes this
     * ConstraintLayout's child.
     */
    private ItemviewEqinfoBinding mBinding;
    /**
     * Entry shown by the tile; it stays null after the three standard constructors until
     * setTopicBean runs, and refreshSelectStatus and onEventMessage return early while it is null.
     */
    private ItemPagerView.TopicBean topicBean;
    /**
     * Delayed message 33 on this handler ends the isUserCheck window 500 ms after the last
     * user-started change.
     */
    private Myhandler myhandler;
    /**
     * True from a *_USER event until myhandler clears it; while true, device-reported EQ and
     * noise-mode notifications do not move the highlight, so they cannot override the user's
     * pending choice.
     */
    private boolean isUserCheck;
    private boolean hasMarkets;
    /**
     * Mirrors the highlight; written only by selected and diselect, it makes selected a no-op when
     * already set and makes the tap listener ignore repeat taps.
     */
    private boolean isSelected = false;

    public EQInfoItemView(Context context) {
        super(context);
        initView(context);
    }

    public EQInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EQInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the entry before initView but does not fill the title, image or icon state; only
     * setTopicBean does that.
     */
    public EQInfoItemView(Context context, ItemPagerView.TopicBean topicBean) {
        super(context);
        this.topicBean = topicBean;
        initView(context);
    }

    /**
     * Wires three listeners: a long press that can delete a stored EQ entry, a tap on the whole
     * tile that applies the entry, and a tap on the name area that opens the editor or plays the
     * preview.
     */
    private void initView(Context context) {
        mContext = context;
        myhandler = new Myhandler(this);
        mBinding = ItemviewEqinfoBinding.inflate(LayoutInflater.from(this.getContext()), this, true);

        mBinding.itemLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only type 0 and 1 entries with a negative saveIndex offer deletion; every other
                // entry falls through to the final return false.
                if (topicBean.getType() == 0
                        || topicBean.getType() == 1) {
                    if (topicBean.getSysEQSeted().getSaveIndex() < 0) {
                        DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_delete_eq), "",
                                mContext.getString(R.string.button_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        // The database delete and the device re-read run on
                                        // ThreadUtils' single background thread, so they never
                                        // block the UI; the Boolean result is unused and onSuccess
                                        // is empty.
                                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                                            @Override
                                            public Boolean doInBackground() throws Throwable {
                                                //执行删除
                                                LitePal.deleteAll(SysEQSeted.class, "index = ?", topicBean.getSysEQSeted().getSaveIndex() + "");

                                                // If the device's current EQ bean also holds a
                                                // negative saveIndex, it is replaced with 255, so a
                                                // bean at -3 ends the delete at 255 instead of a
                                                // negative index.
                                                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                                                if (devicebind != null &&
                                                        devicebind.getCurEQBean().getSaveIndex() < 0) {
                                                    devicebind.getCurEQBean().setSaveIndex(255);
                                                }

                                                //重新读取列表
                                                QCYConnectManager.getInstance(mContext).resetAllOldStatus(devicebind.getBleMac());
                                                // Cached states are reset before the EQ data is read
                                                // again, and EVENT_ACTION_REFRESHEQSHOW is posted
                                                // afterwards so listeners redraw the list from the
                                                // refreshed data.
                                                QCYConnectManager.getInstance(mContext).readEQData(devicebind.getBleMac());
                                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHEQSHOW));
                                                return null;
                                            }

                                            @Override
                                            public void onSuccess(Boolean unused) {

                                            }
                                        });
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel() {
                                        return true;
                                    }
                                }).show();
                        // Returning true consumes the long press, so the tile's tap listener does
                        // not also fire for the same gesture.
                        return true;
                    }
                }
                // Other entries return false, leaving the long press unconsumed, so the tap
                // listener can still run when the finger lifts.
                return false;
            }
        });

        mBinding.itemLayout.setOnClickListener(v -> {
            if (isSelected) {
                //已选中的按钮只有自定义EQ可以再次点击
                if (topicBean.getSysEQSeted().getSaveIndex() != 255) {
                    return;
                }
            }

            LogToFile.e("topicBean", new Gson().toJson(topicBean));
            if (topicBean != null) {
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                LogToFile.e("curDevice", new Gson().toJson(devicebind));
                // Every tap action needs a current device with BLE connected; otherwise the black
                // toast at the end of this handler is shown and nothing is sent.
                if (devicebind != null && devicebind.isBleConnected()) {
                    if (topicBean.getType() == 0
                            || topicBean.getType() == 1) {
                        // Equalizer entries go through eqItemClick, which applies its own device
                        // guards and records the choice on the device.
                        eqItemClick(devicebind);
                    } else if (topicBean.getType() == 2) {
                        // checkCanANCSet must pass before a noise-mode change; when it fails the
                        // user gets the toast_fastanc message and no command is sent.
                        if (!QCYConnectManager.getInstance(mContext).checkCanANCSet()) {
                            ToastManager.show(mContext, mContext.getString(R.string.toast_fastanc));
                            return;
                        }

                        LogToFile.e("BEANTYPE_ANCMODE****", new Gson().toJson(topicBean));
                        QCYConnectManager.getInstance(mContext).setNoiseMode(devicebind.getBleMac(), topicBean.getCmdID());
                        // After sending the mode, the posted NOSIC_USER event carries the MAC and
                        // {cmdID, 0}; each attached tile receives it, opens its isUserCheck window
                        // and moves the highlight at once instead of waiting for the device.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, devicebind.getBleMac(), 0, new int[]{topicBean.getCmdID(), 0}));
                    } else if (topicBean.getType() == 5) {
                        if (!QCYConnectManager.getInstance(mContext).checkCanANCSet()) {
                            ToastManager.show(mContext, mContext.getString(R.string.toast_fastanc));
                            return;
                        }

                        QCYConnectManager.getInstance(mContext).setNoiseMode(devicebind.getBleMac(), topicBean.getCmdID());
                        // The entry's SysEQSeted is cast to ANCLavelSeted here, so a type 5 entry
                        // must carry that subclass; receivers read getCurCMD from it to test their
                        // own start..end range.
                        EventBus.getDefault().post(new EventBusMessage(
                                EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_USER, devicebind.getBleMac(), 0, (ANCLavelSeted) topicBean.getSysEQSeted()));
                    } else if (topicBean.getType() == 3) {
                        // Tapping the language the device already uses does nothing.
                        if (devicebind.getCurLanuage().equals(topicBean.getCurrentlanuage())) {
                            return;
                        }

                        // The voice-pack switch is offered only when both earbuds report battery
                        // above zero; if either is at zero or below, an information dialog with
                        // ota_notwo is shown instead.
                        if (devicebind.getLeftBattery() > 0 && devicebind.getRightBattery() > 0) {
                            // 切换语音包
                            DialogUtilsV2.createMessageDialog(mContext,
                                    mContext.getString(R.string.common_tip),
                                    mContext.getString(R.string.v2_voiceota_dialogmsg),
                                    mContext.getString(R.string.dialog_ok),
                                    mContext.getString(R.string.dialog_cancel),
                                    new DialogUtilsV2.CommonDialogListener() {
                                        @Override
                                        public boolean onOk() {
                                            // The extras carry the device's OTA type, BLE MAC and
                                            // version plus the entry's title, saveIndex as "ID",
                                            // image, download URL and language, all under string
                                            // keys read by name.
                                            Intent intent = new Intent(mContext, VoiceOTAActivity2.class);
                                            intent.putExtra("OTAType", devicebind.getOtaType());
                                            intent.putExtra("DeviceMac", devicebind.getBleMac());
                                            intent.putExtra("curVersion", devicebind.getVarsionInfo());
                                            intent.putExtra("title", topicBean.getTitle());
                                            intent.putExtra("ID", topicBean.getSysEQSeted().getSaveIndex());
                                            intent.putExtra("imgUrl", topicBean.getSelectImg());
                                            intent.putExtra("url", topicBean.getVoiceFramworkUrl());
                                            intent.putExtra("lanuageString", topicBean.getCurrentlanuage());
                                            mContext.startActivity(intent);
                                            return true;
                                        }

                                        @Override
                                        public boolean onCancel() {
                                            return true;
                                        }
                                    }).show();
                        } else {
                            DialogUtilsV2.createMessageDialog(mContext, mContext.getResources().getString(R.string.common_tip),
                                    mContext.getString(R.string.ota_notwo), mContext.getString(R.string.button_ok), "",
                                    new DialogUtilsV2.CommonDialogListener() {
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

        // setOnClickListener makes nameLayout clickable, but setTopicBean turns clickability off
        // except for beanType 1 or type 3 entries, so this handler normally runs only for those.
        mBinding.nameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicBean.getType() == 0 ||
                        topicBean.getType() == 1) {
                    // The control panel JSON flag useNewView picks the editor: a CustomEQNewDialog
                    // popup built for this entry's SysEQSeted, or CustomEQLayoutActivity with the
                    // SysEQSeted in the intent.
                    if (ControlpanelJSONManager.getInstance().getCustomEQJson().optBoolean("useNewView")) {
                        // isDestroyOnDismiss(true) frees the popup when it closes, so each tap
                        // builds a new dialog.
                        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                                .asCustom(new CustomEQNewDialog(mContext, topicBean.getSysEQSeted())).show();
                    } else {
                        Intent intent = new Intent(mContext, CustomEQLayoutActivity.class);
                        intent.putExtra("SysEQSeted", topicBean.getSysEQSeted());
                        mContext.startActivity(intent);
                    }
                } else if (topicBean.getType() == 3) {
                    //试听音频
                    VoiceTypePlayer.getInstance(mContext).playOrStopVoice(topicBean.getTryAudioURL(),
                            topicBean.getCurrentlanuage());
                }
            }
        });
    }

    /**
     * Runs three guards in order and stops at the first that fails: a QCC device whose connect
     * status is not 3 gets a dialog, a QCC device in game mode gets a toast, and an HQ3710 in ANC
     * mode gets a toast. It then records the choice on the device and either sends the EQ or opens
     * the editor.
     */
    private void eqItemClick(Devicebind devicebind) {
        if (devicebind.isQCCDevice() && devicebind.getEarphoneConnectStatus() != 3) {
            DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_single_tip)
                    , mContext.getString(R.string.dialog_msg_single_tip)
                    , mContext.getString(R.string.button_ok)
                    , ""
                    , new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();

            return;
        }

        if (devicebind.isQCCDevice() && devicebind.isGameMode()) {
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_exitgamemode));
            return;
        }

        if (devicebind.isHQ3710()) {
            if (devicebind.isANCModel()) {
                //提示关闭ANC
                ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_close_anc));
                return;
            }
        }

        // beanType 2 entries seed their eqs before opening the editor. For example, eqType 0x83
        // gives 0x83 & 0x80 = 0x80 > 0, so with saveIndex not -1 the device's current EQ data is
        // copied; eqType 0x03 gives ten zero bytes instead.
        if (topicBean.getBeanType() == 2) {
            // This reads the saveIndex still on the device, because the new choice is only written
            // below.
            int saveIndex = devicebind.getCurEQBean().getSaveIndex();
            if ((devicebind.getCurEQBean().getEqType() & 0x80) > 0 && saveIndex != -1) {
                //更新本地EQ
                topicBean.getSysEQSeted().setEqs(devicebind.getCurEQBean().getEqData());
            } else {
                //使用固定一个默认EQ
                topicBean.getSysEQSeted().setEqs(new byte[10]);
            }
        }

        //记录当前选择的EQ
        if (topicBean.getType() == 0) {
            // Type 0 writes eqType, currentMode 1, eqData and saveIndex; type 1 writes gameEQType,
            // currentMode 2 and saveIndex. refreshSelectStatus later treats currentMode 2 as
            // meaning type 1 entries own the highlight.
            devicebind.getCurEQBean().setEqType(topicBean.getCmdID());
            devicebind.getCurEQBean().setCurrentMode(1);
            devicebind.getCurEQBean().setEqData(topicBean.getEqDatas());
            devicebind.getCurEQBean().setSaveIndex(topicBean.getSysEQSeted().getSaveIndex());
        } else {
            devicebind.getCurEQBean().setGameEQType(topicBean.getCmdID());
            devicebind.getCurEQBean().setCurrentMode(2);
            devicebind.getCurEQBean().setSaveIndex(topicBean.getSysEQSeted().getSaveIndex());
        }

        // The writes above must come first: useSoundMarket reads saveIndex and eqData back from
        // the current EQ bean to build its report.
        if (topicBean.getBeanType() != 2) {
            QCYConnectManager.getInstance(mContext).setEQData(devicebind.getBleMac(),
                    topicBean.getCmdID(),
                    topicBean.getEqDatas(),
                    topicBean.getSysEQSeted(),
                    null);
            LogToFile.e("EQViewTest","EQ点击：" + topicBean.getTitle());
            useSoundMarket(devicebind, topicBean.getTitle());
        } else {
            // Editor opens are debounced to one per 500 ms. lastClickTime starts at 0, so the
            // first tap always passes; taps at t and t+300 ms open one editor, and a third at
            // t+600 ms opens another.
            long currentMillis = new Date().getTime();
            if (currentMillis - lastClickTime > 500) {
                lastClickTime = currentMillis;
                SysEQSeted sysEQSeted = topicBean.getSysEQSeted();
                // 新的自定义界面
                if (ControlpanelJSONManager.getInstance().getCustomEQJson().optBoolean("useNewView")) {
                    new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                            .asCustom(new CustomEQNewDialog(mContext, null)).show();
                } else {
                    Intent intent = new Intent(mContext, CustomEQLayoutActivity.class);
                    intent.putExtra("SysEQSeted", sysEQSeted);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Time in milliseconds of the last editor open accepted by the 500 ms debounce in eqItemClick.
     */
    private long lastClickTime;

    public ItemPagerView.TopicBean getTopicBean() {
        return topicBean;
    }

    /**
     * Fills the tile from the entry but leaves isSelected and the background alone; those change
     * only through selected and diselect.
     */
    public void setTopicBean(ItemPagerView.TopicBean topicBean) {
        this.topicBean = topicBean;
        mBinding.itemText.setText(topicBean.getTitle());

        //根据选中状态更换图片
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            // The select image is used only when a current device exists, its saveIndex is not 0
            // and it equals the entry's. For example, device 4 and entry 4 gives the select image,
            // while device 0 gives the normal image even for an entry whose saveIndex is 0.
            if (curDevice.getCurEQBean().getSaveIndex() != 0 ) {
                if (curDevice.getCurEQBean().getSaveIndex() == topicBean.getSysEQSeted().getSaveIndex()) {
                    mBinding.itemImg.setImageURI(topicBean.getSelectImg());
                } else {
                    mBinding.itemImg.setImageURI(topicBean.getNormalImg());
                    Log.e("setImageUrl", "select url " + topicBean.getNormalImg());
                }
            } else {
                mBinding.itemImg.setImageURI(topicBean.getNormalImg());
                Log.e("setImageUrl", "select url " + topicBean.getNormalImg());
            }
        } else {
            mBinding.itemImg.setImageURI(topicBean.getNormalImg());
            Log.e("setImageUrl", "select url " + topicBean.getNormalImg());
        }

        //改变图标状态
        if (topicBean.getBeanType() == 1
                || topicBean.getType() == 3) {
            mBinding.goflagImg.setVisibility(View.VISIBLE);
            mBinding.nameLayout.setClickable(true);
            if (topicBean.getType() == 3) {
                mBinding.goflagImg.setImageResource(R.mipmap.v2ic_voicetype_play);
                //没有试听音频的情况
                if (topicBean.getTryAudioURL().isEmpty()) {
                    mBinding.goflagImg.setVisibility(View.GONE);
                }
            }
        } else {
            mBinding.goflagImg.setVisibility(View.GONE);
            mBinding.nameLayout.setClickable(false);
        }
    }

    //上报音效的使用记录
    public static void useSoundMarket(Devicebind device, String eqName) {
        //获取当前定制后的soundEffectId
        int eqIndex = device.getCurEQBean().getSaveIndex();
        // Reports use of an EQ to the server. It is static, so other code can call it with only a
        // device and a name.
        int soundEffectId;
        // A saveIndex from 1 to 254 maps to saveIndex + 19, with 26 moved to 27; anything else
        // maps to 275. For example, 3 gives 22, 7 gives 26 and then 27, and 0, -1 or 255 give 275.
        if (eqIndex > 0 &&
                eqIndex < 255) {
            soundEffectId = device.getCurEQBean().getSaveIndex() + 19;
            if (soundEffectId == 26) {
                soundEffectId = 27;
            }
        } else {
            soundEffectId = 275;
        }

        // The user ID, sound effect ID, device name, both MACs, current EQ bytes and the display
        // name go into the request map.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("useId", userInfo.getUserId());
        map.put("soundEffectId", soundEffectId);
        map.put("earphoneName", device.getName());
        map.put("classMac", device.getMac());
        map.put("otherMac", device.getOtherMac());
        // Gson writes the byte array as a JSON number array and the brackets are stripped, so
        // bytes {1, -2, 3} are sent as "1,-2,3".
        map.put("sysEq", new Gson().toJson(device.getCurEQBean().getEqData()).replace("[", "").replace("]", ""));
        map.put("name", eqName);

        // A successful reply posts EVENT_MARKET_UPDATE so listeners can refresh; a failure is
        // ignored.
        HTTPApi.useSound(map, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));
            }

            @Override
            public void onFailure(Call call, int code, String msg) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach pairs with the unregister on detach, so the tile receives events
        // only while it is in a window and registers once per attach.
        EventBus.getDefault().register(this);
        // The highlight is rebuilt from the device's current state right after registering,
        // because events sent while the tile was detached were missed.
        refreshSelectStatus();

        LogToFile.w("ANC调试iii", "EQInfoItemView onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        LogToFile.w("ANC调试iii", "EQInfoItemView onDetachedFromWindow");
    }

    /**
     * Works out the highlight for the tile's type from the current device alone; nothing happens
     * when the entry or the device is missing.
     */
    private void refreshSelectStatus() {
        if (topicBean == null) {
            return;
        }

        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
           LogToFile.d("EQViewTest","更新UI " + topicBean.getTitle());
            // currentMode 2 is written by eqItemClick for type 1 taps, so type 0 entries deselect
            // in that mode and type 1 entries require it.
            int musicType = curDevice.getCurEQBean().getCurrentMode();
            if (topicBean.getType() == 0) {
                if (musicType == 2) {
                    diselect();
                    return;
                }

                // While the device plays a market EQ, no type 0 entry is highlighted.
                if (curDevice.isHasMarketEq()) {
                    diselect();
                    return;
                }

                // The value to match starts as the device's saveIndex. It is forced to 1 for an
                // HQ3710 in ANC mode, and a value from 64 to 80 inclusive is replaced by eqType;
                // for example, saveIndex 70 with eqType 0x85 becomes 133.
                int noisetype = curDevice.getCurEQBean().getSaveIndex();
                //HQ3710耳机处于ANC模式时固定为1
                if (curDevice.isHQ3710() && curDevice.isANCModel()) {
                    noisetype = 1;
                }

                if (noisetype >= 64 && noisetype <= 80) {
                    noisetype = curDevice.getCurEQBean().getEqType();
                }
                int gameType = curDevice.getCurEQBean().getGameEQType();
                // Three matches select the tile: the value equals the entry's saveIndex; the game
                // EQ type is positive and equals cmdID; or the entry's saveIndex is 255 and the
                // value is 128..255, for example 133 & 0x80 = 128.
                if (noisetype == topicBean.getSysEQSeted().getSaveIndex() ||
                        (gameType > 0 && gameType == topicBean.getCmdID()) ||
                        (topicBean.getSysEQSeted().getSaveIndex() == 255 && noisetype <= 255 && (noisetype & 0x80) > 0)) {
                    Log.e("customEQWatch", "checked musictype:" + noisetype + ", saveIndex:" + topicBean.getSysEQSeted().getSaveIndex() + ", name:" + topicBean.getTitle());
                    LogToFile.d("EQInfoItemView", "check selected " + noisetype + ", gameType=" + gameType + ", name=" + topicBean.getTitle());
                    // The last-used EQ record for this device's UDID and vendor ID is used both
                    // for the 255-entry check and for the UUID fallback below.
                    EQIndexBean eqIndexBean = QCYConnectManager.getInstance(mContext).getLastUsedEQIndex(curDevice.getDeviceUDID(), curDevice.getVendorIdInt());
                    //保存过的eq
                    if ((topicBean.getSysEQSeted().getSaveIndex() == 255
                            && (noisetype & 0x80) > 0)) {
                        // When the entry supports multiple EQs and no last-used record exists, the
                        // 255 entry is selected without checking the database.
                        if (topicBean.getSysEQSeted().isSupportMultiEQ() && eqIndexBean == null) {
                            selected(curDevice);
                            return;
                        }

                        //看本地数据库，是否有该条EQ，有就不选择
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
                            @Override
                            public Integer doInBackground() throws Throwable {
                                int count;
                                if (eqIndexBean != null) {
                                    count = LitePal.where("uuidString = ?", eqIndexBean.getUuidString()).count(SysEQSeted.class);
                                } else {
                                    count = LitePal.where("uuidString = ?", ByteUtils.byte2Hex(curDevice.getCurEQBean().getEqData())).count(SysEQSeted.class);
                                }
                                LogToFile.d("EQViewTest", "count " + count);
                                return count;
                            }

                            @Override
                            public void onSuccess(Integer count) {
                                // A stored row means that EQ has its own saved entry, so the 255
                                // entry stays unselected; no row means it is selected.
                                if (count > 0) {
                                    //已经有啦，不选择
                                    diselect();
                                } else {
                                    //需要新增
                                    selected(curDevice);
                                }
                            }
                        });
                    } else {
                        selected(curDevice);
                    }

                } else {
                    Log.e("customEQWatch", "unCheck musictype:" + noisetype + ", saveIndex:" + topicBean.getSysEQSeted().getSaveIndex() + ", name:" + topicBean.getTitle());
                    LogToFile.d("EQInfoItemView", "check unselected " + noisetype + ", gameType=" + gameType + ", name=" + topicBean.getTitle());
                    //进一步判断，是否使用保存的uuid进行对比
                    EQIndexBean eqIndexBean = QCYConnectManager.getInstance(mContext).getLastUsedEQIndex(curDevice.getDeviceUDID(), curDevice.getVendorIdInt());
                    try {
                        if (eqIndexBean != null && eqIndexBean.getUuidString().equals(topicBean.getSysEQSeted().getUUID())) {
                            //如果当前定制的UUID和保存的UUID匹配，那展示自定义选中
                            selected(curDevice);
                        } else {
                            diselect();
                        }
                    } catch (Exception e) {
                        diselect();
                    }
                }
            } else if (topicBean.getType() == 1) {
                // Type 1 entries are matched only in currentMode 2, using the same 1 and 64..80
                // rules as type 0 but without the 255 case or a database check.
                int noisetype;
                if (musicType == 2) {
                    noisetype = curDevice.getCurEQBean().getSaveIndex();
                } else {
                    diselect();
                    return;
                }

                //HQ3710耳机处于ANC模式时固定为1
                if (curDevice.isHQ3710() && curDevice.isANCModel()) {
                    noisetype = 1;
                }

                if (noisetype >= 64 && noisetype <= 80) {
                    noisetype = curDevice.getCurEQBean().getEqType();
                }
                int gameType = curDevice.getCurEQBean().getGameEQType();
                LogToFile.d("EQInfoItemView", "check selected0 " + noisetype + ", gameType=" + gameType);
                if (noisetype == topicBean.getSysEQSeted().getSaveIndex() || (gameType > 0 && gameType == topicBean.getCmdID())) {
                    selected(curDevice);
                } else {
                    diselect();
                }
            } else if (topicBean.getType() == 2) {
                // A type 2 entry is selected when its cmdID equals the device's current ANC mode
                // index.
                if (curDevice.getCurrentANCModeIndex() == topicBean.getCmdID()) {
                    selected(curDevice);
                } else {
                    diselect();
                }
            } else if (topicBean.getType() == 5) {
                // An ANCLavelSeted covers the inclusive range startCMD..endCMD; for example, start
                // 10 and end 14 with mode 12 selects it. Any other type 5 entry needs an exact
                // cmdID match.
                if (topicBean.getSysEQSeted() instanceof ANCLavelSeted) {
                    ANCLavelSeted ancLavelSeted = (ANCLavelSeted) topicBean.getSysEQSeted();
                    if (curDevice.getCurrentANCModeIndex() >= ancLavelSeted.getStartCMD()
                            && curDevice.getCurrentANCModeIndex() <= ancLavelSeted.getEndCMD()) {
                        selected(curDevice);
                    } else {
                        diselect();
                    }
                } else {
                    if (curDevice.getCurrentANCModeIndex() == topicBean.getCmdID()) {
                        selected(curDevice);
                    } else {
                        diselect();
                    }
                }
            } else if (topicBean.getType() == 3) {
                // A type 3 entry is selected when its language equals the device's current
                // language.
                if (curDevice.getCurLanuage().equals(topicBean.getCurrentlanuage())) {
                    selected(curDevice);
                } else {
                    diselect();
                }
            }
        }
    }

    /**
     * Subscribed on the main thread, so each case can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if (topicBean == null) {
            return;
        }

        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        // NOCONNECT_SELECT runs before the device check, so it works with no connected device.
        // Tiles whose type equals the message value are selected when their saveIndex matches the
        // posted SysEQSeted's, and selected accepts the null device this can pass.
        if (message.getCode() == EventBusMessage.EVENT_ACTION_NOCONNECT_SELECT) {
            SysEQSeted sysEQSeted = (SysEQSeted) message.getObj();
            int type = (int) message.getValue();
            int saveIndex = sysEQSeted.getSaveIndex();
            if (topicBean.getType() == type) {
                LogToFile.d("EQViewTest","NOCONNECT_SELECT更新UI " + topicBean.getTitle());
                if (topicBean.getSysEQSeted().getSaveIndex() == saveIndex) {
                    selected(curDevice);
                } else {
                    diselect();
                }
            }
        }

        // All later events need a current device whose BLE MAC passes StringUtils.isBleMac.
        if (curDevice == null || !StringUtils.isBleMac(curDevice.getBleMac())) {
            return;
        }

        switch (message.getCode()) {
            // Device-reported noise mode: the first element of the int array is the mode. It is
            // ignored during a user window and for MACs other than the current device's, compared
            // without case.
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC:
                LogToFile.e("ANC调试iii", "s收到通知 EQInfoView");
                if (topicBean.getType() == 2) {
                    if (isUserCheck) return;
                    String mac = message.getMessage();
                    int curindex = ((int[]) message.getObj())[0];
                    if (mac.equalsIgnoreCase(curDevice.getBleMac())) {
                        if (curindex == topicBean.getCmdID()) {
                            selected(curDevice);
                        } else {
                            diselect();
                        }
                    }
                } else if (topicBean.getType() == 5) {
                    if (isUserCheck) return;
                    String mac = message.getMessage();
                    int curindex = ((int[]) message.getObj())[0];
                    if (mac.equalsIgnoreCase(curDevice.getBleMac())) {
                        try {
                            ANCLavelSeted ancLavelSeted = (ANCLavelSeted) topicBean.getSysEQSeted();
                            if (curindex >= ancLavelSeted.getStartCMD() &&
                                    curindex <= ancLavelSeted.getEndCMD()) {
                                // The reported index is stored on the entry before selecting.
                                // selected posts this object in
                                // EVENT_BLE_ON_NOTIFY_ANCLAVEL_CHANGE only when the tile was not
                                // already selected.
                                ancLavelSeted.setIndex(curindex);
                                selected(curDevice);
                            } else {
                                diselect();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER:
                if (topicBean.getType() == 2) {
                    // A user-started change opens the isUserCheck window. Removing any pending
                    // message 33 before sending a new one restarts the 500 ms timer, so taps 300
                    // ms apart end the window 500 ms after the second tap.
                    isUserCheck = true;
                    myhandler.removeMessages(33);
                    myhandler.sendEmptyMessageDelayed(33, 500);

                    String mac = message.getMessage();
                    int curindex = ((int[]) message.getObj())[0];
                    if (mac.equalsIgnoreCase(curDevice.getBleMac())) {
                        if (curindex == topicBean.getCmdID()) {
                            selected(curDevice);
                        } else {
                            diselect();
                        }
                    }
                }
                break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_USER:
                // Same window handling for type 5, but the match uses getCurCMD from the posted
                // ANCLavelSeted against this entry's start..end range.
                if (topicBean.getType() == 5) {
                    isUserCheck = true;
                    myhandler.removeMessages(33);
                    myhandler.sendEmptyMessageDelayed(33, 500);

                    String mac = message.getMessage();
                    ANCLavelSeted ancLavelSeted = (ANCLavelSeted) message.getObj();
                    int curCMD = ancLavelSeted.getCurCMD();

                    if (mac.equalsIgnoreCase(curDevice.getBleMac())) {
                        try {
                            ANCLavelSeted ancLavelSeted1 = (ANCLavelSeted) topicBean.getSysEQSeted();
                            if (curCMD >= ancLavelSeted1.getStartCMD() &&
                                    curCMD <= ancLavelSeted1.getEndCMD()) {
                                selected(curDevice);
                            } else {
                                diselect();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            // Device-reported EQ change for types 0 and 1. It is ignored during a user window, and
            // it stops early when a market EQ is active, deselecting unless currentMode is 2; an
            // HQ3710 in ANC mode skips the market check.
            case EventBusMessage.EVENT_BLE_EQ_CHANGE:
                LogToFile.e("EVENT_BLE_EQ_CHANGE---", "EVENT_BLE_EQ_CHANGE");
                if (topicBean.getType() == 0 ||
                        topicBean.getType() == 1) {
                    if (isUserCheck) return;
                    if (curDevice.isANCModel()) {
                        if (curDevice.isHQ3710()) {
                            //HQ3710的不判断
                        } else {
                            LogToFile.e("EQInfoItemView", "isHasMarketEq = " + curDevice.isHasMarketEq());
                            if (curDevice.isHasMarketEq()) {
                                if (curDevice.getCurEQBean().getCurrentMode() != 2) {
                                    diselect();
                                }
                                return;
                            }
                        }

                    } else {
                        LogToFile.e("EQInfoItemView", "isHasMarketEq = " + curDevice.isHasMarketEq());
                        if (curDevice.isHasMarketEq()) {
                            if (curDevice.getCurEQBean().getCurrentMode() != 2) {
                                diselect();
                            }
                            return;
                        }
                    }
                    String macBle = message.getMessage();
                    // The message value is the EQ type, and the object identifies the EQ either as
                    // raw bytes, turned into a hex string, or as a SysEQSeted with its UUID; any
                    // other object leaves the empty string.
                    int eqType = (int) message.getValue();
                    int gameOldEQType = curDevice.getCurEQBean().getGameEQType();

                    if (macBle.equalsIgnoreCase(curDevice.getBleMac())) {
                        String eqBeanUUID = "";
                        if (message.getObj() instanceof byte[]) {
                            eqBeanUUID = ByteUtils.byte2Hex((byte[]) message.getObj());
                        } else if (message.getObj() instanceof SysEQSeted) {
                            eqBeanUUID = ((SysEQSeted) message.getObj()).getUUID();
                        }
                        LogToFile.i("EQViewTest", "唯一表示对比 " + eqBeanUUID + "    " + topicBean.getUUIDString());
                        LogToFile.e("EQInfoItemView", "beanType = " + topicBean.getBeanType() + ", musicType = " + eqType);
                        // beanType 0 matches on cmdID or the stored game EQ type. beanType 1 needs
                        // the 0x80 bit and equal UUIDs and also sets curselectEQ in shared
                        // preferences. beanType 2 with the 0x80 bit is selected only when the
                        // database has no EQ with that UUID.
                        if ((topicBean.getBeanType() == 0
                                && eqType == topicBean.getCmdID()) ||
                                (gameOldEQType > 0 && gameOldEQType == topicBean.getCmdID())) {
                            selected(curDevice);
                        } else if (topicBean.getBeanType() == 1
                                && (eqType & 0x80) > 0
                                && eqBeanUUID.equals(topicBean.getUUIDString())) {
                            //回来的自定义EQ
                            selected(curDevice);
                            SPManager.getInstance().setBooleanValueToSP("curselectEQ", true);
                        } else if (topicBean.getBeanType() == 2
                                && (eqType & 0x80) > 0) {
                            String finalEqBeanUUID = eqBeanUUID;
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() throws Throwable {
                                    //数据库里没有该EQ时返回true
                                    return SysEQSeted.getDBEQString(finalEqBeanUUID) == null;
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        selected(curDevice);
                                    } else {
                                        diselect();
                                    }
                                }
                            });
                        } else {
                            diselect();
                        }
                    }

                }
                break;
            case EventBusMessage.EVENT_HOME_USING_SOUND:
                if (topicBean.getType() == 0 ||
                        topicBean.getType() == 1) {
                    LogToFile.e("EVENT_HOME_USING_SOUND", "");
                    try {
                        // Types 0 and 1 deselect when the posted object is null or a Devicebind
                        // with a market EQ; an object that is not a Devicebind ends up in the
                        // empty catch.
                        if (message.getObj() == null || ((Devicebind) message.getObj()).isHasMarketEq()) {
                            diselect();
                        }
                    } catch (Exception e) {

                    }
                }
                break;

            case EventBusMessage.EVENT_BLE_LANGUAGE_CHANGE:
                if (topicBean.getType() == 3) {
                    // The CHANGE_LANGUAGENAME post sits outside selected, so it is sent on every
                    // matching language event even when the tile is already selected.
                    if (curDevice.getCurLanuage().equals(topicBean.getCurrentlanuage())) {
                        selected(curDevice);
                        //发送新消息，语音包切换
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_CHANGE_LANGUAGENAME, topicBean.getTitle()));
                    } else {
                        diselect();
                    }
                }

                break;
            case EventBusMessage.EVENT_IS_MARKET_EQ:
                LogToFile.e("EVENT_IS_MARKET_EQ", "EVENT_IS_MARKET_EQ");
                // Only type 0 entries are cleared by a market EQ; type 1 entries keep their state.
                if (topicBean.getType() == 0) {
                    diselect();
                }
                break;
            case EventBusMessage.EVENT_BLE_EQ_CHANGE_USER:
                if (topicBean.getType() == 0 ||
                        topicBean.getType() == 1) {
                    // User-started EQ change: it opens the same 500 ms window, then selects the
                    // tile whose saveIndex equals the one eqItemClick just wrote to the device.
                    isUserCheck = true;
                    myhandler.removeMessages(33);
                    myhandler.sendEmptyMessageDelayed(33, 500);

                    if (message.getMessage().equalsIgnoreCase(curDevice.getBleMac())) {
                        LogToFile.d("EQInfoItemView", "check select" + curDevice.getCurEQBean().getSaveIndex()
                                + ", " + topicBean.getSysEQSeted().getSaveIndex());
                        if (curDevice.getCurEQBean().getSaveIndex() == topicBean.getSysEQSeted().getSaveIndex()) {
                            selected(curDevice);
                        } else {
                            diselect();
                        }
                    }
                }
                break;
            case EventBusMessage.EVENT_ACTION_PLAYAUDIO:
                if (topicBean.getType() == 3) {
                    // The message holds the language being previewed; the matching tile shows the
                    // pause icon and every other type 3 tile shows the play icon.
                    if (message.getMessage().equals(topicBean.getCurrentlanuage())) {
                        mBinding.goflagImg.setImageResource(R.mipmap.v2ic_voicetype_pause);
                    } else {
                        mBinding.goflagImg.setImageResource(R.mipmap.v2ic_voicetype_play);
                    }
                }
                break;
            case EventBusMessage.EVENT_ACTION_STOPAUDIO:
                //改变色块为停止状态
                if (topicBean.getType() == 3) {
                    mBinding.goflagImg.setImageResource(R.mipmap.v2ic_voicetype_play);
                }

                break;
            case EventBusMessage.EVENT_BLE_DISCONNECTED:
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                // Deselects every tile when the current device's BLE MAC equals the disconnected
                // MAC; unlike the other cases this comparison is case-sensitive.
                if (device != null && device.getBleMac().equals(message.getMessage())) {
                    diselect();
                }
                break;
        }
    }

    //选中EQItem
    private void selected(Devicebind device) {
        //如果已经是选中状态，不要刷新UI
        if (isSelected) {
            // Because of this early return, the image, background and broadcasts below happen only
            // when the tile moves from unselected to selected.
            return;
        }

        LogToFile.w("EQViewTest","EQ选择 " + topicBean.getTitle());
        isSelected = true;
        mBinding.itemImg.setImageURI(topicBean.getSelectImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_selected);

        // A pageNum of 0 or more posts {type, pageNum} so the pager can scroll to this tile; a
        // negative pageNum posts nothing.
        if (topicBean.getPageNum() >= 0) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_CURRENTSHOWPAGE, new int[]{topicBean.getType(), topicBean.getPageNum()}));
        }

        // Type 5 tiles with a level range broadcast their ANCLavelSeted, which may carry an index
        // stored by the NOSIC handler.
        if (topicBean.getType() == 5 && topicBean.getSysEQSeted() instanceof ANCLavelSeted) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_CHANGE, (ANCLavelSeted) topicBean.getSysEQSeted()));
        }

        if (topicBean.getType() == 0) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_EQ_NAME_UPDATE, topicBean.getTitle()));
        } else if (topicBean.getType() == 1) {
            if (device != null && device.isHasMarketEq()) {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_GAMEEQSELECT));
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_EQ_NAME_UPDATE, topicBean.getTitle()));
        }
    }

    /**
     * Unlike selected it has no guard, so repeated calls repaint the normal image and background
     * each time and post no events.
     */
    private void diselect() {
        LogToFile.d("EQViewTest", "EQ不选择 " + topicBean.getTitle());
        isSelected = false;
        mBinding.itemImg.setImageURI(topicBean.getNormalImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_unselect);
    }

    /**
     * Handler made with the no-argument constructor, so it runs on the Looper of the thread that
     * calls initView. It holds the view only through a weak reference, and message 33 clears
     * isUserCheck.
     */
    public class Myhandler extends Handler {
        private WeakReference<EQInfoItemView> refrenceView;

        public Myhandler(EQInfoItemView eqInfoItemView) {
            refrenceView = new WeakReference<>(eqInfoItemView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 33) {
                refrenceView.get().isUserCheck = false;
            }
        }
    }

}
