/*
 * Shows one switch for the current earphone's game mode, set up from an intent JSON item whose
 * cmdid keys both the stored value and the command sent to the earphone. The switch is drawn from
 * the stored value at start, and a fresh read is requested on each resume. Change events for that
 * command on the current earphone redraw the switch. A disconnect event for it closes the screen.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityGameModeConfigBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.manager.ToastManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game mode (low latency) of the earphone, from its control-panel item ("objJson": name, cmdid, msg): a switch that
 * sets it on the earphone (JieLi earphones through their own call) and shows what the earphone reports; the tip box,
 * when ticked, reminds the user when the mode is switched off.
 */
public class GameModeConfigActivity extends BaseTitleActivity {

    private ActivityGameModeConfigBinding mBinding;
    /**
     * Command id from the item; it is 0 when missing or when the JSON failed to parse, and then
     * `onResume` requests nothing.
     */
    private int cmdID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGameModeConfigBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(getIntent().getStringExtra("title"));
        // Starts empty so that a missing or malformed extra still leaves the opt lookups working,
        // giving 0 and empty strings.
        JSONObject objJson = new JSONObject();
        try {
            objJson = new JSONObject(getIntent().getStringExtra("objJson"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        cmdID = objJson.optInt("cmdid");
        mBinding.nameText.setText(objJson.optString("name"));
        mBinding.tipTextview.setText(objJson.optString("msg"));
        // The reminder box starts ticked each time the screen opens.
        mBinding.tipTextview.setChecked(true);
        showValue();
        mBinding.itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // `setChecked` calls from `showValue` and from the revert below also reach this
            // listener. Only a touch by the user passes this check, so those calls send nothing to
            // the earphone.
            if (!buttonView.isPressed()) {
                return;
            }
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind == null || !devicebind.isBleConnected()) {
                ToastManager.show(mContext, R.string.ota_noconnect);
                buttonView.setChecked(!isChecked);
                return;
            }
            QCYConnectManager manager = QCYConnectManager.getInstance(mContext);
            // The value is stored under the earphone address and command id, then sent. Earphones
            // for which `isJLDevice` is true get their own game-mode call; the others get the
            // single-value command.
            manager.putSingleKVValue(devicebind.getBleMac(), cmdID, isChecked ? 1 : 0);
            if (devicebind.isJLDevice()) {
                manager.setJLGameMode(devicebind.getBleMac(), isChecked);
            } else {
                manager.setSingleValue(devicebind.getBleMac(), cmdID, isChecked ? 1 : 0);
            }
            devicebind.setGameMode(isChecked);
            if (!isChecked && mBinding.tipTextview.isChecked()) {
                ToastManager.show(mContext, R.string.toast_exitgamemode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null && cmdID > 0) {
            QCYConnectManager.getInstance(this).requestCMDData(devicebind.getBleMac(), cmdID);
        }
    }

    private void showValue() {
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            // Key of the stored value: the earphone address, then "_SINGLEVALUE_", then the
            // command id. A stored 1 means on and any other value off.
            String key = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), cmdID);
            mBinding.itemSwitch.setChecked(QCYConnectManager.getInstance(this).getSingleKVValue(key) == 1);
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind == null || !devicebind.getBleMac().equals(message.getMessage())) {
            return;
        }
        // Only events whose message equals the current earphone's address get this far. The value
        // carries the command id, so changes to other commands are ignored.
        if ((message.getCode() == EventBusMessage.EVENT_SWITCH_CHANGE || message.getCode() == EventBusMessage.EVENT_SINGLEVALUE_CHANGE) && (int) message.getValue() == cmdID) {
            showValue();
        } else if (message.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            finish();
        }
    }
}
