/*
 * Lets the user rename the current earphone's pairing name. initData fills the field from the
 * intent and requests a server list of suggested names for the device's vendor, which
 * initRecyclerData shows in a two-column grid; tapping one copies it into the field. saveAction
 * checks the name, writes it to the device model, sends it to the earphone through
 * QCYConnectManager, posts an EventBus event with the BLE address and uploads it through
 * HTTPApi.changePairName. The screen closes after any save that passes the checks, and also when
 * there is no current device.
 */
package com.renmeza.earphonesetup.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.SysPairNameRecyclerAdapter;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 耳机名称修改界面
 */
public class EditPairdnameActivity extends BaseTitleActivity {
    private TextView mSaveTv;
    private EditText editText;
    private String nickName;
    private RecyclerView sysRecyleview;
    private SysPairNameRecyclerAdapter adapter;

    private UserInfo userInfo;
    /**
     * Upper bound in UTF-8 bytes, not characters; comes from the "maxLength" extra with 32 as the
     * default.
     */
    private int maxLength;
    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_pairname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initTitleLayout(getIntent().getStringExtra("title"));
    }

    private void initData(){
        nickName = getIntent().getStringExtra("pairName");
        maxLength = getIntent().getIntExtra("maxLength", 32);
        editText.setText(nickName);
        // The old name also serves as the hint, so it stays visible after the field is cleared.
        editText.setHint(nickName);
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        // With no current device there is no vendor id, so no suggestions are requested and the
        // grid stays empty.
        if(device != null) {
            HTTPApi.getSysPairNameList(device.getVendorIdInt(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String message) {
                    Log.e("Service", message);
                }

                @Override
                public void onResponse(Call call, JSONObject object) throws IOException {
                    // The response is handed to mHandler so the adapter update runs in
                    // initRecyclerData rather than in the network callback.
                    mHandler.post(() -> initRecyclerData(object));
                }
            });
        }
    }

    private void initView() {
        editText = findViewById(R.id.nickname_edit);
        userInfo = UserManager.getInstance().getUserInfo();
        mSaveTv = findViewById(R.id.right_tv);
        mSaveTv.setVisibility(View.VISIBLE);
        mSaveTv.setText(R.string.userinfo_save);
        mSaveTv.setOnClickListener(view -> saveAction());

        sysRecyleview = findViewById(R.id.sysname_layout);
        adapter = new SysPairNameRecyclerAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        sysRecyleview.setLayoutManager(layoutManager);
        sysRecyleview.setAdapter(adapter);
        // Picking a suggestion only fills the field; nothing is saved until the save button is
        // pressed.
        adapter.setListener(position -> {
            editText.setText(adapter.getItemData(position));
        });

    }

    /**
     * 配对名称列表
     */
    private void initRecyclerData(JSONObject object){
        ArrayList<String> pairNameSet = new ArrayList<>();
        // A missing "data" array yields an empty list; an entry without "name" adds an empty
        // string.
        JSONArray dataArray = object.optJSONArray("data");
        if(dataArray != null){
            for(int i = 0 ; i < dataArray.length() ; i++) {
                JSONObject nameObject = dataArray.optJSONObject(i);
                pairNameSet.add(nameObject.optString("name"));
            }
        }

        adapter.setArrayData(pairNameSet);

        }

    public void onClearAction(View view){
        editText.setText("");
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * An empty name after trimming returns without a message and leaves the screen open.
     */
    public void saveAction() {
        nickName = editText.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            return ;
        }
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if(curDevice != null) {
            // For a TWS pair both earbud battery values must lie in 1 to 100, taken here to mean
            // both are connected; otherwise a tip is shown and nothing is saved.
            if (!curDevice.isNotTWS()) {
                if (curDevice.getLeftBattery() <= 0 || curDevice.getLeftBattery() > 100 || curDevice.getRightBattery() <= 0 || curDevice.getRightBattery() > 100) {
                    ToastManager.show(mContext, R.string.dialog_msg_single_tip);
                    return;
                }
            }

            try {
                // Bytes are counted, so with the default 32, 32 ASCII letters pass but 11 Chinese
                // characters, at 3 bytes each or 33, are rejected.
                if (nickName.getBytes("UTF-8").length > maxLength) {
                    ToastManager.show(this, getString(R.string.editpair_errorinput));
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                // If the encoding is unavailable the length check is skipped and the save goes
                // ahead.
                e.printStackTrace();
            }

            // The local model and the earphone are updated and the event posted before the server
            // call, so they change whether or not the upload succeeds.
            curDevice.setPairName(nickName);
            QCYConnectManager.getInstance(this).setPairname(curDevice.getBleMac(), nickName);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_PAIRNAME_RESULT, curDevice.getBleMac()));
            HTTPApi.changePairName(curDevice, new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String message) {
                    // Upload failures are only logged; the new name stays on the earphone and in
                    // the model.
                    Log.e("Service", message);
                }

                @Override
                public void onResponse(Call call, JSONObject object) throws IOException {
                }
            });
        }
        // Reached when there is no current device as well, closing the screen without saving
        // anything.
        finish();
    }
}
