/*
 * Shows one sound-effect item, received as a JSON string in the "effectDetail" intent extra, and
 * lets the user like it or apply it to the current earphone. initData fills every view from that
 * JSON, builds tag chips and wires two click paths. A like tap plays an animation, and when it
 * ends a like or unlike request is sent. A use tap passes a chain of device checks and then calls
 * useSoundMarket. On success, that method turns the item's EQ string into bytes, stores them in
 * the device's current EQ bean, sends them to the device and posts update events. mDataJsonObject
 * is the shared state: both click paths read its "userItLike" and "useornot" keys, and the server
 * callbacks write them back.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityEffectDetailBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.SoundMarketBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.TimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectDetailActivity extends BaseActivity {
    /**
     * Read once in initData and used only for the "useId" request field.
     */
    private UserInfo userInfo;
    /**
     * Captured once in initData and may be null. The use click and the like animation end check it
     * before any request, and onSoundLike, onSoundUnLike and useSoundMarket dereference it without
     * a further check.
     */
    private Devicebind devicebind;
    private ActivityEffectDetailBinding mBinding;
    /**
     * Live copy of the item, not a snapshot. The server callbacks update "userItLike" and
     * "useornot" so that later taps see the new state.
     */
    private JSONObject mDataJsonObject;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which writes to its views.
        mBinding = ActivityEffectDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The whole setup runs in one try. A missing key or wrong type stops it at that point,
        // leaving the later views at their layout defaults and, if it stops before the listeners,
        // leaving the buttons without click handlers.
        try {
            userInfo = UserManager.getInstance().getUserInfo();
            devicebind = EarphoneListManager.getInstance().getCurDevice();
            // If the extra is absent, building the JSONObject throws, and the broad catch at the
            // end of the method ends setup before any view is filled.
            mDataJsonObject = new JSONObject(getIntent().getStringExtra("effectDetail"));
            mBinding.eqName.setText(mDataJsonObject.getString("name"));
            String createTime = TimeUtils.TimeStampDate(mDataJsonObject.getLong("createTime"), "");
            mBinding.createTime.setText(createTime);
            mBinding.numberOfUse.setText(String.valueOf(mDataJsonObject.getInt("numberOfUsers")));
            mBinding.numberOfLike.setText(String.valueOf(mDataJsonObject.getInt("likeNum")));
            mBinding.music.setText(mDataJsonObject.getString("musicStyleName"));
            mBinding.earphone.setText(mDataJsonObject.getString("earphoneNames"));
            mBinding.debugModel.setText(mDataJsonObject.getString("debuggEarphoneName"));
            mBinding.soundDescription.setText(mDataJsonObject.getString("remark"));
            mBinding.userName.setText(mDataJsonObject.getString("userName"));
            // Each comma-separated part becomes one chip, so "Pop,Rock" gives two. An empty string
            // still gives one empty chip, because splitting "" returns a one-element array.
            String[] name = mDataJsonObject.getString("styleLabelName").split(",");
            // A single params object is shared by every chip in this row. setMargins inside the
            // loop only rewrites the same 8dp right gap each time.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            for (String s : name) {
                TextView textView = new TextView(this);
                layoutParams.setMargins(0, 0, DimenUtil.dp2px(this, 8), 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(s);
                textView.setTextColor(getColor(R.color.colorText1));
                textView.setPadding(DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 6), DimenUtil.dp2px(this, 12),
                        DimenUtil.dp2px(this, 6));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_f7_16));
                textView.setTextSize(12);
                mBinding.classificationLabelLayout.addView(textView);
            }
            // Same chip building for usage scenarios, with its own shared params and a 4dp right
            // gap instead of 8dp.
            String[] name1 = mDataJsonObject.getString("usageScenarioName").split(",");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            for (String s : name1) {
                TextView textView = new TextView(this);
                layoutParams1.setMargins(0, 0, DimenUtil.dp2px(this, 4), 0);
                textView.setLayoutParams(layoutParams1);
                textView.setText(s);
                textView.setTextColor(getColor(R.color.colorText1));
                textView.setPadding(DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 6), DimenUtil.dp2px(this, 12),
                        DimenUtil.dp2px(this, 6));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_f7_16));
                textView.setTextSize(12);
                mBinding.applicationScenarioLayout.addView(textView);
            }
            mBinding.itemImg.setImageURI(mDataJsonObject.getString("soundEffectIcon"));
            // Tints the effect icon with the primary text color.
            mBinding.itemImg
                    .setColorFilter(getResources().getColor(R.color.colorText1));
            mBinding.avatarImage.setImageURI(mDataJsonObject.getString("avatar"));
            // 使用中 ： 0 使用 1  使用中
            if (mDataJsonObject.getInt("useornot") == 0) {
                mBinding.usingBtn.setEnabled(true);
                mBinding.usingBtn.setText(getResources().getString(R.string.use));
                mBinding.usingBtn.setTextColor(getResources().getColor(R.color.v2_qcy_yellow));
                mBinding.usingBtn.setBackground(getResources().getDrawable(R.drawable.shape_black_25));
            } else {
                mBinding.usingBtn.setEnabled(false);
                mBinding.usingBtn.setText(getResources().getString(R.string.using));
                mBinding.usingBtn.setTextColor(getResources().getColor(R.color.color_CECECE));
                mBinding.usingBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_16));
            }
            // A liked item gets the filled gray background and the like icon. Otherwise it gets
            // the outlined background and the un_like icon.
            if (mDataJsonObject.getBoolean("userItLike")) {
                mBinding.likeImage.setImageResource(R.mipmap.like);
                mBinding.likeLayout.setBackground(getResources().getDrawable(R.drawable.shape_gray_16));
            } else {
                mBinding.likeImage.setImageResource(R.mipmap.un_like);
                mBinding.likeLayout.setBackground(getResources().getDrawable(R.drawable.stoke_ddd_16));
            }
            mBinding.likeLayout.setOnClickListener(v -> {
                // The tap only starts the animation. The like or unlike decision and request
                // happen in onAnimationEnd.
                onStartAnim();
            });
            mBinding.usingBtn.setOnClickListener(v -> {
                try {
                    // The guards run in order, and the first failing one returns, showing a toast
                    // for all but this first one. After a successful use, "useornot" is 1, so
                    // later taps stop here as well as at the disabled button.
                    if (mDataJsonObject.getInt("useornot") == 1) {
                        return;
                    }
                    if (devicebind == null || !devicebind.isBleConnected()) {
                        ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                        return;
                    }
                    // The game-mode check applies only to QCC devices, and the ANC check below
                    // only to HQ3710 devices. Other devices go straight to useSoundMarket once
                    // connected.
                    if (devicebind.isQCCDevice()) {
                        if (this.devicebind.isGameMode()) {
                            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_exitgamemode));
                            return;
                        }
                    }

                    if (this.devicebind.isHQ3710()) {
                        if (this.devicebind.isANCModel()) {
                            ToastManager.showBlackToast(mContext, mContext.getString(R.string.toast_close_anc));
                            return;
                        }
                    }

                    useSoundMarket();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
    }

    private void onSoundLike(String id) {
        // Sends the like for this item with both device MACs. A failure only shows the server
        // message and leaves "userItLike" false, so the next tap sends a like again.
        HTTPApi.onSoundLike(id, devicebind.getMac(), devicebind.getOtherMac(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                runOnUiThread(() -> {
                    ToastManager
                            .show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {
                    try {
                        // Only after success is the local flag set. The next animation end then
                        // reads true and sends an unlike.
                        mDataJsonObject.put("userItLike", true);
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_USING_SOUND));
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_EQ_MARKET_UPDATE_INFO));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    private void onSoundUnLike(String id) {
        // Mirror of onSoundLike. A failure leaves "userItLike" true, so the next tap again chooses
        // unlike.
        HTTPApi.onSoundUnLike(id, devicebind.getMac(), devicebind.getOtherMac(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                runOnUiThread(() -> {
                    ToastManager
                            .show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {
                    try {
                        mDataJsonObject.put("userItLike", false);
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_USING_SOUND));
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_EQ_MARKET_UPDATE_INFO));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    private void onStartAnim() {
        // The animation is loaded fresh on each tap, so every tap gets its own listener.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sound_like_anim);
        mBinding.likeLayout.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Only a null device is rejected here. Unlike the use button, liking does not
                    // require a live BLE connection.
                    if (devicebind == null) {
                        ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                        return;
                    }
                    // The views switch at once from the current flag, before the server answers.
                    // The flag itself changes only in the success callbacks.
                    if (mDataJsonObject.getBoolean("userItLike")) {
                        mBinding.likeLayout.setBackgroundResource(R.drawable.stoke_ddd_16);
                        mBinding.likeImage.setImageResource(R.mipmap.un_like);
                        onSoundUnLike(mDataJsonObject.getString("id"));
                    } else {
                        mBinding.likeLayout.setBackgroundResource(R.drawable.shape_gray_16);
                        mBinding.likeImage.setImageResource(R.mipmap.like);
                        onSoundLike(mDataJsonObject.getString("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void useSoundMarket() {
        // A JSONException while filling the map is only logged. The request below is still sent
        // with whatever fields were added before the failure.
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("useId", userInfo.getUserId());
            map.put("soundEffectId", mDataJsonObject.getInt("id"));
            map.put("earphoneName", devicebind.getName());
            map.put("classMac", devicebind.getMac());
            map.put("otherMac", devicebind.getOtherMac());
            String eqData = new Gson().toJson(devicebind.getCurEQBean().getEqData());
            // Gson writes the EQ data as a JSON array, and removing the brackets leaves a plain
            // list: "[3,-2,0]" becomes "3,-2,0".
            eqData = eqData.replace("[", "").replace("]", "");
            map.put("sysEq", eqData);
            map.put("name", mDataJsonObject.getString("name"));
        } catch (JSONException e) {
            LogToFile.e("JSONException---", e.toString());
            e.printStackTrace();
        }
        // The loading view is shown before the async call and hidden on the UI thread in both
        // callbacks.
        showLoadingProgressView();
        HTTPApi.useSound(map, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                LogToFile.e("useSound---", msg);
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {
                    try {
                        hideLoadingProgressView();
                        // All device and view updates happen only after the server accepts the use
                        // request.
                        devicebind.setHasMarketEq(true);
                        mBinding.usingBtn.setEnabled(false);
                        mBinding.usingBtn.setText(getResources().getString(R.string.using));
                        mBinding.usingBtn.setTextColor(getResources().getColor(R.color.color_CECECE));
                        mBinding.usingBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_16));
                        // Records the new state so the use click guard returns early from now on.
                        mDataJsonObject.putOpt("useornot", 1);
                        // The item's "sysEq" string is parsed twice. Gson reads the count and the
                        // comma list of EQ values from it, and org.json reads the first "sys_eq"
                        // entry for SysEQSeted.
                        SoundMarketBean bean = new Gson().fromJson(mDataJsonObject.getString("sysEq"), SoundMarketBean.class);
                        JSONObject sysEqJson = null;
                        try {
                            // If this parse fails, sysEqJson stays null and a default SysEQSeted
                            // is used instead.
                            sysEqJson = new JSONObject(mDataJsonObject.optString("sysEq"));
                        } catch (Exception ignored) {
                        }
                        SysEQSeted seted;
                        if (sysEqJson != null) {
                            seted = new SysEQSeted(sysEqJson.optJSONArray("sys_eq").optJSONObject(0));
                        } else {
                            seted = new SysEQSeted();
                        }
                        // The bean's count becomes the index in the object sent to the device.
                        seted.setIndex(bean.getCount());
                        String[] soundMarketEqData;
                        soundMarketEqData = bean.getSysEq().get(0).getEqs()
                                .split(",");
                        // Fixed ten-byte buffer. Fewer than ten values leave the remaining bytes
                        // at zero, and more than ten would index past its end.
                        byte[] eqData = new byte[10];
                        for (int i = 0; i < soundMarketEqData.length; i++) {
                            // Each value is parsed as a float, truncated toward zero by the int
                            // cast, then narrowed to a byte: "3.7" gives 3 and "-2.5" gives -2.
                            eqData[i] = (byte) (int) Float.parseFloat(soundMarketEqData[i]);
                        }
                        devicebind.getCurEQBean().setEqData(eqData);
                        // This must be set before the call below, which reads the EQ type back
                        // from the bean, so 0xff is what gets passed with seted.
                        devicebind.getCurEQBean().setEqType(0xff);
                        devicebind.getCurEQBean().setSaveIndex(-1);
                        // Sends the market EQ to the device addressed by its BLE MAC, not the
                        // classic MAC used in the requests.
                        QCYConnectManager
                                .getInstance(mContext)
                                .setEQMarketData(
                                        devicebind.getBleMac(),
                                        devicebind.getCurEQBean().getEqType(),
                                        seted
                                );
                        // The events are posted only after the bean and the device call are
                        // updated. The same pair is posted after like and unlike.
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_USING_SOUND));
                        EventBus
                                .getDefault()
                                .post(new EventBusMessage(EventBusMessage.EVENT_EQ_MARKET_UPDATE_INFO));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Delegates to onBackPressed. Its View parameter gives it the shape of a view click handler.
     */
    public void backClick(View view) {
        onBackPressed();
    }
}
