/*
 * Builds the in-ear settings screen at run time from intent extras: a title bar, then one switch
 * per sub-item, then a radio group of sensitivity levels, added to the root in that order.
 * Switches and their command ids sit in two parallel lists, so index i of one matches index i of
 * the other. On resume each switch is redrawn from its stored value and the earphone is asked for
 * fresh values. Change events for the current earphone redraw the matching row, or check the level
 * whose key equals the reported byte.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityInearConfigBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil;
import com.renmeza.manager.ToastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * In-ear detection settings of the earphone, from its control-panel item: one switch per "subItems" entry (name,
 * cmdid) under subTitle, the item's message, and the detection sensitivity ("sensitivity": name, cmdid, subItem of
 * key/name, the key being the hex value sent) under valueTitle. Values are sent to the earphone, read back when the
 * screen opens, and the rows follow what the earphone reports.
 */
public class InearConfigActivity extends BaseTitleActivity {

    /**
     * Parallel to `switchCmds`: `switches.get(i)` is driven by command `switchCmds.get(i)`, and
     * both lists grow only together in `addSwitch`.
     */
    private final List<Switch> switches = new ArrayList<>();
    private final List<Integer> switchCmds = new ArrayList<>();
    /**
     * Level keys in the same order as the buttons in `levelGroup`, so the index of a matching key
     * is also the index of the child to check.
     */
    private final List<String> levelKeys = new ArrayList<>();
    private RadioGroup levelGroup;
    /**
     * It is 0 when there is no sensitivity item or the item lacks cmdid, and then `sendLevel` and
     * `onResume` skip it.
     */
    private int sensitivityCmd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInearConfigBinding binding = ActivityInearConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = (LinearLayout) binding.getRoot();
        // The title bar is added first so that it sits above the rows added below. Its height is
        // 48dp converted with the screen density, e.g. 144 px at density 3.
        root.addView(LayoutInflater.from(this).inflate(R.layout.layout_title, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (48 * getResources().getDisplayMetrics().density)));
        initTitleLayout(getIntent().getStringExtra("title"));

        String subTitle = getIntent().getStringExtra("subTitle");
        addText(root, TextUtils.isEmpty(subTitle) ? getString(R.string.inear_title) : subTitle, 16);
        JSONArray subItems = parseArray(getIntent().getStringExtra("subItems"));
        for (int i = 0; i < subItems.length(); i++) {
            JSONObject item = subItems.optJSONObject(i);
            if (item != null) {
                addSwitch(root, item.optString("name"), item.optInt("cmdid"));
            }
        }
        addText(root, getIntent().getStringExtra("submsg"), 12);

