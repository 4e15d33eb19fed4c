/*
 * Shows one settings row for the current earphone, built from a JSON item object that sets its
 * label, description, icon and row type. The same "type" value picks the icon in
 * setLayoutJSONObject, the value text in getValueShow and the screen opened on tap. The value text
 * is rebuilt when the view is attached or given new JSON, and then updated from EventBus messages
 * the view receives while attached. For the firmware row (type 1), the connected device's version
 * is sent to HTTPApi.checkNewVersion2, and the answer sets a red badge and may post a one-time
 * firmware dialog event. jsonData and the earphone snapshot are shared by all of these paths, so
 * setLayoutJSONObject has to run before the row is tapped or refreshed while connected.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemSinglekvBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneStatusBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.OTAActivity;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.CompactnessActivityEarphone;
import com.renmeza.earphonesetup.v2ui.activity.EarphonePowerManagerActivity;
import com.renmeza.earphonesetup.v2ui.activity.GameModeConfigActivity;
import com.renmeza.earphonesetup.v2ui.activity.InearConfigActivity;
import com.renmeza.earphonesetup.v2ui.activity.LEDEffectActivity;
import com.renmeza.earphonesetup.v2ui.activity.LocalMusicControlActivity;
import com.renmeza.earphonesetup.v2ui.activity.SubItemListActivity;
import com.renmeza.earphonesetup.v2ui.activity.SubStringItemListActivity;
import com.renmeza.earphonesetup.v2ui.activity.ToneVolumeManagerActivity;
import com.renmeza.earphonesetup.v2ui.activity.alarm.EarphoneAlarmActivity;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;

import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements EarphoneSettingInterface so the setting list can hand each row its JSON through
 * setLayoutJSONObject.
 */
public class SingleKVItemView extends ConstraintLayout implements EarphoneSettingInterface {

    private ViewItemSinglekvBinding mBinding;
    /**
     * Item definition from setLayoutJSONObject; its "type", "cmdid", "itemName" and "itemKey"
     * fields drive every branch below.
     */
    private JSONObject jsonData;
    private Context mContext;
    /**
     * Snapshot of the current device, taken at construction and again on each attach; the click
     * handler instead reads the current device fresh.
     */
    private Devicebind earphone;
    /**
     * Last firmware version sent for a check from the version notify event; it stops repeat checks
     * for the same version and is cleared on disconnect so a reconnect checks again.
     */
    private String lastVersion = "";

    public SingleKVItemView(Context context) {
        super(context);
        initView(context);
    }

