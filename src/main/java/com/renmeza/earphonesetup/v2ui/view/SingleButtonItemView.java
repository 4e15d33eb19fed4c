/*
 * A settings row that takes its type, title and command fields from a JSON object given through
 * setLayoutJSONObject. On click it either opens a detail screen for the current earphone or asks
 * for confirmation and sends a raw BLE command. Clicks do nothing until that JSON is stored, and
 * the current device is fetched from EarphoneListManager on every use rather than kept. A send
 * runs on a pool thread: it writes the command, posts EventBus messages, waits, and then re-reads
 * language, settings, EQ, key functions and each listed read-command index. While attached to a
 * window the view listens on EventBus to refresh its value text.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.EditPairdnameActivity;
import com.renmeza.earphonesetup.databinding.ViewItemSinglekvBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.ui.device.EarphoneInfoActivity;
import com.renmeza.earphonesetup.ui.device.LocalMapActivity;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.CompactnessActivityEarphone;
import com.renmeza.earphonesetup.v2ui.activity.MoreEarphoneSettingActivity;
import com.renmeza.earphonesetup.v2ui.activity.SubStringItemListActivity;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.LogToFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SingleButtonItemView extends ConstraintLayout implements EarphoneSettingInterface {

    private Context mContext;
    private ViewItemSinglekvBinding mBinding;
    /**
     * Item config set by setLayoutJSONObject; it is null until then, so the click listener and
     * onEventMessage return early.
     */
    private JSONObject jsonData;
    private boolean noDiv;
    /**
     * The flag is stored as passed: true hides the bottom divider and false shows it. It uses
     * mBinding, so it is only valid after initView has run.
     */
    public void setHasDiv(boolean has){
        noDiv = has;
        mBinding.bottomDivView.setVisibility(noDiv?GONE:VISIBLE);
    }

    public SingleButtonItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Constructor for use from code. The boolean goes straight to setHasDiv, so true here means no
     * divider.
     */
    public SingleButtonItemView(Context context, boolean noDiv) {
        super(context);
        initView(context);
        setHasDiv(noDiv);
    }

    public SingleButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleButtonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        mContext = context;
        // Inflates the row layout and attaches it to this view; every constructor runs this before
        // any binding field is touched.
        mBinding = ViewItemSinglekvBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The red flag badge is hidden for every item type and is not shown again anywhere in this
        // class.
        mBinding.redflage.setVisibility(GONE);
        setOnClickListener(view -> {
            if (jsonData == null){
                return;
            }
            // The device is looked up on each click, so the row follows whichever earphone is
            // current at that moment; with none selected the click is ignored.
            final Devicebind curEarphone = EarphoneListManager.getInstance().getCurDevice();
            if (curEarphone == null) return;

            int itemType = jsonData.optInt("type");
            // Non-negative types on a QCC device need connect status 3; otherwise a one-button
            // notice is shown and nothing opens or sends. Negative types skip this check, e.g.
            // type -2 on a QCC device with status 1 still opens the info screen.
            if (itemType >= 0 && curEarphone.isQCCDevice() && curEarphone.getEarphoneConnectStatus() != 3){
                DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_single_tip),
                    mContext.getString(R.string.dialog_msg_single_tip),
                    mContext.getString(R.string.button_ok), "",
                    new DialogUtilsV2.CommonDialogListener() {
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
            // The branches are picked by the JSON type; any type not matched here reaches the
            // final else, which treats the item as a command to send.
            if (itemType == -1) {
                Intent intent = new Intent(mContext, LocalMapActivity.class);
                // Only this screen receives the whole Devicebind as an extra; the others get just
                // its BLE MAC.
                intent.putExtra("Devicebind", curEarphone);
                mContext.startActivity(intent);
            }else
            if (itemType == -2) {
                Intent intent = new Intent(mContext, EarphoneInfoActivity.class);
                intent.putExtra("deviceMac", curEarphone.getBleMac());
                mContext.startActivity(intent);
            }else
            if (itemType == -4){//更多耳机设置
                Intent intent = new Intent(mContext, MoreEarphoneSettingActivity.class);
                intent.putExtra("deviceMac", curEarphone.getBleMac());
                // Type -4 items carry a moreArray entry, which is forwarded to the sub-settings
                // screen as JSON text.
                intent.putExtra("JSONArray", jsonData.optJSONArray("moreArray").toString());
                mContext.startActivity(intent);
            }else
            if (itemType == 301){//收纳检测
                Intent intent = new Intent(mContext, CompactnessActivityEarphone.class);
                intent.putExtra("deviceMac", curEarphone.getBleMac());
                mContext.startActivity(intent);
            }else
            if (itemType == 101) {//配对名称
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                // For a TWS pair, both buds must report a battery value in 1..100 before renaming;
                // e.g. a left value of 0 or a right value of 101 shows a toast and stops. Non-TWS
                // devices skip the check.
                if (devicebind != null && !devicebind.isNotTWS()){
                    if (devicebind.getLeftBattery() <= 0 || devicebind.getLeftBattery() > 100
                    || devicebind.getRightBattery() <= 0 || devicebind.getRightBattery() > 100){
                        ToastManager.show(mContext, R.string.dialog_msg_single_tip);
                        return;
                    }
                }
                Intent intent = new Intent(mContext, EditPairdnameActivity.class);
                intent.putExtra("deviceMac", curEarphone.getBleMac());
                intent.putExtra("title", jsonData.optString("title"));
                intent.putExtra("pairName", curEarphone.getPairName());
                // Falls back to 32 when the JSON has no maxLength.
                intent.putExtra("maxLength", jsonData.optInt("maxLength", 32));
                mContext.startActivity(intent);
            }else
            if(itemType == 1001){
                // String-valued item: its key array, name array and cmdid are forwarded as JSON
                // text together with the display name as title.
                Intent intent = new Intent(mContext, SubStringItemListActivity.class);
                intent.putExtra("title", jsonData.optString("name"));
                intent.putExtra("subItemKeys", jsonData.optJSONArray("itemKey").toString());
                intent.putExtra("subItemNames", jsonData.optJSONArray("itemName").toString());
                intent.putExtra("cmdid", jsonData.optInt("cmdid"));
                mContext.startActivity(intent);
            }else{
                // The same TWS battery check as the pair-name branch, applied before any command
                // can be sent.
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind != null && !devicebind.isNotTWS()){
                    if (devicebind.getLeftBattery() <= 0 || devicebind.getLeftBattery() > 100
                            || devicebind.getRightBattery() <= 0 || devicebind.getRightBattery() > 100){
                        ToastManager.show(mContext, R.string.dialog_msg_single_tip);
                        return;
                    }
                }
                final String title = jsonData.optString("title");
                final String msg = jsonData.optString("msg");
                // character names the BLE characteristic to write to; when it is absent or empty
                // the fixed default UUID below is used.
                String serialName = jsonData.optString("character");
                if (serialName == null || serialName.isEmpty()){
                    serialName = "00001001-0000-1000-8000-00805f9b34fb";
                }
                // Copied into a final local so the dialog and worker lambdas can capture it.
                final String finalResetCharacter = serialName;
                DialogUtilsV2.createMessageDialog(mContext,title,msg,
                        mContext.getString(R.string.button_ok),
                        mContext.getString(R.string.dialog_cancel),
                        new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                // Runs on a pool thread because the steps below block with
                                // Thread.sleep for at least three seconds in total.
                                ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
                                    QCYConnectManager qConnect = QCYConnectManager.getInstance(mContext);
                                    // The cmd string is turned into bytes by
                                    // ByteUtils.stringToBytes; sendData is checked for null below
                                    // before its bytes are inspected.
                                    byte[] sendData = ByteUtils.stringToBytes(jsonData.optString("cmd"));
                                    qConnect.sendBleData(curEarphone.getBleMac(), finalResetCharacter, sendData);
                                    // The 300 ms pause happens only when the manager's isSendTime
                                    // returns true.
                                    if (qConnect.isSendTime()){
                                        try {
                                            Thread.sleep(300);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Type 4 items also post EVENT_CLEAR_PAIRED carrying the
                                    // device.
                                    if (itemType == 4){
                                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_CLEAR_PAIRED, curEarphone));
                                    }
                                    // factoryReset becomes true for a single-byte command equal to
                                    // 2 on the ...0A characteristic, or for a command of at least
                                    // 4 bytes whose byte at index 2 is 2 on the default
                                    // characteristic. E.g. {x, y, 2, z} on the default UUID
                                    // matches, while {2} on the default UUID does not.
                                    boolean factoryReset = false;
                                    if (sendData != null) {
                                        if(finalResetCharacter.equalsIgnoreCase("0000000A-0000-1000-8000-00805f9b34fb") && sendData.length == 1 && sendData[0] == 2){
                                            factoryReset = true;
                                        }
                                        if(finalResetCharacter.equalsIgnoreCase("00001001-0000-1000-8000-00805f9b34fb") && sendData.length >= 4 && sendData[2] == 2){
                                            factoryReset = true;
                                        }
                                    }
                                    // Only a type 4 item whose command matched above posts
                                    // EVENT_MARKET_UPDATE directly. Every other send clears the
                                    // device's market EQ flag and reports sound effect 20 through
                                    // useSoundMarket, which posts the same event on success.
                                    if (itemType == 4 && factoryReset){
                                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));
                                    }else{
                                        curEarphone.setHasMarketEq(false);
                                        useSoundMarket(curEarphone);
                                    }
                                    // Posted after every send, whatever the type.
                                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_HOME_USING_SOUND));

                                    try {
                                        // Waits 2.5 s (1500 + 1000 ms) before re-reading, then
                                        // another 500 ms before resetting cached status and
                                        // reading EQ and key functions.
                                        Thread.sleep(1500 + 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    qConnect.readLanuage(curEarphone.getBleMac());
                                    qConnect.requestCMDData(curEarphone.getBleMac(), 20);
                                    qConnect.readSettingStatus(curEarphone.getBleMac());
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    qConnect.resetAllOldStatus(curEarphone.getBleMac());
                                    qConnect.readEQData(curEarphone.getBleMac());
                                    qConnect.readKeyFunction(curEarphone.getBleMac(), null);
                                    // When the control panel lists no read-command indexes, the
                                    // refresh stops here.
                                    if (ControlpanelJSONManager.getInstance().getReadCmdIndexList() == null ||
                                            ControlpanelJSONManager.getInstance().getReadCmdIndexList().isEmpty()) return;

                                    // The list is copied, so the loop walks a fixed snapshot while
                                    // this thread sleeps between requests.
                                    ArrayList<Integer> arrayList = new ArrayList<Integer>(ControlpanelJSONManager.getInstance().getReadCmdIndexList());
                                    // Indexes are requested 300 ms apart; e.g. three indexes take
                                    // about 900 ms after the key-function read.
                                    for (Integer index : arrayList) {
                                        try {
                                            Thread.sleep(300);
                                        } catch (InterruptedException e) {
                                        }
                                        qConnect.requestCMDData(curEarphone.getBleMac(), index);
                                    }
                                });
                                return true;
                            }
                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
            }
        });
    }

    /**
     * Tells the server that sound effect 20 is in use for this earphone, with both MACs, a system
     * EQ string of ten zeros and the default text as its name. Only the success callback posts
     * EVENT_MARKET_UPDATE. In this class it is called on the worker thread.
     */
    private void useSoundMarket(Devicebind earphone){
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("useId", userInfo.getUserId());
        params.put("soundEffectId", 20);
        params.put("earphoneName", earphone.getName());
        params.put("classMac", earphone.getMac());
        params.put("otherMac", earphone.getOtherMac());
        params.put("sysEq", "0,0,0,0,0,0,0,0,0,0");
        params.put("name", mContext.getResources().getString(R.string.dialog_default_text));
        HTTPApi.useSound(params, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject data) throws IOException {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));
            }

            @Override
            public void onFailure(Call call, int e, String error) {

            }
        });
    }

    @Override
    public void setLayoutJSONObject(JSONObject jsonObject){
        jsonData = jsonObject;
        mBinding.nameText.setText(jsonObject.optString("name"));
        int flageType = jsonObject.optInt("type");
        // Cleared first, so only types 101 and 1001 end up showing a value.
        mBinding.valueText.setText("");
        switch (flageType){
            case -4:        //更多耳机设置
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_moreset);
                break;
            case 301:        //收纳检测
                mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_inear);
                break;
            case 101:      //配对名称
                mBinding.itemIcon.setVisibility(GONE);
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null) {
                    mBinding.valueText.setText(curDevice.getPairName());
                }
                break;
            case 1001://字符串类型的item，按 itemKey 找出对应的 itemName 显示
                mBinding.itemIcon.setVisibility(GONE);
                mBinding.valueText.setText(getItemValue());
            default:
                mBinding.itemIcon.setVisibility(GONE);
        }
        LogToFile.e("SKVJson2",jsonObject.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, and unregistering on detach keeps EventBus from
        // holding this view once it is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so views can be updated directly. A pair-name
     * result updates only a type 101 row, and only when the event message equals the current
     * device's BLE MAC.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event){
        if (event.getCode() == EventBusMessage.EVENT_BLE_PAIRNAME_RESULT){
            if (jsonData == null) return;
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            int subItemType = jsonData.optInt("type");
            if (subItemType == 101 && devicebind != null) {//配对名称
                String macString = event.getMessage();
                if (devicebind.getBleMac().equals(macString)){
                    mBinding.valueText.setText(devicebind.getPairName());
                }
            }
        }else if (event.getCode() == EventBusMessage.EVENT_CMDHEXDATA_CHANGE){
            // Any command-data change recomputes the value; getItemValue returns an empty string
            // for types other than 1001.
            mBinding.valueText.setText(getItemValue());
        }
    }

    /**
     * 取第二行缩小显示的SValue
     * @return  SValue
     */
    private String getItemValue(){
        // Looks up the stored value for cmdid on the current device and returns the itemName at
        // the index of the first equal itemKey. E.g. keys [a, b], names [X, Y] and value b give Y.
        // It returns an empty string for other types, for no device, for missing or empty arrays,
        // or when nothing matches.
        if (jsonData.optInt("type") == 1001){
            int cmdId = jsonData.optInt("cmdid");
            Devicebind earphone = EarphoneListManager.getInstance().getCurDevice();
            if (earphone == null) return "";
            String value = QCYConnectManager.getInstance(mContext).getStringKVValue(earphone.getBleMac(), cmdId);
            JSONArray keyArray = jsonData.optJSONArray("itemKey");
            JSONArray nameArray = jsonData.optJSONArray("itemName");
            if(keyArray != null && keyArray.length()>0 && nameArray != null && nameArray.length()>0){
                // Only the first min(keys, names) pairs are compared, so a key without a matching
                // name is never used.
                int length = Math.min(keyArray.length(), nameArray.length());
                for (int i=0; i<length; i++){
                    String aValue = keyArray.optString(i);
                    if (value.equals(aValue)) return nameArray.optString(i);
                }
            }
        }
        return "";
    }
}
