/*
 * Presents the functions available for one earphone key, passed in as a serialized EarphoneKey,
 * and applies the one the user picks. Either a list tap or the confirm button writes the command
 * to the earphone through QCYConnectManager and posts a virtual-key EventBus message. A list tap
 * also reports the choice over HTTP when a bound device is known. Every exit path, including back
 * and a disconnect of the current device, goes through hideAnim, which finishes the activity only
 * when its slide-out animation ends.
 */
package com.renmeza.earphonesetup.ui.device;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.KeyFunctionSelectAdapter;
import com.renmeza.earphonesetup.databinding.ActivityKeyfunctionSelectBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.ControlerPanl;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class KeyFunctionSelectActivity extends BaseActivity {


    private ActivityKeyfunctionSelectBinding activityKeyfunctionSelectBinding;

    private EarphoneKey earphoneKey;
    private KeyFunctionSelectAdapter mAdapter;

    private long clickFlag;

    private int curSelectIndex;

    private QCYConnectManager qcyConnectManager;

    Animation hideAnimation;

    /**
     * currentMac is the MAC used for the BLE write; mDevicebind is the bound device whose data
     * goes into the HTTP report.
     */
    private String currentMac;
    private Devicebind mDevicebind;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityKeyfunctionSelectBinding = ActivityKeyfunctionSelectBinding.inflate(getLayoutInflater());
        // 设置布局
        setContentView(activityKeyfunctionSelectBinding.getRoot());

        qcyConnectManager = QCYConnectManager.getInstance(this);
        if (getIntent().hasExtra("earphoneKey")) {
            earphoneKey = (EarphoneKey) getIntent().getSerializableExtra("earphoneKey");
        }
        if (getIntent().hasExtra("clickFlag")) {
            clickFlag = getIntent().getLongExtra("clickFlag", 0);
        }
        // The "curMac" extra wins; otherwise the current device's BLE MAC is used, which stays
        // null when no device is current.
        if (getIntent().hasExtra("curMac")) {
            currentMac = getIntent().getStringExtra("curMac");
        } else {
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            currentMac = curDevice != null ? curDevice.getBleMac() : null;
        }
        // An empty MAC falls back to the current device, so mDevicebind may still be null, and the
        // HTTP report is then skipped.
        if (!TextUtils.isEmpty(currentMac)) {
            mDevicebind = EarphoneListManager.getInstance().getDeviceItemFromBleMac(currentMac);
        } else {
            mDevicebind = EarphoneListManager.getInstance().getCurDevice();
        }
        // This check comes after the MAC lookup but before anything reads earphoneKey, so every
        // later method can assume earphoneKey is set.
        if (earphoneKey == null) {
            ToastManager.show(mContext, getString(R.string.toast_getdata_error));
            finish();
            return;
        }
        showAnim();
        String titleStr = null;
        // Side 1 prefixes "L ", side 2 prefixes "R ", and side 3 uses the key's own name. For
        // example, side 1 with name "Tap" gives "L Tap" followed by the title resource text.
        if (earphoneKey.getSide() == 1) {
            titleStr = "L ";
        } else if (earphoneKey.getSide() == 2) {
            titleStr = "R ";
        } else if (earphoneKey.getSide() == 3) {
            titleStr = earphoneKey.getKeyName();
        }
        titleStr = titleStr + earphoneKey.getName();
        titleStr += getString(R.string.device_function_select_title);
        activityKeyfunctionSelectBinding.titleTextview.setText(titleStr);
        initListView();
    }

    @Override
    protected void setScreenOrientation() {
        // Portrait is requested on every SDK level except API 26 (Android 8.0), where the
        // orientation request is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qcyConnectManager = null;
    }

    @Override
    public void mesReceive(EventBusMessage message) {
        super.mesReceive(message);
        if (message.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            Devicebind device = EarphoneListManager.getInstance().getCurDevice();
            if (device == null) {
                return;
            }
            // The message text carries a MAC; only a disconnect of the current device closes this
            // screen, and it does so through the animated back path.
            if (message.getMessage().equals(device.getBleMac())) {
                onBackPressed();
            }
        }
    }

    private void initListView() {
        mAdapter = new KeyFunctionSelectAdapter(this);
        mAdapter.setEarphoneKey(earphoneKey);
        activityKeyfunctionSelectBinding.funcsListview.setAdapter(mAdapter);
        activityKeyfunctionSelectBinding.funcsListview.setOnItemClickListener((parent, view, position, id) -> {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            // The toast only warns; the selection below still goes ahead and the command is still
            // sent.
            if (devicebind != null && !devicebind.isBleConnected()) {
                ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
            }
            // Tapping the row that is already selected does nothing, so no command is sent twice
            // for the same choice.
            if (earphoneKey.getCurSelect() != position) {
                earphoneKey.setCurSelect(position);
                mAdapter.notifyDataSetChanged();

                ArrayList<ControlerPanl.FunBean> selectFunList = earphoneKey.getSelectFunList();
                // The range check keeps get() from throwing if position falls outside
                // selectFunList.
                if (position >= 0 && position < selectFunList.size()) {
                    ControlerPanl.FunBean mFunBean = earphoneKey.getSelectFunList().get(earphoneKey.getCurSelect());
                    if (mDevicebind!=null){
                        // The HTTP result is only logged; a failure does not stop the BLE write
                        // below.
                        HTTPApi.keySetting(mDevicebind, earphoneKey, mFunBean.getCmdID(), new HTTPApi.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int errno, String msg) {
                                Log.e("ControlerPanl","keySetting---onFailure:");
                            }
                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                if (response!=null){
                                    Log.e("ControlerPanl","keySetting---onResponse:"+response.toString());
                                }
                            }
                        });
                    }
                    // The order is: BLE write, then an EventBus notice carrying the key's event id
                    // and the chosen function, then the closing animation, which finishes the
                    // activity.
                    qcyConnectManager.setKeyFunction(currentMac, earphoneKey.getUuidString(), mFunBean.getCmdBytes(), earphoneKey.getEventID(), mFunBean.getCmdID());
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_VIRTUAL_KEY, "", earphoneKey.getEventID(), mFunBean));
                    hideAnim();
                }
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only after hideAnim's animation ends.
        hideAnim();
    }

    public void showAnim() {
        // On API 28 or lower, devices whose manufacturer string contains the checked name skip the
        // entrance animation and appear at once.
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && manufacturer.contains("meizu")) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_200);
        activityKeyfunctionSelectBinding.rootLayout.startAnimation(animation);

        Animation mJumpTargetAnimator = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_show);
        // Tension 1 makes the list overshoot slightly past its end position before settling.
        mJumpTargetAnimator.setInterpolator(new OvershootInterpolator(1f));
        activityKeyfunctionSelectBinding.contentLayout.startAnimation(mJumpTargetAnimator);
        mJumpTargetAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void hideAnim() {
        Log.e("KeyFunctionSelect", "HideAnim");
        Animation mAlphaShowAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_200);
        activityKeyfunctionSelectBinding.rootLayout.startAnimation(mAlphaShowAnimation);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_hide);
        // Anticipate with tension 1 pulls the list back slightly before it slides out.
        hideAnimation.setInterpolator(new AnticipateInterpolator(1f));
        activityKeyfunctionSelectBinding.contentLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is hidden first; overridePendingTransition(0, 0) after finish drops
                // the system exit transition, so only the custom animation is seen.
                activityKeyfunctionSelectBinding.contentLayout.setVisibility(View.GONE);
                finish();
                KeyFunctionSelectActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onConfirmAction(View view) {
        // Unlike a list tap, confirm resends the current selection even when it is unchanged,
        // skips the HTTP report, and still closes when the index is out of range.
        int curSelect = earphoneKey.getCurSelect();
        ArrayList<ControlerPanl.FunBean> selectFunList = earphoneKey.getSelectFunList();
        if (curSelect >= 0 && curSelect < selectFunList.size()) {
            ControlerPanl.FunBean mFunBean = earphoneKey.getSelectFunList().get(earphoneKey.getCurSelect());
            qcyConnectManager.setKeyFunction(currentMac, earphoneKey.getUuidString(), mFunBean.getCmdBytes(), earphoneKey.getEventID(), mFunBean.getCmdID());
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_VIRTUAL_KEY, "", earphoneKey.getEventID(), mFunBean));
        }
        onBackPressed();
    }
}