    public SingleKVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleKVItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by all three constructors, so each inflation path ends up with the same binding,
     * hidden badge, empty value and click handler.
     */
    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemSinglekvBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.redflage.setVisibility(View.GONE);
        mBinding.valueText.setText("");
        // A flag value of 0 is posted as soon as a row is built, before any version check has set
        // it to 1.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTA_READFLAG, 0L));
        earphone = EarphoneListManager.getInstance().getCurDevice();
        setOnClickListener(v -> {
            Devicebind curEarphone = EarphoneListManager.getInstance().getCurDevice();
            // Tapping while there is no device or BLE is down opens a connect prompt instead of
            // opening a settings screen.
            if (curEarphone == null || !curEarphone.isBleConnected()) {
                DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.v2_dialog_noconnect_title),
                        "", mContext.getString(R.string.v2_dialog_action_connect),
                        mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                // Confirming posts a show-fragment event with 1 as its object,
                                // then starts a BLE connection only when a device record exists to
                                // take the MAC from.
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, Integer.valueOf(1)));
                                if (curEarphone != null){
                                    QCYConnectManager.getInstance(mContext).connectBLE(curEarphone.getBleMac(), false);
                                }
                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
                return;
            }
            // The row type decides which screen opens; a type with no case here does nothing on
            // tap.
            int viewType = jsonData.optInt("type");
            switch (viewType) {
                // The firmware row goes through openOtaActivity, which uses the earphone snapshot
                // rather than curEarphone.
                case 1:
                    openOtaActivity();
                    break;
                case 102:{
                    Intent intent = new Intent(mContext, EarphonePowerManagerActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    mContext.startActivity(intent);
                }break;
                // Sub-item names go into the intent only when "itemName" is a JSON object;
                // otherwise the screen gets just the title.
                case 103:{
                    Intent intent = new Intent(mContext, ToneVolumeManagerActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    JSONObject itemNameObject = jsonData.optJSONObject("itemName");
                    if (itemNameObject != null){
                        intent.putExtra("subItems", itemNameObject.toString());
                    }
                    mContext.startActivity(intent);
                }break;
                // The in-ear screen gets several optional strings; optString gives an empty string
                // for a missing key, while the array and sensitivity object are left out of the
                // intent when absent.
                case 104:{
                    Intent intent = new Intent(mContext, InearConfigActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    JSONArray subItemArray = jsonData.optJSONArray("subItem");
                    if (subItemArray != null){
                        intent.putExtra("subItems", subItemArray.toString());
                    }
                    intent.putExtra("subTitle", jsonData.optString("subTitle"));
                    intent.putExtra("valueTitle", jsonData.optString("valueTitle"));
                    intent.putExtra("submsg", jsonData.optString("msg"));
                    intent.putExtra("ancMsg", jsonData.optString("ancMsg"));
                    JSONObject sensitivityObj = jsonData.optJSONObject("sensitivity");
                    if (sensitivityObj != null){
                        intent.putExtra("sensitivity", sensitivityObj.toString());
                    }
                    mContext.startActivity(intent);
                }break;
                // The LED, local-music and game-mode screens get the whole item JSON as a string
                // so they can read their own fields from it.
                case 105:{
                    Intent intent = new Intent(mContext, LEDEffectActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    intent.putExtra("objJson", jsonData.toString());
                    mContext.startActivity(intent);
                }break;
                case 106:{
                    Intent intent = new Intent(mContext, LocalMusicControlActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    intent.putExtra("objJson", jsonData.toString());
                    mContext.startActivity(intent);
                }break;
                // The item-list screen gets the name map as a JSON string plus the cmdid that its
                // value is stored under.
                case 1000:{
                    Intent intent = new Intent(mContext, SubItemListActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    intent.putExtra("subItems", jsonData.optJSONObject("itemName").toString());
                    intent.putExtra("cmdid", jsonData.optInt("cmdid"));
                    mContext.startActivity(intent);
                }break;
                // Keys and names are passed as two separate JSON arrays, which are matched by
                // index, as in the 1001 branch of getValueShow.
                case 1001:{
                    Intent intent = new Intent(mContext, SubStringItemListActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    intent.putExtra("subItemKeys", jsonData.optJSONArray("itemKey").toString());
                    intent.putExtra("subItemNames", jsonData.optJSONArray("itemName").toString());
                    intent.putExtra("cmdid", jsonData.optInt("cmdid"));
                    mContext.startActivity(intent);
                }break;
                case 112:{
                    Intent intent = new Intent(mContext, GameModeConfigActivity.class);
                    intent.putExtra("title", jsonData.optString("name"));
                    intent.putExtra("objJson", jsonData.toString());
                    mContext.startActivity(intent);
                    break;
                }
                // This screen receives the MAC of the device read at tap time, not of the cached
                // snapshot.
                case 110:{
                    Intent intent = new Intent(mContext, CompactnessActivityEarphone.class);
                    intent.putExtra("deviceMac", curEarphone.getBleMac());
                    mContext.startActivity(intent);
                }break;
                case 109:{
                    Intent intent = new Intent(mContext, EarphoneAlarmActivity.class);
                    mContext.startActivity(intent);
                }break;
            }
        });
    }

    /**
     * Does nothing when no device was cached at construction or attach; the OTA type comes from
     * the item's "manufacturers" field.
     */
    private void openOtaActivity() {
        if (earphone == null) return;
        Intent intent = new Intent(mContext, OTAActivity.class);
        intent.putExtra("OTAType", jsonData.optInt("manufacturers"));
        intent.putExtra("DeviceMac", earphone.getBleMac());
        intent.putExtra("curVersion", earphone.getVarsionInfo());
        mContext.startActivity(intent);
    }

    /**
     * Stores the item and redraws the label, description, icon and value; getValueShow at the end
     * needs jsonData, which is set first.
     */
    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        jsonData = jsonObject;
        // A "title" key takes precedence over "name" for the label, but the screens opened on tap
        // still get "name" as their title.
        if (jsonObject.has("title")){
            mBinding.nameText.setText(jsonObject.optString("title"));
        } else {
            mBinding.nameText.setText(jsonObject.optString("name"));
        }
        // optString returns an empty string for a missing key, so a row without "desc" hides the
        // description view.
        String desc = jsonObject.optString("desc");
        if (desc.isEmpty()){
            mBinding.itemDescribe.setVisibility(View.GONE);
        } else {
            mBinding.itemDescribe.setVisibility(View.VISIBLE);
            mBinding.itemDescribe.setText(desc);
        }
        // The badge is hidden here and shown again only if a version check for a type 1 row
        // reports a new version.
        mBinding.redflage.setVisibility(View.GONE);
        int viewType = jsonObject.optInt("type");
        switch (viewType) {
            case 1:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_upgrade);
            }break;
            case 102:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_poweroff);
            }break;
            case 103:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_prompt_tone);
            }break;
            case 104:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_inear);
            }break;
            case 105:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_ledeffect);
            }break;
            // Types 106 and 109 share the local-music icon.
            case 106:
            case 109:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_localmusic);
            }break;
            // Type 1000 always loads the "icon" URL, while other unlisted types load it only when
            // it is not empty and otherwise keep whatever icon the view already shows.
            case 1000:{
                String imgURL = jsonObject.optString("icon");
                Glide.with(mContext).load(imgURL).into(mBinding.itemIcon);
            }break;
            case 1001:{
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_voicetype);
            }break;
            default:{
                String imgURL = jsonObject.optString("icon");
                if (!TextUtils.isEmpty(imgURL)){
                    Glide.with(mContext).load(imgURL).into(mBinding.itemIcon);
                }
            }break;
        }
        LogToFile.e("SKVJson", jsonObject.toString());
        getValueShow();
    }

    /**
     * Refreshes the snapshot and value each time the view is shown, since the current device may
     * have changed while detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        earphone = EarphoneListManager.getInstance().getCurDevice();
        // Registration here and unregistration in onDetachedFromWindow have to stay paired;
        // greenrobot EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        getValueShow();
    }

    /**
     * Fills the value text from data cached for the device, by row type; any branch that does not
     * set and return falls through to clearing the text at the end.
     */
    private void getValueShow() {
        // With no connected device the value is blanked, and none of the type branches run.
        if(earphone == null || !earphone.isBleConnected()) {
            mBinding.valueText.setText("");
            return;
        }
        int viewType = jsonData.optInt("type");
        LogToFile.d("SKVJson","getValueShow viewType = "+viewType);
        mBinding.redflage.setVisibility(View.GONE);
        // The firmware row shows nothing from cache; its text and badge come later from the
        // version-check callbacks.
        if (viewType == 1) {
            LogToFile.e("OTAVersion","current show = "+earphone.getVarsionInfo());
            requestNewVersion(earphone.getVarsionInfo());
            return;
        }
        // Labels match by value, not by position, so case 104 and later are still reached even
        // though default is written before them.
        switch (viewType) {
            case 102:
            {
                // The power, in-ear, game-mode, LED and string-value rows look up the current
                // device again rather than using the snapshot.
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null){
                    PowerManagerDataBean dataBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac()).getPowerManagerDataBean();
                    if (dataBean == null){
                        mBinding.redflage.setVisibility(View.GONE);
                        mBinding.valueText.setText(mContext.getString(R.string.power_status_noopen));
                    } else {
                        int curTime = dataBean.getCurTime();
                        mBinding.redflage.setVisibility(View.GONE);
                        // A power time of 0xffff or a remaining time of 0 or less shows the
                        // not-open text.
                        if (dataBean.getPowerTime() != 0xffff && curTime > 0){
                            try {
                                // Times over 60 are split into two numbers, e.g. 125 gives 125 /
                                // 60 = 2 and 125 % 60 = 5 for power_tip1; exactly 60 goes to
                                // power_tip2 with 60.
                                if (curTime > 60) {
                                    mBinding.valueText.setText(mContext.getString(R.string.power_tip1, curTime / 60, curTime % 60));
                                } else {
                                    mBinding.valueText.setText(mContext.getString(R.string.power_tip2, curTime));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                LogToFile.e("JLDevice","EVENT_BLE_ON_NOTIFY_POWER error devmac=" + earphone.getBleMac() + ", curTime=" + curTime );
                            }
                        } else {
                            mBinding.valueText.setText(mContext.getString(R.string.power_status_noopen));
                        }
                    }
                    return;
                }
            }break;
            // Type 1000 reads a stored integer under the key "<mac>_SINGLEVALUE_<cmdid>" and turns
            // it into a hex name key.
            case 1000:
            {
                int cmdid = jsonData.optInt("cmdid");
                // A cmdid of 0 or less, or a stored value of 0 or less, shows nothing for this
                // row.
                if (cmdid > 0){
                    String keySaved = String.format("%s_SINGLEVALUE_%d", earphone.getBleMac(), cmdid);
                    int valueSaved = QCYConnectManager.getInstance(mContext).getSingleKVValue(keySaved);
                    if (valueSaved > 0){
                        JSONObject itemNameObject = jsonData.optJSONObject("itemName");
                        mBinding.redflage.setVisibility(View.GONE);
                        mBinding.valueText.setText("");
                        if (itemNameObject != null){
                            // item names are keyed by the low byte, or by low and high byte, in hex
                            String status1 = String.format("%02X",(valueSaved&0x00ff));
                            // The low byte comes first, so 0x0201 (513) gives "01" and then
                            // "0102", and 0x1A gives "1A" and then "1A00".
                            String status2 = String.format("%02X%02X",(valueSaved&0x00ff),(valueSaved&0xff00)>>8);
                            String itemValue;
                            // The one-byte key wins over the two-byte key when the map has both.
                            if (itemNameObject.has(status1)) {
                                itemValue = itemNameObject.optString(status1);
                            } else if (itemNameObject.has(status2)) {
                                itemValue = itemNameObject.optString(status2);
                            } else {
                                itemValue = "";
                            }
                            if (!TextUtils.isEmpty(itemValue)){
                                mBinding.valueText.setText(itemValue);
                                return;
                            }
                        }
                    }
                }
            }break;
            // Type 103 and every unlisted type look up the same stored integer, but the name map
            // is keyed by its decimal text, e.g. 3 looks up "3".
            case 103:
            default:
            {
                int cmdid = jsonData.optInt("cmdid");
                if (cmdid > 0){
                    String keySaved = String.format("%s_SINGLEVALUE_%d", earphone.getBleMac(), cmdid);
                    int valueSaved = QCYConnectManager.getInstance(mContext).getSingleKVValue(keySaved);
                    if (valueSaved > 0){
                        JSONObject itemNameObject = jsonData.optJSONObject("itemName");
                        mBinding.redflage.setVisibility(View.GONE);
                        mBinding.valueText.setText("");
                        if (itemNameObject != null){
                            String itemkeyValue = valueSaved + "";
                            String itemValue = itemNameObject.optString(itemkeyValue);
                            if (!TextUtils.isEmpty(itemValue)){
                                mBinding.valueText.setText(itemValue);
                                return;
                            }
                        }
                    }
                }
            }break;
            // The in-ear row shows open only when the cached wear data exists and is enabled;
            // missing data counts as closed.
            case 104:
            {
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null){
                    PeidaiDataBean dataBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac()).getPeidaiDataBean();
                    mBinding.redflage.setVisibility(View.GONE);
                    if (dataBean != null && dataBean.isEnable()){
                        mBinding.valueText.setText(R.string.paidai_open);
                    } else {
                        mBinding.valueText.setText(R.string.peidai_close);
                    }
                    return;
                }
            }break;
            // Game mode is read as a hex-like string; a value starting with "01" shows open, and
            // anything else shows closed.
            case 112:
            {
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null){
                    int cmdid = jsonData.optInt("cmdid");
                    String value = QCYConnectManager.getInstance(mContext).getStringKVValue(curDevice.getBleMac(), cmdid);
                    if (value.startsWith("01")){
                        mBinding.valueText.setText(R.string.paidai_open);
                    } else {
                        mBinding.valueText.setText(R.string.peidai_close);
                    }
                    return;
                }
            }break;
            // LED state comes from the cached status bean; when enabled, the text is the title of
            // the effect whose "effectIndex" matches the cached effect index.
            case 105: {
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null){
                    EarphoneStatusBean statusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac());
                    LEDEffectDataBean dataBean = statusBean.getLedEffectDataBean();
                    if (statusBean.isLedEnable()) {
                        String tipMsg = mContext.getString(R.string.watch_on);
                        if (jsonData != null){
                            JSONArray effectArray = jsonData.optJSONArray("effects");
                            if (effectArray != null){
                                // The loop does not stop at a match, so if several effects share
                                // an index the last one's title is shown; with no match the text
                                // stays at watch_on.
                                for (int i = 0; i < effectArray.length(); i++) {
                                    JSONObject effectItem = effectArray.optJSONObject(i);
                                    int effectIdx = effectItem.optInt("effectIndex");
                                    if (dataBean != null && effectIdx == dataBean.getEffectIndex()){
                                        tipMsg = effectArray.optJSONObject(i).optString("title");
                                    }
                                }
                            }
                        }
                        mBinding.valueText.setText(tipMsg);
                    } else {
                        mBinding.valueText.setText(R.string.txt_close);
                    }
                    return;
                }
            }break;
            // Type 1001 shows the name at the same index as the first key equal to the cached
            // string value, ignoring case.
            case 1001:{
                int cmdid = jsonData.optInt("cmdid");
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null){
                    String curValue = QCYConnectManager.getInstance(mContext).getStringKVValue(curDevice.getBleMac(), cmdid);
                    JSONArray keyArray = jsonData.optJSONArray("itemKey");
                    JSONArray nameArray = jsonData.optJSONArray("itemName");
                    if (keyArray != null && keyArray.length() > 0 && nameArray != null && nameArray.length() > 0){
                        // Only the overlap of the two arrays is searched, e.g. three keys and two
                        // names check just indexes 0 and 1.
                        for (int i = 0; i < Math.min(keyArray.length(), nameArray.length()); i++) {
                            String itemKey = keyArray.optString(i);
                            if (curValue.equalsIgnoreCase(itemKey)){
                                mBinding.valueText.setText(nameArray.optString(i));
                                return;
                            }
                        }
                    }
                }
            }break;

        }
        // Reached whenever no branch found a value to show, so a stale value never stays on
        // screen.
        mBinding.valueText.setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops events from reaching a view that is no longer on screen; onAttachedToWindow
        // registers it again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so each branch can touch the binding directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        if (event.getCode() == EventBusMessage.EVENT_BLE_CONNECTED) {
            if (earphone == null) return;
            String extraMac = event.getMessage();
            extraMac.equals(earphone.getBleMac());
        } else if (event.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            // A disconnect clears the value, badge and lastVersion only when the event MAC equals
            // the snapshot's MAC.
            if (earphone == null) return;
            String extraMac = event.getMessage();
            if (extraMac.equals(earphone.getBleMac())){
                lastVersion = "";
                mBinding.redflage.setVisibility(View.GONE);
                mBinding.valueText.setText("");
            }
        } else if (event.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION) {
            // Version events are handled only when they carry a Devicebind, only by the firmware
            // row, and only for the snapshot's MAC.
            if (!(event.getObj() instanceof Devicebind)) return;
            String message = event.getMessage();
            int viewType = jsonData.optInt("type");
            if (viewType != 1) return;
            if (earphone != null && earphone.getBleMac().equals(message)) {
                String curVersion = earphone.getVarsionInfo();
                if (StringUtils.isAppNewVersion(curVersion, "0.0.0.1")){
                    return;
                }
                // The plain version is shown first, so the text is filled before the network check
                // returns.
                mBinding.valueText.setText("V"+ curVersion);
                // A repeated notify with the same version does not send another request;
                // lastVersion is set just before the request.
                if (curVersion.equals(lastVersion)){
                    return;
                }
                lastVersion = curVersion;
                LogToFile.e("OTAVersion", "ItemOta checkNewVersion, "+curVersion+"   "+toString());
                requestNewVersion(curVersion);
            }
        } else if (event.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_POWER){
            // Power events reach only the type 102 row for the snapshot's MAC, and the event
            // object is cast to PowerManagerDataBean.
            String message = event.getMessage();
            int viewType = jsonData.optInt("type");
            if (viewType != 102) return;
            if (earphone != null && earphone.getBleMac().equals(message)) {
                PowerManagerDataBean dataBean = (PowerManagerDataBean) event.getObj();
                int curTime = dataBean.getCurTime();
                LogToFile.d("JLDevice","EVENT_BLE_ON_NOTIFY_POWER devmac=" + earphone.getBleMac() + ", curTime=" + curTime );
                mBinding.redflage.setVisibility(View.GONE);
                // Uses the same rules and example as the type 102 branch of getValueShow: 0xffff
                // or no time shows not-open, and over 60 is split into two numbers.
                if (dataBean.getPowerTime() != 0xffff && curTime > 0){
                    try {
                        if (curTime > 60) {
                            mBinding.valueText.setText(mContext.getString(R.string.power_tip1, curTime / 60, curTime % 60));
                        } else {
                            mBinding.valueText.setText(mContext.getString(R.string.power_tip2, curTime));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        LogToFile.e("JLDevice","EVENT_BLE_ON_NOTIFY_POWER error devmac=" + earphone.getBleMac() + ", curTime=" + curTime );
                    }
                } else {
                    mBinding.valueText.setText(mContext.getString(R.string.power_status_noopen));
                }
            }
        } else if (event.getCode() == EventBusMessage.EVENT_SINGLEVALUE_CHANGE){
            int optNotifyKey = (int)event.getValue();
            int cmdid = jsonData.optInt("cmdid");
            // Key 0x35 triggers a full refresh for every row, whatever its own cmdid, before the
            // cmdid filter below.
            if (optNotifyKey == 0x35) {
                getValueShow();
                return;
            }
            if (optNotifyKey != cmdid){
                return;
            }
            String extraMac = event.getMessage();
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            // A null or empty MAC in the event counts as the current device; a different MAC,
            // compared ignoring case, drops the event.
            if (curDevice == null || (extraMac != null && !extraMac.isEmpty() && !extraMac.equalsIgnoreCase(curDevice.getBleMac()))){
                return;
            }
            Date dateStart = new Date();
            Long beginStatusTime = dateStart.getTime();
            // The event object is cast to an int here and decoded below by the row type.
            int state = (int) event.getObj();
            // state 0xFF for key 0x37 is ignored
            if (optNotifyKey == 0x37 && state == 0xff){
                return;
            }
            // The value is cleared before the lookup, so a state with no name leaves the row
            // blank.
            JSONObject itemNameObject = jsonData.optJSONObject("itemName");
            mBinding.redflage.setVisibility(View.GONE);
            mBinding.valueText.setText("");
            if (itemNameObject != null) {
                // A row without "type" is decoded as type 1000, with hex byte keys; other types
                // use the decimal text of the state.
                int viewType = jsonData.optInt("type", 1000);
                String itemValue = "";
                if (viewType == 1000){
                    String status1 = String.format("%02X",(state&0x00ff));
                    // Same byte order as in getValueShow, e.g. state 0x0201 tries "01" and then
                    // "0102".
                    String status2 = String.format("%02X%02X",(state&0x00ff),(state&0xff00)>>8);
                    if (itemNameObject.has(status1)) {
                        itemValue = itemNameObject.optString(status1);
                    } else if (itemNameObject.has(status2)) {
                        itemValue = itemNameObject.optString(status2);
                    }
                } else {
                    itemValue = itemNameObject.optString(""+state);
                }
                if (!TextUtils.isEmpty(itemValue)) {
                    mBinding.valueText.setText(itemValue);
                }
            }
        } else if (event.getCode() == EventBusMessage.EVENT_BLE_PEIDAI_RESULT) {
            // Wear-detection results reach only the row whose cmdid equals the event value, with
            // the same MAC rule as the single-value branch.
            int optNotifyKey = (int) event.getValue();
            if (optNotifyKey != jsonData.optInt("cmdid")) {
                return;
            }
            String extraMac = event.getMessage();
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null || (extraMac != null && !extraMac.isEmpty() && !extraMac.equalsIgnoreCase(curDevice.getBleMac()))) {
                return;
            }
            PeidaiDataBean dataBean = (PeidaiDataBean)event.getObj();
            mBinding.redflage.setVisibility(View.GONE);
            // The event object is cast to PeidaiDataBean and its enabled flag picks the open or
            // closed text.
            if (dataBean.isEnable()){
                mBinding.valueText.setText(R.string.paidai_open);
            } else {
                mBinding.valueText.setText(R.string.peidai_close);
            }

        } else if (event.getCode() == EventBusMessage.EVENT_CMDHEXDATA_CHANGE) {
            getValueShow();
        } else if (event.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_LEDEFFECT_CHANGE) {
            getValueShow();
        }
    }

    /**
     * Sends the given version for the snapshot's company and vendor IDs and updates the row from
     * the answer.
     */
    private void requestNewVersion(String lastAppDevVersion){
        if (earphone == null) return;
        HTTPApi.checkNewVersion2(earphone.getCompantID(), earphone.getVendorIdInt(), lastAppDevVersion, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String message) {
                // On failure the flag goes back to 0 and the row shows the installed version
                // without a badge.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTA_READFLAG, 0L));
                // UI changes are posted to the main looper so they run on the main thread,
                // whatever thread the callback runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        earphone.setHasNewVersion(false);
                        mBinding.valueText.setText("V"+ earphone.getVarsionInfo());
                        mBinding.redflage.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, JSONObject response) {
                // The flag is posted as 1 as soon as any response arrives, and posted as 0 again
                // if it has no "data" object.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTA_READFLAG, 1L));
                JSONObject data = response.optJSONObject("data");
                if (data == null){
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTA_READFLAG, 0L));
                    new Handler(Looper.getMainLooper()).post(()->{
                        earphone.setHasNewVersion(false);
                        mBinding.valueText.setText("V"+ earphone.getVarsionInfo());
                        mBinding.redflage.setVisibility(View.GONE);
                    });
                    return;
                }
                String state = data.optString("state");
                // A state of "1" may post the firmware dialog event with the server's current
                // version and remarks.
                if (state.equals("1")){
                    String currentVersion = data.optString("currentVersion");
                    String remarks = data.optString("remarks");
                    // The shown flag is stored per device MAC and server version, so each version
                    // triggers the dialog event once per device.
                    String showKey = "showFirmwareDialog_" + earphone.getBleMac() + "_" + currentVersion;
                    boolean isShowed = SPManager.getInstance().getBooleanValueFromSP(showKey, false);
                    if (!isShowed) {
                        // The flag is saved before the event is posted, so later checks for the
                        // same version skip it.
                        SPManager.getInstance().setBooleanValueToSP(showKey, true);
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOWDIALOG_FIRMWARE, currentVersion, 0, remarks));
                    }
                }
                // For any response with a "data" object, the device is marked as having a new
                // version and the row shows the badge and the new-version text.
                new Handler(Looper.getMainLooper()).post(()->{
                    earphone.setHasNewVersion(true);
                    mBinding.redflage.setVisibility(View.VISIBLE);
                    mBinding.valueText.setText(R.string.v2_newversion);
                });
            }
        });
    }

}