        JSONObject sensitivity = parseObject(getIntent().getStringExtra("sensitivity"));
        if (sensitivity != null) {
            sensitivityCmd = sensitivity.optInt("cmdid");
            String valueTitle = getIntent().getStringExtra("valueTitle");
            addText(root, TextUtils.isEmpty(valueTitle) ? sensitivity.optString("name") : valueTitle, 16);
            levelGroup = new RadioGroup(this);
            JSONArray levels = sensitivity.optJSONArray("subItem");
            for (int i = 0; levels != null && i < levels.length(); i++) {
                JSONObject level = levels.optJSONObject(i);
                RadioButton button = new RadioButton(this);
                // Each button gets a generated id, because `RadioGroup.check` in
                // `onMessageReceive` selects buttons by id.
                button.setId(View.generateViewId());
                button.setText(level.optString("name"));
                levelKeys.add(level.optString("key"));
                // The key goes to `sendLevel` on click; it is turned into bytes there as a hex
                // string.
                final String key = level.optString("key");
                button.setOnClickListener(v -> sendLevel(key));
                levelGroup.addView(button);
            }
            root.addView(levelGroup);
        }
        addText(root, getIntent().getStringExtra("ancMsg"), 12);
    }

    /**
     * Null or malformed text gives an empty array, so the caller's loop adds no switches.
     */
    private static JSONArray parseArray(String text) {
        try {
            return text == null ? new JSONArray() : new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Unlike `parseArray`, a failure gives null here, which `onCreate` takes to mean no
     * sensitivity section at all.
     */
    private static JSONObject parseObject(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Null or empty text adds nothing, so absent optional messages leave no gap. The padding is
     * 12dp at the top and sides and none below.
     */
    private void addText(LinearLayout root, String text, int sizeSp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, 0);
        root.addView(textView);
    }

    /**
     * The row is recorded in the parallel lists with its command id, so that resume and events can
     * find it by index.
     */
    private void addSwitch(LinearLayout root, String name, int cmdid) {
        Switch row = new Switch(this);
        row.setText(name);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // `setChecked` from `showSwitch` or from the revert below also reaches here. Only a
            // user touch passes, so redraws send no command.
            if (!buttonView.isPressed()) {
                return;
            }
            Devicebind devicebind = connectedDevice();
            if (devicebind == null) {
                buttonView.setChecked(!isChecked);
                return;
            }
            QCYConnectManager manager = QCYConnectManager.getInstance(mContext);
            // The value is stored under address and command id. Earphones where `isJLDevice` is
            // true get their own in-ear call; the others get the single-value command.
            manager.putSingleKVValue(devicebind.getBleMac(), cmdid, isChecked ? 1 : 0);
            if (devicebind.isJLDevice()) {
                manager.setJLInearMode(devicebind.getBleMac(), isChecked);
            } else {
                manager.setSingleValue(devicebind.getBleMac(), cmdid, isChecked ? 1 : 0);
            }
        });
        switches.add(row);
        switchCmds.add(cmdid);
        root.addView(row);
    }

    /**
     * Returns the current earphone only while it is BLE-connected. Otherwise it shows the
     * not-connected toast and returns null, and callers simply stop.
     */
    private Devicebind connectedDevice() {
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind == null || !devicebind.isBleConnected()) {
            ToastManager.show(mContext, R.string.ota_noconnect);
            return null;
        }
        return devicebind;
    }

    private void sendLevel(String key) {
        Devicebind devicebind = connectedDevice();
        if (devicebind == null || sensitivityCmd <= 0) {
            return;
        }
        QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), sensitivityCmd,
                ByteUtil.hexStringToBytes(key));
        // The level is read back half a second after sending, so the checked button can follow
        // what the earphone reports.
        mHandler.postDelayed(() -> QCYConnectManager.getInstance(mContext)
                .requestCMDData(devicebind.getBleMac(), sensitivityCmd), 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind == null) {
            return;
        }
        // Each switch is first drawn from its stored value, then a fresh read is requested for its
        // command.
        for (int i = 0; i < switches.size(); i++) {
            showSwitch(devicebind, i);
            QCYConnectManager.getInstance(this).requestCMDData(devicebind.getBleMac(), switchCmds.get(i));
        }
        if (sensitivityCmd > 0) {
            QCYConnectManager.getInstance(this).requestCMDData(devicebind.getBleMac(), sensitivityCmd);
        }
    }

    private void showSwitch(Devicebind devicebind, int index) {
        String key = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), switchCmds.get(index));
        switches.get(index).setChecked(QCYConnectManager.getInstance(this).getSingleKVValue(key) == 1);
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind == null || !devicebind.getBleMac().equals(message.getMessage())) {
            return;
        }
        int code = message.getCode();
        if (code == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            finish();
            return;
        }
        if (code != EventBusMessage.EVENT_SWITCH_CHANGE && code != EventBusMessage.EVENT_SINGLEVALUE_CHANGE) {
            return;
        }
        int cmd = (int) message.getValue();
        // The row is found by command id; if two sub-items share a cmdid, only the first row is
        // redrawn.
        int index = switchCmds.indexOf(cmd);
        if (index >= 0) {
            showSwitch(devicebind, index);
        } else if (cmd == sensitivityCmd && code == EventBusMessage.EVENT_SINGLEVALUE_CHANGE && levelGroup != null) {
            // The reported value is cut to its low byte and written as two lowercase hex digits,
            // e.g. 10 becomes "0a". It is then compared to each key ignoring case, so key "0A"
            // matches.
            String value = String.format("%02x", (int) message.getObj() & 0xff);
            for (int level = 0; level < levelKeys.size(); level++) {
                if (levelKeys.get(level).equalsIgnoreCase(value)) {
                    // The child index equals the key's index because both were added in the same
                    // loop in `onCreate`.
                    levelGroup.check(levelGroup.getChildAt(level).getId());
                }
            }
        }
    }
}
