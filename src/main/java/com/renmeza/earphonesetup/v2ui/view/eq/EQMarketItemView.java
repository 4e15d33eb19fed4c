/*
 * Shows one sound-effect entry from a market list as an icon tile, driven by a JSONObject with
 * fields such as id, name, useornot, soundEffectIcon and sysEq. Tapping the icon checks the
 * current earphone's connection and modes, may show a reboot tip, then reports the choice through
 * HTTPApi.useSound. On success it turns the entry's EQ values into bytes, stores them on the
 * device's current EQ bean, sends them through QCYConnectManager and posts an EventBus message.
 * While attached, the tile listens on EventBus and redraws as selected or unselected. The attach
 * handler and both click handlers read jsonObject, so it must be set by the two-argument
 * constructor or setJsonObject first.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ItemEqInfoMarketBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.SoundMarketBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.EffectDetailActivity;
import com.renmeza.earphonesetup.view.dialog.TipCommonDial;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EQMarketItemView extends ConstraintLayout {

    /**
     * Market entry data; a useornot of 0 draws the tile as unselected and makes a tap apply it,
     * and any other value draws it as selected.
     */
    private JSONObject jsonObject;
    private ItemEqInfoMarketBinding mBinding;
    private Context mContext;
    private UserInfo userInfo;
    /**
     * Written only by Myhandler on message 0x21, which clears it.
     */
    private boolean isUserCheck;
    private Myhandler myhandler;
    public static boolean isSingleLine = false;

    /**
     * The only constructor that sets jsonObject, but it does not fill the name or icon;
     * setJsonObject does that.
     */
    public EQMarketItemView(Context context, JSONObject jsonObject) {
        super(context);
        this.jsonObject = jsonObject;
        initView(context);
    }

    public EQMarketItemView(Context context) {
        super(context);
        initView(context);
    }

    public EQMarketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EQMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        myhandler = new Myhandler(this);
        // Inflating with attachToRoot true adds the item layout as a child of this
        // ConstraintLayout.
        mBinding = ItemEqInfoMarketBinding.inflate(LayoutInflater.from(getContext()),this,true);
        // The current device is looked up at tap time, so the checks use whichever earphone is
        // active at that moment.
        mBinding.itemImgLayout.setOnClickListener(v -> eqItemClick(EarphoneListManager.getInstance().getCurDevice()));
        mBinding.detailLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, EffectDetailActivity.class);
            // jsonObject is read at click time, so an entry replaced later through setJsonObject
            // is the one passed as a string under "effectDetail".
            intent.putExtra("effectDetail",jsonObject.toString());
            context.startActivity(intent);
        });
    }

    //eq 选择事件
    private void eqItemClick(Devicebind bean)  {

        // Each guard below shows a message and returns before any request is sent, so a rejected
        // tap leaves the device and server untouched.
        if (bean == null || !bean.isBleConnected()) {
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
            return;
        }
        // The dialog has only an OK button, because its cancel text is empty, and both callbacks
        // just close it.
        if (bean.isQCCDevice() && bean.getEarphoneConnectStatus() != 3) {
            DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_single_tip),
                            mContext.getString(R.string.dialog_msg_single_tip), mContext.getString(R.string.button_ok), "",
                            new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onCancel() {
                                    return true;
                                }

                                @Override
                                public boolean onOk() {
                                    return true;
                                }
                            })
                    .show();

            return;
        }
        if (bean.isQCCDevice() && bean.isGameMode()) {
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_exitgamemode));
            return;
        }

        if (bean.isHQ3710() && bean.isANCModel()) {
            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_close_anc));
            return;
        }
        // eqType is read before the JSON check; the value 10 selects the path that may show the
        // reboot tip.
        int eqType = bean.getCurEQBean().getEqType();
        try {
            // Tapping an entry whose useornot is not 0 does nothing.
            if (jsonObject.getInt("useornot") == 0) {// 未选中，显示设置对话框，将EQ改变为此市场默认使用的EQ
                if( eqType == 10 &&
                        !TextUtils.isEmpty(ControlpanelJSONManager.getInstance().getEqRebootTip())){

                    // showDialog returns whether the tip was shown under the key "EQRebootTip"
                    // plus the vendor id. If it returns false, the EQ is applied at once;
                    // otherwise only OK applies it, and cancel leaves the device unchanged.
                    boolean isShow = TipCommonDial.showDialog(mContext, ControlpanelJSONManager.getInstance().getEqRebootTip(), "",
                            new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    useSoundMarket(bean);
                                    return false;
                                }

                                @Override
                                public boolean onCancel() {
                                    return false;
                                }
                            }, "EQRebootTip" + bean.getVendorIdInt());
                    if(!isShow){
                        useSoundMarket(bean);
                    }
                }else{
                    useSoundMarket(bean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void useSoundMarket(Devicebind bean) {
        userInfo = UserManager.getInstance().getUserInfo();
        Map<String, Object> parames = new HashMap<>();

        // If a JSON field is missing, filling stops at that key and the request still goes out
        // with the parameters put so far.
        try {
            parames.put("useId", userInfo.getUserId());
            parames.put("soundEffectId", jsonObject.getInt("id"));
            parames.put("earphoneName", bean.getName());
            parames.put("classMac", bean.getMac());
            parames.put("otherMac", bean.getOtherMac());
            byte[] eq = bean.getCurEQBean().getEqData();
            // Gson writes a byte array as a JSON array, so bytes {3, -2, 0} become "[3,-2,0]",
            // which is sent as "3,-2,0".
            parames.put("sysEq", new Gson().toJson(eq).replace("[", "").replace("]", ""));
            parames.put("name", jsonObject.getString("name"));
        } catch (JSONException e) {
            LogToFile.e("JSONException---", e.toString());
            e.printStackTrace();
        }
        // The flag is set before the request, so it is already true when either callback runs.
        bean.setHasMarketEq(true);
        HTTPApi.useSound(parames, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int httpResCode, String responseStr) {
                // The failure callback shows the raw response text. The cast to Activity requires
                // the view's context to be an Activity.
                LogToFile.e("useSound---", responseStr);
                ((Activity) mContext).runOnUiThread(() -> ToastManager.showBlackToast(mContext, responseStr));
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                ((Activity) mContext).runOnUiThread(() -> {
                    try {
                        // sysEq is a JSON string parsed twice: Gson reads the count and the eqs
                        // list, and org.json supplies the first sys_eq object for SysEQSeted,
                        // which falls back to its no-argument constructor when that parse fails.
                        SoundMarketBean soundMarketBean = new Gson().fromJson(jsonObject.getString("sysEq"), SoundMarketBean.class);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonObject.optString("sysEq"));
                        } catch (Exception e) {
                        }
                        SysEQSeted sysEQSeted;
                        if (object != null) {
                            sysEQSeted = new SysEQSeted(object.optJSONArray("sys_eq").optJSONObject(0));
                        } else {
                            sysEQSeted = new SysEQSeted();
                        }
                        sysEQSeted.setIndex(soundMarketBean.getCount());
                        // eqs holds comma-separated decibel values, and the array takes at most
                        // ten. A float cast to byte truncates toward zero, so "3.5,-2.7,0" becomes
                        // 3, -2, 0, and any slots without a value stay 0.
                        String eqs[] = soundMarketBean.getSysEq().get(0).getEqs().split(",");
                        byte[] eq = new byte[10];
                        for (int i = 0; i < eqs.length; i++) {//原始默认eq是以分贝为单位的需要换成byte值
                            eq[i] = (byte) Float.parseFloat(eqs[i]);
                        }
                        bean.getCurEQBean().setEqData(eq);
                        // The 255 set here is the type that setEQMarketData receives two lines
                        // below, read back from the bean.
                        bean.getCurEQBean().setEqType(255);
                        bean.getCurEQBean().setSaveIndex(-1); //无收藏
                        bean.setHasMarketEq(true); // 已使用了市场eq
                        QCYConnectManager.getInstance(getContext()).setEQMarketData(bean.getBleMac(), bean.getCurEQBean().getEqType(), sysEQSeted);
                        // Subscribers receive the applied entry's id and the device.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_HOME_USING_SOUND, "", jsonObject.getInt("id"), bean));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                });
            }
        });

    }

    /**
     * Replaces the data and fills in the name and icon, but does not redraw the selection state;
     * that happens on attach or through events.
     */
    public void setJsonObject(JSONObject object) {
        jsonObject = object;
        try {
            mBinding.itemText.setText(object.getString("name"));
            mBinding.itemImg.setImageURI(object.getString("soundEffectIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tile listens only while attached, and each attach redraws it from useornot, so a
        // reused tile shows its current entry's state.
        EventBus.getDefault().register(this);
        refreshSelectStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    private void refreshSelectStatus() {
        try {
            if (jsonObject.getInt("useornot") == 0) {
                diselect();
            } else {
                selected();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        switch (message.getCode()) {
            // The message value is an entry id. The matching tile stores useornot 1 and draws as
            // selected, and all others store 0 and draw as unselected, so at most one tile shows
            // as selected.
            case 82 -> {
                long value = message.getValue();
                try {
                    if (jsonObject.getInt("id") == (int) value) {
                        jsonObject.put("useornot", 1);
                        selected();
                    } else {
                        jsonObject.put("useornot", 0);
                        diselect();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Codes 84 and 98 only change the look and leave useornot as it is, so the next attach
            // draws the tile from the stored value again.
            case 84, 98 -> {
                diselect();
            }
        }
    }

    /**
     * Uses moveSoundEffectIcon when present, tints the icon yellow and posts the entry name. This
     * also runs on every attach of a tile in use, so the name is posted again each time.
     */
    private void selected() {
        try {
            Devicebind bean = EarphoneListManager.getInstance().getCurDevice();
            if (bean != null) bean.getCurEQBean().setSaveIndex(-1); // 去除收藏标记
            // The save index is cleared before this return, so it is cleared even when an HQ3710
            // in ANC mode keeps the unselected look.
            if (bean != null && bean.isANCModel() && bean.isHQ3710()) return;
            mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_selected);
            if (jsonObject.isNull("moveSoundEffectIcon")) {
                mBinding.itemImg.setImageURI(jsonObject.getString("soundEffectIcon"));
            } else {
                mBinding.itemImg.setImageURI(jsonObject.getString("moveSoundEffectIcon"));
            }
            mBinding.itemImg.setColorFilter(getResources().getColor(R.color.v2_qcy_yellow));
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_EQ_NAME_UPDATE, jsonObject.getString("name")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void diselect() {
        try {
            mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_unselect);
            mBinding.itemImg.setImageURI(jsonObject.getString("soundEffectIcon"));
            mBinding.itemImg.setColorFilter(getResources().getColor(R.color.colorText1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps only a weak reference to the tile; message 0x21 clears isUserCheck.
     */
    public class Myhandler extends Handler {
        private WeakReference<EQMarketItemView> refrenceView;

        public Myhandler(EQMarketItemView view) {
            refrenceView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x21) {
                refrenceView.get().isUserCheck = false;
            }
        }
    }


}
